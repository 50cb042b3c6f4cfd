/*
 * Covers logging off: the notice screen, the reason screen, picture upload and the final
 * confirmation. openReasons gets to the reasons screen only after ticking the notice, which
 * enables the apply button. pickPicture answers the screen's picker request with a small PNG, and
 * waitForUpload waits for the grid cell to report the upload finished. SlowMediaStore lets the
 * second test hold a media-store read open, so a submit happens while the upload is still pending.
 * A successful log-off returns to LaunchActivity, clears the login and moves the user to the
 * unregistered table.
 */
package com.norrenix.video.live.bbt_video.personal.account.ui;

import static com.norrenix.video.live.AppTestSupport.PASSWORD;
import static com.norrenix.video.live.AppTestSupport.click;
import static com.norrenix.video.live.AppTestSupport.launchToMain;
import static com.norrenix.video.live.AppTestSupport.login;
import static com.norrenix.video.live.AppTestSupport.newUser;
import static com.norrenix.video.live.AppTestSupport.openAccountSecurity;
import static com.norrenix.video.live.AppTestSupport.started;
import static com.norrenix.video.live.AppTestSupport.toastText;
import static com.norrenix.video.live.AppTestSupport.type;
import static com.norrenix.video.live.AppTestSupport.waitForStart;
import static com.norrenix.video.live.AppTestSupport.waitUntil;
import static com.norrenix.video.live.AppTestSupport.withHint;
import static com.norrenix.video.live.AppTestSupport.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.google.gson.JsonObject;
import com.norrenix.video.live.R;
import com.norrenix.video.live.bbt_video.login.ui.LaunchActivity;
import com.norrenix.video.photopicker.entry.Image;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import app.core.PreferenceHelper;
import backend.Backend;
import backend.Store;

@RunWith(RobolectricTestRunner.class)
public class SelectLogoffReasonActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /** Signed in as the user: account and security, log off, the notice ticked, then the reasons. */
    private SelectLogoffReasonActivity openReasons(JsonObject user) {
        AccountSecurityActivity account = openAccountSecurity(login(launchToMain(), Store.str(user, "tel"), PASSWORD));
        click(withText(account.getWindow().getDecorView(), "注销账号"));
        View notice = started(LogoffAttentionActivity.class).getWindow().getDecorView();
        View apply = withText(notice, "申请注销");
        // The apply button stays disabled until the notice is ticked; the two assertions prove
        // that the tick is what enables it.
        assertFalse(apply.isEnabled());
        click(withText(notice, "我已阅读并同意以上须知"));
        assertTrue(apply.isEnabled());
        click(apply);
        return started(SelectLogoffReasonActivity.class);
    }

    /**
     * The picture picker answers the screen's request (18) with one picture: a file (id 0), or the
     * media store's row id of one.
     */
    private File pickPicture(Activity activity, long id) throws Exception {
        // Writes an 8x8 PNG into the cache directory, giving the picked entry a real file with a
        // real length and modification time.
        File file = new File(app.getCacheDir(), "logoff.png");
        FileOutputStream out = new FileOutputStream(file);
        Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        // Skips any other started-for-result intents until the one with request code 18 turns up.
        while (request.requestCode != 18) {
            request = shadowOf(activity).getNextStartedActivityForResult();
        }
        ArrayList<Image> picked = new ArrayList<>();
        // Only the row id changes between calls: 0 makes the screen use the file path directly,
        // and a media row id makes it read through the media store.
        picked.add(new Image(id, file.getPath(), file.getName(), "image/png", 8, 8, file.lastModified(), 0,
                (int) file.length()));
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK,
                new Intent().putParcelableArrayListExtra("select_result", picked));
        return file;
    }

    /** The device's media store, slow to hand a picture over: each read waits until the test lets it go. */
    public static class SlowMediaStore extends ContentProvider {
        /**
         * The latch is static and counts from one, so once released it stays open for every later
         * read in the same run.
         */
        static final CountDownLatch READ = new CountDownLatch(1);
        static File picture;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
            try {
                // The wait is capped at 20 seconds; after a timeout the read goes on and returns
                // the file anyway.
                READ.await(20, TimeUnit.SECONDS);
            } catch (InterruptedException e) {
                // An interrupt is reported as FileNotFoundException because that is the only
                // checked exception openFile may throw.
                throw new FileNotFoundException(e.toString());
            }
            // Serves whatever file pickPicture returned, which the test assigns to picture before
            // releasing the latch.
            return ParcelFileDescriptor.open(picture, ParcelFileDescriptor.MODE_READ_ONLY);
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            return null;
        }

        @Override
        public String getType(Uri uri) {
            return "image/png";
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    private static void waitForUpload(final SelectLogoffReasonActivity reasons) {
        final GridView grid = reasons.findViewById(R.id.logoff_image_grid);
        waitUntil("the picture to be uploaded", new BooleanSupplier() {
            @Override
            public boolean getAsBoolean() {
                // The first grid cell holds the picked picture; the test treats its second child
                // becoming GONE as the end of the upload.
                return ((ViewGroup) grid.getChildAt(0)).getChildAt(1).getVisibility() == View.GONE;
            }
        });
    }

    @Test
    public void loggingOffWithAReasonAndAPictureRemovesTheAccount() throws Exception {
        JsonObject user = newUser();
        String uid = Store.str(user, "uid");
        SelectLogoffReasonActivity reasons = openReasons(user);
        View screen = reasons.getWindow().getDecorView();
        click((View) withText(screen, "功能太少").getParent());
        type(withHint(screen, "请输入注销原因（选填）"), "用得少了");
        click(screen.findViewById(R.id.add_image));
        // Row id 0 means the file path is read directly, so the upload does not wait on
        // SlowMediaStore.
        pickPicture(reasons, 0);
        waitForUpload(reasons);

        click(withText(screen, "提交"));
        // Submitting opens a popup, and the log-off goes ahead only when its 确定注销 button is
        // tapped.
        click(withText(shadowOf(app).getLatestPopupWindow().getContentView(), "确定注销"));
        assertNotNull(waitForStart(LaunchActivity.class));

        assertEquals("注销成功", toastText());
        assertFalse(PreferenceHelper.isLoggedIn(app));
        assertNull(Backend.store().user(uid));
        JsonObject gone = Backend.store().find("unregistered", "uid", uid);
        assertEquals("功能太少", Store.str(gone, "unRegisterReason"));
        assertEquals("用得少了", Store.str(gone, "unRegisterExplain"));
        // With a single picture, the stored urls equal that upload's imageUrl exactly.
        assertEquals(Store.str(Backend.store().find("uploads", "uid", uid), "imageUrl"), Store.str(gone, "urls"));
    }

    @Test
    public void submittingWithoutAReasonOrWhileAPictureIsUploadingIsRefused() throws Exception {
        JsonObject user = newUser();
        SelectLogoffReasonActivity reasons = openReasons(user);
        View screen = reasons.getWindow().getDecorView();
        // With no reason selected, submit is refused with a toast before anything else happens.
        click(withText(screen, "提交"));
        assertEquals("请选择一个原因", toastText());

        click((View) withText(screen, "功能太少").getParent());
        // Registers the slow provider under the media store authority, so reading picture row 1
        // blocks on READ.
        Robolectric.setupContentProvider(SlowMediaStore.class, MediaStore.AUTHORITY);
        click(screen.findViewById(R.id.add_image));
        SlowMediaStore.picture = pickPicture(reasons, 1);
        click(withText(screen, "提交"));
        click(withText(shadowOf(app).getLatestPopupWindow().getContentView(), "确定注销"));
        // Even after confirmation, a pending upload stops the submit with the still_uploading
        // message.
        assertEquals(app.getString(R.string.still_uploading), toastText());

        // Releasing the latch lets the upload finish. The user must still exist afterwards,
        // because the earlier submit was refused and not queued.
        SlowMediaStore.READ.countDown();
        waitForUpload(reasons);
        assertNotNull(Backend.store().user(Store.str(user, "uid")));
    }
}
