package com.norrenix.video.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.norrenix.video.live.bbt_video.MainActivity;
import com.norrenix.video.live.bbt_video.login.ui.LaunchActivity;
import com.norrenix.video.live.bbt_video.login.ui.LoginActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import app.core.PreferenceHelper;
import backend.Backend;
import dialog.BaseDialog;
import dialog.PermissionDialogHandler;

/**
 * What the tests share: the backend stand-in, waiting for the app's background work, following the
 * activities the app starts, and the way a user gets from the launcher to the main screen and
 * through the login screen.
 */
public final class AppTestSupport {
    /** A seeded user of the backend stand-in (password 123456). */
    public static final String PHONE = "13800000001";
    public static final String PASSWORD = "123456";

    private static ActivityController<MainActivity> mainController;

    private AppTestSupport() {
    }

    /** Starts the backend stand-in in this JVM; it keeps running for the following tests. */
    public static void startBackend() {
        try {
            Backend.start();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Runs the main looper, which the app's network and storage threads post to, until the condition holds. */
    public static void waitUntil(String what, BooleanSupplier condition) {
        long deadline = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > deadline) {
                throw new AssertionError("timed out waiting for " + what);
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    public static void idleFor(Duration duration) {
        shadowOf(Looper.getMainLooper()).idleFor(duration);
    }

    /** The next activity the app started, of the given class, created and shown as the system would. */
    public static <T extends Activity> T started(Class<T> type) {
        return Robolectric.buildActivity(type, next(type)).setup().get();
    }

    /** The intent of the next activity of the given class the app started; earlier other ones are passed over. */
    public static Intent next(Class<? extends Activity> type) {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = shadowOf(app).getNextStartedActivity();
        while (intent != null && !isFor(intent, type)) {
            intent = shadowOf(app).getNextStartedActivity();
        }
        assertNotNull(type.getSimpleName() + " was not started", intent);
        return intent;
    }

    /** Whether an activity of the given class was started since the last look. */
    public static boolean wasStarted(Class<? extends Activity> type) {
        Application app = RuntimeEnvironment.getApplication();
        for (Intent intent = shadowOf(app).getNextStartedActivity(); intent != null;
                intent = shadowOf(app).getNextStartedActivity()) {
            if (isFor(intent, type)) {
                return true;
            }
        }
        return false;
    }

    private static boolean isFor(Intent intent, Class<? extends Activity> type) {
        return intent.getComponent() != null && type.getName().equals(intent.getComponent().getClassName());
    }

    /**
     * A first start as a user does it: the launcher opens LaunchActivity, the user agrees to the
     * privacy policy, agrees to the phone-state request and grants it, and MainActivity opens.
     */
    public static MainActivity launchToMain() {
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        LaunchActivity launch = Robolectric.buildActivity(LaunchActivity.class, launcher).setup().get();
        Dialog privacy = ShadowDialog.getLatestDialog();
        if (privacy instanceof BaseDialog && privacy.isShowing()) {
            ((BaseDialog) privacy).binding.agreeButton.performClick();
        }
        idleFor(Duration.ofSeconds(2));
        Dialog permission = ShadowDialog.getLatestDialog();
        if (permission instanceof PermissionDialogHandler && permission.isShowing()) {
            click(withText(permission.getWindow().getDecorView(), "同意"));
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
            launch.onRequestPermissionsResult(4096, new String[]{Manifest.permission.READ_PHONE_STATE},
                    new int[]{PackageManager.PERMISSION_GRANTED});
        }
        Intent intent = next(MainActivity.class);
        mainController = Robolectric.buildActivity(MainActivity.class, intent).setup();
        MainActivity main = mainController.get();
        main.onRequestPermissionsResult(4097, new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                new int[]{PackageManager.PERMISSION_DENIED});
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    /**
     * Signs in with phone and password from the Mine tab's login button, through LoginActivity, as a
     * user does; MainActivity (single task) then gets the login screen's intent.
     */
    public static MainActivity login(MainActivity main, String phone, String password) {
        signIn(openLogin(main), phone, password);
        mainController.newIntent(next(MainActivity.class));
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    /** On the open login screen: agrees to the terms, types phone and password, taps 登录 and waits for the login. */
    public static void signIn(LoginActivity login, String phone, String password) {
        ((CheckBox) login.findViewById(R.id.agreement_check)).setChecked(true);
        type(login.findViewById(R.id.pwd_phone_edit), phone);
        type(login.findViewById(R.id.password_edit), password);
        click(withText(login.findViewById(R.id.password_layout).getRootView(), "登录"));
        waitUntil("the login to finish", new BooleanSupplier() {
            @Override
            public boolean getAsBoolean() {
                // a permission request left by an earlier screen is not the screen the login opens
                Intent next = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
                return PreferenceHelper.isLoggedIn(RuntimeEnvironment.getApplication())
                        && next != null && next.getComponent() != null;
            }
        });
    }

    public static void click(View view) {
        assertNotNull("no view to click", view);
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The view under root that shows exactly this text, as a user finds a button by its word. */
    public static View withText(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = withText(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    public static void type(View field, String text) {
        ((EditText) field).setText(text);
    }

    public static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    public static void assertText(String expected, View view) {
        assertEquals(expected, text(view));
    }

    /** A finger drag from the middle of the view by dy pixels (negative: up), as a user scrolls or pulls a list. */
    public static void drag(View view, int dy) {
        long start = SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f;
        float y = view.getHeight() / 2f;
        view.dispatchTouchEvent(MotionEvent.obtain(start, start, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(start, start + i * 30,
                    MotionEvent.ACTION_MOVE, x, y + dy * i / 10f, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(start, start + 330, MotionEvent.ACTION_UP, x, y + dy, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The activity's window made visible to its views, as the window manager does when it shows an
     * activity (Robolectric leaves getWindowVisibility() at GONE, which players read as "in the background").
     */
    public static <T extends Activity> T shown(T activity) {
        ReflectionHelpers.callInstanceMethod(activity.getWindow().getDecorView().getViewRootImpl(), "dispatchAppVisibility",
                ReflectionHelpers.ClassParameter.from(boolean.class, true));
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /**
     * A user of its own for a test that changes data: a copy of the seeded plain user 10001 (password
     * 123456) under a new uid, nickname and phone number, added to the backend stand-in; returns its row
     * (fields "uid", "tel", "nickName").
     */
    public static com.google.gson.JsonObject newUser() {
        startBackend();
        backend.Store store = Backend.store();
        com.google.gson.JsonObject user = store.user("10001").deepCopy();
        String uid = store.newId();
        user.remove("token");
        user.remove("cookie");
        user.addProperty("uid", uid);
        user.addProperty("userName", "user" + uid);
        user.addProperty("nickName", "用户" + uid);
        user.addProperty("tel", "139" + String.format("%08d", Long.parseLong(uid)));
        store.table("users").add(user);
        return user;
    }

    /** The view under root described by this text (its content description), as a user finds an icon button. */
    public static View withDescription(View root, String description) {
        java.util.ArrayList<View> found = new java.util.ArrayList<>();
        root.findViewsWithText(found, description, View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        return found.isEmpty() ? null : found.get(0);
    }

    /** The text of the latest toast: a plain one, or the app's icon toast (CustomToast), whose text is in its view. */
    public static String toastText() {
        android.widget.Toast toast = org.robolectric.shadows.ShadowToast.getLatestToast();
        if (toast == null) {
            return null;
        }
        if (toast.getView() instanceof ViewGroup) {
            ViewGroup panel = (ViewGroup) toast.getView();
            for (int i = 0; i < panel.getChildCount(); i++) {
                if (panel.getChildAt(i) instanceof TextView) {
                    return text(panel.getChildAt(i));
                }
            }
        }
        return org.robolectric.shadows.ShadowToast.getTextOfLatestToast();
    }

    /** The login screen as a user opens it: Mine tab, then its login button; the backend stand-in is started. */
    public static LoginActivity openLogin(MainActivity main) {
        startBackend();
        click(main.binding.fourthTab);
        // the Mine header comes from the stored user, read in the background
        waitUntil("the Mine tab's login button", new BooleanSupplier() {
            @Override
            public boolean getAsBoolean() {
                return main.findViewById(R.id.i_login) != null;
            }
        });
        click(main.findViewById(R.id.i_login));
        return started(LoginActivity.class);
    }

    /** Like next(type), but waits for the app's background work (a server answer) to start the activity. */
    public static Intent waitForStart(final Class<? extends Activity> type) {
        final Intent[] found = new Intent[1];
        waitUntil(type.getSimpleName() + " to start", new BooleanSupplier() {
            @Override
            public boolean getAsBoolean() {
                Application app = RuntimeEnvironment.getApplication();
                Intent intent = shadowOf(app).getNextStartedActivity();
                while (intent != null && !isFor(intent, type)) {
                    intent = shadowOf(app).getNextStartedActivity();
                }
                found[0] = intent;
                return intent != null;
            }
        });
        return found[0];
    }

    /** The text field under root that shows this hint, as a user finds where to type. */
    public static EditText withHint(View root, String hint) {
        if (root instanceof EditText && ((EditText) root).getHint() != null
                && hint.equals(((EditText) root).getHint().toString())) {
            return (EditText) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                EditText found = withHint(((ViewGroup) root).getChildAt(i), hint);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** QQ installed on the device, as the QQ SDK stand-in looks for it. */
    public static void installQq() {
        android.content.pm.PackageInfo qq = new android.content.pm.PackageInfo();
        qq.packageName = "com.tencent.mobileqq";
        qq.applicationInfo = new android.content.pm.ApplicationInfo();
        qq.applicationInfo.packageName = qq.packageName;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(qq);
    }

    /** QQ answers the authorisation request the activity sent (request 11101): the QQ account grants it. */
    public static void qqGrants(Activity activity, String openid) throws org.json.JSONException {
        org.robolectric.shadows.ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        while (request.requestCode != 11101) {
            request = shadowOf(activity).getNextStartedActivityForResult();
        }
        assertEquals("com.tencent.mobileqq", request.intent.getPackage());
        org.json.JSONObject answer = new org.json.JSONObject().put("ret", 0).put("openid", openid)
                .put("access_token", "at_" + openid).put("expires_in", "7776000").put("nickname", "QQ用户")
                .put("figureurl", "http://media.example/files/avatar2.png")
                .put("figureurl_qq_2", "http://media.example/files/avatar2.png");
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK,
                new Intent().putExtra("key_response", answer.toString()));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** WeChat installed on the device, signed as the WeChat SDK checks. */
    public static void installWeChat() throws ReflectiveOperationException {
        java.lang.reflect.Field signature = Class.forName("com.tencent.mm.opensdk.openapi.WXApiImplComm")
                .getDeclaredField("WX_APP_SIGNATURE");
        signature.setAccessible(true);
        android.content.pm.PackageInfo wx = new android.content.pm.PackageInfo();
        wx.packageName = "com.tencent.mm";
        wx.signatures = new android.content.pm.Signature[]{new android.content.pm.Signature((String) signature.get(null))};
        wx.applicationInfo = new android.content.pm.ApplicationInfo();
        wx.applicationInfo.packageName = wx.packageName;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(wx);
    }

    /**
     * WeChat answers an authorisation request (errCode of BaseResp.ErrCode, the auth code when granted)
     * through the SDK's own channel to the app's WXEntryActivity, which is then shown.
     */
    public static void weChatAnswers(int errCode, String code) {
        dropGoneScreens();
        com.tencent.mm.opensdk.modelmsg.SendAuth.Resp resp = new com.tencent.mm.opensdk.modelmsg.SendAuth.Resp();
        resp.errCode = errCode;
        resp.code = code;
        resp.state = "bbt";
        android.os.Bundle bundle = new android.os.Bundle();
        resp.toBundle(bundle);
        bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        com.tencent.mm.opensdk.channel.MMessageActV2.Args args = new com.tencent.mm.opensdk.channel.MMessageActV2.Args();
        args.targetPkgName = RuntimeEnvironment.getApplication().getPackageName();
        args.content = "weixin://sendresp?appid=YOUR_WECHAT_APP_ID";
        args.bundle = bundle;
        com.tencent.mm.opensdk.channel.MMessageActV2.send(RuntimeEnvironment.getApplication(), args);
        started(com.norrenix.video.live.wxapi.WXEntryActivity.class);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Robolectric never destroys an activity, so screens a device would have destroyed by now (finished
     * ones, and those of earlier tests) would still hear the app's event bus; they are taken off it.
     */
    public static void dropGoneScreens() {
        try {
            java.lang.reflect.Field field = org.greenrobot.eventbus.EventBus.class.getDeclaredField("typesBySubscriber");
            field.setAccessible(true);
            java.util.Map<?, ?> subscribers = (java.util.Map<?, ?>) field.get(org.greenrobot.eventbus.EventBus.getDefault());
            for (Object subscriber : new java.util.ArrayList<Object>(subscribers.keySet())) {
                if (subscriber instanceof Activity && (((Activity) subscriber).isFinishing()
                        || ((Activity) subscriber).getApplication() != RuntimeEnvironment.getApplication())) {
                    org.greenrobot.eventbus.EventBus.getDefault().unregister(subscriber);
                }
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A goods detail as a user opens it: the Shop tab, then the goods row at this position (its detail still loading). */
    public static com.norrenix.video.live.bbt_video.shop.ui.GoodsDetailActivity openGoods(MainActivity main, final int position) {
        click(main.binding.thirdTab);
        final androidx.recyclerview.widget.RecyclerView list = main.getSupportFragmentManager().getFragments().get(2)
                .getView().findViewById(R.id.shop_goods_list);
        waitUntil("the goods rows", new BooleanSupplier() {
            @Override
            public boolean getAsBoolean() {
                return list.getAdapter() != null && list.getAdapter().getItemCount() > position;
            }
        });
        list.scrollToPosition(position);
        list.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(list.getHeight(), View.MeasureSpec.EXACTLY));
        list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom());
        click(list.findViewHolderForAdapterPosition(position).itemView);
        return started(com.norrenix.video.live.bbt_video.shop.ui.GoodsDetailActivity.class);
    }

    /** Waits for the app's background work until a view under root shows exactly this text. */
    public static void waitForText(final View root, final String text) {
        waitUntil("\"" + text + "\" on screen", new BooleanSupplier() {
            @Override
            public boolean getAsBoolean() {
                return withText(root, text) != null;
            }
        });
    }

    /** Waits for the app's background work until the latest toast shows this text. */
    public static void waitForToast(final String text) {
        waitUntil("the toast " + text, new BooleanSupplier() {
            @Override
            public boolean getAsBoolean() {
                return text.equals(toastText());
            }
        });
    }

    /** The Home tab as a user opens it, with its Online Classroom page (whose videos may still be loading). */
    public static View homeClassroom(MainActivity main) {
        click(main.binding.firstTab);
        androidx.viewpager.widget.ViewPager pages = main.findViewById(R.id.home_view_pager);
        return ((androidx.fragment.app.FragmentPagerAdapter) pages.getAdapter()).getItem(0).getView();
    }

    /**
     * The device's active network becomes info (null: none) and the system's connectivity broadcast, carrying the
     * network that changed, reaches the app; returns when the app's network state has taken it in. The tests share
     * one process, whose receiver (app/network/NetworkManager) belongs to the first test's application: this test's
     * application then registers its own, as at a start.
     */
    public static void network(final android.net.NetworkInfo info) {
        Application application = RuntimeEnvironment.getApplication();
        boolean registered = false;
        for (org.robolectric.shadows.ShadowApplication.Wrapper receiver : shadowOf(application).getRegisteredReceivers()) {
            registered |= receiver.broadcastReceiver instanceof com.norrenix.video.apputils.network.NetworkMonitorReceiver
                    && receiver.intentFilter.hasAction(android.net.ConnectivityManager.CONNECTIVITY_ACTION);
        }
        if (!registered) {
            org.robolectric.util.ReflectionHelpers.setStaticField(app.network.NetworkManager.class, "initialized", false);
            app.network.NetworkManager.init(application, false);
        }
        android.net.ConnectivityManager connectivity = (android.net.ConnectivityManager)
                application.getSystemService(android.content.Context.CONNECTIVITY_SERVICE);
        android.net.NetworkInfo changed = info != null ? info : org.robolectric.shadows.ShadowNetworkInfo.newInstance(
                android.net.NetworkInfo.DetailedState.DISCONNECTED, android.net.ConnectivityManager.TYPE_MOBILE, 0,
                false, android.net.NetworkInfo.State.DISCONNECTED);
        shadowOf(connectivity).setActiveNetworkInfo(info);
        application.sendBroadcast(new Intent(android.net.ConnectivityManager.CONNECTIVITY_ACTION).putExtra("networkInfo", changed));
        waitUntil("the app to take the network in", new BooleanSupplier() {
            @Override
            public boolean getAsBoolean() {
                return app.network.NetworkUtils.getNetworkInfo() == info;
            }
        });
    }

    /**
     * An article of its own for a test (a copy of the seeded 4002 by 王医生 10003, department 1003), newer than
     * every other so that it heads 推荐; returns its row (fields "tid", "title", "content", "uid").
     */
    public static com.google.gson.JsonObject newArticle(String title) {
        startBackend();
        backend.Store store = Backend.store();
        com.google.gson.JsonObject article = store.find("articles", "tid", "4002").deepCopy();
        String id = store.newId();
        article.addProperty("id", id);
        article.addProperty("tid", id);
        article.addProperty("title", title);
        article.addProperty("commentNumber", "0");
        article.addProperty("publishTime", String.valueOf(System.currentTimeMillis() + 60000));
        store.table("articles").add(article);
        return article;
    }

    /**
     * Opens the first article of the Community tab's 推荐 list (the newest) from its row, as a user does; returns
     * the detail once its page has loaded: the test plays the web view, which here takes a tall page's height
     * and reports the end of the load.
     */
    public static ActivityController<com.norrenix.video.live.bbt_video.community.article.ui.ArticleDetailActivity> openArticle(
            MainActivity main) {
        click(main.binding.secondTab);
        androidx.fragment.app.Fragment community = main.getSupportFragmentManager().getFragments().get(1);
        androidx.recyclerview.widget.RecyclerView list = null;
        for (androidx.fragment.app.Fragment page : community.getChildFragmentManager().getFragments()) {
            com.norrenix.video.live.bbt_video.community.channel.info.Channel channel = page.getArguments().getParcelable("channel");
            if ("推荐".equals(channel.getItemName())) {
                list = page.getView().findViewById(R.id.community_article_recycler_view);
            }
        }
        final androidx.recyclerview.widget.RecyclerView articles = list;
        waitUntil("推荐's articles", new BooleanSupplier() {
            @Override
            public boolean getAsBoolean() {
                return articles.getAdapter().getItemCount() > 0;
            }
        });
        articles.scrollToPosition(0);
        idleFor(Duration.ofMillis(100));
        click(articles.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.card_view));
        ActivityController<com.norrenix.video.live.bbt_video.community.article.ui.ArticleDetailActivity> controller =
                Robolectric.buildActivity(com.norrenix.video.live.bbt_video.community.article.ui.ArticleDetailActivity.class,
                        next(com.norrenix.video.live.bbt_video.community.article.ui.ArticleDetailActivity.class)).setup();
        final android.webkit.WebView web = controller.get().findViewById(R.id.news_web_view);
        waitUntil("the article", new BooleanSupplier() {
            @Override
            public boolean getAsBoolean() {
                return shadowOf(web).getLastLoadDataWithBaseURL() != null;
            }
        });
        web.setMinimumHeight(2000);
        shadowOf(web).getWebViewClient().onPageFinished(web, "about:blank");
        idleFor(Duration.ofMillis(200));
        return controller;
    }

    /** The settings screen as a user opens it: Mine tab, then its settings row. */
    public static com.norrenix.video.live.bbt_video.personal.setting.SettingActivity openSettings(MainActivity main) {
        click(main.binding.fourthTab);
        click(main.findViewById(R.id.s_settings));
        return started(com.norrenix.video.live.bbt_video.personal.setting.SettingActivity.class);
    }

    /** Account and security from the settings of a signed-in user, once it shows the account's phone. */
    public static com.norrenix.video.live.bbt_video.personal.account.ui.AccountSecurityActivity openAccountSecurity(MainActivity main) {
        click(openSettings(main).findViewById(R.id.Account_Security));
        com.norrenix.video.live.bbt_video.personal.account.ui.AccountSecurityActivity account =
                started(com.norrenix.video.live.bbt_video.personal.account.ui.AccountSecurityActivity.class);
        String tel = PreferenceHelper.getUserNameOrTel(RuntimeEnvironment.getApplication());
        waitForText(account.getWindow().getDecorView(), tel.substring(0, 3) + "****" + tel.substring(7));
        return account;
    }

    /** The first view of this type under root, depth first, or null. */
    public static <T extends View> T find(View root, Class<T> type) {
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        if (root instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) root).getChildCount(); i++) {
                T found = find(((android.view.ViewGroup) root).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Puts the RecyclerViews under the view into found, in layout order; returns how many there are. */
    public static int findLists(View view, RecyclerView[] found, int n) {
        if (view instanceof RecyclerView) {
            if (n < found.length) found[n] = (RecyclerView) view;
            return n + 1;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                n = findLists(((ViewGroup) view).getChildAt(i), found, n);
            }
        }
        return n;
    }

    /** A 1x1 PNG, as a picked picture. */
    private static final String PNG = "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8BQDwAEhQGAhKmMIQAAAABJRU5ErkJggg==";

    /** The cell at this position of a screen's picture grid, once laid out. */
    public static View gridCell(Activity activity, int gridId, int position) {
        android.widget.GridView grid = activity.findViewById(gridId);
        shadowOf(Looper.getMainLooper()).idle();
        View cell = grid.getChildAt(position - grid.getFirstVisiblePosition());
        assertNotNull("cell " + position, cell);
        return cell;
    }

    /** Taps the add cell (the last) of the picture grid and answers the picker as it would with one picture. */
    public static void addPicture(Activity activity, int gridId) throws java.io.IOException {
        android.widget.GridView grid = activity.findViewById(gridId);
        click(gridCell(activity, gridId, grid.getAdapter().getCount() - 1));
        org.robolectric.shadows.ShadowActivity.IntentForResult picker = shadowOf(activity).getNextStartedActivityForResult();
        org.junit.Assert.assertEquals(com.norrenix.video.photopicker.PhotoPickerActivity.class.getName(),
                picker.intent.getComponent().getClassName());
        java.io.File file = new java.io.File(RuntimeEnvironment.getApplication().getCacheDir(), "picked" + System.nanoTime() + ".png");
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(file)) {
            out.write(android.util.Base64.decode(PNG, android.util.Base64.DEFAULT));
        }
        java.util.ArrayList<com.norrenix.video.photopicker.entry.Image> images = new java.util.ArrayList<>();
        images.add(new com.norrenix.video.photopicker.entry.Image(0, file.getPath(), file.getName(), "image/png", 1, 1,
                file.lastModified(), 0, (int) file.length()));
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK,
                new Intent().putParcelableArrayListExtra("select_result", images));
    }

    /** Counts the EventMessage codes the app posts on its event bus while it is registered there. */
    public static class PostedMessages {
        private final java.util.List<Integer> codes = new java.util.ArrayList<>();

        @org.greenrobot.eventbus.Subscribe
        public void on(event.EventMessage message) {
            codes.add(message.getCode());
        }

        public int count(int code) {
            int n = 0;
            for (int c : codes) {
                if (c == code) {
                    n++;
                }
            }
            return n;
        }
    }

    /**
     * The device's media store as the photo picker reads it: a row per file (file, MIME type, ...),
     * in this order.
     */
    public static void mediaStore(Object... filesAndTypes) {
        android.database.MatrixCursor rows = new android.database.MatrixCursor(new String[]{"_id", "_data", "_display_name",
                "mime_type", "width", "height", "date_added", "duration", "_size"});
        for (int i = 0; i < filesAndTypes.length; i += 2) {
            java.io.File file = (java.io.File) filesAndTypes[i];
            rows.addRow(new Object[]{i / 2 + 1, file.getPath(), file.getName(), filesAndTypes[i + 1], 1, 1, 1700000000L + i,
                    ((String) filesAndTypes[i + 1]).startsWith("video") ? 3000 : 0, file.length()});
        }
        MediaRows.rows = rows;
        Robolectric.setupContentProvider(MediaRows.class, "media");
    }

    /** The device's media store: the rows of mediaStore. */
    public static class MediaRows extends android.content.ContentProvider {
        static android.database.MatrixCursor rows;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public android.database.Cursor query(android.net.Uri uri, String[] projection, String selection, String[] selectionArgs,
                                             String sortOrder) {
            android.database.MatrixCursor copy = new android.database.MatrixCursor(rows.getColumnNames());
            for (rows.moveToFirst(); !rows.isAfterLast(); rows.moveToNext()) {
                Object[] row = new Object[rows.getColumnCount()];
                for (int i = 0; i < row.length; i++) {
                    row[i] = rows.getType(i) == android.database.Cursor.FIELD_TYPE_STRING ? rows.getString(i) : (Object) rows.getLong(i);
                }
                copy.addRow(row);
            }
            return copy;
        }

        @Override
        public String getType(android.net.Uri uri) {
            return null;
        }

        @Override
        public android.net.Uri insert(android.net.Uri uri, android.content.ContentValues values) {
            return null;
        }

        @Override
        public int delete(android.net.Uri uri, String selection, String[] selectionArgs) {
            return 0;
        }

        @Override
        public int update(android.net.Uri uri, android.content.ContentValues values, String selection, String[] selectionArgs) {
            return 0;
        }
    }
}
