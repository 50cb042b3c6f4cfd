/*
 * Fills the audit detail screen from an AuditDetailInfo and wires two clicks to an
 * AuditDetailActivity. setInfo and setActivity store the variable, set a dirty bit (0x2 for info,
 * 0x1 for activity) and request a rebind; invalidateAll sets 0x8, which both masks include.
 * executeBindings then snapshots and clears the flags, recomputes label text and visibility from
 * info when 0x2 or 0x8 is set, and reattaches the two reusable click listeners when 0x1 or 0x8 is
 * set. Info is read only inside executeBindings, so later changes within the same object show only
 * after another setInfo or invalidateAll.
 */
package com.norrenix.video.live.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.norrenix.video.apputils.widget.RoundButton;
import com.norrenix.video.live.bbt_video.personal.audit.info.AuditDetailInfo;
import com.norrenix.video.live.bbt_video.personal.audit.ui.AuditDetailActivity;
import com.norrenix.video.live.bbt_video.personal.report.ui.CustomLinearLayout;

public class ActivityAuditDetailBindingImpl extends ActivityAuditDetailBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view IDs that carry no binding expression to fixed slots 16 to 32 of the bindings
     * array, so mapBindings puts them where the constructor's casts expect them.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // No included layouts are registered for this binding.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131296403, 16);
        sViewsWithIds.put(2131297129, 17);
        sViewsWithIds.put(2131297027, 18);
        sViewsWithIds.put(2131297014, 19);
        sViewsWithIds.put(2131297015, 20);
        sViewsWithIds.put(2131297013, 21);
        sViewsWithIds.put(2131296508, 22);
        sViewsWithIds.put(2131296509, 23);
        sViewsWithIds.put(2131297491, 24);
        sViewsWithIds.put(2131296701, 25);
        sViewsWithIds.put(2131297184, 26);
        sViewsWithIds.put(2131296510, 27);
        sViewsWithIds.put(2131297444, 28);
        sViewsWithIds.put(2131296979, 29);
        sViewsWithIds.put(2131296416, 30);
        sViewsWithIds.put(2131297315, 31);
        sViewsWithIds.put(2131297316, 32);
    }
    // views
    @NonNull
    private final CustomLinearLayout rootLayout;
    /**
     * These private views are the ones whose text, visibility or listener executeBindings writes.
     */
    @NonNull
    private final TextView reportObjectText;
    @NonNull
    private final TextView reportTimeText;
    @NonNull
    private final TextView reportLinkText;
    @NonNull
    private final TextView reportContentText;
    @NonNull
    private final TextView dealMethodText;
    @NonNull
    private final TextView dealExplainText;
    @NonNull
    private final TextView checkManText;
    @NonNull
    private final TextView checkTimeText;
    @NonNull
    private final TextView reportManText;
    @NonNull
    private final TextView beReportManText;
    @NonNull
    private final TextView reportTitleText;
    @NonNull
    private final TextView reportObjectTypeText;
    // listeners
    private ActivityAuditDetailBindingImpl.WatchClickListener watchClickListener;
    /**
     * Both listener objects are created the first time a non-null activity is bound and reused
     * afterwards; only their activity reference is replaced.
     */
    private ActivityAuditDetailBindingImpl.SubmitClickListener submitClickListener;
    /**
     * Starts with every bit set so hasPendingBindings reports true even before the constructor's
     * invalidateAll narrows it to 0x8.
     */
    private long mDirtyFlags = -1L;

    public ActivityAuditDetailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 33 is the slot count: slots 0 to 15 come from tagged views and 16 to 32 from
        // sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 33, sIncludes, sViewsWithIds));
    }
    private ActivityAuditDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the number of observable local fields; none are tracked, which is why
        // onFieldChange returns false. Each slot is cast to the type the base constructor expects
        // at that position.
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[1]
            , (TextView) bindings[16]
            , (RadioButton) bindings[30]
            , (LinearLayout) bindings[22]
            , (RadioGroup) bindings[23]
            , (LinearLayout) bindings[27]
            , (LinearLayout) bindings[14]
            , (RadioButton) bindings[25]
            , (RadioButton) bindings[29]
            , (RadioButton) bindings[21]
            , (RadioGroup) bindings[19]
            , (RadioButton) bindings[20]
            , (GridView) bindings[18]
            , (LinearLayout) bindings[17]
            , (RadioButton) bindings[26]
            , (RoundButton) bindings[15]
            , (AppCompatEditText) bindings[31]
            , (TextView) bindings[32]
            , (RadioGroup) bindings[28]
            , (RadioButton) bindings[24]
            );
        // Clearing each tag removes the marker mapBindings used to locate the view, leaving the
        // tag free.
        this.checkResultLayout.setTag(null);
        this.dealResultLayout.setTag(null);
        this.rootLayout = (CustomLinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.reportObjectText = (TextView) bindings[10];
        this.reportObjectText.setTag(null);
        this.reportTimeText = (TextView) bindings[11];
        this.reportTimeText.setTag(null);
        this.reportLinkText = (TextView) bindings[12];
        this.reportLinkText.setTag(null);
        this.reportContentText = (TextView) bindings[13];
        this.reportContentText.setTag(null);
        this.dealMethodText = (TextView) bindings[2];
        this.dealMethodText.setTag(null);
        this.dealExplainText = (TextView) bindings[3];
        this.dealExplainText.setTag(null);
        this.checkManText = (TextView) bindings[4];
        this.checkManText.setTag(null);
        this.checkTimeText = (TextView) bindings[5];
        this.checkTimeText.setTag(null);
        this.reportManText = (TextView) bindings[6];
        this.reportManText.setTag(null);
        this.beReportManText = (TextView) bindings[7];
        this.beReportManText.setTag(null);
        this.reportTitleText = (TextView) bindings[8];
        this.reportTitleText.setTag(null);
        this.reportObjectTypeText = (TextView) bindings[9];
        this.reportObjectTypeText.setTag(null);
        this.submitButton.setTag(null);
        // Stores this binding on the root view so it can be looked up from the view later.
        setRootTag(root);
        // Schedules the first full bind; without it no bound values are written until a variable
        // is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites rather than ORs, so 0x8 alone marks a full rebind; it falls inside
                // both the 0x9 listener mask and the 0xa info mask.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any bit is set, including the initial -1.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (10 == variableId) {
            setActivity((com.norrenix.video.live.bbt_video.personal.audit.ui.AuditDetailActivity) variable);
        }
        else if (72 == variableId) {
            setInfo((com.norrenix.video.live.bbt_video.personal.audit.info.AuditDetailInfo) variable);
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
    public void setActivity(@Nullable AuditDetailActivity Activity) {
        this.activity = Activity;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells observers of this binding that the variable changed, then schedules
        // executeBindings rather than binding at once.
        notifyPropertyChanged(10);
        super.requestRebind();
    }
    @Override
    public void setInfo(@Nullable AuditDetailInfo Info) {
        this.info = Info;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(72);
        super.requestRebind();
    }
    /**
     * Accepts the variable so setVariable reports success, but stores nothing and sets no flag.
     */
    public void setView(@Nullable android.view.View View) {
    }

    /**
     * No observable fields are registered, so nothing inside info triggers a rebind on its own.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // The flags are read and reset under the lock, so a setter called while bindings run sets
        // a bit for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        AuditDetailActivity activity = this.activity;
        AuditDetailInfo info = this.info;
        SubmitClickListener activitySubmit;
        WatchClickListener activityWatchObject;

        // click listeners depend only on the activity (flag 0x1)
        if ((dirtyFlags & 0x9L) != 0 && activity != null) {
            WatchClickListener watchListener = watchClickListener;
            if (watchListener == null) {
                watchListener = new WatchClickListener();
                watchClickListener = watchListener;
            }
            activityWatchObject = watchListener.setActivity(activity);
            SubmitClickListener submitListener = submitClickListener;
            if (submitListener == null) {
                submitListener = new SubmitClickListener();
                submitClickListener = submitListener;
            }
            activitySubmit = submitListener.setActivity(activity);
        } else {
            // Null when there is no activity or only info changed; they are applied only under
            // mask 0x9, so in the info-only case they are never used.
            activitySubmit = null;
            activityWatchObject = null;
        }

        // Non-zero when info was replaced (0x2) or a full rebind was requested (0x8).
        long infoDirty = dirtyFlags & 0xaL;
        String infoReportLink;
        String infoReportContent;
        String infoDealExplain;
        String infoReportObject;
        String infoReportObjectType;
        boolean infoReportLinkEquals;
        boolean infoReportContentEquals;
        boolean infoDealExplainEquals;
        boolean infoCheckStatusEquals1;
        boolean infoCheckStatusEquals2;
        int dealResultVisibility;
        int dealMethodVisibility;
        String dealMethodString;
        String checkManString;
        String reportLinkString;
        String reportTitleString;
        String reportContentString;
        String checkTimeString;
        String reportManString;
        String reportTimeString;
        String dealExplainString;
        String beReportManString;
        if (infoDirty != 0) {
            String infoDealMethod;
            String infoCheckMan;
            String infoReportTitle;
            String infoFormatCheckTime;
            String infoReportMan;
            String infoFormatReportTime;
            String infoBeReportMan;
            String checkStatus;
            if (info != null) {
                infoDealMethod = info.getDealMethod();
                infoCheckMan = info.getCheckMan();
                infoReportLink = info.getReportLink();
                infoReportTitle = info.getReportTitle();
                infoReportContent = info.getReportContent();
                infoReportObjectType = info.getReportObjectType();
                infoFormatCheckTime = info.getFormatCheckTime();
                infoReportMan = info.getReportMan();
                infoReportObject = info.getReportObject();
                infoFormatReportTime = info.getFormatReportTime();
                infoDealExplain = info.getDealExplain();
                checkStatus = info.getCheckStatus();
                infoBeReportMan = info.getBeReportMan();
            } else {
                infoDealMethod = null;
                infoCheckMan = null;
                infoReportLink = null;
                infoReportTitle = null;
                infoReportContent = null;
                infoReportObjectType = null;
                infoFormatCheckTime = null;
                infoReportMan = null;
                infoReportObject = null;
                infoFormatReportTime = null;
                infoDealExplain = null;
                checkStatus = null;
                infoBeReportMan = null;
            }

            // Each label is a string resource fetched through its target view's resources and
            // placed before the value.
            dealMethodString = dealMethodText.getResources().getString(2131755322) + infoDealMethod;
            checkManString = checkManText.getResources().getString(2131755296) + infoCheckMan;
            reportLinkString = reportLinkText.getResources().getString(2131755432) + infoReportLink;
            reportTitleString = reportTitleText.getResources().getString(2131755436) + infoReportTitle;
            reportContentString = reportContentText.getResources().getString(2131755431) + infoReportContent;
            checkTimeString = checkTimeText.getResources().getString(2131755297) + infoFormatCheckTime;
            reportManString = reportManText.getResources().getString(2131755433) + infoReportMan;
            reportTimeString = reportTimeText.getResources().getString(2131755435) + infoFormatReportTime;
            dealExplainString = dealExplainText.getResources().getString(2131755431) + infoDealExplain;
            beReportManString = beReportManText.getResources().getString(2131755287) + infoBeReportMan;

            // An empty link and a null link differ here: "" gives true, null gives false.
            infoReportLinkEquals = (infoReportLink != null) ? infoReportLink.equals("") : false;
            // These extra bits exist only in the local copy of the flags and record which branch
            // was taken; 0x100000 lets the later check run only for a link that is not empty.
            if((dirtyFlags & 0xaL) != 0) {
                if(infoReportLinkEquals) {
                        dirtyFlags |= 0x200000L;
                }
                else {
                        dirtyFlags |= 0x100000L;
                }
            }

            // Content and deal explanation follow the same pattern as the link, with bit pairs
            // 0x2000/0x1000 and 0x800000/0x400000.
            infoReportContentEquals = (infoReportContent != null) ? infoReportContent.equals("") : false;
            if((dirtyFlags & 0xaL) != 0) {
                if(infoReportContentEquals) {
                        dirtyFlags |= 0x2000L;
                }
                else {
                        dirtyFlags |= 0x1000L;
                }
            }

            infoDealExplainEquals = (infoDealExplain != null) ? infoDealExplain.equals("") : false;
            if((dirtyFlags & 0xaL) != 0) {
                if(infoDealExplainEquals) {
                        dirtyFlags |= 0x800000L;
                }
                else {
                        dirtyFlags |= 0x400000L;
                }
            }

            boolean infoCheckStatusEquals0;
            // Each status test is exact string equality, so a null status or any value other than
            // "0", "1" or "2" leaves all three false and every status-dependent view GONE.
            if (checkStatus != null) {
                infoCheckStatusEquals1 = checkStatus.equals("1");
                infoCheckStatusEquals2 = checkStatus.equals("2");
                infoCheckStatusEquals0 = checkStatus.equals("0");
            } else {
                infoCheckStatusEquals0 = false;
                infoCheckStatusEquals1 = false;
                infoCheckStatusEquals2 = false;
            }
            if((dirtyFlags & 0xaL) != 0) {
                dirtyFlags |= infoCheckStatusEquals1 ? 0x20000L : 0x10000L;
            }
            if((dirtyFlags & 0xaL) != 0) {
                dirtyFlags |= infoCheckStatusEquals2 ? 0x80000L : 0x40000L;
            }
            if((dirtyFlags & 0xaL) != 0) {
                dirtyFlags |= infoCheckStatusEquals0 ? 0x80L : 0x40L;
            }
            // Status "0" shows only the deal result layout; "2" shows the deal method text and,
            // further down, the check result layout; "1" shows only the check result layout.
            dealResultVisibility = infoCheckStatusEquals0 ? View.VISIBLE : View.GONE;
            dealMethodVisibility = infoCheckStatusEquals2 ? View.VISIBLE : View.GONE;
        } else {
            // Placeholders; the views that use them are updated only under mask 0xa, which is zero
            // on this path.
            infoReportLink = null;
            infoReportContent = null;
            infoDealExplain = null;
            infoReportObject = null;
            infoReportObjectType = null;
            infoReportLinkEquals = false;
            infoReportContentEquals = false;
            infoDealExplainEquals = false;
            infoCheckStatusEquals1 = false;
            infoCheckStatusEquals2 = false;
            dealResultVisibility = 0;
            dealMethodVisibility = 0;
            dealMethodString = null;
            checkManString = null;
            reportLinkString = null;
            reportTitleString = null;
            reportContentString = null;
            checkTimeString = null;
            reportManString = null;
            reportTimeString = null;
            dealExplainString = null;
            beReportManString = null;
        }

        // the check result is shown once the status is "1" or "2"
        int checkResultVisibility;
        if ((dirtyFlags & 0xaL) != 0) {
            boolean checkFinished = infoCheckStatusEquals1 || infoCheckStatusEquals2;
            dirtyFlags |= checkFinished ? 0x800L : 0x400L;
            checkResultVisibility = checkFinished ? View.VISIBLE : View.GONE;
        } else {
            checkResultVisibility = 0;
        }

        boolean infoReportLinkNull = false;
        // Runs only for a link that is not empty (bit 0x100000); for a non-null string
        // equals(null) returns false, so the flag stays false.
        if ((dirtyFlags & 0x100000L) != 0 && infoReportLink != null) {
            infoReportLinkNull = infoReportLink.equals(null);
        }
        boolean infoReportContentNull = false;
        if ((dirtyFlags & 0x1000L) != 0 && infoReportContent != null) {
            infoReportContentNull = infoReportContent.equals(null);
        }
        boolean infoDealExplainNull = false;
        if ((dirtyFlags & 0x400000L) != 0 && infoDealExplain != null) {
            infoDealExplainNull = infoDealExplain.equals(null);
        }

        int reportContentTextVisibility;
        int reportLinkTextVisibility;
        int dealExplainTextVisibility;
        if ((dirtyFlags & 0xaL) != 0) {
            // Worked case: a link of "" hides the link text; "abc" keeps it VISIBLE, and so does
            // null, which then reads as the label followed by "null".
            boolean hideReportContent = infoReportContentEquals || infoReportContentNull;
            boolean hideReportLink = infoReportLinkEquals || infoReportLinkNull;
            boolean hideDealExplain = infoDealExplainEquals || infoDealExplainNull;
            dirtyFlags |= hideReportContent ? 0x20L : 0x10L;
            dirtyFlags |= hideReportLink ? 0x200L : 0x100L;
            dirtyFlags |= hideDealExplain ? 0x8000L : 0x4000L;
            reportContentTextVisibility = hideReportContent ? View.GONE : View.VISIBLE;
            reportLinkTextVisibility = hideReportLink ? View.GONE : View.VISIBLE;
            dealExplainTextVisibility = hideDealExplain ? View.GONE : View.VISIBLE;
        } else {
            reportContentTextVisibility = 0;
            reportLinkTextVisibility = 0;
            dealExplainTextVisibility = 0;
        }

        // Text and visibility are written only when info changed or a full rebind ran, so setting
        // just the activity leaves the displayed text untouched.
        if ((dirtyFlags & 0xaL) != 0) {
            this.checkResultLayout.setVisibility(checkResultVisibility);
            this.dealResultLayout.setVisibility(dealResultVisibility);
            // The object and object-type texts show the raw values with no label in front.
            TextViewBindingAdapter.setText(this.reportObjectText, infoReportObject);
            TextViewBindingAdapter.setText(this.reportTimeText, reportTimeString);
            TextViewBindingAdapter.setText(this.reportLinkText, reportLinkString);
            this.reportLinkText.setVisibility(reportLinkTextVisibility);
            TextViewBindingAdapter.setText(this.reportContentText, reportContentString);
            this.reportContentText.setVisibility(reportContentTextVisibility);
            TextViewBindingAdapter.setText(this.dealMethodText, dealMethodString);
            this.dealMethodText.setVisibility(dealMethodVisibility);
            TextViewBindingAdapter.setText(this.dealExplainText, dealExplainString);
            this.dealExplainText.setVisibility(dealExplainTextVisibility);
            TextViewBindingAdapter.setText(this.checkManText, checkManString);
            TextViewBindingAdapter.setText(this.checkTimeText, checkTimeString);
            TextViewBindingAdapter.setText(this.reportManText, reportManString);
            TextViewBindingAdapter.setText(this.beReportManText, beReportManString);
            TextViewBindingAdapter.setText(this.reportTitleText, reportTitleString);
            TextViewBindingAdapter.setText(this.reportObjectTypeText, infoReportObjectType);
        }
        // Passing null here removes any earlier listener, which is what happens after
        // setActivity(null).
        if ((dirtyFlags & 0x9L) != 0) {
            this.reportObjectText.setOnClickListener(activityWatchObject);
            this.submitButton.setOnClickListener(activitySubmit);
        }
    }

    /**
     * Reusable click adapter that forwards a click on the report object text to
     * activity.watchObject with the clicked view.
     */
    public static class WatchClickListener implements android.view.View.OnClickListener{
        private AuditDetailActivity activity;

        public WatchClickListener setActivity(AuditDetailActivity activity) {
            this.activity = activity;
            // Returning null for a null activity lets the caller clear the view's listener with
            // the same expression.
            return activity== null ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            // The activity is non-null here because executeBindings attaches this listener only
            // after setActivity received a non-null activity.
            activity.watchObject(arg0);
        }

    }
    /**
     * Same pattern as WatchClickListener, forwarding submit button clicks to activity.submit.
     */
    public static class SubmitClickListener implements android.view.View.OnClickListener{
        private AuditDetailActivity activity;

        public SubmitClickListener setActivity(AuditDetailActivity activity) {
            this.activity = activity;
            return activity== null ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            activity.submit(arg0);
        }

    }
}
