/*
 * Drives the app through Robolectric as a user would: it builds the launcher activity, accepts the
 * consent dialog, answers the phone-permission dialog, then opens MainActivity and clicks each of
 * its four tabs in turn. After each step, show lays out the current window at a fixed 1080-pixel
 * width, writes it as a PNG and prints the texts collectTexts finds inside the picture. Each step
 * reads the latest dialog or activity, so the steps must run in this order.
 */
package com.norrenix.video.live;

import static com.norrenix.video.live.AppTestSupport.click;
import static com.norrenix.video.live.AppTestSupport.idleFor;
import static com.norrenix.video.live.AppTestSupport.withText;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.norrenix.video.live.bbt_video.MainActivity;
import com.norrenix.video.live.bbt_video.login.ui.LaunchActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import dialog.BaseDialog;

/**
 * The start command's host part (./start runs it with the backend stand-in already running): the app
 * from its launcher through consent to MainActivity and each tab, as a user goes. Each screen is saved
 * as a PNG under target/screens and the texts it shows are printed. Not part of the test suite.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppTour {
    /**
     * Picture size in pixels. The width is always forced exactly, while the height is exact for
     * full screens and only a limit for dialogs.
     */
    private static final int WIDTH = 1080;
    private static final int HEIGHT = 2340;

    @Test
    public void tour() throws IOException {
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        LaunchActivity launch = Robolectric.buildActivity(LaunchActivity.class, launcher).setup().get();
        // getLatestDialog returns the most recently shown dialog, so the cast fails if something
        // other than a BaseDialog was shown last.
        BaseDialog privacy = (BaseDialog) ShadowDialog.getLatestDialog();
        // AT_MOST lets the dialog keep its own height instead of filling all 2340 pixels.
        show("1-privacy-consent", privacy.getWindow().getDecorView(), View.MeasureSpec.AT_MOST);
        privacy.binding.agreeButton.performClick();
        // Lets two seconds pass, so work posted after agreeing has run before the next dialog is
        // looked up.
        idleFor(Duration.ofSeconds(2));

        Dialog permission = ShadowDialog.getLatestDialog();
        show("2-phone-permission", permission.getWindow().getDecorView(), View.MeasureSpec.AT_MOST);
        click(withText(permission.getWindow().getDecorView(), "同意"));
        // Robolectric shows no system permission prompt, so the grant is set on the shadow
        // application and the activity's result callback is called directly.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        launch.onRequestPermissionsResult(4096, new String[]{Manifest.permission.READ_PHONE_STATE},
                new int[]{PackageManager.PERMISSION_GRANTED});

        MainActivity main = AppTestSupport.started(MainActivity.class);
        View[] tabs = {main.binding.firstTab, main.binding.secondTab, main.binding.thirdTab, main.binding.fourthTab};
        String[] names = {"3-home", "4-community", "5-shop", "6-mine"};
        for (int i = 0; i < tabs.length; i++) {
            click(tabs[i]);
            // the tab's content comes from the backend stand-in
            for (int t = 0; t < 50; t++) {
                shadowOf(Looper.getMainLooper()).idle();
                sleep();
            }
            show(names[i], main.getWindow().getDecorView(), View.MeasureSpec.EXACTLY);
        }
    }

    private static void show(String name, View root, int heightMode) throws IOException {
        root.measure(View.MeasureSpec.makeMeasureSpec(WIDTH, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(HEIGHT, heightMode));
        // Clamped to at least 1 because Bitmap.createBitmap rejects a zero height, for example
        // from an empty view.
        int height = Math.max(root.getMeasuredHeight(), 1);
        root.layout(0, 0, WIDTH, height);
        Bitmap bitmap = Bitmap.createBitmap(WIDTH, height, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File file = new File("target/screens", name + ".png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        List<String> texts = new ArrayList<>();
        // Starts at offset 0,0 with the laid-out height as the bottom bound, so only texts inside
        // the saved picture are printed.
        collectTexts(root, 0, 0, height, texts);
        System.out.println("== " + name + " (" + file.getAbsolutePath() + ")");
        for (String text : texts) {
            System.out.println("   " + text);
        }
    }

    /** The texts a user sees: shown views within the picture (a pager's other pages lie beside it). */
    private static void collectTexts(View view, int left, int top, int height, List<String> texts) {
        // A view and all its children are skipped if the view is not VISIBLE or its box lies
        // wholly outside the picture. left and top are its position relative to root.
        if (view.getVisibility() != View.VISIBLE || left >= WIDTH || left + view.getWidth() <= 0
                || top >= height || top + view.getHeight() <= 0) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            // Blank texts are dropped and newlines become spaces, so each text prints on one line.
            if (text != null && text.toString().trim().length() > 0) {
                texts.add(text.toString().trim().replace('\n', ' '));
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View child = group.getChildAt(i);
                // Adds the layout offset, subtracts the parent's scroll and adds the translation.
                // A pager page at child left 1080 with scrollX 0 starts at 1080 and is skipped,
                // but scrolled by 1080 it starts at 0.
                collectTexts(child, left + child.getLeft() - group.getScrollX() + (int) child.getTranslationX(),
                        top + child.getTop() - group.getScrollY() + (int) child.getTranslationY(), height, texts);
            }
        }
    }

    private static void sleep() {
        try {
            Thread.sleep(20);
        } catch (InterruptedException e) {
            // Rethrown unchecked so the tour fails instead of going on with the interrupt lost.
            throw new IllegalStateException(e);
        }
    }
}
