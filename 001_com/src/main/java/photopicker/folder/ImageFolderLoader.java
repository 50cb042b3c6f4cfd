/*
 * Queries the device media store once through a cursor loader for images and videos, images,
 * videos or audio, depending on the loader id, then groups the rows into folders. Each row becomes
 * an Image unless its extension is "downloading" or its file is missing, and the list is reversed
 * so the highest ids come first. buildFolders puts every item into a title folder chosen by loader
 * id, then into a folder named after its parent directory, and puts each video into an all-video
 * folder. Folders live in one FolderList kept across loads, and the loader is destroyed after the
 * callback.
 */
package photopicker.folder;

import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.CursorLoader;
import androidx.loader.content.Loader;

import app.gallery.folder.Folder;
import app.gallery.folder.FolderList;

import com.norrenix.video.photopicker.R;
import com.norrenix.video.photopicker.entry.Image;

import app.timeutil.StringUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

public class ImageFolderLoader {
    /**
     * The external-volume files table holds image, audio and video rows, which the selections tell
     * apart by media_type.
     */
    private static final Uri FILES_URI = MediaStore.Files.getContentUri("external");
    /**
     * onLoadFinished looks up each column by name through its position in this array, so
     * reordering entries changes which value feeds which Image field.
     */
    private static final String[] PROJECTION = new String[]{"_id", "_data", "_display_name", "mime_type", "width", "height", "date_added", "duration", "_size"};
    /**
     * Bound in order to the two placeholders of buildSelection: 1 for the image branch and 3 for
     * the video branch, matching MediaStore's image and video media types.
     */
    private static final String[] MEDIA_TYPE_ARGS = new String[]{String.valueOf(1), String.valueOf(3)};
    private long maxDuration;
    private long minDuration;
    private FragmentActivity activity;
    private int loaderId;
    private boolean includeGif;
    public FolderList folders;

    public ImageFolderLoader(FragmentActivity activity, int loaderId, boolean includeGif, long maxDuration, long minDuration) {
        this.maxDuration = 0L;
        this.minDuration = 0L;
        this.activity = activity;
        this.loaderId = loaderId;
        this.includeGif = includeGif;
        this.maxDuration = maxDuration;
        this.minDuration = minDuration;
        // Created once per loader object, so repeated loads add to the same folder list.
        folders=new FolderList();
    }

    private static boolean fileExists(String path) {
        return (new File(path)).exists();
    }

    // Builds a duration range clause; a max of 0 means no upper bound.
    private String buildDurationClause(long overrideMax, long overrideMin) {
        long max = this.maxDuration == 0L ? 9223372036854775807L : this.maxDuration;
        // A nonzero override can only tighten the upper bound; for example, maxDuration 60000 with
        // override 30000 gives 30000.
        if (overrideMax != 0L) {
            max = Math.min(max, overrideMax);
        }

        // With every minimum at 0 this yields "0 < duration and duration <= 9223372036854775807",
        // which excludes zero-length items; an effective minimum of 500 gives "500 <= duration
        // ...", which is inclusive.
        return String.format(Locale.CHINA, "%d <%s duration and duration <= %d", new Object[]{Math.max(overrideMin, this.minDuration), Math.max(overrideMin, this.minDuration) == 0L ? "" : "=", max});
    }


    /**
     * Looks up the folder by exact name in a linear scan; a new all-video folder is inserted at
     * index 1, right after the first folder, which needs the list to hold at least one folder, and
     * any other new folder is appended.
     */
    private Folder findOrCreateFolder(String name, List<Folder> list) {
        if (!list.isEmpty()) {
            int size = list.size();

            for(int i = 0; i < size; ++i) {
                Folder folder = (Folder)list.get(i);
                if (name.equals(folder.getName())) {
                    return folder;
                }
            }
        }
        Folder folder = new Folder(name);
        if (TextUtils.equals(name, this.activity.getString(R.string.all_video))) {
            list.add(1, folder);
        } else {
            list.add(folder);
        }

        return folder;
    }


    /**
     * Returns the directory directly containing the file: "/sdcard/DCIM/Camera/a.jpg" splits into
     * [..., "Camera", "a.jpg"] and gives "Camera", while a path with no separator gives "".
     */
    private String getParentName(String path) {
        if (StringUtils.isNotEmpty(path)) {
            String[] split = path.split(File.separator);
            if (split.length >= 2) {
                return split[split.length - 2];
            }
        }

        return "";
    }




    /**
     * With includeGif false this builds "(media_type=? AND mime_type!='image/gif' OR media_type=?
     * AND <duration>) AND _size>0"; since AND binds tighter than OR, the GIF filter applies only
     * to images and the duration clause only to videos.
     */
    private static String buildSelection(String durationClause, boolean includeGif) {
        return "(media_type=?" + (includeGif ? "" : " AND mime_type!='image/gif'") + " OR " + "media_type" + "=? AND " + durationClause + ") AND " + "_size" + ">0";
    }

    private static String buildVideoSelection(String durationClause) {
        return "media_type=? AND _size>0 AND " + durationClause;
    }

    private static String[] buildTypeArgs(int index) {
        return new String[]{String.valueOf(index)};
    }

    /**
     * Any loaderId that matches none of the MediaType values falls back to the all-image title,
     * and every loaded item goes into that title folder before the per-directory pass.
     */
    private ArrayList<Folder> buildFolders(int loaderId , ArrayList<Image> resultImages) {
        String title ;
        if(loaderId==MediaType.allImageVideoType()){
            title=activity.getString(R.string.all_image_video);
        }else if (loaderId==MediaType.imageType()){
            title=activity.getString(R.string.all_image);
        }else if(loaderId==MediaType.audioType()){
            title=activity.getString(R.string.all_audio);
        }else {
            title=activity.getString(R.string.all_image);
        }

        folders.createFolder(title);
        folders.findFolder(title).addImages(resultImages);
        // Each item can end up in up to three folders: the title folder, its parent-directory
        // folder and, for videos, the all-video folder.
        if (resultImages != null && !resultImages.isEmpty()) {
            for(int i = 0; i < resultImages.size(); ++i) {
                Image image = resultImages.get(i);
                String folderName = getParentName(image.getPath());
                if (StringUtils.isNotEmpty(folderName)) {
                    Folder folder = findOrCreateFolder(folderName, folders.folders);
                    folder.addImage(image);
                }

                if (MediaType.typeOf(image.getMimeType()) == MediaType.videoType()) {
                    Folder folder = findOrCreateFolder(activity.getString(R.string.all_video), folders.folders);
                    folder.addImage(image);
                }
            }
        }

        return folders.folders;
    }

    /**
     * Returns the text after the last dot, or "" when there is no dot or the dot is the last
     * character; for example, "clip.mp4.downloading" gives "downloading".
     */
    public String getExtension(String path) {
        String ext = "";
        if (path != null && path.length() > 0) {
            int i = path.lastIndexOf('.');
            if (i > -1 && i < path.length() - 1) {
                ext = path.substring(i + 1);
            }
        }
        return ext;
    }

    public ArrayList<Folder> getFolders() {
        return folders.folders;
    }
    public void loadFolders(final Callback2 callback) {
        // onCreateLoader maps the id to a query, so only ids 0 to 3 produce a loader; initLoader
        // reuses an existing loader with the same id.
        LoaderManager.getInstance(activity).initLoader(loaderId, null, new LoaderManager.LoaderCallbacks<Cursor>() {
            @Override
            public void onLoadFinished(Loader<Cursor> loader, Cursor cursor) {
                ArrayList<Image> resultImages = new ArrayList();
                if (cursor != null) {
                    if (cursor.getCount() > 0) {
                        cursor.moveToFirst();
                        do {
                            long id = cursor.getLong(cursor.getColumnIndexOrThrow(PROJECTION[0]));
                            String path = cursor.getString(cursor.getColumnIndexOrThrow(PROJECTION[1]));
                            String name = cursor.getString(cursor.getColumnIndexOrThrow(PROJECTION[2]));
                            String type = cursor.getString(cursor.getColumnIndexOrThrow(PROJECTION[3]));
                            int width = cursor.getInt(cursor.getColumnIndexOrThrow(PROJECTION[4]));
                            int height = cursor.getInt(cursor.getColumnIndexOrThrow(PROJECTION[5]));
                            long dateAdded = cursor.getLong(cursor.getColumnIndexOrThrow(PROJECTION[6]));
                            int durationMs = cursor.getInt(cursor.getColumnIndexOrThrow(PROJECTION[7]));
                            int size = cursor.getInt(cursor.getColumnIndexOrThrow(PROJECTION[8]));
                            String ext = getExtension(path);
                            // Skips items still being downloaded, judged by the extension, and
                            // rows whose file is no longer on disk.
                            if (!"downloading".equals(ext)) {
                                if (fileExists(path))
                                    resultImages.add(new Image(id, path, name, type, width, height, dateAdded, durationMs, size));
                            }
                        } while (cursor.moveToNext());
                        // The query sorted rows by ascending _id, so reversing puts the highest
                        // ids first.
                        Collections.reverse(resultImages);
                        cursor.close();
                    }

                    // The callback runs only for a non-null cursor; an empty cursor still delivers
                    // the title folder with no items.
                    callback.onFoldersLoaded(buildFolders(loaderId,resultImages));
                    // Destroying the loader after delivery makes each load a single query rather
                    // than an ongoing watch for media changes.
                    LoaderManager.getInstance(activity).destroyLoader(loaderId);
                }
            }

            @Override
            public void onLoaderReset(Loader<Cursor> loader) {
            }

            @Override
            public Loader<Cursor> onCreateLoader(int id, Bundle args) {
                CursorLoader cursorLoader = null;
                switch (id) {
                    // images and videos
                    case 0:
                        // Images and videos together, with MEDIA_TYPE_ARGS filling the image and
                        // video placeholders.
                        String selectionAll = buildSelection(buildDurationClause(0,0), includeGif);
                        cursorLoader = new CursorLoader(activity, FILES_URI, PROJECTION, selectionAll, MEDIA_TYPE_ARGS, "_id ASC");
                        break;
                    // images only
                    case 1:
                        String[] imageType= buildTypeArgs(1);
                        // Image-only queries skip the duration clause entirely, because still
                        // images need no length filter.
                        String selection = includeGif ? "media_type=? AND _size>0" : "media_type=? AND _size>0 AND mime_type!='image/gif'";
                        cursorLoader = new CursorLoader(activity, FILES_URI, PROJECTION, selection, imageType, "_id ASC");
                        break;
                    // videos only
                    case 2:
                        String selectionVideo = buildVideoSelection(  buildDurationClause(0,0));
                        String[] videoType= buildTypeArgs(3);
                        cursorLoader = new CursorLoader(activity, FILES_URI, PROJECTION, selectionVideo, videoType, "_id ASC");
                        break;
                    // audio only
                    case 3:
                        // Audio, media type 2, reuses the video clause shape with a minimum of
                        // 500, so clips shorter than 500 ms are dropped.
                        String selectionAuido = buildVideoSelection(buildDurationClause(0,500));
                        String[] audioType = buildTypeArgs(2);
                        cursorLoader = new CursorLoader(activity, FILES_URI, PROJECTION, selectionAuido, audioType, "_id ASC");
                        break;
                        default:
                            break;
                }

                return cursorLoader;
            }
        });
    }

    public interface Callback2 {
        void onFoldersLoaded(ArrayList<Folder> folders);
    }
}
