/*
 * Entry screen offering two audit categories, articles and reports; a tap opens AuditActivity with
 * the chosen AUDIT_TYPE value as an int extra.
 */
package com.norrenix.video.live.bbt_video.personal.audit;

import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.norrenix.video.live.R;
import com.norrenix.video.live.bbt_video.personal.audit.info.AuditConstant;
import com.norrenix.video.live.bbt_video.personal.audit.report.ui.AuditActivity;
import com.norrenix.video.live.databinding.ActivityAuditClassifyBinding;
import com.norrenix.video.live.widget.swipback.SwipeBackActivity;

/**
 * 审核分类：文章、举报
 */
public class AuditClassifyActivity extends SwipeBackActivity {

    private ActivityAuditClassifyBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_audit_classify);
        setTitleRes(R.string.audit);
        // Stores this activity in the binding's activity variable, which the layout can then
        // reference.
        binding.setActivity(this);
    }

    /**
     * Only the article and report views are handled; clicks from any other view id fall through
     * the switch and do nothing.
     */
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_article:
                startActivityWithInt(AuditActivity.class, AuditConstant.AUDIT_TYPE, AuditConstant.AUDIT_ARTICLE);
                break;
            case R.id.tv_report:
                startActivityWithInt(AuditActivity.class, AuditConstant.AUDIT_TYPE, AuditConstant.AUDIT_REPORT);
                break;
        }
    }
}
