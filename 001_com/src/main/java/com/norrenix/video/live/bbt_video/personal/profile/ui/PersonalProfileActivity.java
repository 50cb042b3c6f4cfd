/*
 * Profile screen that shows the current user and lets each field be changed. On create it shows a
 * loading state, reads the cached UserInfo from Realm and asks the presenter for fresh data by
 * uid. It registers as a UserInfoDispatcher listener, and onUserInfoChanged rebinds the view
 * whenever a user is reported. Gender and region are saved here through presenter.updateUserInfo,
 * text fields open EditProfileActivity with an edit type in "intData", and the avatar goes through
 * image picking, upload and then an avatar update. Gender and region saves show a progress dialog
 * that the matching success or failure callback closes.
 */
package com.norrenix.video.live.bbt_video.personal.profile.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import app.account.UserSigRequester;
import app.base.PersonalPresenter;
import app.core.LoginUtils;
import app.database.QueryCallback;
import app.database.RealmHelper;
import app.picker.OptionsPicker;
import picker.ImagePicker;
import com.norrenix.video.photopicker.entry.Image;
import app.skin2.SkinColors;
import util.ThreadUtils;
import util.ToastUtils2;
import app.toast.CustomToast;
import app.upload.ImageUploadListener;
import app.user.UserInfoDispatcher;
import app.user.UserInfoListener;
import progress.ProgressDialog;

import com.norrenix.video.agentweb.R;
import com.norrenix.video.live.bbt_video.personal.comm.upload.info.UploadImageInfo;
import com.norrenix.video.live.bbt_video.personal.comm.upload.info.UploadModule;
import com.norrenix.video.live.bbt_video.personal.info.UserInfo;
import com.norrenix.video.live.bbt_video.personal.profile.info.ProvinceInfo;
import com.norrenix.video.live.common.BBT_Video_ApplicationWrapper;
import com.norrenix.video.live.databinding.ActivityPersonalProfileBinding;
import com.norrenix.video.live.widget.popupwindow.GenderSelectedWindow;
import com.norrenix.video.live.widget.swipback.SwipeBackActivity;
import com.norrenix.video.pickerview.lib.WheelView;

import personal.AvatarUploadCallback;
import personal.ProvinceDataCallback;
import personal.UserInfoCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description 个人资料页面
 */
public class PersonalProfileActivity extends SwipeBackActivity implements ProvinceDataCallback, ImageUploadListener, AvatarUploadCallback, UserInfoCallback, PersonalPresenter.PersonalView, UserInfoListener,
        GenderSelectedWindow.GenderSelectListener {

    private ActivityPersonalProfileBinding binding;
    private PersonalPresenter presenter;
    /**
     * Current user: first set from Realm, then replaced by each load, update or change callback.
     * Its uid and tel are used by the saves below.
     */
    private UserInfo userInfo;
    /**
     * Sex value of the current user, used to mark the current choice in the gender window.
     */
    private int sexType;
    private GenderSelectedWindow genderWindow;

    private void loadUserInfo() {
        // The loading view is given the page's background colour before the query starts.
        stateView.showLoading().getLoadingView().setBackgroundColor(SkinColors.getColor(R.color.colorCommonBackground));
        RealmHelper.queryAll(UserInfo.class, new QueryCallback<UserInfo>() {
            @Override
            public void onResult(List<UserInfo> result) {
                // The first cached row is taken as the current user, and its uid drives the server
                // request.
                userInfo = result.get(0);
                presenter.requestUserInfo(userInfo.getUid());
            }

            @Override
            public void onError(String msg) { }
        });
    }

    /**
     * Registers this activity for each presenter callback it implements; this must run before
     * loadUserInfo, whose query callback uses presenter.
     */
    private void initPresenters() {
        presenter = new PersonalPresenter();
        presenter.addImageUploadListener(this);
        presenter.addAvatarUploadListener(this);
        presenter.addUserInfoUpdateListener(this);
        presenter.addProvinceDataListener(this);
        presenter.setView(this);
    }

    @Override
    public void onUserInfoLoaded(UserInfo userInfo) {
        // The view binding is not set here; it is filled only in onUserInfoChanged.
        this.userInfo = userInfo;
        stateView.showContent();
        UserInfoDispatcher.switchUser(this, userInfo);
    }

    @Override
    public void onError(int errCode, String msg) {
        stateView.showError(msg).getErrorView().setBackgroundColor(SkinColors.getColor(R.color.colorCommonBackground));
    }

    @Override
    public void onUserInfoChanged(UserInfo newUser) {
        userInfo = newUser;
        sexType = newUser.getSexInt();
        // Posted to the UI thread because the binding touches views and this callback's thread is
        // not fixed by this code.
        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                binding.setUserInfo(newUser);
                // The phone number is shown formatted through LoginUtils rather than taken
                // directly from the bound user.
                binding.phoneText.setText(LoginUtils.formatPhone(newUser.getTel()));
            }
        });
    }

    @Override
    public void onUserInfoUpdated(UserInfo user) {
        userInfo = user;
        ProgressDialog.cancelProgress();
        CustomToast.showResourceText(BBT_Video_ApplicationWrapper.getApplicationContext(), R.mipmap.ic_big_white_success, R.string.base_save_success);
        UserInfoDispatcher.switchUser(this, user);
    }

    @Override
    public void onUserInfoUpdateFailed(String errMsg) {
        ProgressDialog.cancelProgress();
        CustomToast.showText(BBT_Video_ApplicationWrapper.getApplicationContext(), R.mipmap.ic_big_white_warn, errMsg);
    }

    /**
     * 设置性别
     */
    @Override
    public void onGenderSelected(int sex) {
        ProgressDialog.showProgressRes(true, this, R.string.base_uploading);
        // Field key index 1 is used for sex; the value sent is the selected int written as text.
        presenter.updateUserInfo(presenter.getFieldKey(1),
                String.valueOf(sex),
                userInfo.getUid());
    }

    /**
     * 选择头像图片返回
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 18 must match the one passed to ImagePicker.start below. maxCount(1)
        // means only the first path is used.
        if (resultCode == RESULT_OK && data != null) {
            if (requestCode == 18) {
                ArrayList<Image> images = data.getParcelableArrayListExtra("select_result");
                // Uploading the avatar is a chain. upload leads to onUploadSuccess, then
                // uploadAvatar, then onUploadSucceeded.
                presenter.upload(images.get(0).getPath(), UploadModule.AVATAR);
            }
        }
    }

    /**
     * 点击事件监听
     */
    public void onClick(View view) {
        switch(view.getId()) {
            case R.id.avatar_ll://头像
                ImagePicker.builder()
                        .showCamera(true) // 是否显示拍照图片
                        .preview(false) // 是否预览照片
                        .crop(true) // 是否支持裁剪
                        .rectangle(true) // 是否是矩形，多裁剪有效
                        .maxCount(1) // 选择数量
                        .start(this, 18);
                break;
            case R.id.nickname_ll://呢称
                // Edit type 0 opens the nickname editor with its byte-limited input; the other
                // numbers passed here choose other fields in EditProfileActivity.
                startActivityWithInt(EditProfileActivity.class, "intData", 0);
                break;
            case 2131296639:
                startActivityWithInt(EditProfileActivity.class, "intData", 4);
                break;
            case R.id.sex_ll://性别
                Log.i("PersonalProfileActivity", "sex_ll");
                // The popup is built once and reused; the listener and the current sex are set
                // before each show so the highlight follows sexType.
                if(genderWindow == null) {
                    genderWindow = new GenderSelectedWindow(this);
                }
                genderWindow.setGenderSelectListener(this);
                genderWindow.updateTextColors(sexType);
                genderWindow.showPopupWindow();
                break;
            case R.id.address_ll://地区
                // Province data comes back through onProvinceDataLoaded, which opens the picker.
                presenter.loadProvinceData(this);
                break;
            case 2131296346:
                startActivityWithInt(EditProfileActivity.class, "intData", 6);
                break;
            case 2131296348:
                startActivityWithInt(EditProfileActivity.class, "intData", 5);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_personal_profile);
        binding.setActivity(this);
        setTitleRes(R.string.bbt_base_personal_profile);
        // Registered here and removed in onDestroy.
        UserInfoDispatcher.addListener(this);
        initPresenters();
        loadUserInfo();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ProgressDialog.cancelProgress();
        presenter.releaseUserInfoUpdater();
        presenter.release();
        presenter = null;
        // Pairs with addListener in onCreate, so the dispatcher no longer holds this activity.
        UserInfoDispatcher.removeListener(this);
    }

    private OptionsPicker cityPicker;

    @Override
    public void onProvinceDataLoaded(final List<ProvinceInfo> provinces, final List<List<ProvinceInfo.CityInfo>> cities,
                                     final List<List<List<ProvinceInfo.CityInfo.DistrictBean>>> districtGroups) {
        // The picker is built once; its select listener keeps the lists from the first call, while
        // later calls only pass their new lists to setPicker.
        if(null == cityPicker) {
            //条件选择器初始化
            cityPicker = new OptionsPicker.Builder(this, new OptionsPicker.OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int options2, int options3,
                                              View v) {
                    // 格式 --- 省,市,区
                    StringBuilder stringBuilder = new StringBuilder();
                    // The three lists are parallel by index: cities.get(i) belongs to
                    // provinces.get(i), and districtGroups.get(i).get(j) belongs to that city.
                    stringBuilder.append(provinces.get(options1).getName()).append(",")
                            .append(cities.get(options1).get(options2).getName());

                    List<ProvinceInfo.CityInfo.DistrictBean> districts = districtGroups.get(options1)
                            .get(options2);
                    // A city with no districts gives "province,city"; otherwise, picks 2, 0, 1
                    // give province 2's name, the name of that province's city 0 and the name of
                    // that city's district 1, joined by commas.
                    if(districts.size() > 0) {
                        String district = districts.get(options3).getName();
                        if(null != district && !TextUtils.isEmpty(district)) {
                            stringBuilder.append(",").append(district);
                        }
                    }
                    ProgressDialog.showProgressRes(true, PersonalProfileActivity.this, R.string.base_uploading);
                    // Field key index 3 is used for the region string.
                    presenter.updateUserInfo(presenter.getFieldKey(3),
                            stringBuilder.toString(),
                            userInfo.getUid());
                }
            }).setTitleText("选择省份地区")
                    .setContentTextSize(18)
                    .setDividerType(WheelView.DividerType.FILL)
                    .setLabelCentered(true)
                    .setSubmitBackgroundColor(SkinColors.getColor(R.color.colorWhite))
                    .setTitleBackgroundColor(SkinColors.getColor(R.color.colorWhite))
                    .setCancelBackgroundColor(SkinColors.getColor(R.color.colorWhite))
                    .setTitleColor(SkinColors.getColor(R.color.colorBlack))
                    .setTitleSize(20)
                    .setSubmitColor(SkinColors.getColor(R.color.colorBlack))
                    .setCancelColor(SkinColors.getColor(R.color.colorBlack))
                    .setCenterTextColor(SkinColors.getColor(R.color.colorBlack))
                    .setOuterTextColor(SkinColors.getColor(R.color.colorLightGray))
                    .setDividerColor(SkinColors.getColor(R.color.colorCommonBackground))
                    .setDividerWidth(1)
                    .setLineSpacingMultiplier(2.4f)
                    .setCyclic(false)
                    .setOutsideColor(SkinColors.getColor(R.color.gray_translucent))
                    .build();

        }
        // Runs on every load, so the wheels show the newest lists before the picker opens.
        cityPicker.setPicker(provinces, cities, districtGroups);
        //点击弹出选项选择器
        cityPicker.show();
    }

    @Override
    public void onUploadStart() {
        ProgressDialog.showProgressRes(true, this, R.string.base_uploading);
    }

    private String avatarUrl;
    @Override
    public void onUploadSuccess(Object data, UploadImageInfo successInfo) {
        // Kept in a field because onUploadSucceeded, reached after uploadAvatar, needs it for the
        // refreshed user.
        avatarUrl = successInfo.getImageUrl();
        presenter.uploadAvatar(userInfo.getTel(), avatarUrl);
    }

    @Override
    public void onUploadSucceeded(String result) {
        // The user is read again from Realm, given the new avatar URL and dispatched inside the
        // query callback, while the dialog and toast below run straight away.
        RealmHelper.queryAll(UserInfo.class, new QueryCallback<UserInfo>() {
            @Override
            public void onResult(List<UserInfo> result) {
                userInfo = result.get(0);
                UserSigRequester.getInstance().requestUserSig(userInfo);
                // The avatar is set after requestUserSig has been called with the same object.
                userInfo.setAvatar(avatarUrl);
                UserInfoDispatcher.switchUser(BBT_Video_ApplicationWrapper.getApplicationContext(), userInfo);
            }

            @Override
            public void onError(String msg) { }
        });
        ProgressDialog.cancelProgress();
        CustomToast.showResourceText(BBT_Video_ApplicationWrapper.getApplicationContext(), R.mipmap.ic_big_white_success, R.string.base_avatar_upload_success);
    }

    @Override
    public void onUploadFailed(String errMsg) {
        ProgressDialog.cancelProgress();
        ToastUtils2.show(BBT_Video_ApplicationWrapper.getApplicationContext(), errMsg);
    }

    @Override
    public void onUploadFail(int statusCode, Object body, String errMsg) {
        // Posted so the dialog and toast are handled on the UI thread whatever thread reports the
        // failure.
        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ProgressDialog.cancelProgress();
                ToastUtils2.show(BBT_Video_ApplicationWrapper.getApplicationContext(), errMsg);
            }
        });
    }

    @Override
    public void onErrorClick() {
        // Retrying from the error view reuses the uid of the user read at start-up.
        presenter.requestUserInfo(userInfo.getUid());
    }

}
