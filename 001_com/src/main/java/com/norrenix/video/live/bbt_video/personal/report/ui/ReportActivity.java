/*
 * Report screen: the user picks one reason from a fixed list, types a description, may add a link
 * for the plagiarism reason, attaches up to four images and submits. Each image starts uploading
 * as soon as it is picked; the upload listener updates its status and stores its result in
 * imageUploadInfos, which submit later joins into the URL string. selectedImages and
 * imageUploadInfos are shared by the picker result, the remove and retry clicks, the upload
 * callbacks and submit, and they must change together. Upload and report results come back through
 * listeners registered on the presenter in onCreate, before any upload can start.
 */
package com.norrenix.video.live.bbt_video.personal.report.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import app.upload.ImageUploadListener;

import com.norrenix.video.agentweb.R;
import com.norrenix.video.live.bbt_video.login.ui.LoginActivity;
import com.norrenix.video.live.bbt_video.personal.comm.upload.info.UploadImageInfo;
import com.norrenix.video.live.bbt_video.personal.comm.upload.info.UploadModule;
import com.norrenix.video.live.bbt_video.personal.report.adapter.SelectAdapter;
import com.norrenix.video.live.bbt_video.personal.report.info.ReportParams;
import com.norrenix.video.live.bbt_video.personal.report.info.ReportType;
import com.norrenix.video.live.bbt_video.personal.report.info.SelectInfo;
import com.norrenix.video.live.common.BBT_Video_ApplicationWrapper;
import com.norrenix.video.live.databinding.ActivityReportBinding;
import com.norrenix.video.live.widget.swipback.SwipeBackActivity;
import com.norrenix.video.photopicker.entry.Image;

import picker.ImagePicker;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import app.timeutil.OnItemClickListener;
import app.timeutil.StringUtils;
import util.ThreadUtils;
import util.ToastUtils2;

import app.core.ByteLengthFilter;
import app.core.PreferenceHelper;

import app.audit.ArticleListener;
import imagegrid.ImageGridAdapter;
import app.base.PersonalPresenter;
import app.toast.CustomToast;
import progress.ProgressDialog;

public class ReportActivity extends SwipeBackActivity  {
    private ActivityReportBinding binding;
    private PersonalPresenter presenter;
    /**
     * Option order sets the row positions used by selectedPosition and the click handler.
     */
    private List<SelectInfo> selectInfos = new ArrayList<>();
    private ImageGridAdapter imageAdapter;
    private SelectAdapter selectAdapter;
    private ReportParams reportParams;
    /**
     * Same list the image grid adapter shows, so an index here is also the grid position.
     */
    private ArrayList<Image> selectedImages = new ArrayList<>();
    /**
     * One entry for each picked image, valued null until its upload succeeds; insertion order
     * keeps URLs in pick order when submit joins them.
     */
    private LinkedHashMap<Image, UploadImageInfo> imageUploadInfos = new LinkedHashMap<>();
    private String reportType;
    private String reportId;

    /**
     * One listener serves both the reason list and the image grid, so the clicked view's id, not
     * the adapter, decides the branch.
     */
    OnItemClickListener itemClickListener = new OnItemClickListener() {
        @Override
        public void onItemClick(View view, int position) {
            switch (view.getId()) {
                case com.norrenix.video.live.R.id.add_layout:
                    openImagePicker();
                    break;
                case com.norrenix.video.live.R.id.item_image:
                    // The map entry is removed first, because once the list item is gone,
                    // get(position) would return a different image.
                    imageUploadInfos.remove(selectedImages.get(position));
                    selectedImages.remove(position);
                    imageAdapter.notifyDataSetChanged();
                    break;
                case com.norrenix.video.live.R.id.retry_layout:
                    // Marking the image as uploading again makes submit wait for this retry
                    // instead of skipping the image.
                    selectedImages.get(position).setUploadStatus(Image.STATUS_UPLOADING);
                    presenter.upload(selectedImages.get(position),
                            UploadModule.getReportUploadModule(reportType));
                    break;
                case com.norrenix.video.live.R.id.select_layout:

                    // The old row is updated directly if it is bound on screen; otherwise
                    // notifyItemChanged rebinds it later from the model flag cleared below.
                    SelectAdapter.SelectInfoViewHolder preViewHolder =
                            (SelectAdapter.SelectInfoViewHolder) binding.imageList.findViewHolderForLayoutPosition(
                                    selectAdapter.selectedPosition);
                    if (preViewHolder != null) {
                        preViewHolder.binding.checkIcon.setSelected(false);
                    } else if (selectAdapter.selectedPosition != -1) {
                        selectAdapter.notifyItemChanged(selectAdapter.selectedPosition);
                    }
                    if (selectAdapter.selectedPosition != -1) {
                        selectInfos.get(selectAdapter.selectedPosition).setSelected(false);
                    }
                    // Example: with row 2 selected and row 5 tapped, row 2's icon and flag are
                    // cleared, selectedPosition becomes 5, and row 5's flag and icon are set.
                    selectAdapter.selectedPosition = position;
                    selectInfos.get(selectAdapter.selectedPosition).setSelected(true);
                    SelectAdapter.SelectInfoViewHolder viewHolder2 =
                            (SelectAdapter.SelectInfoViewHolder) binding.imageList.findViewHolderForLayoutPosition(
                                    selectAdapter.selectedPosition);
                    if (viewHolder2 != null) {
                        viewHolder2.binding.checkIcon.setSelected(true);
                    } else {
                        selectAdapter.notifyItemChanged(selectAdapter.selectedPosition);
                    }
                    // Of the nine options only "涉嫌抄袭" contains this text, so the extra options and
                    // the link input appear only for that reason and hide for the others.
                    if (selectInfos.get(selectAdapter.selectedPosition).getTitle()
                            .contains("抄袭")) {
                        binding.optionsLayout.setVisibility(View.VISIBLE);
                        binding.tagInput.setVisibility(View.VISIBLE);
                    }else{
                        binding.optionsLayout.setVisibility(View.GONE);
                        binding.tagInput.setVisibility(View.GONE);
                    }
                    break;
            }
        }
    };

    private ImageUploadListener uploadListener = new ImageUploadListener() {
        @Override
        public void onUploadStart() {

        }

        @Override
        public void onUploadFail(int id, Object data, String msg) {
            // Callbacks may arrive off the main thread, so the view and list work is posted to the
            // UI thread.
            ThreadUtils.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (data instanceof Image) {
                        // Results for images the user has already removed are ignored.
                        if (selectedImages.contains(data)) {
                            int index = selectedImages.indexOf(data);
                            // Grid children only exist for visible rows, so the child index is the
                            // list index minus the first visible position; for example image 3
                            // with row 1 first visible is child 2.
                            int startIndex = binding.gridView.getFirstVisiblePosition();
                            selectedImages.get(index).setUploadStatus(Image.STATUS_FAILED);
                            CustomToast.showText(BBT_Video_ApplicationWrapper.getApplicationContext(),
                                    R.mipmap.ic_big_white_warn,
                                    TextUtils.isEmpty(msg) ? getString(2131821126) : msg);
                            ImageGridAdapter.ViewHolder viewHolder =
                                    (ImageGridAdapter.ViewHolder) binding.gridView.getChildAt(
                                            index - startIndex).getTag();
                            if (viewHolder != null) {
                                viewHolder.showUploadFailed();
                            }
                        }
                    }
                }});

        }

        @Override
        public void onUploadSuccess(Object data, UploadImageInfo imageInfo) {
            ThreadUtils.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (data instanceof Image) {
                        if (selectedImages.contains(data)) {
                            int index = selectedImages.indexOf(data);
                            // Writes only to a key that is already tracked, so a late result
                            // cannot add an image the map does not hold.
                            if (imageUploadInfos.containsKey(selectedImages.get(index))) {

                                imageUploadInfos.put(selectedImages.get(index), imageInfo);
                            }
                            selectedImages.get(index).setUploadStatus(Image.STATUS_SUCCESS);
                            int startIndex = binding.gridView.getFirstVisiblePosition();
                            ImageGridAdapter.ViewHolder viewHolder =
                                    (ImageGridAdapter.ViewHolder) binding.gridView.getChildAt(
                                            index - startIndex).getTag();
                            if (viewHolder != null) {
                                viewHolder.showUploadSucceeded();
                            }
                        }
                    }
                }
            });

        }
    };

    private ArticleListener reportCallback = new ArticleListener() {
        @Override
        public void onResult(int respCode, String msg) {
            // 0 means the report was accepted: the dialog is closed, a success toast is shown and
            // the screen closes.
            if (0 == respCode) {
                ProgressDialog.cancelProgress();
                CustomToast.showTextRes(BBT_Video_ApplicationWrapper.getApplicationContext(),
                        R.mipmap.ic_big_white_success,
                        2131821128);
                finish();
            } else {
                ThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ProgressDialog.cancelProgress();
                        ToastUtils2.showText(BBT_Video_ApplicationWrapper.getApplicationContext(),
                                msg);
                        // When the message equals the same string resource that redirectToLogin
                        // shows, the login screen is opened as well.
                        if (msg.equals(getString(2131821012))) {
                            startActivityWithInt(LoginActivity.class, "to_login_type",
                                    260);
                        }
                    }
                });

            }
        }
    };

    /**
     * Opens LoginActivity with to_login_type 260, the same extra the failed-report path passes.
     */
    private void redirectToLogin() {
        ToastUtils2.showTextRes(BBT_Video_ApplicationWrapper.getApplicationContext(),
                2131821012);
        Intent intent = new Intent(ReportActivity.this, LoginActivity.class);
        intent.putExtra("to_login_type", 260);
        startActivity(intent);
    }

    private void initRecyclerViews() {
        selectAdapter = new SelectAdapter(ReportActivity.this, selectInfos);
        selectAdapter.setOnItemClickListener(itemClickListener);
        // Reasons are shown two to a row.
        binding.imageList.setLayoutManager(new StaggeredGridLayoutManager(2,
                StaggeredGridLayoutManager.VERTICAL));
        binding.imageList.setAdapter(selectAdapter);
        imageAdapter =
                new ImageGridAdapter(ReportActivity.this, selectedImages);
        // The grid holds at most four images; its remaining count caps how many the picker allows.
        imageAdapter.setMaxCount(4);
        imageAdapter.setOnItemClickListener(itemClickListener);
        binding.gridView.setAdapter(imageAdapter);
    }

    /**
     * Picking requires a login, because each pick starts an upload right away.
     */
    private void openImagePicker() {
        if (!PreferenceHelper.isLoggedIn(BBT_Video_ApplicationWrapper.getApplicationContext())) {
            redirectToLogin();
            return;
        }
        ImagePicker.builder()
                .showCamera(true)
                .multiSelect(false)
                .preview(true)
                .recordVideo(false)
                .maxCount(imageAdapter.getRemainingCount())
                .start(this, 18);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == 18) {
                if (data != null) {
                    ArrayList<Image> resultImages =
                            data.getParcelableArrayListExtra("select_result");

                    if (resultImages != null) {
                        // Every returned image is added to both the list and the map, with a null
                        // placeholder, before any upload starts, so the callbacks find it in
                        // selectedImages.
                        for (int i = 0; i < resultImages.size(); i++) {
                            Image image = resultImages.get(i);
                            image.setSelectTime(System.currentTimeMillis());
                            image.setUploadStatus(Image.STATUS_UPLOADING);
                            selectedImages.add(image);
                            imageUploadInfos.put(image, null);
                        }
                        // The grid is refreshed once for the whole batch, before the uploads, so
                        // the upload callbacks can find the new rows.
                        imageAdapter.notifyDataSetChanged();
                        for (int j = 0; j < resultImages.size(); j++) {
                            presenter.upload(resultImages.get(j),
                                    UploadModule.getReportUploadModule(reportType));
                        }
                    }
                }
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(ReportActivity.this, com.norrenix.video.live.R.layout.activity_report);
        binding.setActivity(this);
        presenter = new PersonalPresenter();
        presenter.addImageUploadListener(uploadListener);
        presenter.addAuditModelListener(reportCallback);
        // The type and id come from saved state after recreation and from the intent extras
        // otherwise; both stay null if neither holds them.
        if (savedInstanceState != null) {
            reportType = savedInstanceState.getString(ReportType.REPORT_TYPE);
            reportId = savedInstanceState.getString("reportId");
        } else {
            Bundle bundle = getIntent().getExtras();
            if (bundle != null) {
                reportType = bundle.getString(ReportType.REPORT_TYPE);
                reportId = bundle.getString("reportId");
            }
        }
        setTitleText(getString(2131821204, ""));
        initRecyclerViews();
        // The options are added after the adapter is created, so the adapter is built on this same
        // list object.
        reportParams = new ReportParams();
        selectInfos.add(new SelectInfo("标题夸张", false));
        selectInfos.add(new SelectInfo("低俗色情", false));
        selectInfos.add(new SelectInfo("政治敏感", false));
        selectInfos.add(new SelectInfo("垃圾营销", false));
        selectInfos.add(new SelectInfo("内容不实", false));
        selectInfos.add(new SelectInfo("涉嫌违法犯罪", false));
        selectInfos.add(new SelectInfo("涉嫌抄袭", false));
        selectInfos.add(new SelectInfo("侵犯名誉", false));
        selectInfos.add(new SelectInfo("其他问题", false));
        // selectedPosition ends at the last preselected option; with all nine added unselected it
        // stays -1.
        for (int i = 0; i < selectInfos.size(); i++) {
            if (selectInfos.get(i).isSelected()) {
                selectAdapter.selectedPosition = i;
            }
        }
        // The limit of 400 is twice the 200 shown in the counter below, matching the division by 2
        // there.
        binding.contentInput.setFilters(new InputFilter[]{new ByteLengthFilter(400)});
        binding.contentInput.addTextChangedListener(new TextWatcher() {
            private CharSequence previousText;

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Android calls onTextChanged before afterTextChanged, so previousText is set by
                // the time the counter reads it.
                previousText = s;

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Half the byte length is the count shown against 200; for example a byte length
                // of 120 shows 60.
                int length = StringUtils.getByteLength(previousText.toString()) / 2;
                binding.titleView.
                        setText(getString(2131820934, String.valueOf(length), "200"));
            }
        });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        itemClickListener = null;
        ProgressDialog.cancelProgress();
        // Releasing the presenter after cancelling the dialog ends its work for this screen.
        presenter.release();
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // The key "reportType" is the value of ReportType.REPORT_TYPE, so onCreate reads it back
        // under the same name.
        outState.putString("reportType", reportType);
        outState.putString("reportId", reportId);
    }

    public void submit(View view) {
        reportParams.setType(reportType);
        reportParams.setReportId(reportId);
        // An empty title is sent when no reason has been chosen.
        reportParams.setReportTitle(selectAdapter.selectedPosition==-1?"":selectInfos.get(
                selectAdapter.selectedPosition)
                .getTitle());
        reportParams.setReportLink(binding.tagInput.getText().toString().trim());
        reportParams.setReportContent(binding.contentInput.getText().toString().trim());
        StringBuilder uploadUrls = new StringBuilder();
        // Submission stops with a warning if any image is still uploading; images whose upload
        // failed have a null value and are left out.
        for (Image image : imageUploadInfos.keySet()) {
            if (image.getUploadStatus() == Image.STATUS_UPLOADING){
                CustomToast.showTextRes(BBT_Video_ApplicationWrapper.getApplicationContext(),R.mipmap.ic_big_white_warn
                ,2131821038);
                return;
            }
            UploadImageInfo imageInfo = imageUploadInfos.get(image);
            if (imageInfo == null) {
                continue;
            }
            // A separator follows every URL except the one for the image last in selectedImages;
            // for example A, B and C all uploaded give "a;b;c".
            if (selectedImages.indexOf(image) != selectedImages.size() - 1) {
                uploadUrls.append(imageInfo.getImageUrl()).append(";");
            } else {
                uploadUrls.append(imageInfo.getImageUrl());
            }

        }
        reportParams.setUrls(uploadUrls.toString());
        ProgressDialog.showProgressRes(true, this,
                2131820957);
        // The outcome arrives in reportCallback, which closes the progress dialog shown above.
        presenter.submitReport(reportParams);

    }


}
