/*
 * Exercises the settings screen end to end under Robolectric against the in-process backend. It
 * covers stored switches, the update check with download and install, cache clearing including
 * Glide's disk cache, the blue-night skin pack and its restore, the text-size dialog and how it
 * rescales article rows, and picture loading on mobile data with network pictures off. Tests that
 * add backend rows or swap picture fields undo them in finally, and dayAgain restores the default
 * skin after every test. This matters because the Store, the skin manager and Glide live in the
 * one process all tests share. Asynchronous results are polled with waitUntil or given time with
 * idleFor.
 */
package com.norrenix.video.live.bbt_video.personal.setting;

import static com.norrenix.video.live.AppTestSupport.PASSWORD;
import static com.norrenix.video.live.AppTestSupport.PHONE;
import static com.norrenix.video.live.AppTestSupport.assertText;
import static com.norrenix.video.live.AppTestSupport.click;
import static com.norrenix.video.live.AppTestSupport.idleFor;
import static com.norrenix.video.live.AppTestSupport.launchToMain;
import static com.norrenix.video.live.AppTestSupport.login;
import static com.norrenix.video.live.AppTestSupport.network;
import static com.norrenix.video.live.AppTestSupport.openSettings;
import static com.norrenix.video.live.AppTestSupport.startBackend;
import static com.norrenix.video.live.AppTestSupport.started;
import static com.norrenix.video.live.AppTestSupport.text;
import static com.norrenix.video.live.AppTestSupport.toastText;
import static com.norrenix.video.live.AppTestSupport.waitUntil;
import static com.norrenix.video.live.AppTestSupport.wasStarted;
import static com.norrenix.video.live.AppTestSupport.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.TypedValue;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.norrenix.video.apputils.glide.GlideImageView;
import com.norrenix.video.autoupdate.service.UpdateService;
import com.norrenix.video.autoupdate.ui.UpdateActivity;
import com.norrenix.video.live.R;
import com.norrenix.video.live.bbt_video.MainActivity;
import com.norrenix.video.live.bbt_video.community.article.ui.ArticleDetailActivity;
import com.norrenix.video.live.widget.switchbutton.SwitchButton;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import app.core.PreferenceHelper;
import app.skin2.SkinColors;
import backend.Backend;
import backend.Store;
import common.ApkFileHelper;
import progress.ProgressDialog;
import ui.font.SkinManager;

@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {
    /**
     * Preferences, the cache dir and the files dir are all read through this context.
     */
    private final Context app = RuntimeEnvironment.getApplication();

    @After
    public void dayAgain() {
        // the loaded skin lives in the process, which the following tests share
        SkinManager.getInstance().restoreDefaultSkin();
    }

    private static SwitchButton switchOf(SettingActivity settings, int id) {
        return settings.findViewById(id);
    }

    @Test
    public void switchesShowTheStoredStatesAndAToggleStaysForTheNextVisit() {
        MainActivity main = launchToMain();
        login(main, PHONE, PASSWORD);
        SettingActivity settings = openSettings(main);
        // These four account rows show only when logged in; loggedOutHidesTheAccountRows checks
        // the same ids for GONE.
        for (int id : new int[]{R.id.account_divider, R.id.reset_account, R.id.Account_Security, R.id.tv_logoff}) {
            assertEquals(View.VISIBLE, settings.findViewById(id).getVisibility());
        }
        // Fresh-install defaults: standard text size, an empty cache, notifications and network
        // pictures on, and night mode off.
        assertText("标准", settings.findViewById(R.id.tv_language));
        assertText("0M", settings.findViewById(R.id.tv_cache_size));
        assertTrue(switchOf(settings, R.id.btn_noti_on).isChecked());
        assertTrue(switchOf(settings, R.id.btn_shown_scenary).isChecked());
        assertFalse(switchOf(settings, R.id.btn_blue_night_mode).isChecked());

        click(switchOf(settings, R.id.btn_noti_on));
        click(switchOf(settings, R.id.btn_shown_scenary));
        // Finishing and reopening from main makes the new screen read the switches back, so the
        // toggles must have been stored.
        settings.finish();

        SettingActivity again = openSettings(main);
        assertFalse(switchOf(again, R.id.btn_noti_on).isChecked());
        assertFalse(switchOf(again, R.id.btn_shown_scenary).isChecked());
        assertFalse(PreferenceHelper.isNotificationOn(app));
        assertFalse(PreferenceHelper.isNetPicShow(app));
    }

    @Test
    public void loggedOutHidesTheAccountRows() {
        SettingActivity settings = openSettings(launchToMain());
        for (int id : new int[]{R.id.account_divider, R.id.reset_account, R.id.Account_Security, R.id.tv_logoff}) {
            assertEquals(View.GONE, settings.findViewById(id).getVisibility());
        }
    }

    @Test
    public void checkingForUpdatesReportsTheLatestVersionOrTheServersReason() {
        startBackend();
        SettingActivity settings = openSettings(launchToMain());
        click(settings.findViewById(R.id.ll_updateVersion));
        // The click shows a ProgressDialog at once. The answer counts as arrived when that dialog
        // has closed and a toast exists.
        assertTrue(ShadowDialog.getLatestDialog() instanceof ProgressDialog);
        final Dialog progress = ShadowDialog.getLatestDialog();
        waitUntil("the answer", new BooleanSupplier() {
            @Override
            public boolean getAsBoolean() {
                return !progress.isShowing() && toastText() != null;
            }
        });
        assertEquals("当前已是最新版本", toastText());
        // With no newer version the update screen must not open.
        assertFalse(wasStarted(UpdateActivity.class));

        // The rows are copied before clearing so finally can put them back. With the table empty,
        // the server's reason "暂无版本信息" becomes the toast.
        List<JsonObject> versions = new ArrayList<>(Backend.store().table("versions"));
        Backend.store().table("versions").clear();
        try {
            click(settings.findViewById(R.id.ll_updateVersion));
            final Dialog again = ShadowDialog.getLatestDialog();
            waitUntil("the failure", new BooleanSupplier() {
                @Override
                public boolean getAsBoolean() {
                    return !again.isShowing() && "暂无版本信息".equals(toastText());
                }
            });
        } finally {
            Backend.store().table("versions").addAll(versions);
        }
    }

    @Test
    public void aNewerVersionIsOfferedDownloadedAndInstalled() throws Exception {
        startBackend();
        // A copy of an existing version row, given a new id, versionCode 2, the name 1.1 and a
        // description. The title and text asserted on the update screen come from these fields.
        JsonObject newer = Backend.store().find("versions", "id", "6501").deepCopy();
        newer.addProperty("id", Backend.store().newId());
        newer.addProperty("versionCode", "2");
        newer.addProperty("updateVersion", "1.1");
        newer.addProperty("updateDesc", "修复已知问题");
        Backend.store().table("versions").add(newer);
        try {
            SettingActivity settings = openSettings(launchToMain());
            click(settings.findViewById(R.id.ll_updateVersion));
            // the quiet check at the start may offer the update too; the one asked for here closes its progress dialog
            waitUntil("the update screen, with the check's progress dialog closed", new BooleanSupplier() {
                @Override
                public boolean getAsBoolean() {
                    // peekNextStartedActivity leaves the intent queued, so
                    // started(UpdateActivity.class) below can still take it.
                    return shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null
                            && !ShadowDialog.getLatestDialog().isShowing();
                }
            });
            // Robolectric records started services without running them, so the UpdateService
            // intent is run by hand through buildService and create.
            Robolectric.buildService(UpdateService.class, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()).create();
            final UpdateActivity update = started(UpdateActivity.class);
            assertText("发现新版本\n1.1", update.findViewById(R.id.tv_title));
            assertText("修复已知问题", update.findViewById(R.id.tv_update_info));

            // The first tap downloads. The info text starts at 0%, the button turns into "一键安装"
            // when done, and the progress bar must then read 100.
            click(update.findViewById(R.id.btn_download));
            assertText("已完成0%", update.findViewById(R.id.tv_update_info));
            waitUntil("the download", new BooleanSupplier() {
                @Override
                public boolean getAsBoolean() {
                    return "一键安装".equals(text(update.findViewById(R.id.btn_download)));
                }
            });
            assertEquals(100, ((ProgressBar) update.findViewById(R.id.npb)).getProgress());
            File apk = new File(ApkFileHelper.getApkPath("1.1"));
            // The saved APK is compared with the file the backend serves through their MD5
            // digests.
            assertEquals(md5(Backend.store().file("app-update.apk").data), md5(Files.readAllBytes(apk.toPath())));

            // The second tap on the same button installs: an ACTION_VIEW intent with the APK MIME
            // type, through the app's install FileProvider authority.
            click(update.findViewById(R.id.btn_download));
            Intent install = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, install.getAction());
            assertEquals("application/vnd.android.package-archive", install.getType());
            assertEquals("com.norrenix.video.live.installfileprovider", install.getData().getAuthority());
        } finally {
            Backend.store().table("versions").remove(newer);
        }
    }

    private static String md5(byte[] data) throws Exception {
        // Signum 1 makes BigInteger read the digest as positive, and %032x pads it to 32 hex
        // digits. A digest starting with byte 0x0a would otherwise lose its leading zero.
        return String.format("%032x", new java.math.BigInteger(1, MessageDigest.getInstance("MD5").digest(data)));
    }

    @Test
    public void clearingTheCacheEmptiesTheCacheDirsAndGlidesAndShowsTheNewSize() throws Exception {
        startBackend();
        SettingActivity settings = openSettings(launchToMain());
        // Glide's disk cache, made at the process's first start
        Object disk = ReflectionHelpers.callInstanceMethod(ReflectionHelpers.getField(ReflectionHelpers.getField(
                com.bumptech.glide.Glide.get(app), "engine"), "diskCacheProvider"), "getDiskCache");
        final File pictures = ReflectionHelpers.getField(disk, "directory");
        // Glide's submit().get() must not block the main thread, so the download runs on its own
        // thread, joined before the check.
        Thread fetch = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    com.bumptech.glide.Glide.with(app).downloadOnly().load("http://media.example/files/cover3.png").submit().get();
                } catch (Exception e) {
                    throw new IllegalStateException(e);
                }
            }
        });
        fetch.start();
        fetch.join();
        // Up to one entry is allowed to remain after clearing (see the wait below), so more than
        // one here means a picture was stored.
        assertTrue(pictures.list().length > 1);
        // 300 KiB of cache is well above the nothing-to-clear limit, so the confirm dialog
        // appears, unlike with the 1000-byte file in the next test.
        writeFile(new File(app.getCacheDir(), "webview/a.0"), 300 * 1024);
        click(settings.findViewById(R.id.tv_clear_cache));
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(confirm.isShowing());
        assertNotNull(withText(confirm.getWindow().getDecorView(), "确定清除本地缓存吗？"));

        click(withText(confirm.getWindow().getDecorView(), "确定"));
        assertFalse(confirm.isShowing());
        assertEquals("缓存清理完成", toastText());
        // After clearing, the size reads 0M and the app cache dir is empty or gone.
        assertText("0M", settings.findViewById(R.id.tv_cache_size));
        String[] left = app.getCacheDir().list();
        assertTrue(left == null || left.length == 0);
        // Glide's disk cache empties asynchronously, so it is polled instead of checked at once.
        waitUntil("Glide's disk cache to empty", new BooleanSupplier() {
            @Override
            public boolean getAsBoolean() {
                String[] kept = pictures.list();
                return kept == null || kept.length <= 1;
            }
        });
    }

    @Test
    public void underOneKibibyteOfCacheOnlyTellsThereIsNothingToClear() throws Exception {
        SettingActivity settings = openSettings(launchToMain());
        // 1000 bytes is under one KiB (1024), so the tap only toasts, opens no ConfirmDialog and
        // leaves the file in place.
        writeFile(new File(app.getCacheDir(), "small"), 1000);
        click(settings.findViewById(R.id.tv_clear_cache));
        assertEquals("暂无缓存可清理", toastText());
        assertFalse(ShadowDialog.getLatestDialog() instanceof dialog.ConfirmDialog);
        assertTrue(new File(app.getCacheDir(), "small").exists());
    }

    private static void writeFile(File file, int size) throws IOException {
        // Parent directories are made so nested paths such as webview/a.0 work; the bytes are
        // zeros, since only the size matters.
        file.getParentFile().mkdirs();
        FileOutputStream out = new FileOutputStream(file);
        out.write(new byte[size]);
        out.close();
    }

    @Test
    public void theBlueNightSwitchLoadsTheSkinPackAndTheDaySwitchRestoresTheAppsColours() {
        MainActivity main = launchToMain();
        click(main.binding.secondTab);
        // The fragment at index 1 is the Community tab's page; its "推荐" colour is kept as the day
        // reference.
        View community = main.getSupportFragmentManager().getFragments().get(1).getView();
        int dayTitle = ((TextView) withText(community, "推荐")).getCurrentTextColor();
        SettingActivity settings = openSettings(main);
        int dayTab = main.binding.firstTab.getCurrentTextColor();
        int dayBlue = SkinColors.getColor(R.color.colorBlue);

        // The switch copies the pack under files/skin and loads it; 300 ms of idle time lets that
        // finish.
        click(switchOf(settings, R.id.btn_blue_night_mode));
        idleFor(Duration.ofMillis(300));
        assertTrue(PreferenceHelper.isNightMode(app));
        assertTrue(new File(app.getFilesDir(), "skin/theme_blueNight.skin").isFile());
        assertEquals(0xFF3D7BD9, SkinColors.getColor(R.color.colorBlue));
        // the unselected tab label (registered with addSkinAttr) takes the pack's colorLightGray
        assertEquals(0xFF6C7283, main.binding.firstTab.getCurrentTextColor());
        // the Community channel strip, rebuilt on RefreshEvent, takes the pack's colorRegularText
        assertEquals(0xFFB4BAC8, ((TextView) withText(community, "推荐")).getCurrentTextColor());
        // the settings page: its background, a row's background and its text take the pack's colours
        TextView row = settings.findViewById(R.id.Account_Security);
        assertEquals(0xFF161A23, background((View) row.getParent().getParent()));
        assertEquals(0xFF1B1F2A, background(row));
        assertEquals(0xFFB4BAC8, row.getCurrentTextColor());

        // a restart: the new process loads the stored skin at its start
        ReflectionHelpers.setStaticField(SkinManager.class, "instance", null);
        ((android.app.Application) app).onCreate();
        assertEquals(0xFF3D7BD9, SkinColors.getColor(R.color.colorBlue));
        MainActivity restarted = launchToMain();
        assertEquals(0xFF3D7BD9, restarted.binding.firstTab.getCurrentTextColor());
        SettingActivity later = openSettings(restarted);
        assertTrue(switchOf(later, R.id.btn_blue_night_mode).isChecked());

        // Switching off must bring every colour back: the day values captured before, and fixed
        // day colours for the settings backgrounds and text.
        click(switchOf(later, R.id.btn_blue_night_mode));
        idleFor(Duration.ofMillis(300));
        assertFalse(PreferenceHelper.isNightMode(app));
        assertEquals(dayBlue, SkinColors.getColor(R.color.colorBlue));
        assertEquals(dayTab, restarted.binding.firstTab.getCurrentTextColor());
        assertEquals(dayTitle, ((TextView) withText(community, "推荐")).getCurrentTextColor());
        TextView laterRow = later.findViewById(R.id.Account_Security);
        assertEquals(0xFFF5F6F8, background((View) laterRow.getParent().getParent()));
        assertEquals(0xFFFFFFFF, background(laterRow));
        assertEquals(0xFF333333, laterRow.getCurrentTextColor());
    }

    private static int background(View view) {
        // Works only for ColorDrawable backgrounds; any other drawable throws ClassCastException
        // here.
        return ((android.graphics.drawable.ColorDrawable) view.getBackground()).getColor();
    }

    @Test
    public void aSkinThatCannotBeLoadedIsToldAndTheModeStaysDay() throws Exception {
        SettingActivity settings = openSettings(launchToMain());
        // the skin folder can't be made: a file holds its name
        writeFile(new File(app.getFilesDir(), "skin"), 1);
        click(switchOf(settings, R.id.btn_blue_night_mode));
        idleFor(Duration.ofMillis(300));
        // The toast names the pack that could not be loaded, and both the preference and
        // SkinColors stay on day.
        assertEquals("皮肤文件不存在：theme_blueNight.skin", toastText());
        assertFalse(PreferenceHelper.isNightMode(app));
        assertFalse(SkinColors.isNightMode());
    }

    @Test
    public void aChosenTextSizeIsMarkedStoredAndRescalesTheArticleRows() {
        startBackend();
        // A copy of article 4002 with a new id, tid and title, published now, so the test can find
        // it by its title.
        JsonObject article = Backend.store().find("articles", "id", "4002").deepCopy();
        String id = Backend.store().newId();
        article.addProperty("id", id);
        article.addProperty("tid", id);
        article.addProperty("title", "字号测试文章");
        article.addProperty("publishTime", Store.millis());
        Backend.store().table("articles").add(article);
        try {
            MainActivity main = launchToMain();
            click(main.binding.secondTab);
            final RecyclerView list = communityList(main);
            waitUntil("the article", new BooleanSupplier() {
                @Override
                public boolean getAsBoolean() {
                    return withText(list, "字号测试文章") != null;
                }
            });
            // Standard-size titles are 16 sp; px converts sp with the display metrics so the
            // comparison is in pixels.
            assertEquals(px(16), ((TextView) withText(list, "字号测试文章")).getTextSize(), 0.01f);

            SettingActivity settings = openSettings(main);
            click(settings.findViewById(R.id.ll_change_language));
            View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
            // The dialog marks the current size, medium, with its visible icon.
            assertEquals(View.VISIBLE, dialog.findViewById(R.id.medium_font_icon).getVisibility());
            assertEquals(View.INVISIBLE, dialog.findViewById(R.id.extra_large_font_icon).getVisibility());

            // Tapping the row that holds "特大" stores size 3, moves the mark and updates the label.
            // After 100 ms the title must measure 16 × 1.286 ≈ 20.6 sp.
            click((View) withText(dialog, "特大").getParent());
            assertEquals(3, PreferenceHelper.getFontSize(app));
            assertEquals(View.VISIBLE, dialog.findViewById(R.id.extra_large_font_icon).getVisibility());
            assertEquals(View.INVISIBLE, dialog.findViewById(R.id.medium_font_icon).getVisibility());
            assertText("特大", settings.findViewById(R.id.tv_language));
            idleFor(Duration.ofMillis(100));
            assertEquals(px(16 * 1.286f), ((TextView) withText(list, "字号测试文章")).getTextSize(), 0.01f);
        } finally {
            Backend.store().table("articles").remove(article);
        }
    }

    @Test
    public void anUnknownTextSizeScalesOne() {
        // 7 is not one of the known sizes, so the scale falls back to 1.0 and the label reads
        // "标准".
        PreferenceHelper.setFontSize(app, 7);
        assertEquals(1.0f, PreferenceHelper.getFontScale(app), 0f);
        SettingActivity settings = openSettings(launchToMain());
        assertText("标准", settings.findViewById(R.id.tv_language));
    }

    /** The article list of the Community tab's page shown first (推荐). */
    private static RecyclerView communityList(MainActivity main) {
        // Index 1 is the Community fragment. The ViewPager marks its shown page with a true
        // user-visible hint, and the page must also be resumed.
        androidx.fragment.app.Fragment community = main.getSupportFragmentManager().getFragments().get(1);
        for (androidx.fragment.app.Fragment f : community.getChildFragmentManager().getFragments()) {
            if (f.getView() != null && f.isResumed() && f.getUserVisibleHint()) {
                return f.getView().findViewById(R.id.community_article_recycler_view);
            }
        }
        throw new AssertionError("no page shown");
    }

    private float px(float sp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, app.getResources().getDisplayMetrics());
    }

    @Test
    public void withNetworkPicturesOffAMobileDeviceShowsOnlyCachedPicturesUntilTheyAreSwitchedOn() {
        startBackend();
        JsonObject article = pictureArticle();
        List<String> shown = newPictures();
        try {
            // switched off on an earlier visit to the settings, and the device is on mobile data
            PreferenceHelper.setNetPicShow(app, false);
            network(connected(ConnectivityManager.TYPE_MOBILE));
            final MainActivity main = launchToMain();
            final RecyclerView home = main.findViewById(R.id.recycler_view);
            waitUntil("the home banner", new BooleanSupplier() {
                @Override
                public boolean getAsBoolean() {
                    return home.getAdapter() != null && home.getAdapter().getItemCount() > 1;
                }
            });
            click(main.binding.thirdTab);
            final GlideImageView goods = firstGoodsImage(main);
            // One idle second gives any picture load time to happen. Neither the banner nor the
            // goods image may then show a fetched picture, and the goods image still shows its
            // layer drawable.
            idleFor(Duration.ofSeconds(1));
            assertFalse(showsPicture(home.getChildAt(0)));
            assertSame(goods.getLayerDrawable(), goods.getDrawable());
            String page = articlePage(main, article);
            // In the article HTML the img src is replaced by a local asset, and the network
            // address moves to data-src.
            assertTrue(page, page.contains("src=\"file:///android_asset/click_load_day.png\" data-src=\"http://media.example/files/cover2.png\""));

            // Turning network pictures on must then load both the goods picture and the banner
            // picture.
            click(switchOf(openSettings(main), R.id.btn_shown_scenary));
            waitUntil("the pictures", new BooleanSupplier() {
                @Override
                public boolean getAsBoolean() {
                    return goods.getDrawable() != goods.getLayerDrawable() && showsPicture(home.getChildAt(0));
                }
            });
        } finally {
            Backend.store().table("articles").remove(article);
            oldPictures(shown);
        }
    }

    @Test
    public void onWifiPicturesLoadAlsoWithNetworkPicturesOff() {
        startBackend();
        JsonObject article = pictureArticle();
        List<String> shown = newPictures();
        try {
            PreferenceHelper.setNetPicShow(app, false);
            network(connected(ConnectivityManager.TYPE_WIFI));
            MainActivity main = launchToMain();
            click(main.binding.thirdTab);
            final GlideImageView goods = firstGoodsImage(main);
            waitUntil("the goods picture", new BooleanSupplier() {
                @Override
                public boolean getAsBoolean() {
                    return goods.getDrawable() != goods.getLayerDrawable();
                }
            });
            String page = articlePage(main, article);
            // On wifi the src keeps the network address even with network pictures off.
            assertTrue(page, page.contains("src=\"http://media.example/files/cover2.png\" data-src=\"http://media.example/files/cover2.png\""));
        } finally {
            Backend.store().table("articles").remove(article);
            oldPictures(shown);
            network(connected(ConnectivityManager.TYPE_MOBILE));
        }
    }

    private static NetworkInfo connected(int type) {
        // A connected NetworkInfo of the given type, passed to the network helper.
        return ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, type, 0, true, NetworkInfo.State.CONNECTED);
    }

    /** Whether a picture fetched by Glide shows in the view's (e.g. the banner's) current image. */
    private static boolean showsPicture(View view) {
        GlideImageView image = find(view, GlideImageView.class);
        // A fetched picture means a drawable that is neither null nor the view's own layer
        // drawable.
        return image != null && image.getDrawable() != null && image.getDrawable() != image.getLayerDrawable();
    }

    /**
     * The live rooms' covers and the first goods' picture become files no screen has fetched yet (so none is in
     * Glide's caches); returns the pictures they had.
     */
    private static List<String> newPictures() {
        Store store = Backend.store();
        List<String> old = new ArrayList<>();
        // Each PICTURES row gives a table, an id, a field and a stored file. The field is pointed
        // at a newly saved copy of that file, so Glide has never seen the address.
        for (String[] row : PICTURES) {
            JsonObject r = store.find(row[0], "id", row[1]);
            old.add(Store.str(r, row[2]));
            r.addProperty(row[2], store.saveFile("new.png", "image/png", store.file(row[3]).data));
        }
        return old;
    }

    private static void oldPictures(List<String> old) {
        // Restores by index, so old must be in the order newPictures returned it.
        for (int i = 0; i < PICTURES.length; i++) {
            Backend.store().find(PICTURES[i][0], "id", PICTURES[i][1]).addProperty(PICTURES[i][2], old.get(i));
        }
    }

    private static final String[][] PICTURES = {{"rooms", "3001", "roomCover", "room1.png"},
            {"rooms", "3002", "roomCover", "room2.png"}, {"goods", "5001", "url", "goods1.png"}};

    /** An article as the app's editor writes one, with a picture, shown first in the Community lists. */
    private static JsonObject pictureArticle() {
        JsonObject a = Backend.store().find("articles", "id", "4002").deepCopy();
        String id = Backend.store().newId();
        a.addProperty("id", id);
        a.addProperty("tid", id);
        a.addProperty("title", "图文测试文章");
        // The content carries an img so the article page has a picture to show or hold back.
        a.addProperty("content", "<p>图文</p><img src='http://media.example/files/cover2.png' width='600' height='400' />");
        a.addProperty("publishTime", Store.millis());
        Backend.store().table("articles").add(a);
        return a;
    }

    private static GlideImageView firstGoodsImage(MainActivity main) {
        final RecyclerView list = main.getSupportFragmentManager().getFragments().get(2).getView().findViewById(R.id.shop_goods_list);
        waitUntil("the goods", new BooleanSupplier() {
            @Override
            public boolean getAsBoolean() {
                return list.getAdapter() != null && list.getAdapter().getItemCount() > 0;
            }
        });
        // 100 ms of idle time lets the first row get laid out before getChildAt(0) reads it.
        idleFor(Duration.ofMillis(100));
        return find(list.getChildAt(0), GlideImageView.class);
    }

    /** The page the article screen's web view is given, opened from the Community tab. */
    private static String articlePage(MainActivity main, JsonObject article) {
        click(main.binding.secondTab);
        final RecyclerView list = communityList(main);
        waitUntil("the article", new BooleanSupplier() {
            @Override
            public boolean getAsBoolean() {
                return withText(list, "图文测试文章") != null;
            }
        });
        View row = withText(list, "图文测试文章");
        // Climbs from the title text to card_view, the row view that takes the click.
        while (row.getId() != R.id.card_view) {
            row = (View) row.getParent();
        }
        click(row);
        ArticleDetailActivity detail = started(ArticleDetailActivity.class);
        final android.webkit.WebView web = find(detail.getWindow().getDecorView(), com.norrenix.video.live.widget.web.BBT_WebView.class);
        waitUntil("the article page", new BooleanSupplier() {
            @Override
            public boolean getAsBoolean() {
                // The shadow records the last loadDataWithBaseURL call; the page is read from it,
                // and the detail screen is finished so main is on top again.
                return shadowOf(web).getLastLoadDataWithBaseURL() != null;
            }
        });
        String page = shadowOf(web).getLastLoadDataWithBaseURL().data;
        detail.finish();
        return page;
    }

    /**
     * Searches depth first in child order and returns the first view of the type, or null when
     * there is none.
     */
    private static <T> T find(View v, Class<T> type) {
        if (type.isInstance(v)) return type.cast(v);
        if (v instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                T t = find(g.getChildAt(i), type);
                if (t != null) return t;
            }
        }
        return null;
    }
}
