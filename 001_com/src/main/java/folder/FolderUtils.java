/*
 * Takes each path's extension, maps it to a MIME type through the platform table and lets
 * MediaType turn that into a kind. The result is cached per exact path string. The methods are
 * synchronized because the cache is one static map.
 */
package folder;

import android.webkit.MimeTypeMap;

import java.util.HashMap;
import java.util.Map;

import photopicker.folder.MediaType;

/**
 * Tells a picked file's kind (image or video, as MediaType values) from its extension. Answers are
 * kept per path until clear().
 */
public class FolderUtils {
    private static final Map<String, Integer> fileTypes = new HashMap<>();

    public static synchronized int getFileType(String path) {
        Integer type = fileTypes.get(path);
        if (type == null) {
            String extension = MimeTypeMap.getFileExtensionFromUrl(path);
            // Lowercased, so an upper-case extension still finds its MIME type.
            String mimeType = extension == null ? null
                    : MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension.toLowerCase());
            // A null MIME type is passed on as well; MediaType.typeOf decides what it maps to.
            type = MediaType.typeOf(mimeType);
            // Entries are only removed by clear, so the map grows with each distinct path.
            fileTypes.put(path, type);
        }
        return type;
    }

    public static int getVideoType() {
        return MediaType.videoType();
    }

    public static synchronized void clear() {
        fileTypes.clear();
    }
}
