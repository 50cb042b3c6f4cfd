/*
 * Collects a rejection reason for one article and submits it. onCreate builds the reason list
 * adapter, restores the article id from the saved state or the intent, fills nine fixed reason
 * entries, limits the free-text input and updates a counter header as the user types. The item
 * click listener keeps at most one entry marked, through adapter.selectedPosition and the entries'
 * selected flags, with -1 treated as no choice. submit sends check status "1" with the chosen
 * title and the trimmed explanation. onCheckResult closes the progress dialog, then either
 * finishes after posting EventMessage 7 or shows the error.
 */
package com.norrenix.video.live.bbt_video.personal.audit.article.ui;

import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.base.PersonalPresenter;
import app.core.ByteLengthFilter;
import app.timeutil.OnItemClickListener;
import app.timeutil.StringUtils;
import app.toast.CustomToast;

import audit.AuditListener;

import com.norrenix.video.agentweb.R;
import com.norrenix.video.live.bbt_video.personal.audit.article.info.AuditArticleDetailInfo;
import com.norrenix.video.live.bbt_video.personal.audit.article.info.AuditArticleInfo;
import com.norrenix.video.live.bbt_video.personal.audit.article.info.AuditArticleParams;
import com.norrenix.video.live.bbt_video.personal.audit.info.AuditConstant;
import com.norrenix.video.live.bbt_video.personal.audit.report.info.AuditReportDetailInfo;
import com.norrenix.video.live.bbt_video.personal.audit.report.info.AuditReportInfo;
import com.norrenix.video.live.bbt_video.personal.report.adapter.SelectAdapter;
import com.norrenix.video.live.bbt_video.personal.report.info.SelectInfo;
import com.norrenix.video.live.common.BBT_Video_ApplicationWrapper;
import com.norrenix.video.live.databinding.ActivityAuditNoPassReasonBinding;
import org.greenrobot.eventbus.EventBus;
import com.norrenix.video.live.widget.swipback.SwipeBackActivity;

import progress.ProgressDialog;

import java.util.ArrayList;
import java.util.List;

import event.EventMessage;

public class AuditNoPassReasonActivity extends SwipeBackActivity
        implements AuditListener {

    private ActivityAuditNoPassReasonBinding binding;
    /**
     * Created in initList with selectInfos before any entries are added to that list; its
     * selectedPosition holds the index of the chosen reason.
     */
    private SelectAdapter adapter;

    private PersonalPresenter presenter;
    private String articleId;
    /**
     * Reason entries in display order; their indices are the positions stored in selectedPosition.
     */
    private List<SelectInfo> selectInfos = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil
                .setContentView(this, R.layout.activity_audit_no_pass_reason);
        binding.setActivity(this);
        presenter = new PersonalPresenter();
        presenter.addAuditManagerListener(this);
        setTitleText(getString(R.string.audit_input_reason, ""));
        // initList has to run before the loop below, which writes adapter.selectedPosition.
        initList();
        if (savedInstanceState != null) {
            articleId = savedInstanceState.getString(AuditConstant.AUDIT_ARTICLE_ID);
        } else {
            articleId = getIntent().getStringExtra(AuditConstant.AUDIT_ARTICLE_ID);
        }
        // Each entry starts unselected; the title of the chosen one is sent as the fail reason.
        selectInfos.add(new SelectInfo("标题夸张",
                false));
        selectInfos.add(new SelectInfo("低俗色情",
                false));
        selectInfos.add(new SelectInfo("政治敏感",
                false));
        selectInfos.add(new SelectInfo("垃圾营销",
                false));
        selectInfos.add(new SelectInfo("内容不实",
                false));
        selectInfos.add(new SelectInfo("涉嫌违法犯罪",
                false));
        selectInfos.add(new SelectInfo("涉嫌抄袭",
                false));
        selectInfos.add(new SelectInfo("侵犯名誉",
                false));
        selectInfos.add(new SelectInfo("其他问题",
                false));
        // Every entry starts unselected, so this loop leaves selectedPosition unchanged; if any
        // were flagged, the last flagged index would win.
        for (int i = 0; i < selectInfos.size(); i++) {
            if (selectInfos.get(i).isSelected()) {
                adapter.selectedPosition = i;
            }
        }
        // Caps the explanation at 400 bytes as counted by ByteLengthFilter.
        binding.reasonInput.setFilters(new InputFilter[]{
                new ByteLengthFilter(400)
        });
        binding.reasonInput.addTextChangedListener(new TextWatcher() {
            // Last text seen in onTextChanged, read again in afterTextChanged.
            private CharSequence text;
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                text = s;
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Byte length halved gives the count shown against the 200 limit
                int count = StringUtils.getByteLength(text.toString()) / 2;
                // Integer division rounds down, so 7 bytes show as 3; the 400-byte filter lines up
                // with the 200 shown here.
                binding.headerText.setText(getString(R.string.audit_public_input_reason,
                        String.valueOf(count), "200"));
            }
        });
    }

    /**
     * Status "1" marks the rejection, and with no reason chosen (selectedPosition -1) the fail
     * reason is sent as an empty string. The progress dialog stays up until onCheckResult.
     */
    public void submit(View v) {
        AuditArticleParams params = new AuditArticleParams();
        params.setId(articleId);
        params.setCheckStatus("1");
        params.setFailReason(adapter.selectedPosition == -1
        ? "": selectInfos.get(adapter.selectedPosition).getTitle());
        params.setFailExplain(binding.reasonInput.getText().toString().trim());
        presenter.submitAuditArticle(params);
        ProgressDialog.showProgressRes(true, this, R.string.save_loading);
    }

    /**
     * Wires the adapter and the click listener to the RecyclerView with a vertical linear layout.
     */
    private void initList() {
        adapter = new SelectAdapter(this, selectInfos);
        adapter.setOnItemClickListener(itemClickListener);
        binding.reasonList.setLayoutManager(new LinearLayoutManager(this));
        binding.reasonList.setAdapter(adapter);
    }

    OnItemClickListener itemClickListener = new OnItemClickListener() {
        @Override
        public void onItemClick(View v, int position) {
            // A tap on a reason row changes the selection.
            switch (v.getId()) {
                case R.id.select_layout:
                    // The row currently marked is unchecked directly if its view holder is on
                    // screen; otherwise notifyItemChanged rebinds it when it shows again, and
                    // position -1 is skipped.
                    SelectAdapter.SelectInfoViewHolder viewHolder =
                            (SelectAdapter.SelectInfoViewHolder)
                                    binding.reasonList.findViewHolderForLayoutPosition(
                                            adapter.selectedPosition
                                    );
                    if (viewHolder != null) {
                        viewHolder.binding.checkIcon.setSelected(false);
                    } else {
                        if (adapter.selectedPosition != -1) {
                            adapter.notifyItemChanged(adapter.selectedPosition);
                        }
                    }
                    // The old entry's flag is cleared before selectedPosition moves, so only the
                    // new entry stays flagged.
                    if (adapter.selectedPosition != -1) {
                        selectInfos.get(adapter.selectedPosition).setSelected(false);
                    }
                    // Example: moving from 2 to 5 clears entry 2, flags entry 5 and checks its
                    // icon, or rebinds row 5 if it is off screen; tapping the marked row clears it
                    // and sets it again.
                    adapter.selectedPosition = position;
                    selectInfos.get(adapter.selectedPosition).setSelected(true);
                    viewHolder = (SelectAdapter.SelectInfoViewHolder)
                            binding.reasonList.findViewHolderForLayoutPosition(
                                    adapter.selectedPosition
                            );
                    if (viewHolder != null) {
                        viewHolder.binding.checkIcon.setSelected(true);
                    } else {
                        adapter.notifyItemChanged(adapter.selectedPosition);
                    }
                    break;
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Frees the presenter created in onCreate.
        presenter.release();
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Keeps the article id so a recreated screen can still submit for the same article.
        outState.putString(AuditConstant.AUDIT_ARTICLE_ID, articleId);
    }

    /**
     * List and detail callbacks are not used by this screen and are left empty.
     */
    @Override
    public void onArticleListLoaded(int code, List<AuditArticleInfo> mList, String error, int page, int total) {

    }

    @Override
    public void onArticleDetailLoaded(int code, List<AuditArticleDetailInfo> mList, String content, String error) {

    }

    @Override
    public void onReportListLoaded(int code, List<AuditReportInfo> mList, String error, int page, int total) {

    }

    @Override
    public void onReportDetailLoaded(int code, List<AuditReportDetailInfo> mList, String error) {
    }

    /**
     * Closes the progress dialog shown by submit. Code 0 toasts the message, posts EventMessage 7
     * and finishes; any other code toasts it as a warning and leaves the input in place for
     * another try.
     */
    @Override
    public void onCheckResult(int code, String error) {
        ProgressDialog.cancelProgress();
        if (code == 0) {
            CustomToast.showText(BBT_Video_ApplicationWrapper.getApplicationContext(),
                    R.mipmap.ic_big_white_success,
                    error
            );
            EventBus.getDefault()
                    .post(new EventMessage(7));
            finish();
        } else {
            CustomToast.showText(BBT_Video_ApplicationWrapper.getApplicationContext(),
                    R.mipmap.ic_big_white_warn,
                    error
            );
        }
    }
}
