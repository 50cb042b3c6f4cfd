/*
 * Lets an anchor pick one cover photo, upload it, name the room and start a live broadcast. A
 * picked image is stored as selectedImage and as a key in uploadedImages, and its upload runs
 * through PersonalPresenter. The upload listener marks the image failed or fills in its
 * UploadImageInfo. Starting first asks for media permissions. Once they are granted, the uploaded
 * URLs are joined and LiveRoomApi.startLive is called. The room callback then opens LiveActivity
 * in the anchor role and closes this screen.
 */
package com.norrenix.video.live.bbt_video.live.ui;

import model.PlayModel;

import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.ViewCompat;
import androidx.databinding.DataBindingUtil;

import app.base.PersonalPresenter;
import app.core.PreferenceHelper;
import app.database.QueryCallback;
import app.database.RealmHelper;
import app.skin2.SkinColors;
import app.timeutil.DensityUtil;
import util.ThreadUtils;
import util.ToastUtils2;
import app.toast.CustomToast;
import app.upload.ImageUploadListener;
import progress.ProgressDialog;

import com.norrenix.video.agentweb.R;
import com.norrenix.video.live.bbt_video.live.info.LiveRoomInfo;
import com.norrenix.video.live.bbt_video.personal.comm.upload.info.UploadImageInfo;
import com.norrenix.video.live.bbt_video.personal.comm.upload.info.UploadModule;
import com.norrenix.video.live.bbt_video.personal.info.UserInfo;
import com.norrenix.video.live.common.BBT_Video_ApplicationWrapper;
import com.norrenix.video.live.databinding.ActivityCreateRoomBinding;
import com.norrenix.video.live.databinding.LayoutUploadStateBinding;
import com.norrenix.video.live.utils.permisson.MediaPermissionHelper;
import com.norrenix.video.live.widget.swipback.SwipeBackActivity;
import com.norrenix.video.photopicker.entry.Image;

import picker.ImagePicker;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import live.room.LiveRoomApi;
import live.room.RoomInfoCallback;

/**
 * 创建直播房间
 */
public class CreateRoomActivity extends SwipeBackActivity {

    private ActivityCreateRoomBinding binding;
    private LayoutUploadStateBinding uploadStateBinding;
    private LiveRoomApi roomRequester;
    private UserInfo currentUser;
    private Image selectedImage;
    private PersonalPresenter uploader;
    /**
     * Keys are picked images. A value stays null until that image's upload succeeds, and its
     * insertion order sets the order in which the URLs are joined in the permission callback.
     */
    private LinkedHashMap<Image, UploadImageInfo> uploadedImages = new LinkedHashMap<>();

    //上传图片的回调
    private ImageUploadListener uploadListener = new ImageUploadListener() {
        @Override
        public void onUploadStart() {
        }

        @Override
        public void onUploadFail(final int i, final Object obj, final String errMsg) {
            // Upload callbacks are posted to the UI thread because they change views and the
            // shared selection state.
            ThreadUtils.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Only Image payloads are handled. uploadStateBinding is already set by this
                    // point, because onActivityResult inflates the stub before the first upload
                    // starts.
                    if (obj instanceof Image) {
                        if (selectedImage != null) {
                            // Marking the image failed is what enables a retry: a tap on the
                            // add-image view re-uploads only images in this state.
                            selectedImage.setUploadState(Image.UPLOAD_FAILED);
                        }
                        CustomToast.showText(BBT_Video_ApplicationWrapper.getApplicationContext(), R.mipmap.ic_big_white_warn, TextUtils.isEmpty(errMsg) ? getString(2131821126) : errMsg);
                        uploadStateBinding.stateText.setText(2131821124);
                    }
                }
            });
        }

        @Override
        public void onUploadSuccess(final Object obj, final UploadImageInfo uploadImageInfo) {
            ThreadUtils.runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    // The result is recorded against the current selectedImage, not against obj.
                    if (obj instanceof Image) {
                        if (selectedImage == null) {
                            return;
                        }
                        // The entry is refreshed only if it is still in the map. An image removed
                        // with the delete icon while uploading is therefore not put back.
                        if (uploadedImages.containsKey(selectedImage)) {
                            uploadedImages.put(selectedImage, uploadImageInfo);
                        }
                        selectedImage.setUploadState(Image.UPLOAD_SUCCESS);
                        uploadStateBinding.containerLayout.setVisibility(View.GONE);
                    }
                }
            });
        }


    };

    private View.OnClickListener clickListener = new View.OnClickListener() {

        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.add_image_view:
                    // While an image is selected, a tap only retries a failed upload and is
                    // ignored in any other state. With no selection, the tap opens the picker.
                    if (selectedImage != null) {
                        if (selectedImage.getUploadState() == Image.UPLOAD_FAILED) {
                            uploadStateBinding.stateText.setText(2131821129);
                            selectedImage.setUploadState(Image.UPLOADING);
                            uploader.upload(selectedImage, UploadModule.LIVE);
                        }
                    } else {
                        addPhoto(view);
                    }
                    break;
                case R.id.icon_view://删除该图片
                    // Removing the entry keeps the deleted image out of the URL list and the
                    // upload-in-progress check at start time. Clearing selectedImage makes the
                    // next tap open the picker again.
                    uploadedImages.remove(selectedImage);

                    selectedImage = null;
                    uploadStateBinding.containerLayout.setVisibility(View.GONE);
                    binding.iconView.setVisibility(View.GONE);
                    binding.previewLayout.setVisibility(View.GONE);
                    break;
            }
        }
    };


    public void addPhoto(View view) {
        // Request code 17 is the one onActivityResult matches. The picker is limited to one image,
        // with the camera allowed and crop and preview off.
        ImagePicker.builder().useCamera(true).setCrop(false).setSingle(true).canPreview(false).setMaxSelectCount(1).start(this, 17);
    }

    @Override
    protected void onActivityResult(int i, int resultCode, @Nullable Intent data) {
        super.onActivityResult(i, resultCode, data);
        if (resultCode == RESULT_OK && data != null) {
            switch (i) {
                case 17:
                    ArrayList<Image> arrayList = data.getParcelableArrayListExtra("select_result");
                    if (arrayList != null) {
                        // Only the first returned image is used.
                        selectedImage = arrayList.get(0);
                        selectedImage.setTime(System.currentTimeMillis());
                        // The state is set to UPLOADING before the upload starts, so a start
                        // request made in the meantime is refused. The null map value marks the
                        // image as having no URL yet.
                        selectedImage.setUploadState(Image.UPLOADING);
                        uploadedImages.put(selectedImage, null);
                        // The preview is drawn with a 5 dp corner radius, converted to pixels.
                        binding.avatarView.loadUri(arrayList.get(0).getUri(), ImageView.ScaleType.FIT_CENTER, DensityUtil.dp2px(BBT_Video_ApplicationWrapper.getApplicationContext(), 5.0F), false);
                        binding.previewLayout.setVisibility(View.VISIBLE);
                        // The stub is inflated only on the first pick. A ViewStub cannot be
                        // inflated twice, so later picks reuse the same binding.
                        if (uploadStateBinding == null) {
                            uploadStateBinding = DataBindingUtil.bind(binding.stubProxy.getViewStub().inflate());
                        }
                        uploadStateBinding.containerLayout.setVisibility(View.VISIBLE);
                        binding.iconView.setVisibility(View.VISIBLE);
                        uploader.upload(arrayList.get(0), UploadModule.LIVE);
                    }
                    break;

            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, 2131492907);
        binding.setActivity(this);

        setTitleRes(2131821193);
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setColor(SkinColors.getColor(R.color.colorDefaultBg));
        float b = DensityUtil.dp2px(BBT_Video_ApplicationWrapper.getApplicationContext(), 5.0F);
        // GradientDrawable expects eight values, an x and y radius for each of the four corners,
        // so every corner gets the same 5 dp rounding.
        gradientDrawable.setCornerRadii(new float[]{b, b, b, b, b, b, b, b});
        ViewCompat.setBackground(binding.photoLayout, gradientDrawable);

        //---------直播间请求--------------
        roomRequester = new LiveRoomApi();
        roomRequester.setRoomInfoListener(createRoomCallback);
        //---------当前用户信息--------------

        RealmHelper.queryAll(UserInfo.class, new QueryCallback<UserInfo>() {
            @Override
            public void onResult(List<UserInfo> list) {
                if (list.size() != 0) {
                    currentUser = list.get(0);
                } else {
                    currentUser = null;
                }
            }

            @Override
            public void onError(String s) {

            }
        });

        uploader = new PersonalPresenter();
        // The listener is registered before any click handler is attached, so no upload can start
        // without its callbacks being in place.
        uploader.addImageUploadListener(uploadListener);
        binding.iconView.setOnClickListener(clickListener);
        binding.avatarView.setOnClickListener(clickListener);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ProgressDialog.cancelProgress();
        // Clearing the API listeners and releasing the uploader stops later results from reaching
        // this finished screen.
        roomRequester.clearListeners();
        uploader.release();
        clickListener = null;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        MediaPermissionHelper.handleMediaPermissionsResult(this, requestCode, permissions, grantResults, permissionCallback);
    }

    public void startLive(View view) {
        // This only asks for permissions. The room is created in permissionCallback.onSuccess,
        // which runs either directly from the helper or after onRequestPermissionsResult passes
        // the answer back to it.
        MediaPermissionHelper.requestMediaPermissions(CreateRoomActivity.this, permissionCallback);
    }

    MediaPermissionHelper.MediaPermissionCallback permissionCallback = new MediaPermissionHelper.MediaPermissionCallback() {
        @Override
        public void onSuccess() {
            // URLs are appended with no separator. One uploaded image with URL u gives "u", and no
            // uploaded image gives an empty string.
            StringBuilder uploadUrls = new StringBuilder();
            for (Image image : uploadedImages.keySet()) {
                // Any image still uploading aborts the start with a warning toast. A failed image
                // has a null value, so it is skipped and adds nothing.
                if (image.getUploadState() == Image.UPLOADING) {//有正在上传的图片
                    CustomToast.showResourceText(BBT_Video_ApplicationWrapper.getApplicationContext(), R.mipmap.ic_big_white_warn, 2131821038);
                    return;
                } else {
                    UploadImageInfo uploadImageInfo = uploadedImages.get(image);
                    if (uploadImageInfo != null) {
                        uploadUrls.append(uploadImageInfo.getImageUrl());
                    }
                }
            }
            ProgressDialog.showProgressRes(true, CreateRoomActivity.this, 2131820950);
            // The owner id comes from PreferenceHelper.getUid, and the room name is the trimmed
            // input text. The result arrives in createRoomCallback.
            roomRequester.startLive(PreferenceHelper.getUid(BBT_Video_ApplicationWrapper.getApplicationContext()), binding.roomNameInput.getText().toString().trim(), uploadUrls.toString());
        }

        @Override
        public void onFail(int errorCode, String errorMsg) {

        }
    };


    private RoomInfoCallback createRoomCallback = new RoomInfoCallback() {
        @Override
        public void onRoomInfo(int statusCode, LiveRoomInfo roomInfo, String msg) {
            // The progress dialog from onSuccess is dismissed on both success and failure.
            ProgressDialog.cancelProgress();
            // A status code of 0 means success. Any other code shows the server message and keeps
            // this screen open.
            if (statusCode == 0) {
                String channelId = roomInfo.getRoomId();
                // This id comes from PreferenceHelper.getUserId, which is a different call from
                // the getUid used for the start request.
                String userId = PreferenceHelper.getUserId(BBT_Video_ApplicationWrapper.getApplicationContext());
                String nickName = userId;
                String userAvatar = "";
                if (currentUser != null) {
                    nickName = currentUser.getNickName();
                    userAvatar = currentUser.getAvatar();
                }
                Intent intent = new Intent(CreateRoomActivity.this, LiveActivity.class);
                intent.putExtra("role", PlayModel.ROLE_ANCHOR);
                intent.putExtra("channelId", channelId);
                // The same id is passed as both userId and publishId. That makes the current user
                // the anchor, which LiveActivity checks by comparing these values.
                intent.putExtra("userId", userId);
                intent.putExtra("userName", nickName);
                intent.putExtra("publishId", userId);
                intent.putExtra("publishName", nickName);
                intent.putExtra("roomName", binding.roomNameInput.getText().toString().trim());
                intent.putExtra("userAvatar", userAvatar);
                startActivity(intent);
                // Finishing here removes the create screen, so leaving the live screen does not
                // return to it.
                finish();
            } else {
                ToastUtils2.showToast(BBT_Video_ApplicationWrapper.getApplicationContext(), msg);
            }
        }
    };
}
