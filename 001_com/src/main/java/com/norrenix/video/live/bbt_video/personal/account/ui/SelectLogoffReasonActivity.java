/*
 * Runs an account-logoff form: the user picks exactly one reason from a fixed list, may type an
 * explanation, and may attach images, each of which starts uploading as soon as it is picked.
 * Picked images go into selectedImages and get a null entry in uploadInfos. A successful upload
 * fills that entry with its UploadImageInfo. Submitting opens a LogoffWindow. Its confirm callback
 * gathers the reason, the trimmed text and the uploaded image URLs into LogoffParams, then calls
 * the login presenter. The presenter's onLogoffResult shows a toast and, on code 0, opens
 * LaunchActivity and posts a LoginEvent. The adapter's selectedPosition and each SelectInfo's
 * selected flag are kept in step by the click handler, as are selectedImages and uploadInfos.
 */
package com.norrenix.video.live.bbt_video.personal.account.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.upload.ImageUploadListener;
import app.base.PersonalPresenter;
import app.core.ByteLengthFilter;
import app.timeutil.OnItemClickListener;
import app.timeutil.StringUtils;
import util.ThreadUtils;
import util.ToastUtils2;
import app.toast.CustomToast;
import progress.ProgressDialog;
import picker.ImagePicker;

import gallery.ImageAdapter;

import com.norrenix.video.agentweb.R;
import com.norrenix.video.live.bbt_video.login.BBT_ILogin;
import com.norrenix.video.live.bbt_video.login.info.LogoffParams;
import com.norrenix.video.live.bbt_video.login.info.QQLogin;
import com.norrenix.video.live.bbt_video.login.info.WeChatLogin;
import com.norrenix.video.live.bbt_video.login.ui.LaunchActivity;
import com.norrenix.video.live.bbt_video.personal.comm.upload.info.UploadImageInfo;
import com.norrenix.video.live.bbt_video.personal.comm.upload.info.UploadModule;
import com.norrenix.video.live.bbt_video.personal.report.adapter.SelectAdapter;
import com.norrenix.video.live.bbt_video.personal.report.info.SelectInfo;
import com.norrenix.video.live.common.BBT_Video_ApplicationWrapper;
import com.norrenix.video.live.databinding.ActivitySelectLogoffReasonBinding;
import org.greenrobot.eventbus.EventBus;
import com.norrenix.video.live.widget.popupwindow.LogoffWindow;
import com.norrenix.video.live.widget.swipback.SwipeBackActivity;
import com.norrenix.video.photopicker.entry.Image;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import login.LoginListener;
import login.LoginPresenter;

import event.LoginEvent;

public class SelectLogoffReasonActivity extends SwipeBackActivity
{
    private ActivitySelectLogoffReasonBinding binding;
    private List<SelectInfo>                  reasons = new ArrayList<>();
    private SelectAdapter                     adapter;
    private ArrayList<Image>                  selectedImages = new ArrayList<>(); // 添加的图片列表
    /**
     * Keyed by the same Image objects held in selectedImages, with a null value until that image's
     * upload succeeds. Insertion order is kept, so URLs are joined in the order images were added.
     */
    private LinkedHashMap<Image, UploadImageInfo> uploadInfos    = new LinkedHashMap<>();
    private ImageAdapter imageAdapter;
    private LoginPresenter   presenter;
    private LogoffParams     logoffParams;
    private PersonalPresenter uploadManager;
    /**
     * Created on the first submit and reused afterwards.
     */
    private LogoffWindow     logoffWindow;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_select_logoff_reason);
        binding.setActivity(this);
        // 上传
        uploadManager = new PersonalPresenter();
        // The listener is registered before any upload can start; onDestroy releases the manager.
        uploadManager.addImageUploadListener(imageUploadCallback);
        presenter = new LoginPresenter(this);
        presenter.setLoginListener(loginCallback);

        setTitleRes(R.string.undersubscribe);
        // This must run before the selection loop below, because that loop writes to the adapter
        // created here.
        initViews();

        logoffParams = new LogoffParams();
        reasons.add(new SelectInfo("发送信息太频繁", false));
        reasons.add(new SelectInfo("内容不吸引我", false));
        reasons.add(new SelectInfo("不知道如何使用好这个app", false));
        reasons.add(new SelectInfo("功能太少", false));
        reasons.add(new SelectInfo("其他问题", false));
        // Every reason starts unselected, so this loop leaves selectedPosition at the adapter's
        // initial value. The submit and confirm paths treat -1 as no choice.
        for (int i = 0; i < reasons.size(); i++)
        {
            if (reasons.get(i).isSelected())
                adapter.selectedPosition = i;
        }

        // The filter caps the explanation at 400 bytes. The counter below halves the byte count,
        // so the shown limit is 200.
        binding.reasonInput.setFilters(new InputFilter[]{new ByteLengthFilter(400)});
        binding.reasonInput.addTextChangedListener(new TextWatcher()
        {
             // Set in onTextChanged and read in afterTextChanged, which TextWatcher calls after
             // onTextChanged for each edit.
             private CharSequence lastText;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after)
            {
                // 不必实现
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count)
            {
                lastText = s;
            }

            @Override
            public void afterTextChanged(Editable s)
            {
                // 按字节长度的一半计数
                int len = StringUtils.getByteLength(lastText.toString());
                // Integer division rounds down, for example 10 bytes shows 5 and 7 bytes shows 3.
                len = len / 2;
                binding.titleText.setText(getString(R.string.nicknameLenHint, String.valueOf(len), "200"));
            }
        });
    }

    private void initViews()
    {
        adapter = new SelectAdapter(this, reasons);
        adapter.setOnItemClickListener(itemClickListener);
        binding.reasonList.setLayoutManager(new LinearLayoutManager(this));
        binding.reasonList.setAdapter(adapter);
        imageAdapter = new ImageAdapter(this, selectedImages);
        imageAdapter.setSpanCount(4);
        imageAdapter.setOnItemClickListener(itemClickListener);
        binding.reasonGrid.setAdapter(imageAdapter);
    }

    /**
     * Bound to the layout through binding.setActivity. With no reason chosen, the message goes
     * through onLogoffResult with code -1, which shows a toast but never navigates.
     */
    public void submit(View view)
    {
        int position = adapter.selectedPosition;
        final String reason = position == -1 ? "" : reasons.get(position).getTitle();
        if (TextUtils.isEmpty(reason))
        {
            if (loginCallback != null)
            {
                loginCallback.onLogoffResult(-1, "请选择一个原因");
            }
            return;
        }

        if (logoffWindow == null)
        {
            logoffWindow = new LogoffWindow(this);
            logoffWindow.setCallback(logoffWindowCallback);
        }
        logoffWindow.showPopupWindow();
    }

    private void openImagePicker()
    {
        // The maximum count is the grid's remaining slots. Results come back in onActivityResult
        // under request code 18.
        ImagePicker.builder()
                   .setShowCamera(true)
                   .setSingle(false)
                   .setCanPreview(true)
                   .setCrop(false)
                   .setMaxCount(imageAdapter.getRemainCount())
                   .start(this, 18);
    }

    /**
     * One listener serves both the reason list and the image grid, so it dispatches on the clicked
     * view's id.
     */
    OnItemClickListener itemClickListener = new OnItemClickListener()
    {
        @Override
        public void onItemClick(View view, final int position)
        {
            switch (view.getId())
            {
                case R.id.select_layout: // 单选
                    // When the old row is on screen its view is unselected directly. Otherwise the
                    // row is marked changed so it rebinds from the model later.
                    SelectAdapter.SelectInfoViewHolder holder = (SelectAdapter.SelectInfoViewHolder) binding.reasonList.findViewHolderForLayoutPosition(adapter.selectedPosition);
                    if (holder != null)
                        holder.binding.rootLayout.setSelected(false);
                    else if (adapter.selectedPosition != -1)
                        adapter.notifyItemChanged(adapter.selectedPosition);

                    if (adapter.selectedPosition != -1)
                        reasons.get(adapter.selectedPosition).setSelected(false);

                    // For example, choosing row 2 while row 0 was selected clears row 0's flag,
                    // sets selectedPosition to 2 and sets row 2's flag.
                    adapter.selectedPosition = position;
                    reasons.get(adapter.selectedPosition).setSelected(true);
                    holder = (SelectAdapter.SelectInfoViewHolder) binding.reasonList.findViewHolderForLayoutPosition(adapter.selectedPosition);
                    if (holder != null)
                        holder.binding.rootLayout.setSelected(true);
                    else
                        adapter.notifyItemChanged(adapter.selectedPosition);
                    break;
                case R.id.add_image: // 打开相册
                    openImagePicker();
                    break;
                case R.id.isSelected: // 删除图片
                    // The map entry is removed first because it is found through
                    // selectedImages.get(position). Removing from the list first would look up the
                    // wrong image.
                    uploadInfos.remove(selectedImages.get(position));
                    selectedImages.remove(position);
                    imageAdapter.notifyDataSetChanged();
                    break;
                case R.id.btn_retry:
                    // Setting UPLOADING again makes confirm wait until this retry reports back.
                    selectedImages.get(position).setUploadState(Image.UPLOADING);
                    uploadManager.upload(selectedImages.get(position), UploadModule.LOGOFF);
                    break;
            }
        }
    };

    private ImageUploadListener imageUploadCallback = new ImageUploadListener()
    {
        @Override
        public void onUploadStart()
        {
        }

        @Override
        public void onUploadSuccess(final Object target, final UploadImageInfo info)
        {
            // Upload callbacks may arrive off the main thread, and views may only be touched on
            // the UI thread.
            ThreadUtils.runOnUiThread(new Runnable()
            {
                @Override
                public void run()
                {
                    // An image deleted while its upload was in flight is no longer in
                    // selectedImages, so its result is ignored.
                    if (target instanceof Image && selectedImages.contains(target))
                    {
                        int index = selectedImages.indexOf(target);
                        // Only an existing key is overwritten, so a result never adds an image the
                        // user has removed.
                        if (uploadInfos.containsKey(selectedImages.get(index)))
                        {
                            uploadInfos.put(selectedImages.get(index),
                                            info);
                        }
                        selectedImages.get(index).setUploadState(Image.UPLOADED);

                        // getChildAt takes an index relative to the first visible cell. For
                        // example, index 5 with first visible 4 gives child 1. An off-screen cell
                        // yields null, and only the state on the Image is updated.
                        int start = binding.reasonGrid.getFirstVisiblePosition();
                        View child = binding.reasonGrid.getChildAt(index - start);
                        ImageAdapter.ImageViewHolder holder = child == null ? null : (ImageAdapter.ImageViewHolder) child.getTag();
                        if (holder != null)
                            holder.showUploadSuccess();
                    }
                }
            });
        }

        @Override
        public void onUploadFail(int errCode, final Object target, final String errMsg)
        {
            ThreadUtils.runOnUiThread(new Runnable()
            {
                @Override
                public void run()
                {
                    if (target instanceof Image && selectedImages.contains(target))
                    {
                        int index = selectedImages.indexOf(target);
                        int start = binding.reasonGrid.getFirstVisiblePosition();
                        // UPLOAD_FAILED does not block confirm. The image's map value stays null,
                        // so it contributes no URL.
                        selectedImages.get(index).setUploadState(Image.UPLOAD_FAILED);
                        CustomToast.showText(BBT_Video_ApplicationWrapper.getApplicationContext(), R.mipmap.ic_big_white_warn,
                                      TextUtils.isEmpty(errMsg) ? getString(R.string.uploadFailed) : errMsg);

                        View child = binding.reasonGrid.getChildAt(index - start);
                        ImageAdapter.ImageViewHolder holder = child == null ? null : (ImageAdapter.ImageViewHolder) child.getTag();
                        if (holder != null)
                            holder.showUploadFailed();
                    }
                }
            });
        }
    };

    LoginListener loginCallback = new LoginListener()
    {
        @Override
        public void onLoginFailed(BBT_ILogin.LOGIN_TYPE loginType, int errCode, String msg)
        {

        }

        @Override
        public void onLogoffResult(int errCode, final String msg)
        {
            // Dismisses the progress shown in onConfirm before the toast is posted.
            ProgressDialog.cancelProgress();
            ThreadUtils.runOnUiThread(new Runnable()
            {
                @Override
                public void run()
                {
                    ToastUtils2.show(BBT_Video_ApplicationWrapper.getApplicationContext(), msg);
                }
            });
            // Only code 0 counts as success.
            if (errCode == 0)
            {
                startActivityClass(LaunchActivity.class);
                EventBus.getDefault()
                        .post(new LoginEvent(6));
            }
        }

        @Override
        public void onThirdLoginSuccess(BBT_ILogin.LOGIN_TYPE loginType, QQLogin qqLogin, WeChatLogin weChatLogin, String s)
        {
        }

        @Override
        public void onLoginCancel(BBT_ILogin.LOGIN_TYPE loginType)
        {
        }

        @Override
        public void onRequestResult(int i, String s)
        {

        }

        @Override
        public void onLoginStart()
        {
        }
    };

    LogoffWindow.Callback2 logoffWindowCallback = new LogoffWindow.Callback2()
    {
        @Override
        public void onConfirm()
        {
            // Reads the same selection that submit checked before opening the window.
            logoffParams.setUnRegisterReason(adapter.selectedPosition == -1 ? "" : reasons.get(adapter.selectedPosition).getTitle());
            logoffParams.setUnRegisterExplain(binding.reasonInput.getText()
                                                  .toString()
                                                  .trim());
            StringBuilder builder = new StringBuilder();
            for (Image key : uploadInfos.keySet())
            {
                // Any image still uploading aborts the whole confirm before a request is sent.
                if (key.getUploadState() == Image.UPLOADING)
                {
                    CustomToast.show(BBT_Video_ApplicationWrapper.getApplicationContext(), R.mipmap.ic_big_white_warn,
                                  R.string.still_uploading);
                    return;
                }

                UploadImageInfo uploadInfo = uploadInfos.get(key);
                if (uploadInfo != null)
                {
                    // A separator follows every URL except the last image's. For example, three
                    // uploaded images a, b and c give "a;b;c".
                    if (selectedImages.indexOf(key) != selectedImages.size() - 1)
                    {
                        builder.append(uploadInfo.getImageUrl())
                               .append(";");
                    }
                    else
                    {
                        builder.append(uploadInfo.getImageUrl());
                    }
                }
            }
            logoffParams.setUrls(builder.toString());

            // Stays until onLogoffResult or onDestroy cancels it.
            ProgressDialog.showProgressRes(false, SelectLogoffReasonActivity.this, R.string.genericRequesting);
            presenter.logoff(logoffParams);
        }
    };

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        // Afterwards the presenter is detached and the window's callback cleared, so late results
        // have nothing in this activity to call back into.
        itemClickListener = null;
        ProgressDialog.cancelProgress();
        uploadManager.release();
        if (logoffWindow != null)
            logoffWindow.setCallback(null);
        presenter.detach();
        presenter = null;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK)
        {
            // Only results from openImagePicker, under request code 18, are handled.
            if (requestCode == 18)
            {
                if (data != null)
                {
                    ArrayList<Image> images = data.getParcelableArrayListExtra("select_result");
                    if (images != null)
                    {
                        for (int index = 0; index < images.size(); index++)
                        {
                            Image image = images.get(index);
                            image.setAddTime(System.currentTimeMillis());
                            // Each image is marked UPLOADING and given a null map entry before its
                            // upload starts, so confirm waits for it.
                            image.setUploadState(Image.UPLOADING);
                            selectedImages.add(image);
                            uploadInfos.put(image, null);
                        }
                        // The grid shows the new images before their uploads begin, so the upload
                        // callbacks can find their cells.
                        imageAdapter.notifyDataSetChanged();
                        for (int index = 0; index < images.size(); index++)
                        {
                            uploadManager.upload(images.get(index), UploadModule.LOGOFF);
                        }
                    }
                }
            }
        }
    }
}
