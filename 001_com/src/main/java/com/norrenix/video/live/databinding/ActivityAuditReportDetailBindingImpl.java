/*
 * Binds an audit report detail screen to an activity and a report info object. Each setter stores
 * its variable, sets its dirty bit under the object lock and requests a rebind; executeBindings
 * later takes and clears the bits and applies only the sections they select. Info changes rewrite
 * the label-prefixed text fields and decide which sections show, based on the check status and on
 * which fields are empty. Activity changes install two click listeners that forward clicks to the
 * activity. Views are captured once in the constructor from the bindings array and stay fixed for
 * the object's life.
 */
package com.norrenix.video.live.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ActivityAuditReportDetailBindingImpl extends ActivityAuditReportDetailBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps layout view ids to slots 16 through 32 of the bindings array; slots 0 through 15
        // are not listed here and are located by mapBindings without this table.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(2131296407, 16);
        sViewsWithIds.put(2131297195, 17);
        sViewsWithIds.put(2131297091, 18);
        sViewsWithIds.put(2131297078, 19);
        sViewsWithIds.put(2131297079, 20);
        sViewsWithIds.put(2131297077, 21);
        sViewsWithIds.put(2131296509, 22);
        sViewsWithIds.put(2131296510, 23);
        sViewsWithIds.put(2131297588, 24);
        sViewsWithIds.put(2131296714, 25);
        sViewsWithIds.put(2131297255, 26);
        sViewsWithIds.put(2131296511, 27);
        sViewsWithIds.put(2131297526, 28);
        sViewsWithIds.put(2131297040, 29);
        sViewsWithIds.put(2131296421, 30);
        sViewsWithIds.put(2131297389, 31);
        sViewsWithIds.put(2131297390, 32);
    }
    // listeners
    private com.norrenix.video.live.databinding.ActivityAuditReportDetailBindingImpl.WatchObjectClickListener mActivityWatchObjectAndroidViewViewOnClickListener;
    /**
     * Both listener fields start null and are created on the first rebind that has an activity,
     * then reused; each later rebind only swaps the activity they call into.
     */
    private com.norrenix.video.live.databinding.ActivityAuditReportDetailBindingImpl.SubmitClickListener mActivitySubmitAndroidViewViewOnClickListener;
    // bit 0x1: activity, bit 0x2: info, bit 0x8: invalidateAll
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final com.norrenix.video.live.bbt_video.personal.report.ui.CustomLinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView reportObjectView;
    @NonNull
    private final android.widget.TextView reportTimeView;
    @NonNull
    private final android.widget.TextView reportLinkView;
    @NonNull
    private final android.widget.TextView reportContentView;
    @NonNull
    private final android.widget.TextView dealMethodView;
    @NonNull
    private final android.widget.TextView dealExplainView;
    @NonNull
    private final android.widget.TextView checkManView;
    @NonNull
    private final android.widget.TextView checkTimeView;
    @NonNull
    private final android.widget.TextView reportManView;
    @NonNull
    private final android.widget.TextView beReportManView;
    @NonNull
    private final android.widget.TextView reportTitleView;
    @NonNull
    private final android.widget.TextView reportObjectTypeView;

    public ActivityAuditReportDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 33 is the length of the bindings array: slot 0 for the root, slots 1 through 15 taken in
        // the constructor, and slots 16 through 32 from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 33, sIncludes, sViewsWithIds));
    }
    private ActivityAuditReportDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 says the binding observes no local fields, and the views after it follow the base
        // constructor's parameter order, not slot order.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.TextView) bindings[16]
            , (android.widget.RadioButton) bindings[30]
            , (android.widget.LinearLayout) bindings[22]
            , (android.widget.RadioGroup) bindings[23]
            , (android.widget.LinearLayout) bindings[27]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.RadioButton) bindings[25]
            , (android.widget.RadioButton) bindings[29]
            , (android.widget.RadioButton) bindings[21]
            , (android.widget.RadioGroup) bindings[19]
            , (android.widget.RadioButton) bindings[20]
            , (android.widget.GridView) bindings[18]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.RadioButton) bindings[26]
            , (com.norrenix.video.apputils.widget.RoundButton) bindings[15]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[31]
            , (android.widget.TextView) bindings[32]
            , (android.widget.RadioGroup) bindings[28]
            , (android.widget.RadioButton) bindings[24]
            );
        // Each view whose tag is cleared here comes from a slot below 16, the ones not found
        // through sViewsWithIds; the id-mapped views are not touched.
        this.auditResultLayout.setTag(null);
        this.auditOptionLayout.setTag(null);
        this.mboundView0 = (com.norrenix.video.live.bbt_video.personal.report.ui.CustomLinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.reportObjectView = (android.widget.TextView) bindings[10];
        this.reportObjectView.setTag(null);
        this.reportTimeView = (android.widget.TextView) bindings[11];
        this.reportTimeView.setTag(null);
        this.reportLinkView = (android.widget.TextView) bindings[12];
        this.reportLinkView.setTag(null);
        this.reportContentView = (android.widget.TextView) bindings[13];
        this.reportContentView.setTag(null);
        this.dealMethodView = (android.widget.TextView) bindings[2];
        this.dealMethodView.setTag(null);
        this.dealExplainView = (android.widget.TextView) bindings[3];
        this.dealExplainView.setTag(null);
        this.checkManView = (android.widget.TextView) bindings[4];
        this.checkManView.setTag(null);
        this.checkTimeView = (android.widget.TextView) bindings[5];
        this.checkTimeView.setTag(null);
        this.reportManView = (android.widget.TextView) bindings[6];
        this.reportManView.setTag(null);
        this.beReportManView = (android.widget.TextView) bindings[7];
        this.beReportManView.setTag(null);
        this.reportTitleView = (android.widget.TextView) bindings[8];
        this.reportTitleView.setTag(null);
        this.reportObjectTypeView = (android.widget.TextView) bindings[9];
        this.reportObjectTypeView.setTag(null);
        this.submitButton.setTag(null);
        setRootTag(root);
        // Schedules the first pass, so the views are filled even if no variable is ever set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning instead of OR-ing drops any pending activity or info bits, which does
                // no harm because 0x8 alone matches both the 0x9 and 0xa masks in executeBindings
                // and so selects every section.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reading under the same lock as the setters and executeBindings gives a consistent value;
        // any set bit means a rebind is still due.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids 12 and 13 route to setActivity and setInfo and return true, as does 82; any other id
        // returns false and changes nothing.
        if (12 == variableId) {
            setActivity((com.norrenix.video.live.bbt_video.personal.audit.report.ui.AuditReportDetailActivity) variable);
        }
        else if (13 == variableId) {
            setInfo((com.norrenix.video.live.bbt_video.personal.audit.report.info.AuditReportDetailInfo) variable);
        }
        else if (82 == variableId) {
            setView((android.view.View) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setActivity(@Nullable com.norrenix.video.live.bbt_video.personal.audit.report.ui.AuditReportDetailActivity Activity) {
        // The field is written before the bit is set, so the rebind requested below reads the new
        // activity. notifyPropertyChanged(12) reports the change to this binding's property
        // listeners under the same id that setVariable accepts.
        this.mActivity = Activity;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }
    @Override
    public void setInfo(@Nullable com.norrenix.video.live.bbt_video.personal.audit.report.info.AuditReportDetailInfo Info) {
        // Same order as setActivity; bit 0x2 selects only the text and visibility section and
        // leaves the click listeners as they are.
        this.mInfo = Info;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }
    public void setView(@Nullable android.view.View View) {
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The constructor registers zero observable fields, and every call here returns false.
        switch (localFieldId) {
            default :
                return false;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are taken and cleared under the lock, so a setter that runs during this pass sets
        // its bit again and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.norrenix.video.live.bbt_video.personal.audit.report.ui.AuditReportDetailActivity activity = mActivity;
        // Both variables are read once into locals, so the whole pass uses the same pair even if a
        // setter runs meanwhile.
        com.norrenix.video.live.bbt_video.personal.audit.report.info.AuditReportDetailInfo info = mInfo;
        com.norrenix.video.live.databinding.ActivityAuditReportDetailBindingImpl.SubmitClickListener activitySubmitAndroidViewViewOnClickListener = null;
        com.norrenix.video.live.databinding.ActivityAuditReportDetailBindingImpl.WatchObjectClickListener activityWatchObjectAndroidViewViewOnClickListener = null;

        // Listeners are built only when bit 0x1 or 0x8 is set and an activity exists. With a null
        // activity both locals stay null, and the click section later installs null, which removes
        // earlier handlers.
        if ((dirtyFlags & 0x9L) != 0 && activity != null) {
            if (mActivityWatchObjectAndroidViewViewOnClickListener == null) {
                mActivityWatchObjectAndroidViewViewOnClickListener = new WatchObjectClickListener();
            }
            // setValue returns the same reused instance when the activity is non-null.
            activityWatchObjectAndroidViewViewOnClickListener = mActivityWatchObjectAndroidViewViewOnClickListener.setValue(activity);
            if (mActivitySubmitAndroidViewViewOnClickListener == null) {
                mActivitySubmitAndroidViewViewOnClickListener = new SubmitClickListener();
            }
            activitySubmitAndroidViewViewOnClickListener = mActivitySubmitAndroidViewViewOnClickListener.setValue(activity);
        }
        // These defaults are what every later step sees when info is null: no status matches and
        // no field counts as empty.
        boolean checkStatusOne = false;
        boolean checkStatusTwo = false;
        boolean reportLinkEmpty = false;
        boolean reportContentEmpty = false;
        boolean dealExplainEmpty = false;
        int auditOptionVisibility = 0;
        int dealMethodVisibility = 0;
        java.lang.String infoReportObjectType = null;
        java.lang.String infoReportObject = null;
        java.lang.String infoReportLink = null;
        java.lang.String infoReportContent = null;
        java.lang.String infoDealExplain = null;
        java.lang.String dealMethodString = null;
        java.lang.String checkManString = null;
        java.lang.String reportLinkString = null;
        java.lang.String reportTitleString = null;
        java.lang.String reportContentString = null;
        java.lang.String checkTimeString = null;
        java.lang.String reportManString = null;
        java.lang.String reportTimeString = null;
        java.lang.String dealExplainString = null;
        java.lang.String beReportManString = null;

        // Runs for bit 0x2 or 0x8. With a null info every field stays null, so all three status
        // checks fail and the emptiness checks find no empty field.
        if ((dirtyFlags & 0xaL) != 0) {
            java.lang.String infoDealMethod = null;
            java.lang.String infoCheckMan = null;
            java.lang.String infoReportTitle = null;
            java.lang.String infoFormatCheckTime = null;
            java.lang.String infoReportMan = null;
            java.lang.String infoFormatReportTime = null;
            java.lang.String infoCheckStatus = null;
            java.lang.String infoBeReportMan = null;

                if (info != null) {
                    // read info.dealMethod
                    infoDealMethod = info.getDealMethod();
                    // read info.checkMan
                    infoCheckMan = info.getCheckMan();
                    // read info.reportLink
                    infoReportLink = info.getReportLink();
                    // read info.reportTitle
                    infoReportTitle = info.getReportTitle();
                    // read info.reportContent
                    infoReportContent = info.getReportContent();
                    // read info.reportObjectType
                    infoReportObjectType = info.getReportObjectType();
                    // read info.formatCheckTime
                    infoFormatCheckTime = info.getFormatCheckTime();
                    // read info.reportMan
                    infoReportMan = info.getReportMan();
                    // read info.reportObject
                    infoReportObject = info.getReportObject();
                    // read info.formatReportTime
                    infoFormatReportTime = info.getFormatReportTime();
                    // read info.dealExplain
                    infoDealExplain = info.getDealExplain();
                    // read info.checkStatus
                    infoCheckStatus = info.getCheckStatus();
                    // read info.beReportMan
                    infoBeReportMan = info.getBeReportMan();
                }

            // each label is taken from the resources of the view that shows it
            dealMethodString = this.dealMethodView.getResources().getString(2131820940) + infoDealMethod;
            checkManString = this.checkManView.getResources().getString(2131820912) + infoCheckMan;
            reportLinkString = this.reportLinkView.getResources().getString(2131821057) + infoReportLink;
            reportTitleString = this.reportTitleView.getResources().getString(2131821061) + infoReportTitle;
            reportContentString = this.reportContentView.getResources().getString(2131821056) + infoReportContent;
            // Each text is the resource label followed by the raw info value.
            checkTimeString = this.checkTimeView.getResources().getString(2131820913) + infoFormatCheckTime;
            reportManString = this.reportManView.getResources().getString(2131821058) + infoReportMan;
            reportTimeString = this.reportTimeView.getResources().getString(2131821060) + infoFormatReportTime;
            dealExplainString = this.dealExplainView.getResources().getString(2131821056) + infoDealExplain;
            beReportManString = this.beReportManView.getResources().getString(2131820903) + infoBeReportMan;

            // read info.reportLink.equals("")
            if (infoReportLink != null) {
                // Only an exact empty string counts as empty; a null link leaves reportLinkEmpty
                // false.
                reportLinkEmpty = infoReportLink.equals("");
            }
            // The branch taken is recorded in the local flags; the non-empty bit 0x100000 is what
            // later lets the link's equals(null) check run. Bits set from here on stay in the
            // local copy and never reach mDirtyFlags.
            if((dirtyFlags & 0xaL) != 0) {
                if(reportLinkEmpty) {
                        dirtyFlags |= 0x200000L;
                }
                else {
                        dirtyFlags |= 0x100000L;
                }
            }
            // read info.reportContent.equals("")
            if (infoReportContent != null) {
                reportContentEmpty = infoReportContent.equals("");
            }
            // Same pattern for the content, with 0x1000 marking a non-empty value that later gates
            // its equals(null) check.
            if((dirtyFlags & 0xaL) != 0) {
                if(reportContentEmpty) {
                        dirtyFlags |= 0x2000L;
                }
                else {
                        dirtyFlags |= 0x1000L;
                }
            }
            // read info.dealExplain.equals("")
            if (infoDealExplain != null) {
                dealExplainEmpty = infoDealExplain.equals("");
            }
            // Same pattern for the explanation, with 0x400000 marking a non-empty value that gates
            // dealExplainNull below.
            if((dirtyFlags & 0xaL) != 0) {
                if(dealExplainEmpty) {
                        dirtyFlags |= 0x800000L;
                }
                else {
                        dirtyFlags |= 0x400000L;
                }
            }
            // The status is compared as an exact string, so at most one of the three flags is
            // true; null or any other value leaves all three false and every status-driven section
            // GONE.
            boolean checkStatusZero = false;
            if (infoCheckStatus != null) {
                // read info.checkStatus.equals("1")
                checkStatusOne = infoCheckStatus.equals("1");
                // read info.checkStatus.equals("2")
                checkStatusTwo = infoCheckStatus.equals("2");
                // read info.checkStatus.equals("0")
                checkStatusZero = infoCheckStatus.equals("0");
            }
            if((dirtyFlags & 0xaL) != 0) {
                dirtyFlags |= checkStatusOne ? 0x20000L : 0x10000L;
            }
            if((dirtyFlags & 0xaL) != 0) {
                dirtyFlags |= checkStatusTwo ? 0x80000L : 0x40000L;
            }
            if((dirtyFlags & 0xaL) != 0) {
                dirtyFlags |= checkStatusZero ? 0x80L : 0x40L;
            }
            // read info.checkStatus.equals("2") ? 0 : 8
            dealMethodVisibility = checkStatusTwo ? android.view.View.VISIBLE : android.view.View.GONE;
            // read info.checkStatus.equals("0") ? 0 : 8
            auditOptionVisibility = checkStatusZero ? android.view.View.VISIBLE : android.view.View.GONE;
        }
        int auditResultVisibility = 0;
        // Example: status "1" makes the result layout VISIBLE but leaves the deal-method view
        // GONE, because dealMethodVisibility was taken from the "2" test before this merge. Status
        // "2" shows both, and "0" shows only the audit option layout.
        if ((dirtyFlags & 0xaL) != 0) {
            // from here on checkStatusTwo means the status is "1" or "2"
            if (checkStatusOne) {
                checkStatusTwo = true;
            }
            if((dirtyFlags & 0xaL) != 0) {
                dirtyFlags |= checkStatusTwo ? 0x800L : 0x400L;
            }
            // A null or unmatched status also reaches here with both flags false, so the result
            // layout is GONE.
            auditResultVisibility = checkStatusTwo ? android.view.View.VISIBLE : android.view.View.GONE;
        }
        boolean reportLinkHidden = false;
        // Runs only for a link that is non-null and not empty. String.equals(null) returns false,
        // so this leaves reportLinkHidden false, and only an empty link hides the view.
        if ((dirtyFlags & 0x100000L) != 0 && infoReportLink != null) {
            // read info.reportLink.equals(null)
            reportLinkHidden = infoReportLink.equals(null);
        }
        boolean reportContentHidden = false;
        // Same gate for the content, through bit 0x1000.
        if ((dirtyFlags & 0x1000L) != 0 && infoReportContent != null) {
            // read info.reportContent.equals(null)
            reportContentHidden = infoReportContent.equals(null);
        }
        // read info.dealExplain.equals(null)
        boolean dealExplainNull = (dirtyFlags & 0x400000L) != 0 && infoDealExplain != null ? infoDealExplain.equals(null) : false;
        // Starts true so that an empty explanation hides its view. Any other explanation, null
        // included, takes dealExplainNull, which is false, so the view shows.
        boolean dealExplainHidden = true;
        int reportContentVisibility = 0;
        int reportLinkVisibility = 0;
        int dealExplainVisibility = 0;
        // Example: link "" sets reportLinkEmpty, so reportLinkHidden becomes true and the link
        // view is GONE; link "x" and a null link both stay VISIBLE. The content view follows the
        // same rule.
        if ((dirtyFlags & 0xaL) != 0) {
            if (reportContentEmpty) {
                reportContentHidden = true;
            }
            if (reportLinkEmpty) {
                reportLinkHidden = true;
            }
            if (!dealExplainEmpty) {
                dealExplainHidden = dealExplainNull;
            }
            if((dirtyFlags & 0xaL) != 0) {
                dirtyFlags |= reportContentHidden ? 0x20L : 0x10L;
            }
            if((dirtyFlags & 0xaL) != 0) {
                dirtyFlags |= reportLinkHidden ? 0x200L : 0x100L;
            }
            if((dirtyFlags & 0xaL) != 0) {
                dirtyFlags |= dealExplainHidden ? 0x8000L : 0x4000L;
            }
            reportContentVisibility = reportContentHidden ? android.view.View.GONE : android.view.View.VISIBLE;
            reportLinkVisibility = reportLinkHidden ? android.view.View.GONE : android.view.View.VISIBLE;
            // 0 here is View.VISIBLE.
            dealExplainVisibility = dealExplainHidden ? android.view.View.GONE : 0;
        }
        // Text and visibility are written only for bit 0x2 or 0x8, so setting just the activity
        // leaves these views as they were.
        if ((dirtyFlags & 0xaL) != 0) {
                this.auditResultLayout.setVisibility(auditResultVisibility);
                this.auditOptionLayout.setVisibility(auditOptionVisibility);
                // The report object and its type are shown as raw values without a label prefix,
                // unlike the other text views.
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.reportObjectView, infoReportObject);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.reportTimeView, reportTimeString);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.reportLinkView, reportLinkString);
                this.reportLinkView.setVisibility(reportLinkVisibility);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.reportContentView, reportContentString);
                this.reportContentView.setVisibility(reportContentVisibility);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.dealMethodView, dealMethodString);
                this.dealMethodView.setVisibility(dealMethodVisibility);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.dealExplainView, dealExplainString);
                this.dealExplainView.setVisibility(dealExplainVisibility);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.checkManView, checkManString);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.checkTimeView, checkTimeString);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.reportManView, reportManString);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.beReportManView, beReportManString);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.reportTitleView, reportTitleString);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.reportObjectTypeView, infoReportObjectType);
        }
        // Listeners are reassigned only for bit 0x1 or 0x8; a null from setValue clears click
        // handling on both views.
        if ((dirtyFlags & 0x9L) != 0) {
                this.reportObjectView.setOnClickListener(activityWatchObjectAndroidViewViewOnClickListener);
                this.submitButton.setOnClickListener(activitySubmitAndroidViewViewOnClickListener);
        }
    }
    // Listener Stub Implementations
    public static class SubmitClickListener implements android.view.View.OnClickListener{
        /**
         * The activity that clicks are forwarded to; it is replaced on each rebind that has an
         * activity.
         */
        private com.norrenix.video.live.bbt_video.personal.audit.report.ui.AuditReportDetailActivity value;
        /**
         * Returns null for a null activity, so the caller installs no listener; otherwise it
         * returns this same instance, which lets one object serve every rebind.
         */
        public SubmitClickListener setValue(com.norrenix.video.live.bbt_video.personal.audit.report.ui.AuditReportDetailActivity value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Passes the clicked view to submit; value is non-null whenever the listener is
            // installed, since setValue returns null otherwise.
            this.value.submit(arg0);
        }
    }
    public static class WatchObjectClickListener implements android.view.View.OnClickListener{
        private com.norrenix.video.live.bbt_video.personal.audit.report.ui.AuditReportDetailActivity value;
        /**
         * Same contract as SubmitClickListener.setValue: null in, null out, otherwise this
         * instance.
         */
        public WatchObjectClickListener setValue(com.norrenix.video.live.bbt_video.personal.audit.report.ui.AuditReportDetailActivity value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Passes the clicked view to watchObject on the activity last given to setValue.
            this.value.watchObject(arg0);
        }
    }
}
