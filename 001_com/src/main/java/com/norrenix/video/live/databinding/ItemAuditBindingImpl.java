/*
 * Renders one AuditInfo record into an audit list item. setAuditInfo stores the record, sets dirty
 * bit 0x1 and schedules a rebind. executeBindings snapshots the flags, reads every field it needs
 * from the record and prefixes six of them with string resources. It then picks visibilities from
 * two tests: whether the type string equals a fixed literal, and whether the check status is the
 * text "0". Those results drive the texts and visibilities of the item's views.
 */
package com.norrenix.video.live.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.norrenix.video.live.bbt_video.personal.audit.info.AuditInfo;

public class ItemAuditBindingImpl extends ItemAuditBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // There are no id-mapped views: every one of the 13 slots, including the root at slot 0,
        // is found by its binding tag.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.TextView reportTimeText;
    @NonNull
    private final android.widget.TextView checkStatusText;
    @NonNull
    private final android.widget.TextView reportTimeDescText;
    @NonNull
    private final android.widget.TextView reportTimeDescLabel;
    @NonNull
    private final android.widget.TextView checkTimeText;
    @NonNull
    private final android.widget.TextView reporterText;
    @NonNull
    private final android.widget.TextView beReportedManText;
    @NonNull
    private final android.widget.TextView reportTitleText;
    @NonNull
    private final android.widget.LinearLayout reportObjectLayout;
    @NonNull
    private final android.widget.TextView reportObjectTypeText;
    @NonNull
    private final android.widget.TextView reportObjectText;
    /**
     * Bit 0x1 marks an AuditInfo change and 0x4 a full rebind; executeBindings acts on either
     * through the 0x5 mask. Higher bits are only ever set on the local copy during a pass.
     */
    private long mDirtyFlags = -1L;

    public ItemAuditBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private ItemAuditBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.TextView) bindings[1]
            );
        this.rootLayout.setTag(null);
        this.typeText.setTag(null);
        // Each field takes a fixed slot from the bindings array. The indices must match the
        // binding tags in the layout; for example, reportTimeDescLabel is slot 2 and
        // reportTimeDescText is slot 12.
        this.reportTimeText = (android.widget.TextView) bindings[10];
        this.reportTimeText.setTag(null);
        this.checkStatusText = (android.widget.TextView) bindings[11];
        this.checkStatusText.setTag(null);
        this.reportTimeDescText = (android.widget.TextView) bindings[12];
        this.reportTimeDescText.setTag(null);
        this.reportTimeDescLabel = (android.widget.TextView) bindings[2];
        this.reportTimeDescLabel.setTag(null);
        this.checkTimeText = (android.widget.TextView) bindings[3];
        this.checkTimeText.setTag(null);
        this.reporterText = (android.widget.TextView) bindings[4];
        this.reporterText.setTag(null);
        this.beReportedManText = (android.widget.TextView) bindings[5];
        this.beReportedManText.setTag(null);
        this.reportTitleText = (android.widget.TextView) bindings[6];
        this.reportTitleText.setTag(null);
        this.reportObjectLayout = (android.widget.LinearLayout) bindings[7];
        this.reportObjectLayout.setTag(null);
        this.reportObjectTypeText = (android.widget.TextView) bindings[8];
        this.reportObjectTypeText.setTag(null);
        this.reportObjectText = (android.widget.TextView) bindings[9];
        this.reportObjectText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Example: a pending 0x1 becomes 0x4. The 0x5 mask still matches, so the next pass
            // rebinds everything from the current AuditInfo.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Variable id 53 sets the record and id 18 goes to setView; any other id is refused with
        // false.
        if (53 == variableId) {
            setAuditInfo((com.norrenix.video.live.bbt_video.personal.audit.info.AuditInfo) variable);
        }
        else if (18 == variableId) {
            setView((android.view.View) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setAuditInfo(@Nullable com.norrenix.video.live.bbt_video.personal.audit.info.AuditInfo AuditInfo) {
        this.auditInfo = AuditInfo;
        synchronized(this) {
            // OR-ed in under the lock so a concurrent executeBindings cannot clear the field
            // before the bit is seen.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(53);
        super.requestRebind();
    }

    // the view variable is accepted but not bound by this layout
    public void setView(@Nullable View view) {}

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // The flags are read and cleared together, and the rest of the pass works from the
            // local copy.
            mDirtyFlags = 0;
        }
        AuditInfo auditInfo = this.auditInfo;
        String auditInfoTypeStr = null;
        String auditInfoReportTimeDesc = null;
        String auditInfoReportObjectType = null;
        String auditInfoReportObject = null;
        String checkTimeLabel = null;
        String reportTimeLabel = null;
        String reportTitleLabel = null;
        String checkStatusLabel = null;
        String beReportManLabel = null;
        String reportManLabel = null;
        int visibleUnlessZero = 0;
        int reportObjectVisibility = 0;
        int visibleIfZero = 0;

        // Every value below is rebuilt only when the record changed or a full rebind was
        // requested.
        if ((dirtyFlags & 0x5L) != 0) {
            String auditInfoCheckStatus = null;
            String auditInfoFormatCheckTime = null;
            String auditInfoFormatReportTime = null;
            String auditInfoReportTitle = null;
            String auditInfoCheckStatusStr = null;
            String auditInfoBeReportMan = null;
            String auditInfoReportMan = null;
            // With a null record, every getter result stays null, which makes both tests below
            // false.
            if (auditInfo != null) {
                auditInfoTypeStr = auditInfo.getTypeStr();
                auditInfoReportTimeDesc = auditInfo.getReportTimeDesc();
                auditInfoCheckStatus = auditInfo.getCheckStatus();
                auditInfoFormatCheckTime = auditInfo.getFormatCheckTime();
                auditInfoFormatReportTime = auditInfo.getFormatReportTime();
                auditInfoReportTitle = auditInfo.getReportTitle();
                auditInfoCheckStatusStr = auditInfo.getCheckStatusStr();
                auditInfoReportObjectType = auditInfo.getReportObjectType();
                auditInfoBeReportMan = auditInfo.getBeReportMan();
                auditInfoReportObject = auditInfo.getReportObject();
                auditInfoReportMan = auditInfo.getReportMan();
            }

            // Compares with a fixed escaped literal; a null type string counts as no match.
            boolean isUserReport = auditInfoTypeStr != null && auditInfoTypeStr.equals("\u7528\u6237\u4e3e\u62a5");
            // Records which branch was taken in the local flags only; mDirtyFlags was already
            // cleared above.
            dirtyFlags |= isUserReport ? 0x10L : 0x8L;

            // The check status is compared as text, so "0" matches but null or any other value,
            // such as "1", does not.
            boolean checkStatusIsZero = auditInfoCheckStatus != null && auditInfoCheckStatus.equals("0");
            if ((dirtyFlags & 0x5L) != 0) {
                if (checkStatusIsZero) {
                    dirtyFlags |= 0x40L | 0x100L;
                }
                else {
                    dirtyFlags |= 0x20L | 0x80L;
                }
            }

            // Each label is a string resource followed by the record's value; Java string
            // concatenation turns a null value into the four letters null.
            checkTimeLabel = checkTimeText.getResources().getString(2131755297) + auditInfoFormatCheckTime;
            reportTimeLabel = reportTimeText.getResources().getString(2131755435) + auditInfoFormatReportTime;
            reportTitleLabel = reportTitleText.getResources().getString(2131755436) + auditInfoReportTitle;
            checkStatusLabel = checkStatusText.getResources().getString(2131755434) + auditInfoCheckStatusStr;
            beReportManLabel = beReportedManText.getResources().getString(2131755287) + auditInfoBeReportMan;
            reportManLabel = reporterText.getResources().getString(2131755433) + auditInfoReportMan;
            // The report-object block is hidden exactly when the type matched the literal.
            reportObjectVisibility = isUserReport ? View.GONE : View.VISIBLE;
            // Example: check status "0" hides the report time, check status and check time texts
            // and shows the time description and its label. Any other status, including null, does
            // the reverse.
            visibleUnlessZero = checkStatusIsZero ? View.GONE : View.VISIBLE;
            visibleIfZero = checkStatusIsZero ? View.VISIBLE : View.GONE;
        }
        // Texts and visibilities are applied under the same mask; when it does not match, no view
        // is touched.
        if ((dirtyFlags & 0x5L) != 0) {
            TextViewBindingAdapter.setText(this.typeText, auditInfoTypeStr);
            TextViewBindingAdapter.setText(this.reportTimeText, reportTimeLabel);
            this.reportTimeText.setVisibility(visibleUnlessZero);
            TextViewBindingAdapter.setText(this.checkStatusText, checkStatusLabel);
            this.checkStatusText.setVisibility(visibleUnlessZero);
            TextViewBindingAdapter.setText(this.reportTimeDescText, auditInfoReportTimeDesc);
            this.reportTimeDescText.setVisibility(visibleIfZero);
            this.reportTimeDescLabel.setVisibility(visibleIfZero);
            TextViewBindingAdapter.setText(this.checkTimeText, checkTimeLabel);
            this.checkTimeText.setVisibility(visibleUnlessZero);
            TextViewBindingAdapter.setText(this.reporterText, reportManLabel);
            TextViewBindingAdapter.setText(this.beReportedManText, beReportManLabel);
            TextViewBindingAdapter.setText(this.reportTitleText, reportTitleLabel);
            this.reportObjectLayout.setVisibility(reportObjectVisibility);
            // The object type and object texts are set even when their layout is hidden.
            TextViewBindingAdapter.setText(this.reportObjectTypeText, auditInfoReportObjectType);
            TextViewBindingAdapter.setText(this.reportObjectText, auditInfoReportObject);
        }
    }
}
