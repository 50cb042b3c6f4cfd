/*
 * Holds one search hit as server text and turns two kinds of field into display form on each read:
 * title and name are URL-decoded, and publishTime becomes a relative time or its first word. The
 * other getters return the raw strings.
 */
package com.norrenix.video.live.bbt_video.personal.search.info;

import android.text.TextUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

import app.timeutil.AppUtils;

/**
 * One article of a keyword search: its tid, title, author, a short text, the picture URLs and the
 * counts as the server's text. Title and author come URL-encoded, as in ArticleInfo.
 */
public class SearchArticleResult {
    private String tid;
    private String title;
    private String name;
    private String hospital;
    private String content;
    private String urls;
    private String publishTime;
    private String collectNumber;
    private String commentNumber;

    public String getCollectNumber() {
        return collectNumber;
    }

    public String getCommentNumber() {
        return commentNumber;
    }

    public String getContent() {
        return content;
    }

    public String getHospital() {
        return hospital;
    }

    public String getName() {
        // Decoded on every call; the stored value stays encoded.
        return decode(name);
    }

    /**
     * Epoch milliseconds are shown as relative time; any other text up to its first space.
     */
    public String getPublishTime() {
        // Null or empty text gives an empty result.
        if (TextUtils.isEmpty(publishTime)) {
            return "";
        }
        try {
            // Text that parses as a long is taken as epoch milliseconds. Anything else, such as a
            // date followed by a clock time, falls to the catch and keeps only the part before the
            // first space.
            return AppUtils.formatRelativeTime(Long.valueOf(publishTime));
        } catch (NumberFormatException e) {
            return publishTime.split(" ")[0];
        }
    }

    public String getTid() {
        return tid;
    }

    public String getTitle() {
        return decode(title);
    }

    public String getUrls() {
        return urls;
    }

    /**
     * A malformed % sequence gives the text as it came.
     */
    private static String decode(String text) {
        try {
            // URLDecoder also turns a plus sign into a space. UTF-8 is always supported, and a
            // stray percent sign throws IllegalArgumentException, so both cases return the text
            // undecoded.
            return URLDecoder.decode(text, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
        return text;
    }
}
