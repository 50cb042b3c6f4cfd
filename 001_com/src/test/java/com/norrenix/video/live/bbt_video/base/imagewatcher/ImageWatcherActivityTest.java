/*
 * Signs in as the auditor through helpers shared with the audit tests and opens the newest
 * report's detail screen. It then taps a picture in the report's grid to open the image viewer
 * over that window. The first test checks the viewer's pager size and starting page, then taps
 * download and checks that MediaStore holds one image under Pictures with the same bytes as the
 * backend's stored file. The second test checks that an unfetchable picture yields the failure
 * toast, and that download during a pager drag produces no new toast.
 */
package com.norrenix.video.live.bbt_video.base.imagewatcher;

import static com.norrenix.video.live.AppTestSupport.click;
import static com.norrenix.video.live.AppTestSupport.find;
import static com.norrenix.video.live.AppTestSupport.toastText;
import static com.norrenix.video.live.AppTestSupport.waitUntil;
import static com.norrenix.video.live.bbt_video.personal.audit.AuditClassifyActivityTest.AUDITOR;
import static com.norrenix.video.live.bbt_video.personal.audit.AuditClassifyActivityTest.list;
import static com.norrenix.video.live.bbt_video.personal.audit.AuditClassifyActivityTest.openClassify;
import static com.norrenix.video.live.bbt_video.personal.audit.AuditClassifyActivityTest.openList;
import static com.norrenix.video.live.bbt_video.personal.audit.AuditClassifyActivityTest.report;
import static com.norrenix.video.live.bbt_video.personal.audit.report.ui.AuditReportDetailActivityTest.open;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.database.Cursor;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;

import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonObject;
import com.norrenix.video.live.R;
import com.norrenix.video.live.bbt_video.personal.audit.report.ui.AuditReportDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.function.BooleanSupplier;

import backend.Backend;

@RunWith(RobolectricTestRunner.class)
public class ImageWatcherActivityTest {
    /**
     * Application context, used only to query MediaStore for the saved image.
     */
    private final android.content.Context app = RuntimeEnvironment.getApplication();

    @Test
    public void aReportsPictureOpensFullScreenAndItsDownloadSavesItToPictures() throws Exception {
        // The report row shared with the audit tests. Its urls are rewritten below so that the
        // grid shows two pictures.
        JsonObject report = report("0000", "4002", "10001");
        // Two URLs joined by ";" give the grid two pictures. Position 1 is cover2.png, whose bytes
        // are compared at the end.
        report.addProperty("urls", "http://media.example/files/cover1.png;http://media.example/files/cover2.png");
        AuditReportDetailActivity detail = openReport();
        // Opening position 1 means the pager must start on its second page: item 1 of a count of
        // 2.
        View window = openPicture(detail, 1);
        ViewPager pages = find(window, ViewPager.class);
        assertTrue(pages.isShown());
        assertEquals(window.getWidth(), pages.getWidth());
        // as tall as the page with its title bar, which it covers
        assertEquals(detail.findViewById(android.R.id.content).getHeight(), pages.getHeight());
        assertEquals(2, pages.getAdapter().getCount());
        assertEquals(1, pages.getCurrentItem());

        View save = window.findViewById(R.id.vDownload);
        // A nonzero size proves the button is laid out. tap works by coordinates, so a zero-sized
        // view would receive no hit.
        assertTrue(save.getWidth() > 0 && save.getHeight() > 0);
        // A real down/up touch through the window, rather than performClick, so the tap has to
        // reach the button by hit-testing the viewer.
        tap(window, save);
        // openPicture reset the toast count, so the first toast here is the save result.
        waitForToast(1);
        assertEquals("保存成功", toastText());
        // Queries DATA (the file path) and RELATIVE_PATH for every external image. Exactly one row
        // means exactly one picture was saved.
        Cursor saved = app.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.MediaColumns.DATA, MediaStore.MediaColumns.RELATIVE_PATH}, null, null, null);
        assertEquals(1, saved.getCount());
        saved.moveToFirst();
        assertTrue(saved.getString(1), saved.getString(1).startsWith(Environment.DIRECTORY_PICTURES));
        // The saved file must hold the same bytes as the backend's cover2.png, which is the
        // picture at position 1.
        assertArrayEquals(Backend.store().file("cover2.png").data, Files.readAllBytes(new File(saved.getString(0)).toPath()));
        saved.close();
    }

    @Test
    public void anUnfetchablePictureIsNotSavedAndATapWhilePagesMoveIsIgnored() throws InterruptedException {
        JsonObject report = report("0000", "4002", "10001");
        // The second URL names a file the backend store does not have, so downloading position 1
        // must fail.
        report.addProperty("urls", "http://media.example/files/cover1.png;http://media.example/files/no-such.png");
        View window = openPicture(openReport(), 1);
        click(window.findViewById(R.id.vDownload));
        waitForToast(1);
        assertEquals("保存失败", toastText());

        ViewPager pages = find(window, ViewPager.class);
        // Builds a drag by hand: a down at x=20, then five moves 30 px apart every 20 ms. That
        // ends at x=170 with the finger still down, so the pager is mid-drag when download is
        // clicked.
        long start = SystemClock.uptimeMillis();
        float y = pages.getHeight() / 2f;
        pages.dispatchTouchEvent(MotionEvent.obtain(start, start, MotionEvent.ACTION_DOWN, 20, y, 0));
        for (int i = 1; i <= 5; i++) {
            pages.dispatchTouchEvent(MotionEvent.obtain(start, start + i * 20, MotionEvent.ACTION_MOVE, 20 + i * 30, y, 0));
        }
        // Download is clicked during the drag. Sleeping one real second and idling gives any
        // background save time to post a toast; the count must stay at the one failure toast from
        // before.
        click(window.findViewById(R.id.vDownload));
        Thread.sleep(1000);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, ShadowToast.shownToastCount());
        // The up event at x=170 closes the gesture after the assertion, so the pager is not left
        // holding a pointer.
        pages.dispatchTouchEvent(MotionEvent.obtain(start, start + 120, MotionEvent.ACTION_UP, 170, y, 0));
    }

    /**
     * Waits for the total toast count to equal count exactly, rather than reach it.
     */
    private static void waitForToast(final int count) {
        waitUntil("the toast", new BooleanSupplier() {
            @Override
            public boolean getAsBoolean() {
                return ShadowToast.shownToastCount() == count;
            }
        });
    }

    /** A finger tap on the window at the middle of the view, where it is laid out. */
    private static void tap(View window, View view) {
        // getLocationInWindow gives the view's top-left corner in window coordinates. Adding half
        // its size gives its centre; a 100x40 view at (300,900) is tapped at (350,920).
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        window.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        window.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        // Runs what the tap posted to the main thread before the caller checks the result.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the report's picture at position in its grid; the viewer opens over the window, returned. */
    private static View openPicture(AuditReportDetailActivity detail, int position) {
        GridView images = detail.findViewById(R.id.audit_report_detail_image_grid);
        // Clears toasts from sign-in and navigation so that the callers' waitForToast counts start
        // from zero.
        ShadowToast.reset();
        // Clicks a view newly made by the grid adapter for that position rather than the laid-out
        // cell, so the viewer opens through a listener the adapter attaches to the view itself.
        click(images.getAdapter().getView(position, null, images));
        return detail.getWindow().getDecorView();
    }

    /** Signs the auditor in from the app's start and opens the newest report of 举报审核. */
    private static AuditReportDetailActivity openReport() {
        // Chains the audit helpers: sign in as AUDITOR and open the classify screen, open the list
        // behind tv_report, take its first entry, and open that entry's first report.
        return open(list(openList(openClassify(AUDITOR), R.id.tv_report), 0), 0);
    }

}
