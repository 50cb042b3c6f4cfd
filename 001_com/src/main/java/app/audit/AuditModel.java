/*
 * Builds a form from ReportParams and posts it; the server's answer comes back through a single
 * EnvelopeListener that forwards either outcome to the ArticleListener given to setListener.
 * release clears that listener, so set it before submitReport and release when the screen goes
 * away; results that arrive after release are dropped.
 */
package app.audit;

import android.text.TextUtils;

import com.norrenix.video.live.bbt_video.personal.report.info.ReportParams;
import com.norrenix.video.live.common.BBT_Video_ApplicationWrapper;
import com.norrenix.video.live.utils.http.RequestParams;

import app.base.RequestHeaders;
import app.core.EnvelopeListener;
import app.core.HttpClient;
import app.core.PreferenceHelper;

import org.json.JSONObject;

/**
 * Sends a report of content or a user to the server, where it waits for an auditor.
 */
public class AuditModel {
    private ArticleListener listener;
    private String reportUrl = "https://media.example/service/Person/saveReportInfo";

    /**
     * One instance serves as both the response and the error listener of every request; its text
     * is the failure message when an error brings none of its own.
     */
    private EnvelopeListener reportListener = new EnvelopeListener("举报失败") {
        @Override
        protected void onOk(JSONObject json) {
            if (listener != null) {
                // Success is passed on as code 0 with the envelope's msg, which can be empty.
                listener.onResult(0, json.optString("msg"));
            }
        }

        @Override
        protected void onFail(int code, String msg) {
            if (listener != null) {
                listener.onResult(code, msg);
            }
        }
    };

    public void setListener(ArticleListener listener) {
        this.listener = listener;
    }

    /**
     * Results can still arrive after this; the null checks in both callbacks make them no-ops.
     */
    public void release() {
        listener = null;
    }

    /**
     * Posts the report as a form with the standard headers. The reporter is the logged-in user;
     * the link and the image URLs are left out when empty.
     */
    public void submitReport(ReportParams params) {
        // The reporter id is always overwritten from stored preferences, whatever the caller put
        // in params, and the same id is used for the headers.
        String uid = PreferenceHelper.getUid(BBT_Video_ApplicationWrapper.getApplicationContext());
        params.setUid(uid);
        RequestParams requestParams = new RequestParams();
        requestParams.put("reportTitle", params.getReportTitle());
        requestParams.put("reportContent", params.getReportContent());
        requestParams.put("type", params.getType());
        requestParams.put("uid", params.getUid());
        requestParams.put("reportId", params.getReportId());
        // TextUtils.isEmpty is true for both null and "", so an absent optional field sends no key
        // at all.
        if (!TextUtils.isEmpty(params.getUrls())) {
            requestParams.put("urls", params.getUrls());
        }
        if (!TextUtils.isEmpty(params.getReportLink())) {
            requestParams.put("reportLink", params.getReportLink());
        }
        HttpClient.postWithHeaders(reportUrl, requestParams, new RequestHeaders().getHeaders(uid),
                reportListener, reportListener);
    }
}
