/*
 * Lets the user compose an article from a title and a sequence of text blocks and images or a
 * video in a rich editor, then uploads media and publishes through the presenter. The editor's
 * getContentAndOrders result feeds three paths. Element 0 goes to validation and publishing, and
 * confirmDiscard checks it for emptiness. Element 1 is the comma-separated order string that
 * buildArticle stores. Publishing takes two stages: publish starts any needed uploads, and
 * uploadListener calls publishArticle once every image reports success. A draft is saved to Realm
 * through buildArticle and restored in onCreate, either from the saved-instance Bundle or from the
 * first stored ArticleSaveBean.
 */
package com.norrenix.video.live.bbt_video.community.article.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;

import app.upload.ImageUploadListener;
import app.upload.ImageUploader;

import com.norrenix.video.agentweb.R;
import com.norrenix.video.live.bbt_video.base.imagewatcher.ImageWatcherActivity;
import com.norrenix.video.live.bbt_video.community.article.info.ArticleSaveBean;
import com.norrenix.video.live.bbt_video.community.article.info.RealmImage;
import com.norrenix.video.live.bbt_video.login.ui.LoginActivity;
import com.norrenix.video.live.bbt_video.personal.comm.upload.info.UploadImageInfo;
import com.norrenix.video.live.bbt_video.personal.comm.upload.info.UploadModule;
import com.norrenix.video.live.common.BBT_Video_ApplicationWrapper;
import com.norrenix.video.live.common.PlayerConfig2;
import com.norrenix.video.live.databinding.ActivityPublishArticleBinding;
import org.greenrobot.eventbus.EventBus;
import com.norrenix.video.live.widget.richtext.RichEditText;
import com.norrenix.video.photopicker.VideoPlayActivity;
import com.norrenix.video.photopicker.entry.Image;

import dialog.ConfirmDialog;

import app.core.PreferenceHelper;
import app.database.OperationCallback;
import app.database.QueryCallback;
import app.database.RealmHelper;
import app.skin2.SkinColors;
import app.timeutil.StatusBarUtils;
import util.ThreadUtils;
import util.ToastUtils2;
import app.toast.CustomToast;
import progress.ProgressDialog;
import picker.ImagePicker;

import article.ArticlePresenter;
import article.ArticleView;

import io.realm.RealmList;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import folder.FolderUtils;

import event.EventMessage;

/**
 * Extends ImageWatcherActivity, whose imageWatcherHelper is reset at the end of onCreate.
 */
public class PublishArticleActivity extends ImageWatcherActivity {

    /**
     * Generated binding for the layout; every view access goes through it, and it is assigned in
     * onCreate before any listener that reads it is registered.
     */
    private ActivityPublishArticleBinding binding;

    /**
     * Created in initPresenters with uploadListener attached, and released in onDestroy.
     */
    private ImageUploader uploader;

    /**
     * Typed as ArticleView but holds an ArticlePresenter; it validates and publishes, reporting
     * back through presenterCallback.
     */
    private ArticleView presenter;

    /**
     * Last length reported by the editor's length listener; kept across recreation and compared
     * with PlayerConfig2.maxArticleLength in both the counter and publish.
     */
    private int contentLength;

    /**
     * Touch-down position on the scroll view; a later move more than 50 px away on either axis
     * hides the keyboard.
     */
    private float touchStartX;

    private float touchStartY;

    /**
     * Latest title text from the title watcher; it stays null until the title is first edited, and
     * while it is null the publish button stays disabled.
     */
    private CharSequence contentText;

    /**
     * Built on the first confirmDiscard that finds something to keep, then reused for later calls.
     */
    private ConfirmDialog dialog;

    /**
     * Uploader callbacks; the failure and success paths post to the main thread because they touch
     * views.
     */
    private ImageUploadListener uploadListener = new ImageUploadListener() {
        @Override
        public void onUploadStart() {
            ProgressDialog.showProgressRes(false, PublishArticleActivity.this, 2131820959);
            hideKeyboard();
        }

        @Override
        public void onUploadFail(int errorCode, final Object uploadObject, String msg) {
            ThreadUtils.runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    ProgressDialog.cancelProgress();
                    // Only images still in the editor are updated, so one removed during its
                    // upload is ignored. Marking an image failed makes the next publish retry it,
                    // because publish re-uploads any image not in UPLOAD_SUCCESS.
                    if (uploadObject instanceof Image) {
                        if (binding.contentEditor.getImages().contains(uploadObject)) {
                            int index = binding.contentEditor.getImages().indexOf(uploadObject);
                            Image image = binding.contentEditor.getImages().get(index);
                            image.setUploadState(Image.UPLOAD_FAILED);
                            CustomToast.showResourceText(BBT_Video_ApplicationWrapper.getApplicationContext(),
                                    R.mipmap.ic_big_white_warn, 2131821126);
                        }
                    }
                }
            });
        }

        @Override
        public void onUploadSuccess(final Object uploadObject, final UploadImageInfo info) {
            ThreadUtils.runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    if (uploadObject instanceof Image) {
                        if (binding.contentEditor.getImages().contains(uploadObject)) {
                            int index = binding.contentEditor.getImages().indexOf(uploadObject);
                            Image image = binding.contentEditor.getImages().get(index);
                            image.setUploadState(Image.UPLOAD_SUCCESS);
                            // The URL map entry is replaced only when a key for this image already
                            // exists, so this never adds entries to the map.
                            if (binding.contentEditor.getImageUrls().containsKey(binding.contentEditor.getImages().get(index))) {
                                binding.contentEditor.getImageUrls().put(binding.contentEditor.getImages().get(index), info);
                            }
                        }
                        // Publishing waits until every image in the editor is UPLOAD_SUCCESS. With
                        // three uploads in flight, the first two callbacks each find one still
                        // pending and stop, and only the third calls publishArticle.
                        boolean all_uploaded = true;
                        for (int i = 0;i < binding.contentEditor.getImages().size(); i++) {
                            if (binding.contentEditor.getImages().get(i).getUploadState() != Image.UPLOAD_SUCCESS) {
                                all_uploaded = false;
                                break;
                            }
                        }
                        if (all_uploaded) {
                            // Content and orders are re-read here, so edits made while uploads ran
                            // are what gets published.
                            String[] ordersAndContents = binding.contentEditor.getContentAndOrders();
                            String uid = PreferenceHelper.getUid(BBT_Video_ApplicationWrapper.getApplicationContext());
                            presenter.publishArticle(ordersAndContents[0],
                                    ordersAndContents[1], uid, binding.titleInput.getText().toString());
                        }
                    }
                }
            });
        }
    };

    /**
     * onPublishError also reports success: error code 0 counts as a successful publish.
     */
    ArticleView.PublishCallback presenterCallback = new ArticleView.PublishCallback() {
        @Override
        public void onPublishError(int errorCode, String msg) {
            ProgressDialog.cancelProgress();
            if (errorCode == 0) {
                CustomToast.showText(BBT_Video_ApplicationWrapper.getApplicationContext(),
                        R.mipmap.ic_big_white_success, msg);
                // On success, posts EventMessage(1) on the default EventBus. discardDraft then
                // deletes the stored draft and finishes the activity once the deletion succeeds.
                EventBus.getDefault().post(new EventMessage(1));
                discardDraft();
            } else {
                CustomToast.showText(BBT_Video_ApplicationWrapper.getApplicationContext(),
                        R.mipmap.ic_big_white_warn, msg);
            }
        }

        @Override
        public void onPublishStart() {
            // This progress dialog is cancelled in onPublishError for both outcomes.
            ProgressDialog.showProgressRes(false, PublishArticleActivity.this, 2131820958);
            hideKeyboard();
        }
    };

    /**
     * A video in the editor opens VideoPlayActivity with the first item's path under video_path.
     * For other file types nothing opens, and only FolderUtils.clear is called.
     */
    RichEditText.OnRtImageClickListener richImageClickListener = new RichEditText.OnRtImageClickListener() {
        @Override
        public void onRtImageClick(String path, List<Image> images) {
            int fileType = FolderUtils.getFileType(path);
            if (fileType == FolderUtils.getVideoType()) {
                hideKeyboard();
                startActivityWithString(VideoPlayActivity.class,
                        "video_path",
                        images.get(0).getPath());
            } else {
                fileType = FolderUtils.getFileType(path);
                FolderUtils.clear();
            }
        }
    };

    RichEditText.OnRtContentLengthListener richContentLengthListener = new RichEditText.OnRtContentLengthListener() {
        @Override
        public void onRtContentLength(int length) {
            contentLength = length;
            // The counter shows the maximum minus half the reported length: with a maximum of 1000
            // and a reported length of 300 it shows 850. The color check uses the full length and
            // switches away from colorLightGray only once the length exceeds the maximum.
            binding.titleView.setText(String.valueOf(PlayerConfig2.maxArticleLength - contentLength / 2));
            if (contentLength > PlayerConfig2.maxArticleLength) {
                binding.titleView.setTextColor(SkinColors.getColor(2131099718));
            } else {
                binding.titleView.setTextColor(SkinColors.getColor(R.color.colorLightGray));
            }
            // The button state depends on contentLength > 0, so each length change can enable or
            // disable publishing.
            updatePublishButton();
        }
    };

    /**
     * Confirm saves the draft and cancel deletes it. In both cases the activity finishes only from
     * the Realm success callback.
     */
    ConfirmDialog.ConfirmDialogListener dialogCallback = new ConfirmDialog.ConfirmDialogListener() {
        @Override
        public void onConfirm() {
            saveDraft();
            dialog.dismiss();
        }

        @Override
        public void cancel() {
            discardDraft();
            dialog.dismiss();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, 2131492929);
        binding.setActivity(this);
        setSwipeBackEnable(false);
        StatusBarUtils.initStatusBar(this);
        if (PreferenceHelper.isNightMode(BBT_Video_ApplicationWrapper.getApplicationContext())) {
            StatusBarUtils.setLightStatusBarText(this);
        } else {
            StatusBarUtils.setDarkStatusBarText(this);
        }
        // The counter starts at the full maximum, and the length listener overwrites it as content
        // changes.
        binding.titleView.setText(String.valueOf(PlayerConfig2.maxArticleLength));
        if (savedInstanceState != null) {
            contentLength = savedInstanceState.getInt("contentLength");
        }

        // Focus is requested in a post so it runs once the view is attached, which showing the
        // soft keyboard needs.
        binding.titleInput.post(new Runnable() {
            @Override
            public void run() {
                toggleFocus(binding.titleInput, true);
            }
        });
        // Keeps contentText current so updatePublishButton can require a non-empty title.
        binding.titleInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                contentText = s;
            }

            @Override
            public void afterTextChanged(Editable s) {
                updatePublishButton();
            }
        });
        // Listeners and presenters are set up before content is restored, so any length reports
        // the editor makes during the restore reach the counter.
        initListeners();
        initPresenters();

        if (savedInstanceState != null) {
            // Recreation path: rebuild from the keys written in onSaveInstanceState, where orders
            // is a comma-separated list of img and txt tokens.
            ArrayList<Image> images = savedInstanceState.getParcelableArrayList("images");
            ArrayList<String> contents = savedInstanceState.getStringArrayList("contents");
            String orders = savedInstanceState.getString("orders");
            String title = savedInstanceState.getString("title");
            restoreContent(Arrays.asList(orders.split(",")), images, contents, title);
        } else {
            // Fresh start: load any stored draft and use only the first result. The callback posts
            // its view work to the main thread.
            RealmHelper.queryAll(ArticleSaveBean.class, new QueryCallback<ArticleSaveBean>() {
                @Override
                public void onResult(List<ArticleSaveBean> results) {
                    if (results.size() > 0)
                    {
                        final ArticleSaveBean saveBean = results.get(0);
                        ThreadUtils.runOnMainThread(new Runnable() {
                            @Override
                            public void run() {
                                binding.titleInput.setText(saveBean.getTitle());
                                // Each RealmImage is converted back to an Image, keeping its
                                // select time and upload state.
                                List<String> orders = Arrays.asList(saveBean.getOrders().split(","));
                                ArrayList<Image> images = new ArrayList<>();
                                RealmList<RealmImage> realmImages = saveBean.getImages();
                                RealmList<String> contents = saveBean.getContents();
                                for (int i = 0; i < realmImages.size(); i++) {
                                    RealmImage realmImage = realmImages.get(i);
                                    Image image = new Image(realmImage.getID(), realmImage.getPath(), realmImage.getName(), realmImage.getImageType(), realmImage.getWidth(), realmImage.getHeight(), realmImage.getTime(), realmImage.getDuration(), realmImage.getSize());
                                    image.setSelectTime(realmImage.getSelectTime());
                                    image.setUploadState(realmImage.getUploadState());
                                    images.add(image);
                                }
                                restoreContent(orders, images, contents, saveBean.getTitle());
                            }
                        });
                    }
                }

                // A failed draft query leaves the editor empty.
                @Override
                public void onError(String msg) {

                }
            });
        }
        // imageWatcherHelper comes from ImageWatcherActivity and may be null here.
        if (imageWatcherHelper != null) {
            imageWatcherHelper.reset();
        }
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("contentLength", contentLength);
        // buildArticle is used here only for its order string and trimmed title; the images and
        // contents come straight from the editor.
        ArticleSaveBean articleSaveBean = buildArticle();
        outState.putParcelableArrayList("images", binding.contentEditor.getImages());
        outState.putStringArrayList("contents", binding.contentEditor.getContents());
        outState.putString("orders", articleSaveBean.getOrders());
        outState.putString("title", articleSaveBean.getTitle());
    }

    /**
     * Replays the order list with two separate counters. Each img token inserts the next image,
     * and each txt token writes the next text into the editor's last focused edit with the cursor
     * at its end. With orders txt,img,txt, contents[0] goes in first, then images[0], then
     * contents[1]. Other tokens are skipped, and any exception, such as a list too short for its
     * tokens, is printed and ends the restore.
     */
    private void restoreContent(List<String> orders, ArrayList<Image> images,
                                List<String> contents, String title) {
        try
        {
            int imageIndex = 0;
            int contentIndex = 0;

            for (int i = 0; i < orders.size(); i++) {
                String order = orders.get(i);
                if (order.equals("img")) {
                    binding.contentEditor.insertImage(images.get(imageIndex));
                    imageIndex = imageIndex + 1;
                } else if (order.equals("txt")) {
                    binding.contentEditor.getLastFocusEdit().setText(contents.get(contentIndex));

                    //数据库加载工程后，光标置于最后
                    binding.contentEditor.getLastFocusEdit()
                        .setSelection(contents.get(contentIndex).length());

                    contentIndex = contentIndex + 1;
                }
            }
            // This method never sets the title text; only the cursor position comes from the
            // title's length.
            binding.titleInput.setSelection(title.length());
        } catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Publish is enabled only when the title is non-null and non-empty and the editor has reported
     * a positive length. refreshLayout runs in both branches so the new background color shows.
     */
    private void updatePublishButton() {
        if (contentText != null && contentLength > 0 && !TextUtils.isEmpty(contentText.toString())) {
            binding.publishButton.setBgColor(SkinColors.getColor(R.color.colorBlue));
            binding.publishButton.setEnabled(true);
            binding.publishButton.refreshLayout();
        } else {
            binding.publishButton.setBgColor(SkinColors.getColor(R.color.colorBlueUnable));
            binding.publishButton.setEnabled(false);
            binding.publishButton.refreshLayout();
        }
    }

    private void initPresenters() {
        presenter = new ArticlePresenter(this);
        presenter.setPublishCallback(presenterCallback);

        uploader = new ImageUploader();
        uploader.setListener(uploadListener);
    }

    private void initListeners() {
        binding.scrollView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        touchStartX = event.getX();
                        touchStartY = event.getY();
                        break;
                    case MotionEvent.ACTION_MOVE:
                        // Hides the keyboard once a drag moves more than 50 px horizontally or
                        // vertically from the touch-down point.
                        if (Math.abs(touchStartX - event.getX()) > 50 ||
                                Math.abs(touchStartY - event.getY()) > 50) {
                            hideKeyboard();
                        }
                        break;
                }
                // Returning false leaves the event to the scroll view, so scrolling still works.
                return false;
            }
        });
        binding.contentEditor.setOnRtImageClickListener(richImageClickListener);
        binding.contentEditor.setOnRtContentLengthListener(richContentLengthListener);
    }

    /**
     * Returns false when there is nothing to keep: element 0 is empty and the trimmed title is
     * empty. Callers then proceed. Otherwise it shows the confirm dialog and returns true, and the
     * dialog's buttons decide what happens next.
     */
    private boolean confirmDiscard() {
        String[] editStrings = binding.contentEditor.getContentAndOrders();
        if (TextUtils.isEmpty(editStrings[0]) && TextUtils.isEmpty(binding.titleInput.getText().toString().trim())) {
            return false;
        } else {
            if (dialog == null) {
                dialog = new ConfirmDialog(this, 2131886621);
                dialog.attachTo(this);
                dialog.setWidthRatio(this, 0.722f);
                dialog.setTitle("");
                dialog.setMessage(getString(2131820990));
                dialog.setPositiveText(getString(2131821065));
                dialog.setNegativeText(getString(2131821022));
                dialog.setListener(dialogCallback);
            }
            dialog.show();
            return true;
        }
    }

    public void add_photo(View view) {
        hideKeyboard();
        if (!binding.contentEditor.hasVideo()) {
            // At most 5 images in total: with 2 already in the editor, the picker is allowed 3
            // more. Once the editor holds a video, nothing more can be added.
            int needCount = 5 - binding.contentEditor.getImageCount();
            if (needCount > 0) {
                ImagePicker.builder()
                        .useCamera(true)
                        .setMultiMode(true)
                        .setMaxVideoCount(1)
                        .setMaxImageCount(needCount)
                        .start(this, 17);
            } else {
                // The message resource is formatted with the limit 5.
                ToastUtils2.showText(BBT_Video_ApplicationWrapper.getApplicationContext(),
                        getResources().getString(2131821007, 5));
            }
        } else {
            ToastUtils2.showText(BBT_Video_ApplicationWrapper.getApplicationContext(),
                    getResources().getString(2131821008, 1));
        }
    }

    public void get_focus(View view) {
        // Gives focus and the keyboard back to the editor's last focused edit.
        toggleFocus(binding.contentEditor.getLastFocusEdit(), true);
    }

    public void cancel(View view) {
        // Finishes directly only when confirmDiscard found nothing to keep.
        if (!confirmDiscard()) {
            finish();
        }
    }

    @Override
    public void finish() {
        // Every finish path hides the keyboard first, including the Realm callbacks in saveDraft
        // and discardDraft.
        hideKeyboard();
        super.finish();
    }

    private void hideKeyboard() {
        toggleFocus(binding.titleInput, false);
        toggleFocus(binding.contentEditor.getLastFocusEdit(), false);
    }

    /**
     * Focusing makes the edit focusable, requests focus and shows the keyboard. Unfocusing makes
     * focusArea focusable in touch mode and hides the keyboard only if this edit has focus, so
     * hideKeyboard tries both the title and the editor's last edit.
     */
    private void toggleFocus(EditText editText, boolean focus) {
        if (focus) {
            editText.setFocusable(true);
            editText.requestFocus();
            showKeyboard(editText);
        } else {
            binding.focusArea.setFocusableInTouchMode(true);
            if (editText.hasFocus()) {
                hideKeyboard(editText);
            }
        }
    }

    /**
     * Deletes every stored ArticleSaveBean and finishes on success; on failure it shows the error
     * and the activity stays open. It is called after a successful publish, by the dialog's
     * cancel, and by onBackPressed when there is nothing to keep.
     */
    public void discardDraft() {
        RealmHelper.deleteAll(ArticleSaveBean.class, new OperationCallback() {
            @Override
            public void onSuccess() {
                finish();
            }

            @Override
            public void onError(String msg) {
                ToastUtils2.showText(PublishArticleActivity.this, msg);
            }
        });
    }

    /**
     * Snapshots the editor into a new ArticleSaveBean holding the current uid, each Image copied
     * field by field into a RealmImage, the text blocks, the order string from element 1 and the
     * trimmed title. The address is set to an empty string.
     */
    public ArticleSaveBean buildArticle() {
        String[] ordersAndContents = binding.contentEditor.getContentAndOrders();
        ArticleSaveBean article = new ArticleSaveBean();
        article.setUid(PreferenceHelper.getUid(BBT_Video_ApplicationWrapper.getApplicationContext()));
        RealmList<RealmImage> objects = new RealmList<>();

        ArrayList<Image> images = binding.contentEditor.getImages();
        for (int i = 0; i < images.size(); i++) {
            Image image = images.get(i);
            objects.add(new RealmImage(image.getId(), image.getPath(), image.getName(),
                    image.getImageType(), image.getWidth(), image.getHeight(), image.getTime(), image.getDuration(), image.getSize(),
                    image.getSelectTime(), image.getUploadState()));
        }
        article.setImages(objects);
        RealmList<String> contents = new RealmList<>();
        contents.addAll(binding.contentEditor.getContents());
        article.setContents(contents);
        article.setOrders(ordersAndContents[1]);
        article.setTitle(binding.titleInput.getText().toString().trim());
        article.setAddress("");
        return article;
    }

    public void saveDraft() {
        // Inserts the snapshot and finishes only after the insert succeeds; on failure the error
        // is shown and the activity stays open.
        RealmHelper.insert(buildArticle(), new OperationCallback() {
            @Override
            public void onSuccess() {
                finish();
            }

            @Override
            public void onError(String msg) {
                ToastUtils2.showText(PublishArticleActivity.this, msg);
            }
        });
    }

    /**
     * 发布
     *
     */
    public void publish(View view) {
        // Over the length limit: warn and stop before any login check or upload.
        if (contentLength > PlayerConfig2.maxArticleLength) {
            CustomToast.showResourceText(BBT_Video_ApplicationWrapper.getApplicationContext(),
                    R.mipmap.ic_big_white_warn, 2131820783);
            return;
        }

        // Not logged in: show a message and open LoginActivity with to_login_type 260, without
        // uploading anything.
        if (!PreferenceHelper.isLoggedIn(BBT_Video_ApplicationWrapper.getApplicationContext())) {
            ToastUtils2.showResourceText(BBT_Video_ApplicationWrapper.getApplicationContext(), 2131821012);
            startActivityWithInt(LoginActivity.class, "to_login_type", 260);
        } else {
            String[] ordersAndContents = binding.contentEditor.getContentAndOrders();
            String uid = PreferenceHelper.getUid(BBT_Video_ApplicationWrapper.getApplicationContext());
            // Validation gets the trimmed title, while publishArticle gets the untrimmed title
            // text.
            boolean validate = presenter.validatePublish(ordersAndContents[0],
                    ordersAndContents[1], uid, binding.titleInput.getText().toString().trim());
            if (validate) {
                // Uploads every image that is not UPLOAD_SUCCESS or has no entry in getImageUrls,
                // and uploadListener publishes once all succeed. If no image needs uploading, it
                // publishes at once. For example, with image A uploaded with a URL and image B
                // failed, only B is uploaded, and B's success publishes.
                if (binding.contentEditor.getImages().size() > 0) {
                    boolean uploading = false;
                    for (int i = 0; i < binding.contentEditor.getImages().size(); i++) {
                        Image image = binding.contentEditor.getImages().get(i);
                        if (image.getUploadState() != Image.UPLOAD_SUCCESS
                                || binding.contentEditor.getImageUrls().get(image) == null) {
                            uploader.upload(image, UploadModule.ARTICLE);
                            uploading = true;
                        }
                    }
                    if (!uploading) {
                        presenter.publishArticle(ordersAndContents[0],
                                ordersAndContents[1], uid, binding.titleInput.getText().toString());
                    }
                } else {
                    presenter.publishArticle(ordersAndContents[0],
                            ordersAndContents[1], uid, binding.titleInput.getText().toString());
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        // With nothing to keep, back goes through discardDraft, deleting any stored draft before
        // finishing. Otherwise the dialog is shown and back does nothing more.
        if (!confirmDiscard()) {
            discardDraft();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK & data != null) {
            switch (requestCode) {
                // Picker results for request code 17 are inserted into the editor in the order
                // returned.
                case 17:
                    List<Image> images = data.getParcelableArrayListExtra("select_result");
                    if (images != null) {
                        for (int i = 0; i < images.size(); i++) {
                            Image image = images.get(i);
                            binding.contentEditor.insertImage(image);
                        }
                    }
                    break;
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Releases the uploader and presenter, drops the editor listener fields, and closes any
        // progress dialog so it does not outlive the activity.
        uploader.release();
        richImageClickListener = null;
        richContentLengthListener = null;
        presenter.release();
        ProgressDialog.cancelProgress();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The keyboard is hidden whenever the screen pauses.
        hideKeyboard();
    }


}
