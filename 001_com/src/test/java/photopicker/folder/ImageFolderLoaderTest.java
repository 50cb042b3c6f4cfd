/*
 * Robolectric tests of the photo picker's folder list. Each test seeds the media store with small
 * files it writes under the app's external files directory, grants storage read permission and
 * opens PhotoPickerActivity, either as the article editor starts it after a login or from a bare
 * intent. folders() then opens the folder menu from the picker's title and reads each shown row as
 * its name and count, so each test compares one joined string of those rows.
 */
package photopicker.folder;

import static com.norrenix.video.live.AppTestSupport.click;
import static com.norrenix.video.live.AppTestSupport.findLists;
import static com.norrenix.video.live.AppTestSupport.idleFor;
import static com.norrenix.video.live.AppTestSupport.launchToMain;
import static com.norrenix.video.live.AppTestSupport.login;
import static com.norrenix.video.live.AppTestSupport.mediaStore;
import static com.norrenix.video.live.AppTestSupport.newUser;
import static com.norrenix.video.live.AppTestSupport.next;
import static com.norrenix.video.live.AppTestSupport.started;
import static com.norrenix.video.live.AppTestSupport.text;
import static com.norrenix.video.live.AppTestSupport.waitUntil;
import static com.norrenix.video.live.AppTestSupport.withDescription;
import static com.norrenix.video.live.AppTestSupport.withText;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.norrenix.video.live.R;
import com.norrenix.video.live.bbt_video.MainActivity;
import com.norrenix.video.live.bbt_video.community.article.ui.PublishArticleActivity;
import com.norrenix.video.photopicker.PhotoPickerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class ImageFolderLoaderTest {

    @Test
    public void thePickerListsEverythingThenEachDirectoryWithTheVideosAlsoTogether() throws IOException {
        // Three images and one video are seeded; the entry a row falls in is named after its
        // file's parent directory, so the two Camera files share one entry and the video counts
        // both in the videos entry and in Movies.
        mediaStore(file("DCIM/Camera/IMG_1.jpg"), "image/jpeg", file("Pictures/Screenshots/S_1.png"), "image/png",
                file("Movies/clip.mp4"), "video/mp4", file("DCIM/Camera/IMG_2.jpg"), "image/jpeg");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        // The new user's phone goes through the app's own login, and the picker is then reached
        // the way a user gets there: the second tab, the publish button, then the editor's
        // add-picture button.
        MainActivity main = login(launchToMain(), newUser().get("tel").getAsString(), "123456");
        click(main.binding.secondTab);
        click(withDescription(main.binding.viewPager.getRootView(), "发布"));
        PublishArticleActivity editor = started(PublishArticleActivity.class);
        click(withDescription(editor.getWindow().getDecorView(), "添加图片"));
        // The picker is built from the intent the editor started, so it gets whatever extras the
        // editor puts on it.
        PhotoPickerActivity picker = Robolectric.buildActivity(PhotoPickerActivity.class, next(PhotoPickerActivity.class)).setup().get();

        // The first entry counts all four rows, the second only the single mp4, then come the
        // directories Camera, Movies and Screenshots in that order.
        assertEquals("[图片和视频 4张, 所有视频 1张, Camera 2张, Movies 1张, Screenshots 1张]", folders(picker).toString());
    }

    @Test
    public void rowsWhoseFileIsGoneOrStillDownloadingAreLeftOut() throws IOException {
        // file() creates IMG_9.jpg and it is deleted again at once, so its media-store row points
        // at no file.
        File gone = file("DCIM/Camera/IMG_9.jpg");
        gone.delete();
        // The .downloading file does exist on disk but is still expected to be dropped; as
        // Download then has no rows left, no Download entry is listed either.
        mediaStore(file("DCIM/Camera/IMG_1.jpg"), "image/jpeg", gone, "image/jpeg",
                file("Download/big.jpg.downloading"), "image/jpeg");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        // Built directly with only EXTRA_MAX_VIDEO_COUNT, without logging in first.
        PhotoPickerActivity picker = Robolectric.buildActivity(PhotoPickerActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PhotoPickerActivity.class)
                        .putExtra(PhotoPickerActivity.EXTRA_MAX_VIDEO_COUNT, 1)).setup().get();

        // Only IMG_1.jpg remains, and with no video row there is no videos entry at all.
        assertEquals("[图片和视频 1张, Camera 1张]", folders(picker).toString());
    }

    /** The folders the picker's title opens, as "name count". */
    private static List<String> folders(final PhotoPickerActivity picker) {
        // Filled in by findLists; the second slot is the list the folder rows are read from.
        final RecyclerView[] lists = new RecyclerView[2];
        // The folder list may be filled after setup returns, so this polls until it has items
        // before the title is clicked.
        waitUntil("the folders", new BooleanSupplier() {
            @Override
            public boolean getAsBoolean() {
                findLists(picker.getWindow().getDecorView(), lists, 0);
                return lists[1] != null && lists[1].getAdapter().getItemCount() > 0;
            }
        });
        click(withText(picker.getWindow().getDecorView(), "图片和视频 ▾"));
        // Gives the click 100 ms of idle time so the menu's rows are laid out before they are
        // read.
        idleFor(Duration.ofMillis(100));
        List<String> shown = new ArrayList<>();
        // Only rows currently attached as child views are read, not the adapter's items.
        for (int i = 0; i < lists[1].getChildCount(); i++) {
            View row = lists[1].getChildAt(i);
            shown.add(text(row.findViewById(R.id.tv_folder_name)) + " " + text(row.findViewById(R.id.tv_folder_size)));
        }
        return shown;
    }

    /** A file on the device's storage, of a few bytes. */
    private static File file(String path) throws IOException {
        File file = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(null), path);
        // Creates missing directories such as DCIM/Camera first; opening the stream would
        // otherwise fail with FileNotFoundException.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Three bytes are enough to make the file exist on disk; the second test's deleted
            // file differs only in being absent.
            out.write(new byte[]{1, 2, 3});
        }
        return file;
    }
}
