/*
 * Shows one reported audit item and lets the reviewer submit a decision on it. onCreate takes the
 * AuditInfo from saved state or the intent, attaches an AuditPresenter and asks it to load the
 * detail. The presenter answers in onAuditDetailLoaded, which binds the first record and fills
 * imageUris for the image grid. submit builds an AuditDetailInfo from the radio groups and the
 * explanation box and hands it to the presenter. onSubmitResult then either announces the change
 * with a RefreshEvent and closes, or shows the error. watchObject opens the reported content,
 * choosing the screen by the item's type code.
 */
package com.norrenix.video.live.bbt_video.personal.audit.ui;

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

import com.norrenix.video.agentweb.R;
import app.timeutil.StringUtils;
import util.ToastUtils2;
import com.norrenix.video.live.bbt_video.base.imagewatcher.ImageWatcherActivity;
import com.norrenix.video.live.bbt_video.community.article.info.ArticleInfo;
import com.norrenix.video.live.bbt_video.community.article.ui.ArticleDetailActivity;
import com.norrenix.video.live.bbt_video.mvp.AuditPresenter;
import com.norrenix.video.live.bbt_video.mvp.view.audit.AuditView;
import com.norrenix.video.live.bbt_video.personal.article.info.CommentsInfo;
import com.norrenix.video.live.bbt_video.personal.article.ui.CommentDetailActivity;
import com.norrenix.video.live.bbt_video.personal.audit.adapter.AuditImageAdapter;
import com.norrenix.video.live.bbt_video.personal.audit.info.AuditDetailInfo;
import com.norrenix.video.live.bbt_video.personal.audit.info.AuditInfo;
import com.norrenix.video.live.bbt_video.personal.profile.ui.UserInformationActivity;
import com.norrenix.video.live.bbt_video.player.info.VInfo;
import com.norrenix.video.live.bbt_video.player.ui.PlayVideoActivity;
import com.norrenix.video.live.common.BBT_Video_ApplicationWrapper;
import app.timeutil.OnItemClickListener;
import com.norrenix.video.live.common.event.RefreshEvent;
import com.norrenix.video.live.databinding.ActivityAuditDetailBinding;
import app.core.ByteLengthFilter;
import org.greenrobot.eventbus.EventBus;
import app.core.PreferenceHelper;
import app.toast.CustomToast;
import app.skin2.SkinColors;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class AuditDetailActivity extends ImageWatcherActivity implements AuditView {

    private ActivityAuditDetailBinding binding;

    private AuditPresenter presenter;

    private AuditInfo auditInfo;

    private AuditImageAdapter imageAdapter;

    /**
     * One list instance is shared by AuditImageAdapter and the image watcher. onAuditDetailLoaded
     * therefore clears and refills it in place and never replaces it.
     */
    private List<Uri> imageUris = new ArrayList<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, 2131492896);
        binding.setActivity(this);

        // Saved state is read first, so the item survives recreation. onSaveInstanceState writes
        // it back under the same "auditInfo" key.
        if (savedInstanceState != null) {
            auditInfo = savedInstanceState.getParcelable("auditInfo");
        } else {
            auditInfo = getIntent().getParcelableExtra("auditInfo");
        }
        // If the extra is missing, only the title is skipped; loadDetail below still receives
        // auditInfo as it is.
        if (auditInfo != null) {
            setTitleText(auditInfo.getTypeStr());
        }

        stateView.setOnErrorClickListener(this);

        presenter = new AuditPresenter();
        presenter.attachView(this);

        stateView.showLoading().getLoadingView().setBackgroundColor(SkinColors.getColor(2131099704));

        // The adapter must exist before loadDetail, because onAuditDetailLoaded calls
        // notifyDataSetChanged on it.
        initImageList();

        presenter.loadDetail(auditInfo);

        // The reject section follows the failed/pass radios. The explanation section is toggled
        // only when the loaded detail's type is "2000".
        binding.checkGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.radio_failed:
                        binding.rejectLayout.setVisibility(View.VISIBLE);
                        AuditDetailInfo info = binding.getInfo();
                        if(info.getType().equals("2000")) {
                            binding.explainLayout.setVisibility(View.VISIBLE);
                        }
                        break;
                    case R.id.radio_pass:
                        binding.rejectLayout.setVisibility(View.GONE);
                        AuditDetailInfo detailInfo = binding.getInfo();
                        if(detailInfo.getType().equals("2000")) {
                            binding.explainLayout.setVisibility(View.GONE);
                        }
                        break;
                    default:
                        break;
                }
            }
        });

        // Input is capped by ByteLengthFilter(400). The counter halves the StringUtils.getLength
        // value with integer division, so 11 shows as 5, and prints it against "200".
        binding.explainInput.setFilters(new InputFilter[]{new ByteLengthFilter(400)});

        binding.explainInput.addTextChangedListener(new TextWatcher() {

            // The text from onTextChanged is kept here so afterTextChanged can measure it.
            private CharSequence lastText;
            @Override
            public void beforeTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                lastText = s;
            }

            @Override
            public void afterTextChanged(Editable s) {
                int inputLength = StringUtils.getLength(lastText.toString()) / 2;
                binding.titleView.setText(getString(2131755318,
                        String.valueOf(inputLength), "200"));
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The presenter is released when the screen is destroyed, which ends its link to this
        // view.
        presenter.destroy();
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable("auditInfo",auditInfo);
    }

    private void initImageList() {
        imageAdapter = new AuditImageAdapter(this, imageUris);
        imageAdapter.setOnItemClickListener(itemClickListener);
        binding.imageGrid.setAdapter(imageAdapter);
    }
    /**
     * Only taps on the image_view child open the watcher, starting at the tapped position within
     * imageUris. Nothing happens while imageWatcherHelper is null.
     */
    OnItemClickListener itemClickListener = new OnItemClickListener() {
        @Override
        public void onItemClick(View view, int position) {
            int id = view.getId();
            if (id == R.id.image_view) {
                if (imageWatcherHelper != null) {
                    imageWatcherHelper.show(imageUris, position);
                }
            }
        }
    };

    /**
     * Check status is "2" for radioOther and "1" for radioPending, and empty otherwise. Deal type
     * is "0" for reject and "1" for pass. The explanation is trimmed before sending. The type is
     * copied from the detail bound in onAuditDetailLoaded, so that detail must already be loaded.
     */
    public void submit(View view) {
        AuditDetailInfo info = new AuditDetailInfo();
        info.setId(auditInfo.getId());
        info.setCheckUid(PreferenceHelper.getUid(BBT_Video_ApplicationWrapper.getAppContext()));
        if (binding.radioOther.isChecked()) {
            info.setCheckStatus("2");
        } else if (binding.radioPending.isChecked()) {
            info.setCheckStatus("1");
        } else {
            info.setCheckStatus("");
        }
        int checkId = binding.dealGroup.getCheckedRadioButtonId();
        String dealMethod = "";
        if (checkId == R.id.radio_deal) {
            dealMethod = "";
        } else if (checkId == R.id.radio_freeze) {
            dealMethod = "";
        } else if (checkId == R.id.radio_kill) {
            dealMethod = "";
        }
        info.setDealMethod(dealMethod);
        info.setDealExplain(binding.explainInput.getText().toString().trim());
        String dealType = "";
        if (binding.radioReject.isChecked()) {
            dealType = "0";
        } else if (binding.radioPass.isChecked()) {
            dealType = "1";
        }
        info.setDealType(dealType);
        info.setType(binding.getInfo().getType());
        presenter.submit(info);
    }

    /**
     * Every branch uses reportId as the id of the target. "2000" opens a user profile, "0000" an
     * article and "1000" a video. The four comment codes open CommentDetailActivity. Any other
     * code does nothing.
     */
    public void watchObject(View view) {
        /**
         * 被举报的内容
         */
        switch (auditInfo.getType()) {
            case "2000":
                startActivityWithString(UserInformationActivity.class, "uid", auditInfo.getReportId());
                break;
            case "0000": {
                ArticleInfo articleInfo = new ArticleInfo();
                articleInfo.setTid(auditInfo.getReportId());
                startActivityWithParcelable(ArticleDetailActivity.class, "articleInfo", articleInfo);
                break;
            }
            case "1000": {
                VInfo vInfo = new VInfo();
                vInfo.setVid(auditInfo.getReportId());
                startActivityWithParcelable(PlayVideoActivity.class, "vInfo", vInfo);
                break;
            }
            case "0001":
            case "0002":
            case "1001":
            case "1002": {
                Intent intent = new Intent(this, CommentDetailActivity.class);
                CommentsInfo commentsInfo = new CommentsInfo();
                commentsInfo.setId(auditInfo.getReportId());
                intent.putExtra("comment", commentsInfo);
                intent.putExtra("to_comment", false);
                // Only "1001" and "1002" are flagged as video comments; "0001" and "0002" are not.
                intent.putExtra("is_video_comment",
                        auditInfo.getType().equals("1001") || auditInfo.getType().equals("1002"));
                startActivity(intent);
                break;
            }
            default:
                break;
        }
    }

    @Override
    public void onAuditDetailLoaded(int code, List<AuditDetailInfo> list, String msg) {
        // A code of 0 means success. Only the first record is shown, and an empty list leaves the
        // content view with nothing bound.
        if (code == 0) {
            stateView.showContent();
            if (list.size() > 0) {
                AuditDetailInfo info = list.get(0);
                binding.headerText.setText(info.getCheckStatus().equals("1") ? "" : "");
                binding.headerText.setTextColor(info.getCheckStatus().equals("1") ? Color.parseColor("") : SkinColors.getColor(R.color.colorBlue));
                binding.setInfo(list.get(0));
                // Clearing first keeps a reload after onErrorClick from doubling the images. The
                // urls string is split on ";", so "a;b" gives two Uris.
                imageUris.clear();
                if (!TextUtils.isEmpty(info.getUrls())) {
                    String[] array = info.getUrls().split(";");
                    List<String> arrays = Arrays.asList(array);
                    for (int i = 0; i < arrays.size(); i++) {
                        imageUris.add(Uri.parse(arrays.get(i)));
                    }
                    imageAdapter.notifyDataSetChanged();
                } else {
                    binding.imageGrid.setVisibility(View.GONE);
                }
                // The grid hides when there are no urls. The whole image section hides only when
                // urls, report link and report content are all empty.
                if (TextUtils.isEmpty(info.getUrls()) && TextUtils.isEmpty(info.getReportLink())
                        && TextUtils.isEmpty(info.getReportContent())) {
                    binding.imageLayout.setVisibility(View.GONE);
                }
            }
        } else {
            // On failure the error view is shown, and tapping it reaches onErrorClick.
            stateView.showError(msg).getErrorView().setBackgroundColor(SkinColors.getColor(2131099704));
        }
    }

    @Override
    public void onErrorClick() {
        super.onErrorClick();
        // A retry reloads the same auditInfo that was used on the first load.
        presenter.loadDetail(auditInfo);
    }

    /**
     * List results belong to the audit list fragments, which share the AuditView interface; this
     * screen ignores them.
     */
    @Override
    public void onAuditListLoaded(int code, List<AuditInfo> list, String msg, int currentPage, int totalPage) {

    }

    @Override
    public void onSubmitResult(int code, String msg) {
        if (code == 0) {
            CustomToast.show(BBT_Video_ApplicationWrapper.getAppContext(), 2131558428, msg);
            // Code 7 is the event BaseAuditFragment.refresh listens for, so open lists reload from
            // page 0 before this screen closes. On failure the screen stays open and only a toast
            // appears.
            EventBus.getDefault().post(new RefreshEvent(7));
            finish();
        } else {
            ToastUtils2.showToast(BBT_Video_ApplicationWrapper.getAppContext(), msg);
        }
    }
}
