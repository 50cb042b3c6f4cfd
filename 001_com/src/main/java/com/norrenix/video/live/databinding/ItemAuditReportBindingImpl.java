/*
 * Fills an audit-report row from an AuditReportInfo. setInfo stores the info and schedules a
 * rebind; executeBindings reads eleven fields, prefixes six of them with string resources, and
 * sets visibility from two tests: whether the status is "0" and whether the type string equals a
 * fixed literal. The dirty-flag word is read and cleared under this object's lock, which keeps
 * setters and the rebind in step.
 */
package com.norrenix.video.live.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.norrenix.video.live.bbt_video.personal.audit.report.info.AuditReportInfo;

public class ItemAuditReportBindingImpl extends ItemAuditReportBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // With no id table, mapBindings fills every slot from the views' layout tags.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;
    @NonNull
    private final android.widget.TextView mboundView5;
    @NonNull
    private final android.widget.TextView mboundView6;
    @NonNull
    private final android.widget.TextView mboundView7;
    @NonNull
    private final android.widget.TextView mboundView8;
    @NonNull
    private final android.widget.LinearLayout mboundView9;
    @NonNull
    private final android.widget.TextView mboundView10;
    @NonNull
    private final android.widget.TextView mboundView11;

    public ItemAuditReportBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Thirteen slots: the container at 0, the title at 1 and eleven views at 2 to 12.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private ItemAuditReportBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.TextView) bindings[1]
            );
        this.container.setTag(null);
        this.titleView.setTag(null);
        // Field names do not follow slot order. mboundView1 to mboundView3 take slots 10 to 12,
        // and mboundView4 to mboundView11 take slots 2 to 9.
        this.mboundView1 = (android.widget.TextView) bindings[10];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[11];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[12];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[2];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[3];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[4];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.TextView) bindings[5];
        this.mboundView7.setTag(null);
        this.mboundView8 = (android.widget.TextView) bindings[6];
        this.mboundView8.setTag(null);
        // mboundView9 is the only LinearLayout among the unnamed views, and the code below sets
        // only its visibility.
        this.mboundView9 = (android.widget.LinearLayout) bindings[7];
        this.mboundView9.setTag(null);
        this.mboundView10 = (android.widget.TextView) bindings[8];
        this.mboundView10.setTag(null);
        this.mboundView11 = (android.widget.TextView) bindings[9];
        this.mboundView11.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                // Here 0x4 is the invalidate bit. It pairs with setInfo's 0x1 to form the 0x5 mask
                // tested below.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // The info id here is 15, not the 10 the article row uses, so a caller that sets
            // variables by id must use this layout's id. Unknown ids return false.
            if (15 == variableId) {
                setInfo((AuditReportInfo) variable);
            }
            else if (82 == variableId) {
                setView((View) variable);
            }
            else {
                variableSet = false;
            }
            return variableSet;
    }

    @Override
    public void setInfo(@Nullable AuditReportInfo Info) {
        this.mInfo = Info;
        synchronized(this) {
            // The reference is written before the bit is raised under the lock, so a rebind that
            // sees 0x1 reads this info.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }
    public void setView(@Nullable View View) {
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copy-and-clear under the lock, so changes during the pass are kept for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean infoCheckStatusJavaLangStringEquals0 = false;
        boolean infoTypeStrIsUserReport = false;
        java.lang.String infoCheckStatus = null;
        java.lang.String infoReportTimeDesc = null;
        java.lang.String infoTypeStr = null;
        java.lang.String infoReportObject = null;
        java.lang.String infoFormatCheckTime = null;
        java.lang.String infoReportObjectType = null;
        java.lang.String infoFormatReportTime = null;
        java.lang.String infoReportTitle = null;
        java.lang.String infoBeReportMan = null;
        java.lang.String infoReportMan = null;
        java.lang.String infoCheckStatusStr = null;
        java.lang.String reportTitleText = null;
        java.lang.String checkTimeText = null;
        java.lang.String reportTimeText = null;
        java.lang.String beReportManText = null;
        java.lang.String reportManText = null;
        java.lang.String checkStatusText = null;
        int visibleIfStatus0 = 0;
        int goneIfStatus0 = 0;
        int goneIfUserReport = 0;

        com.norrenix.video.live.bbt_video.personal.audit.report.info.AuditReportInfo info = mInfo;

        // Runs when the info bit 0x1 or the invalidate bit 0x4 is set. For example, the
        // constructor's invalidate gives 0x4 & 0x5 = 0x4, which is non-zero.
        if ((dirtyFlags & 0x5L) != 0) {


                // With a null info, every string stays null and both tests below stay false.
                if (info != null) {
                    // read info.reportTitle
                    infoReportTitle = info.getReportTitle();
                    // read info.formatCheckTime
                    infoFormatCheckTime = info.getFormatCheckTime();
                    // read info.formatReportTime
                    infoFormatReportTime = info.getFormatReportTime();
                    // read info.checkStatus
                    infoCheckStatus = info.getCheckStatus();
                    // read info.beReportMan
                    infoBeReportMan = info.getBeReportMan();
                    // read info.typeStr
                    infoTypeStr = info.getTypeStr();
                    // read info.reportObject
                    infoReportObject = info.getReportObject();
                    // read info.reportMan
                    infoReportMan = info.getReportMan();
                    // read info.reportObjectType
                    infoReportObjectType = info.getReportObjectType();
                    // read info.reportTimeDesc
                    infoReportTimeDesc = info.getReportTimeDesc();
                    // read info.checkStatusStr
                    infoCheckStatusStr = info.getCheckStatusStr();
                }

                // Each label is a string resource joined to a field by concatenation, so a null
                // info or a null field adds the text "null" after the label.
                reportTitleText = this.mboundView8.getResources().getString(2131821061) + infoReportTitle;
                checkTimeText = this.mboundView5.getResources().getString(2131820913) + infoFormatCheckTime;
                reportTimeText = this.mboundView1.getResources().getString(2131821060) + infoFormatReportTime;
                beReportManText = this.mboundView7.getResources().getString(2131820903) + infoBeReportMan;
                reportManText = this.mboundView6.getResources().getString(2131821058) + infoReportMan;
                checkStatusText = this.mboundView2.getResources().getString(2131821059) + infoCheckStatusStr;

                // A null status counts as not "0".
                if (infoCheckStatus != null) {
                    // read info.checkStatus.equals("0")
                    infoCheckStatusJavaLangStringEquals0 = infoCheckStatus.equals("0");
                }
                if (infoCheckStatusJavaLangStringEquals0) {
                        dirtyFlags |= 0x10L | 0x100L;
                }
                else {
                        dirtyFlags |= 0x8L | 0x80L;
                }
                // the report object row is hidden for reports of the "user report" type
                if (infoTypeStr != null) {
                    // equals is called on the typeStr value, so a null type skips the call and
                    // leaves the flag false, which keeps the report-object row visible.
                    infoTypeStrIsUserReport = infoTypeStr.equals("\u7528\u6237\u4e3e\u62a5");
                }
                dirtyFlags |= infoTypeStrIsUserReport ? 0x40L : 0x20L;

                // Status "0" shows mboundView3 (the report-time description) and mboundView4 and
                // hides the report-time, check-status and check-time rows. Any other status,
                // including null, does the reverse.
                visibleIfStatus0 = infoCheckStatusJavaLangStringEquals0 ? View.VISIBLE : View.GONE;
                goneIfStatus0 = infoCheckStatusJavaLangStringEquals0 ? View.GONE : View.VISIBLE;
                goneIfUserReport = infoTypeStrIsUserReport ? View.GONE : View.VISIBLE;
        }
        if ((dirtyFlags & 0x5L) != 0) {

            // The title shows the raw type string, the same value the literal comparison above
            // tests.
            TextViewBindingAdapter.setText(this.titleView, infoTypeStr);
            TextViewBindingAdapter.setText(this.mboundView1, reportTimeText);
            this.mboundView1.setVisibility(goneIfStatus0);
            TextViewBindingAdapter.setText(this.mboundView2, checkStatusText);
            this.mboundView2.setVisibility(goneIfStatus0);
            TextViewBindingAdapter.setText(this.mboundView3, infoReportTimeDesc);
            this.mboundView3.setVisibility(visibleIfStatus0);
            this.mboundView4.setVisibility(visibleIfStatus0);
            TextViewBindingAdapter.setText(this.mboundView5, checkTimeText);
            this.mboundView5.setVisibility(goneIfStatus0);
            TextViewBindingAdapter.setText(this.mboundView6, reportManText);
            TextViewBindingAdapter.setText(this.mboundView7, beReportManText);
            TextViewBindingAdapter.setText(this.mboundView8, reportTitleText);
            // Only this container's visibility depends on the type test. The report-object type
            // and object texts below are still set in every case.
            this.mboundView9.setVisibility(goneIfUserReport);
            TextViewBindingAdapter.setText(this.mboundView10, infoReportObjectType);
            TextViewBindingAdapter.setText(this.mboundView11, infoReportObject);
        }
    }
    // dirty flag
    private  long mDirtyFlags = -1L;
}
