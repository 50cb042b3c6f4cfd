/*
 * Hosts the main screen: a ViewPager of four fragments with four tab views that selectTab keeps in
 * step, whether a tab is clicked or the page is swiped. onCreate binds the layout, registers
 * login-event codes 5 and 6 with the base class, and registers each tab's text color and top
 * drawable as skin attributes. It then asks for location permission, and either outcome starts
 * DataManager loading. The back key must be pressed twice within 2000 ms to exit. onDestroy
 * releases the data manager, location updates, the exit timer and the shared executor.
 */
package com.norrenix.video.live.bbt_video;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.norrenix.video.live.bbt_video.base.BaseActivity;
import com.norrenix.video.live.common.BBT_Video_ApplicationWrapper;
import com.norrenix.video.live.databinding.ActivityMainBinding;
import org.greenrobot.eventbus.EventBus;
import com.norrenix.video.live.utils.permisson.LocationPermissionHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import factory.ArticleFragmentFactory;

import data.DataManager;

import app.core.LocationHelper;
import app.core.PreferenceHelper;

import app.timeutil.StatusBarUtils;
import app.timeutil.LogUtils;
import util.ThreadUtils;
import util.ToastUtils2;

import event.MainEvent;

public class MainActivity extends BaseActivity implements View.OnClickListener {
    public ActivityMainBinding binding;
    /**
     * Filled once in initViewPager in tab order. The adapter reads it by position, so a page index
     * is also the tab index that selectTab uses.
     */
    List<Fragment> fragments = new ArrayList<>();

    /**
     * True from the first back press until the timer task clears it 2000 ms later. A second press
     * in that window finishes the activity.
     */
    private boolean exitPending = false;
    public Timer exitTimer = new Timer();
    private String tag = getClass().getName();

    /**
     * Success and failure both call load, so data loading starts whatever the user answers to the
     * permission request.
     */
    LocationPermissionHelper.LocationPermissionCallback permissionCallback = new LocationPermissionHelper.LocationPermissionCallback() {
        @Override
        public void onSuccess() {
            DataManager.getInstance().load();
        }

        @Override
        public void onFail(int requestCode, String message) {
            DataManager.getInstance().load();
        }
    };

    @Override
    protected void initData() {
        super.initData();
    }

    private void initViewPager() {
        ArticleFragmentFactory factory = new ArticleFragmentFactory();
        fragments.add(factory.create(0, null));
        fragments.add(factory.create(1, null));
        fragments.add(factory.create(2, null));
        fragments.add(factory.create(3, null));
        binding.viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public int getCount() {
                // After onDestroy sets fragments to null, the adapter reports zero pages instead
                // of throwing.
                return fragments == null ? 0 : fragments.size();
            }

            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }
        });
        // Swipes reach selectTab through onPageSelected. selectTab then calls setCurrentItem with
        // the page that is already current, which does not fire onPageSelected again, so the two
        // do not loop.
        binding.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                LogUtils.print(tag, null, "positionOffsetPixels===" + positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                selectTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // A limit equal to the page count keeps all four fragments alive once created, instead of
        // destroying pages that go off screen.
        binding.viewPager.setOffscreenPageLimit(fragments.size());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View v) {
        // Each of the four listed view ids selects the page at its index. Any other clicked id is
        // ignored.
        switch (v.getId()) {
            case 2131297403:
                selectTab(0);
                break;
            case 2131297401:
                selectTab(1);
                break;
            case 2131297407:
                selectTab(2);
                break;
            case 2131297405:
                selectTab(3);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Log.e("bbt_video_live", "MainActivity-onCreate");
        LogUtils.printWithLine("MainActivity.java", 0, 40, "bbt_video_live", "MainActivity-onCreate");

        // Turns off the exit transition that the base class applies in finish.
        animateFinish = false;

        binding = DataBindingUtil.setContentView(this, 2131492917);
        binding.setMainActivity(this);

        binding.firstTab.setOnClickListener(this);
        binding.secondTab.setOnClickListener(this);
        binding.thirdTab.setOnClickListener(this);
        binding.fourthTab.setOnClickListener(this);

        // Registering codes 5 and 6 subscribes this activity to the base class's LoginEvent
        // handler, which finishes it when an event carries either code.
        registerEventCode(5);
        registerEventCode(6);

        StatusBarUtils.setTransparent(this);

        initData();
        initViewPager();

        // Only the tab flag is set here to match pager page 0. selectTab is not called, so the
        // status bar mode set by setTransparent stays as it is.
        binding.firstTab.setSelected(true);

        addSkinAttr(binding.firstTab, "textColor", 2131099798);
        addSkinAttr(binding.secondTab, "textColor", 2131099798);
        addSkinAttr(binding.thirdTab, "textColor", 2131099798);
        addSkinAttr(binding.fourthTab, "textColor", 2131099798);

        addSkinAttr(binding.firstTab, "drawableTop", 2131230922);
        addSkinAttr(binding.secondTab, "drawableTop", 2131230921);
        addSkinAttr(binding.thirdTab, "drawableTop", 2131230924);
        addSkinAttr(binding.fourthTab, "drawableTop", 2131230923);

        // Permission results with request code 4097 come back through onRequestPermissionsResult,
        // which hands them to this helper together with permissionCallback.
        LocationPermissionHelper.requestLocationPermission(this, permissionCallback);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Log.e("MainActivity", "11111");
        DataManager.getInstance().release();
        LocationHelper.getInstance(BBT_Video_ApplicationWrapper.getApplicationContext()).stopLocationUpdates();
        permissionCallback = null;
        fragments = null;
        exitTimer.cancel();
        exitTimer = null;
        // shutdownNow stops the executor returned by ThreadUtils and interrupts tasks still
        // running on it.
        ThreadUtils.getExecutor().shutdownNow();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Second press inside the 2000 ms window: finish, then let the superclass handle the
            // key.
            if (exitPending) {
                finish();
                return super.onKeyDown(keyCode, event);
            } else {
                ToastUtils2.show(BBT_Video_ApplicationWrapper.getApplicationContext(), "再按一次退出程序");
                exitPending = true;
                // The Timer runs this task on its own thread after 2000 ms. Example: presses at 0
                // s and 1.5 s exit the app, while presses at 0 s and 2.5 s only show the toast
                // again.
                exitTimer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        exitPending = false;
                    }
                }, 2000L);
                return true;
            }
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        // An intent delivered to the running instance is announced as a MainEvent for EventBus
        // subscribers.
        EventBus.getDefault().post(new MainEvent());
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Code 4097 goes to the location helper. Any other code is forwarded to every non-null
        // fragment attached to the support fragment manager.
        if (requestCode == 4097) {
            LocationPermissionHelper.onRequestPermissionsResult(this, requestCode, permissions, grantResults, permissionCallback);
        } else {
            FragmentManager fragmentManager = getSupportFragmentManager();
            List<Fragment> fragments = fragmentManager.getFragments();
            if (fragments == null) {
                return;
            }
            for (Fragment fragment : fragments) {
                if (fragment != null) {
                    fragment.onRequestPermissionsResult(requestCode, permissions, grantResults);
                }
            }
        }
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
    }

    /**
     * Clears all four tabs, then selects one. Tabs 0 and 3 always use the dark status bar, and
     * tabs 1 and 2 follow the night-mode preference. An index outside 0..3 leaves no tab selected,
     * but the pager call below still runs and the ViewPager clamps the index.
     */
    public void selectTab(int index) {
        binding.firstTab.setSelected(false);
        binding.secondTab.setSelected(false);
        binding.thirdTab.setSelected(false);
        binding.fourthTab.setSelected(false);
        switch (index) {
            case 1:
                binding.secondTab.setSelected(true);
                if (PreferenceHelper.isNightMode(BBT_Video_ApplicationWrapper.getApplicationContext())) {
                    StatusBarUtils.setDarkMode(this);
                } else {
                    StatusBarUtils.setLightMode(this);
                }
                break;

            case 2:
                binding.thirdTab.setSelected(true);
                if (PreferenceHelper.isNightMode(BBT_Video_ApplicationWrapper.getApplicationContext())) {
                    StatusBarUtils.setDarkMode(this);
                } else {
                    StatusBarUtils.setLightMode(this);
                }
                break;

            case 3:
                binding.fourthTab.setSelected(true);
                StatusBarUtils.setDarkMode(this);
                break;

            case 0:
                binding.firstTab.setSelected(true);
                StatusBarUtils.setDarkMode(this);
                break;

            default:
                break;
        }
        // false jumps straight to the page without a smooth-scroll animation.
        binding.viewPager.setCurrentItem(index, false);
    }
}
