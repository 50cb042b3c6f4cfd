/*
 * Int codes for media kinds with accessors, plus typeOf, which maps a MIME string to one of them.
 * typeOf never returns ALL_IMAGE_VIDEO.
 */
package photopicker.folder;

/**
 * The kinds of media the picker lists. The values are the ImageFolderLoader loader ids: 0 images
 * and videos, 1 images, 2 videos, 3 audio.
 */
public class MediaType {
    private static final int ALL_IMAGE_VIDEO = 0;
    private static final int IMAGE = 1;
    private static final int VIDEO = 2;
    private static final int AUDIO = 3;

    public static int allImageVideoType() {
        return ALL_IMAGE_VIDEO;
    }

    public static int imageType() {
        return IMAGE;
    }

    public static int videoType() {
        return VIDEO;
    }

    public static int audioType() {
        return AUDIO;
    }

    /**
     * The kind of a MIME type: video/* and audio/* by their prefix, anything else counts as an
     * image.
     */
    public static int typeOf(String mimeType) {
        // A null MIME type and any prefix other than video or audio fall through to IMAGE. For
        // example, "video/mp4" gives 2, while "image/png" and "text/plain" both give 1.
        if (mimeType != null) {
            if (mimeType.startsWith("video")) {
                return VIDEO;
            }
            if (mimeType.startsWith("audio")) {
                return AUDIO;
            }
        }
        return IMAGE;
    }
}
