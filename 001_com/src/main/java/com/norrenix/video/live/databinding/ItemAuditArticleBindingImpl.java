/*
 * Fills an audit-article row from an AuditArticleInfo. setInfo marks the info dirty and schedules
 * a rebind; executeBindings then reads the info's fields, builds label strings with prefixes and
 * sets visibility from the checkStatus string. A status of "0" and a status of "1" each switch a
 * group of rows on or off, and the status also decides which publish-time text the last view
 * shows. The dirty-flag word is read and cleared under this object's lock, so setters and rebinds
 * share it.
 */
package com.norrenix.video.live.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.norrenix.video.live.bbt_video.personal.audit.article.info.AuditArticleInfo;

import app.timeutil.AppUtils;

public class ItemAuditArticleBindingImpl extends ItemAuditArticleBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // With no id table, mapBindings fills all eight slots from the views' own layout tags.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.TextView mboundView1;
    /**
     * mboundView1 to mboundView6 are the row's unnamed text views. Each is read from the slot
     * array once in the constructor.
     */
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

    public ItemAuditArticleBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots: the container at 0, the title at 1 and six text views at 2 to 7.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ItemAuditArticleBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.TextView) bindings[1]
            );
        this.container.setTag(null);
        this.titleView.setTag(null);
        // Each mboundViewN takes slot N+1, because slot 1 holds the title.
        this.mboundView1 = (android.widget.TextView) bindings[2];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[3];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[4];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[5];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[6];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[7];
        this.mboundView6.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is the invalidate bit. It lies inside the 0x9 mask that the rebind checks,
                // so a full invalidate refreshes every view.
                mDirtyFlags = 0x8L;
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
            // Accepts ids 10, 3 and 82 and returns false for any other id. Each value is cast
            // before its setter runs, so a wrong type throws ClassCastException.
            if (10 == variableId) {
                setInfo((AuditArticleInfo) variable);
            }
            else if (3 == variableId) {
                setAppUtils((AppUtils) variable);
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
    public void setInfo(@Nullable AuditArticleInfo Info) {
        this.mInfo = Info;
        synchronized(this) {
            // Bit 0x1 records the info change. Together with 0x8 it forms the 0x9 mask that
            // executeBindings tests.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }
    public void setAppUtils(@Nullable AppUtils AppUtils) {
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
            // The flags are taken and cleared in one locked step, so a setInfo made during this
            // pass raises a new bit for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean infoCheckStatusJavaLangStringEquals0 = false;
        boolean infoCheckStatusJavaLangStringEquals1 = false;
        java.lang.String infoFailReason = null;
        java.lang.String infoNickName = null;
        java.lang.String infoCheckStatusStr = null;
        long infoPublishTime = 0;
        java.lang.String infoCheckStatus = null;
        java.lang.String infoTitle = null;
        java.lang.String failReasonText = null;
        java.lang.String nickNameText = null;
        java.lang.String publishTimeText = null;
        java.lang.String checkStatusText = null;
        int goneIfStatus0 = 0;
        int visibleIfStatus0 = 0;
        int visibleIfStatus1 = 0;
        java.lang.String infoPublishTimeAppUtilsInstanceFormatRelativeTime = null;
        java.lang.String infoFormatPublishTime = null;
        java.lang.String infoFormatPublishTimeStringBuilderViewandroidResourcesGetStringString = null;

        com.norrenix.video.live.bbt_video.personal.audit.article.info.AuditArticleInfo info = mInfo;

        // Everything derived from the info is recomputed when either the info bit 0x1 or the
        // invalidate bit 0x8 is set.
        if ((dirtyFlags & 0x9L) != 0) {
                if (info != null) {
                    // read info.failReason
                    infoFailReason = info.getFailReason();
                    // read info.nickName
                    infoNickName = info.getNickName();
                    // read info.checkStatusStr
                    infoCheckStatusStr = info.getCheckStatusStr();
                    // read info.publishTime
                    infoPublishTime = info.getPublishTime();
                    // read info.checkStatus
                    infoCheckStatus = info.getCheckStatus();
                    // read info.title
                    infoTitle = info.getTitle();
                }

                // The labels are built by string concatenation, so a null info or a null field
                // adds the text "null" after the prefix. For example, a null failReason gives the
                // resource text followed by null.
                failReasonText = this.mboundView4.getResources().getString(2131821048) + infoFailReason;
                nickNameText = this.mboundView2.getResources().getString(2131820891) + infoNickName;
                // publishTime is a long, so this row shows the raw number after the prefix. The
                // formatted forms are built separately below.
                publishTimeText = this.mboundView5.getResources().getString(2131821044) + infoPublishTime;
                checkStatusText = this.mboundView3.getResources().getString(2131820896) + infoCheckStatusStr;

                // A null status leaves both flags false. The rest of the method treats that the
                // same as any status other than "0" or "1".
                if (infoCheckStatus != null) {
                    // read info.checkStatus.equals("0")
                    infoCheckStatusJavaLangStringEquals0 = infoCheckStatus.equals("0");
                    // read info.checkStatus.equals("1")
                    infoCheckStatusJavaLangStringEquals1 = infoCheckStatus.equals("1");
                }
                // 0x800 selects the relative publish time, 0x400 the formatted one
                if (infoCheckStatusJavaLangStringEquals0) {
                    dirtyFlags |= 0x80L | 0x200L | 0x800L;
                }
                else {
                    dirtyFlags |= 0x40L | 0x100L | 0x400L;
                }
                dirtyFlags |= infoCheckStatusJavaLangStringEquals1 ? 0x20L : 0x10L;

                // Status "0" hides the check-status and raw-time rows and shows mboundView1.
                // Status "1" shows the fail-reason row and the check-status and raw-time rows, and
                // hides mboundView1. Any other status, including null, shows the check-status and
                // raw-time rows and hides both mboundView1 and the fail-reason row.
                goneIfStatus0 = infoCheckStatusJavaLangStringEquals0 ? View.GONE : View.VISIBLE;
                visibleIfStatus0 = infoCheckStatusJavaLangStringEquals0 ? View.VISIBLE : View.GONE;
                visibleIfStatus1 = infoCheckStatusJavaLangStringEquals1 ? View.VISIBLE : View.GONE;
        }

        if ((dirtyFlags & 0x800L) != 0) {
                // Reached when the status is "0", the case that sets 0x800 above. The raw
                // publishTime long goes straight to AppUtils.formatRelativeTime, with no prefix.
                infoPublishTimeAppUtilsInstanceFormatRelativeTime = AppUtils.formatRelativeTime(infoPublishTime);
        }

        if ((dirtyFlags & 0x400L) != 0) {

                // The info is checked for null again because this branch also runs when the info
                // is null: a null info has no status, which counts as not "0".
                if (info != null) {
                    // read info.formatPublishTime
                    infoFormatPublishTime = info.getFormatPublishTime();
                }

                // Uses the same prefix resource as the raw-time row, followed by the info's
                // formatted publish time.
                infoFormatPublishTimeStringBuilderViewandroidResourcesGetStringString = ((this.mboundView6.getResources().getString(2131821044)) + (infoFormatPublishTime));
        }
        if ((dirtyFlags & 0x9L) != 0) {
            // Only one of the two time strings was computed above, and the status picks that one.
            // For example, status "0" shows the relative time with no prefix, and any other status
            // shows the formatted time with its prefix.
            java.lang.String shownPublishTime = infoCheckStatusJavaLangStringEquals0
                    ? infoPublishTimeAppUtilsInstanceFormatRelativeTime
                    : infoFormatPublishTimeStringBuilderViewandroidResourcesGetStringString;

            // All texts and visibilities are applied in one block under the same mask, so the text
            // and the visibility of a row come from the same info.
            TextViewBindingAdapter.setText(this.titleView, infoTitle);
            this.mboundView1.setVisibility(visibleIfStatus0);
            TextViewBindingAdapter.setText(this.mboundView2, nickNameText);
            TextViewBindingAdapter.setText(this.mboundView3, checkStatusText);
            this.mboundView3.setVisibility(goneIfStatus0);
            TextViewBindingAdapter.setText(this.mboundView4, failReasonText);
            this.mboundView4.setVisibility(visibleIfStatus1);
            TextViewBindingAdapter.setText(this.mboundView5, publishTimeText);
            this.mboundView5.setVisibility(goneIfStatus0);
            TextViewBindingAdapter.setText(this.mboundView6, shownPublishTime);
        }
    }
    // dirty flag
    private  long mDirtyFlags = -1L;
}
