/*
 * Exercises the channel manager opened from the community tab. openManager builds ChannelActivity
 * from a parcel copy of the tab's intent and waits for the server's channel list. item lays out
 * the list and finds a cell by its label, and deliverResult hands the manager's result back to
 * MainActivity before the strip and pager are checked. Cells labelled "+ name" are channels on
 * offer, and tapping one moves it among the chosen channels. The request field is set by
 * openManager, so close and deliverResult must follow it.
 */
package com.norrenix.video.live.bbt_video.community.channel.ui;

import static com.norrenix.video.live.AppTestSupport.click;
import static com.norrenix.video.live.AppTestSupport.idleFor;
import static com.norrenix.video.live.AppTestSupport.launchToMain;
import static com.norrenix.video.live.AppTestSupport.next;
import static com.norrenix.video.live.AppTestSupport.startBackend;
import static com.norrenix.video.live.AppTestSupport.toastText;
import static com.norrenix.video.live.AppTestSupport.waitUntil;
import static com.norrenix.video.live.AppTestSupport.withDescription;
import static com.norrenix.video.live.AppTestSupport.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.Parcel;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.norrenix.video.live.R;
import com.norrenix.video.live.bbt_video.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import backend.Backend;

@RunWith(RobolectricTestRunner.class)
public class ChannelActivityTest {
    /**
     * The intent from the latest openManager call, reused to route the manager's result back to
     * MainActivity.
     */
    private Intent request;

    @Test
    public void managerAddsRemovesAndPicksAndTheTabKeepsTheChoice() {
        startBackend();
        MainActivity main = launchToMain();
        click(main.binding.secondTab);

        ChannelActivity manager = openManager(main);
        assertNotNull(item(manager, "关注"));
        assertNotNull(item(manager, "推荐"));
        click(item(manager, "+ 心内科"));
        // Once chosen, 心内科 is no longer on offer as "+ 心内科".
        assertNull(item(manager, "+ 心内科"));
        // a long press starts editing and drags 心内科 to the front; a tap then removes 关注
        drag(manager, item(manager, "心内科"), item(manager, "关注"));
        // The long press put the manager in editing mode, so this tap removes 关注 and it returns as
        // an offered "+ 关注".
        click(item(manager, "关注"));
        assertNotNull(item(manager, "+ 关注"));
        // 完成 leaves editing mode, so the next tap on 心内科 picks that channel and closes the
        // manager.
        click(withText(list(manager), "完成"));
        click(item(manager, "心内科"));
        assertTrue(manager.isFinishing());
        ViewPager pager = main.findViewById(R.id.view_pager);
        deliverResult(main, manager);

        View strip = main.findViewById(R.id.indicator);
        // Two channels remain, 心内科 and 推荐, and the picked 心内科 sits at index 0.
        assertEquals(2, pager.getAdapter().getCount());
        assertNull(withText(strip, "关注"));
        assertEquals(0, pager.getCurrentItem());
        // The strip's x positions prove the drag order: 心内科 now comes before 推荐.
        assertTrue(withText(strip, "心内科").getX() < withText(strip, "推荐").getX());

        // the next start shows the kept channels
        main = launchToMain();
        click(main.binding.secondTab);
        strip = main.findViewById(R.id.indicator);
        assertNotNull(withText(strip, "推荐"));
        assertNotNull(withText(strip, "心内科"));
        assertNull(withText(strip, "关注"));
    }

    @Test
    public void droppingTheShownChannelKeepsItsPlaceOrTakesTheLast() {
        startBackend();
        MainActivity main = launchToMain();
        click(main.binding.secondTab);
        ViewPager pager = main.findViewById(R.id.view_pager);

        // 推荐 (index 1) is shown; the manager adds two channels and drops 推荐
        ChannelActivity manager = openManager(main);
        click(item(manager, "+ 心内科"));
        click(item(manager, "+ 骨科"));
        // 编辑 enters editing mode without a long press, so the tap on 推荐 removes it.
        click(withText(list(manager), "编辑"));
        click(item(manager, "推荐"));
        close(main, manager);
        assertEquals(3, pager.getAdapter().getCount());
        // The list was 关注, 推荐, 心内科, 骨科; dropping the shown 推荐 at index 1 leaves 关注, 心内科, 骨科, and
        // index 1 is kept, now showing 心内科.
        assertEquals(1, pager.getCurrentItem());
        assertNotNull(withText(main.findViewById(R.id.indicator), "心内科"));
        assertNull(withText(main.findViewById(R.id.indicator), "推荐"));

        // 心内科 (index 1) is shown; dropping it and 骨科 leaves one channel, the last
        manager = openManager(main);
        click(withText(list(manager), "编辑"));
        click(item(manager, "心内科"));
        click(item(manager, "骨科"));
        close(main, manager);
        // Only 关注 remains, so the kept index 1 is out of range and the pager moves to the last
        // page, index 0.
        assertEquals(1, pager.getAdapter().getCount());
        assertEquals(0, pager.getCurrentItem());
    }

    @Test
    public void failedLoadToastsTheReasonAndKeepsMyChannels() {
        startBackend();
        MainActivity main = launchToMain();
        click(main.binding.secondTab);
        // Stops the backend so the manager's load fails; the finally block starts it again even if
        // an assertion fails.
        Backend.stop();
        try {
            click(withDescription(main.findViewById(R.id.indicator).getRootView(), "频道管理"));
            final ChannelActivity manager = Robolectric.buildActivity(ChannelActivity.class,
                    next(ChannelActivity.class)).setup().get();
            waitUntil("the failure", new BooleanSupplier() {
                @Override
                public boolean getAsBoolean() {
                    return toastText() != null;
                }
            });
            assertEquals(manager.getString(2131820710), toastText());
            // Without the server list only the channels passed in from the tab are shown, and
            // nothing is offered with "+".
            assertNotNull(item(manager, "关注"));
            assertNotNull(item(manager, "推荐"));
            assertNull(item(manager, "+ 心内科"));
        } finally {
            startBackend();
        }
    }

    private ChannelActivity openManager(MainActivity main) {
        click(withDescription(main.findViewById(R.id.indicator).getRootView(), "频道管理"));
        request = next(ChannelActivity.class);
        // The system hands the screen a copy of the extras, not the tab's own list
        Parcel parcel = Parcel.obtain();
        request.writeToParcel(parcel, 0);
        // Rewinds the parcel so createFromParcel reads the intent from its start.
        parcel.setDataPosition(0);
        final ChannelActivity manager = Robolectric.buildActivity(ChannelActivity.class,
                Intent.CREATOR.createFromParcel(parcel)).setup().get();
        parcel.recycle();
        waitUntil("the channels to load", new BooleanSupplier() {
            @Override
            public boolean getAsBoolean() {
                // "+ 眼科" is an offered channel that comes from the server, so its cell shows that
                // the load has finished.
                return item(manager, "+ 眼科") != null;
            }
        });
        return manager;
    }

    private void close(MainActivity main, ChannelActivity manager) {
        click(withDescription(list(manager).getRootView(), "关闭"));
        assertTrue(manager.isFinishing());
        deliverResult(main, manager);
    }

    private void deliverResult(MainActivity main, ChannelActivity manager) {
        // Reuses the original request so MainActivity matches the result, then drains the main
        // looper so the pager and strip update before the asserts.
        shadowOf(main).receiveResult(request, shadowOf(manager).getResultCode(), shadowOf(manager).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A long press on one channel and a finger move onto another, as a user reorders them. */
    private static void drag(ChannelActivity manager, View from, View onto) {
        RecyclerView list = list(manager);
        float x0 = from.getX() + from.getWidth() / 2f;
        float y0 = from.getY() + from.getHeight() / 2f;
        float x1 = onto.getX() + onto.getWidth() / 2f;
        float y1 = onto.getY() + onto.getHeight() / 2f;
        long start = SystemClock.uptimeMillis();
        // Presses on the centre of the source cell, then long-presses it to start dragging.
        list.dispatchTouchEvent(MotionEvent.obtain(start, start, MotionEvent.ACTION_DOWN, x0, y0, 0));
        from.performLongClick();
        // Ten moves 20 ms apart cover the path in equal steps; at i = 5 the finger is halfway
        // between the two cell centres.
        for (int i = 1; i <= 10; i++) {
            idleFor(Duration.ofMillis(20));
            list.dispatchTouchEvent(MotionEvent.obtain(start, start + 500 + i * 20, MotionEvent.ACTION_MOVE,
                    x0 + (x1 - x0) * i / 10, y0 + (y1 - y0) * i / 10, 0));
        }
        list.dispatchTouchEvent(MotionEvent.obtain(start, start + 800, MotionEvent.ACTION_UP, x1, y1, 0));
        // Gives the list time to settle the moved cell before the next lookup.
        idleFor(Duration.ofMillis(300));
    }

    private static RecyclerView list(ChannelActivity manager) {
        return manager.findViewById(R.id.channel_recycler_view);
    }

    /** The channel cell (the tappable item) that shows this text. */
    private static View item(ChannelActivity manager, String text) {
        RecyclerView list = list(manager);
        // Measures and lays the list out at 320 by 4000 on every call, so every cell, including
        // ones just added or moved, has a view that withText can find.
        list.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 320, 4000);
        View label = withText(list, text);
        return label == null ? null : list.findContainingItemView(label);
    }
}
