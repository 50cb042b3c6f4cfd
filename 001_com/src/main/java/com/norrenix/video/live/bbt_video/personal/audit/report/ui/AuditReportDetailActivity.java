/*
 * Shows one report for moderation, fills it from the server and sends the moderator's decision
 * back. The report summary arrives as a parcelable under "auditInfo"; onCreate registers this
 * activity as the presenter's AuditListener and asks for the report detail, and
 * onReportDetailLoaded binds the result, fills the image grid and sets the status header. submit
 * turns the checked radio buttons and the description into an AuditReportDetailInfo for
 * updateReportCheck, and onCheckResult reports the outcome, posting EventMessage(7) and closing on
 * success. watchObject opens the reported item in a screen chosen by the report's type code, and
 * onDestroy releases the presenter.
 */
package com.norrenix.video.live.bbt_video.personal.audit.report.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;

import app.base.PersonalPresenter;
import app.core.ByteLengthFilter;
import app.core.PreferenceHelper;
import app.timeutil.OnItemClickListener;
import app.timeutil.StringUtils;
import util.ToastUtils2;
import app.toast.CustomToast;
import app.skin2.SkinColors;

import audit.AuditListener;

import com.norrenix.video.agentweb.R;
import com.norrenix.video.live.bbt_video.base.imagewatcher.ImageWatcherActivity;
import com.norrenix.video.live.bbt_video.community.article.info.ArticleInfo;
import com.norrenix.video.live.bbt_video.community.article.ui.ArticleDetailActivity;
import com.norrenix.video.live.bbt_video.personal.article.info.CommentsInfo;
import com.norrenix.video.live.bbt_video.personal.article.ui.CommentDetailActivity;
import com.norrenix.video.live.bbt_video.personal.audit.article.info.AuditArticleDetailInfo;
import com.norrenix.video.live.bbt_video.personal.audit.article.info.AuditArticleInfo;
import com.norrenix.video.live.bbt_video.personal.audit.report.info.AuditReportDetailInfo;
import com.norrenix.video.live.bbt_video.personal.audit.report.info.AuditReportInfo;
import com.norrenix.video.live.bbt_video.personal.profile.ui.UserInformationActivity;
import com.norrenix.video.live.bbt_video.player.info.VInfo;
import com.norrenix.video.live.bbt_video.player.ui.PlayVideoActivity;
import com.norrenix.video.live.common.BBT_Video_ApplicationWrapper;
import com.norrenix.video.live.databinding.ActivityAuditReportDetailBinding;
import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import event.EventMessage;

import adapter.ReportImageAdapter;

/**
 * 审核详情
 * */
public class AuditReportDetailActivity extends ImageWatcherActivity implements AuditListener {
    private ActivityAuditReportDetailBinding binding;
    private PersonalPresenter presenter;
    private AuditReportInfo reportInfo;
    private List<Uri> imageUris = new ArrayList<>();
    private ReportImageAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_audit_report_detail);
        binding.setActivity(this);
        if (savedInstanceState != null) {
            // The saved bundle wins over the intent, and both use the "auditInfo" key that
            // onSaveInstanceState writes.
            reportInfo = savedInstanceState.getParcelable("auditInfo");
        } else {
            reportInfo = getIntent().getParcelableExtra("auditInfo");
        }
        if (reportInfo != null) {
            setTitleText(reportInfo.getTypeStr());
        }
        stateView.setOnErrorClickListener(this);
        presenter = new PersonalPresenter();
        // The listener is registered before the first load so the detail callback reaches this
        // activity.
        presenter.addAuditManagerListener(this);
        stateView.getLoadingView().setBackgroundColor(SkinColors.getColor(R.color.colorCommonBackground));
        initImageGrid();
        presenter.loadReportDetail(reportInfo);
        // Choosing radio_one shows the first option block, and also the second only for type
        // "2000"; radio_two hides them again. The type is read from the bound detail, so this
        // expects onReportDetailLoaded to have run.
        binding.secondGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @SuppressLint("NonConstantResourceId")
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.radio_one:
                        binding.optionOneLayout.setVisibility(View.VISIBLE);
                        if(binding.getInfo().getType().equals("2000")){
                            binding.optionTwoLayout.setVisibility(View.VISIBLE);
                        }
                        break;
                    case R.id.radio_two:
                        binding.optionOneLayout.setVisibility(View.GONE);
                        if(binding.getInfo().getType().equals("2000")){
                            binding.optionTwoLayout.setVisibility(View.GONE);
                        }
                        break;
                }
            }
        });
        // Input is capped at 400 units as counted by ByteLengthFilter, while the counter below
        // shows half of StringUtils.getByteLength against 200.
        binding.descriptionInput.setFilters(new InputFilter[]{
                new ByteLengthFilter(400)
        });
        binding.descriptionInput.addTextChangedListener(new TextWatcher() {
            private CharSequence text;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Keeps the latest text so afterTextChanged can measure it.
                text = s;
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Integer halving: a byte length of 20 shows "10" of "200", and 21 also shows
                // "10".
                int length = StringUtils.getByteLength(text.toString()) / 2;
                binding.counterText.setText(getString(R.string.description_length, String.valueOf(length), "200"));
            }
        });
    }

    private void initImageGrid() {
        // The adapter shares the imageUris list, which onReportDetailLoaded clears and refills in
        // place, so the field must not be reassigned.
        adapter = new ReportImageAdapter(this, imageUris);
        adapter.setOnItemClickListener(itemClickListener2);
        binding.imageGrid.setAdapter(adapter);
    }

    @Override
    public void onErrorClick() {
        super.onErrorClick();
        // Retries with the same report after the error view is tapped.
        presenter.loadReportDetail(reportInfo);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.release();
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable("auditInfo", reportInfo);
    }

    public void submit(View view) {
        // Unchosen groups are sent as empty strings instead of being left out.
        AuditReportDetailInfo info = new AuditReportDetailInfo();
        info.setId(reportInfo.getId());
        info.setCheckUid(PreferenceHelper.getUid(BBT_Video_ApplicationWrapper.getApplicationContext()));
        String checkStatus;
        // radioFour maps to "2" and radioThree to "1".
        if (binding.radioFour.isChecked()) {
            checkStatus = "2";
        } else if (binding.radioThree.isChecked()) {
            checkStatus = "1";
        } else {
            checkStatus = "";
        }
        info.setCheckStatus(checkStatus);
        String dealMethod;
        // The deal method follows the button checked in optionGroup; with nothing checked the id
        // matches no branch and the value is empty.
        int checkedId = binding.optionGroup.getCheckedRadioButtonId();
        if (checkedId == R.id.radio_zero) {
            dealMethod = "0";
        } else if (checkedId == 2131296714) {
            dealMethod = "1";
        } else if (checkedId == R.id.radio_three) {
            dealMethod = "2";
        } else {
            dealMethod = "";
        }
        info.setDealMethod(dealMethod);
        info.setDealExplain(binding.descriptionInput.getText().toString().trim());
        String dealType;
        // radioTwo maps to "0" and radioOne to "1"; radioOne is also the choice that reveals the
        // option blocks above.
        if (binding.radioTwo.isChecked()) {
            dealType = "0";
        } else if (binding.radioOne.isChecked()) {
            dealType = "1";
        } else {
            dealType = "";
        }
        info.setDealType(dealType);
        // The type comes from the loaded detail, not from the report summary passed in.
        info.setType(binding.getInfo().getType());
        // The server's answer comes back through onCheckResult.
        presenter.updateReportCheck(info);
    }

    @Override
    public void onReportListLoaded(int responseCode, List<AuditReportInfo> reportList,
                                   String errMsg, int page, int pageCount) {

    }

    @Override
    public void onReportDetailLoaded(int responseCode, List<AuditReportDetailInfo> reportDetailList, String errMsg) {
        // A code of 0 means success; an empty list still shows the content view but binds nothing.
        if (responseCode == 0) {
            stateView.showContent();
            if (reportDetailList.size() > 0) {
                AuditReportDetailInfo info = reportDetailList.get(0);
                // Status "1" shows "未通过" in red (#ff585c); any other status shows "已通过" in the
                // skin's blue.
                binding.titleText.setText(info.getCheckStatus().equals("1") ? "未通过" : "已通过");
                binding.titleText.setTextColor(info.getCheckStatus().equals("1") ? Color.parseColor("#ff585c") :
                        SkinColors.getColor(R.color.colorBlue));
                binding.setInfo(reportDetailList.get(0));
                // Cleared first so a reload does not append duplicates; a value like "a.jpg;b.jpg"
                // splits into two URIs.
                imageUris.clear();
                if (!TextUtils.isEmpty(info.getUrls())) {
                    List<String> urls = Arrays.asList(info.getUrls().split(";"));
                    for (int i = 0; i < urls.size(); i++) {
                        imageUris.add(Uri.parse(urls.get(i)));
                    }
                    adapter.notifyDataSetChanged();
                } else {
                    binding.imageGrid.setVisibility(View.GONE);
                }
                // The upload block is hidden only when images, link and text content are all
                // empty.
                if (TextUtils.isEmpty(info.getUrls()) && TextUtils.isEmpty(info.getReportLink())
                        && TextUtils.isEmpty(info.getReportContent())) {
                    binding.uploadLayout.setVisibility(View.GONE);
                }

            }
        } else {
            stateView.showError(errMsg).getErrorView()
                    .setBackgroundColor(SkinColors.getColor(R.color.colorCommonBackground));
        }
    }

    @Override
    public void onCheckResult(int responseCode, String checkResult) {
        // On success the confirmation toast is shown, the posted event lets other screens react,
        // and this screen closes; on failure only the message is shown.
        if (responseCode == 0) {
            CustomToast.showText(BBT_Video_ApplicationWrapper.getApplicationContext(), R.mipmap.ic_big_white_success, checkResult);
            EventBus.getDefault().post(new EventMessage(7));
            finish();
        } else {
            ToastUtils2.showText(BBT_Video_ApplicationWrapper.getApplicationContext(), checkResult);
        }
    }

    @Override
    public void onArticleListLoaded(int responseCode, List<AuditArticleInfo> auditArticleList,
                                    String errMsg, int page, int pageCount) {

    }

    /**
     * Only taps on the image view open the viewer, starting at the tapped position in the same
     * imageUris list.
     */
    OnItemClickListener itemClickListener2 = new OnItemClickListener() {
        @Override
        public void onItemClick(View view, int position) {
            if(view.getId() == R.id.item_image){
                if (imageWatcherHelper != null) {
                    imageWatcherHelper.show(imageUris, position);
                }
            }
        }
    };
    @Override
    public void onArticleDetailLoaded(int responseCode, List<AuditArticleDetailInfo> articleDetailList,
                                      String articleDescription, String articleReason) {

    }
    /**
     * 查看举报对象
     * */
    public void watchObject(View view){
        // "0000" opens the article by tid; "0001", "0002", "1001" and "1002" open the comment
        // detail, flagged as a video comment for "1001" and "1002"; "1000" plays the video; "2000"
        // opens the user's profile; any other type does nothing.
        String type = reportInfo.getType();
        switch (type) {
            case "0000":
            case "0001":
            case "0002":
            case "1001":
            case "1002":
                Intent intent;
                if(type.equals("0000")){
                    ArticleInfo articleInfo = new ArticleInfo();
                    articleInfo.setTid(reportInfo.getReportId());
                    startActivityWithParcelable(ArticleDetailActivity.class, "articleInfo", articleInfo);
                }else{
                    intent = new Intent(this, CommentDetailActivity.class);
                    CommentsInfo info = new CommentsInfo();
                    info.setId(reportInfo.getReportId());
                    intent.putExtra("comment", info);
                    intent.putExtra("to_comment", false);
                    if (reportInfo.getType().equals("1001") || reportInfo.getType().equals("1002")) {
                        intent.putExtra("is_video_comment", true);
                    } else {
                        intent.putExtra("is_video_comment", false);
                    }
                    startActivity(intent);
                }
                break;
            case "1000":
                VInfo info = new VInfo();
                info.setVid(reportInfo.getReportId());
                startActivityWithParcelable(PlayVideoActivity.class, "vInfo", info);
                break;
            case "2000":
                startActivityWithString(UserInformationActivity.class, "uid", reportInfo.getReportId());
                break;
        }

    }
}
