/*
 * Fills the goods-detail screen from a GDetail and wires its clickable rows to a
 * GoodsDetailActivity. setDetail and setActivity store their input, set a dirty bit (0x1 for the
 * detail, 0x4 for the activity; invalidateAll sets 0x8) and request a rebind. executeBindings then
 * copies and clears the bits under the lock and updates only the groups those bits select. Detail
 * changes rewrite texts, visibilities and the logo image. Activity changes only swap the shared
 * click listener, which is cached in activityClickListener and reused across rebinds.
 */
package com.norrenix.video.live.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.ButtonBarLayout;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.norrenix.video.apputils.glide.GlideImageView;
import com.norrenix.video.apputils.widget.RoundButton;
import com.norrenix.video.flowlayout.TagFlowLayout;
import com.norrenix.video.live.bbt_video.shop.info.GDetail;
import com.norrenix.video.live.bbt_video.shop.ui.GoodsDetailActivity;
import com.norrenix.video.live.widget.banner.Banner;
import com.huawei.location.core.R;

public class ActivityGoodsDetailBindingImpl extends ActivityGoodsDetailBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 18 to 33 are found by view id. Slots 0 to 17 come from binding tags on the views,
        // which the constructor clears.
        sViewsWithIds.put(2131296731, 18);
        sViewsWithIds.put(R.id.scrollView, 19);
        sViewsWithIds.put(2131296737, 20);
        sViewsWithIds.put(2131296741, 21);
        sViewsWithIds.put(2131296739, 22);
        sViewsWithIds.put(2131296744, 23);
        sViewsWithIds.put(2131297069, 24);
        sViewsWithIds.put(2131296344, 25);
        sViewsWithIds.put(2131297462, 26);
        sViewsWithIds.put(2131297465, 27);
        sViewsWithIds.put(2131296829, 28);
        sViewsWithIds.put(2131296474, 29);
        sViewsWithIds.put(2131297467, 30);
        sViewsWithIds.put(2131296850, 31);
        sViewsWithIds.put(2131296730, 32);
        sViewsWithIds.put(2131296532, 33);
    }
    // views
    @NonNull
    private final TextView brandNameText;
    /**
     * These five views are bound here but not exposed by the base class; four get text from the
     * detail, and addressLabel only gets the address visibility.
     */
    @NonNull
    private final AppCompatTextView addressLabel;
    @NonNull
    private final TextView productNameText;
    @NonNull
    private final AppCompatTextView sloganText;
    @NonNull
    private final AppCompatTextView packingListText;
    // cached click listener for the activity
    private GoodsDetailClickListener activityClickListener;

    public ActivityGoodsDetailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 34 is the bindings array length, one slot for each index 0 to 33 used below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 34, sIncludes, sViewsWithIds));
    }
    private ActivityGoodsDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts are by position: the nth cast feeds the nth base-constructor parameter. For
        // example, slot 33 becomes backIcon and so also logoIcon.
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[25]
            , (AppCompatTextView) bindings[12]
            , (AppCompatTextView) bindings[10]
            , (ButtonBarLayout) bindings[29]
            , (ImageView) bindings[33]
            , (RelativeLayout) bindings[17]
            , (RoundButton) bindings[16]
            , (AppCompatTextView) bindings[9]
            , (LinearLayout) bindings[32]
            , (FrameLayout) bindings[18]
            , (RelativeLayout) bindings[0]
            , (Banner) bindings[20]
            , (AppCompatTextView) bindings[4]
            , (LinearLayout) bindings[22]
            , (TagFlowLayout) bindings[21]
            , (GlideImageView) bindings[3]
            , (RecyclerView) bindings[23]
            , (ImageView) bindings[28]
            , (ImageView) bindings[31]
            , (RelativeLayout) bindings[24]
            , (AppCompatTextView) bindings[7]
            , (RelativeLayout) bindings[13]
            , (RelativeLayout) bindings[14]
            , (ImageView) bindings[15]
            , (NestedScrollView) bindings[19]
            , (Toolbar) bindings[26]
            , (RelativeLayout) bindings[27]
            , (TextView) bindings[30]
            , (AppCompatTextView) bindings[8]
            );
        // Clears the binding tags of tagged views after mapBindings has used them; views found
        // only by id, such as banner in slot 20, are left alone.
        this.addressText.setTag(null);
        this.afterSaleText.setTag(null);
        this.emailRow.setTag(null);
        this.actionButton.setTag(null);
        this.emailText.setTag(null);
        this.headerRow.setTag(null);
        this.companyNameText.setTag(null);
        this.logoImage.setTag(null);
        this.brandNameText = (TextView) bindings[1];
        this.brandNameText.setTag(null);
        this.addressLabel = (AppCompatTextView) bindings[11];
        this.addressLabel.setTag(null);
        this.productNameText = (TextView) bindings[2];
        this.productNameText.setTag(null);
        this.sloganText = (AppCompatTextView) bindings[5];
        this.sloganText.setTag(null);
        this.packingListText = (AppCompatTextView) bindings[6];
        this.packingListText.setTag(null);
        this.telText.setTag(null);
        this.telRow.setTag(null);
        this.websiteRow.setTag(null);
        this.shareIcon.setTag(null);
        this.websiteText.setTag(null);
        // Registers this binding on the root view, then invalidateAll schedules the first full
        // bind.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is the full-refresh bit. Both masks in executeBindings include it (0x9 and
                // 0xc), so the first pass binds texts and listeners alike.
                mDirtyFlags = 0x8L;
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // For example, id 82 goes to setClickView, which keeps nothing, and still returns true;
        // ids other than 32, 82 and 40 return false.
        if (32 == variableId) {
            setDetail((GDetail) variable);
        }
        else if (82 == variableId) {
            setClickView((View) variable);
        }
        else if (40 == variableId) {
            setActivity((GoodsDetailActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setDetail(@Nullable GDetail Detail) {
        this.mDetail = Detail;
        synchronized(this) {
            // Bit 0x1 selects the text, visibility and image group in executeBindings, since 0x1 &
            // 0x9 is non-zero while 0x1 & 0xc is zero.
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of this binding about property 32, the same id setVariable maps to
        // the detail.
        notifyPropertyChanged(32);
        super.requestRebind();
    }
    @Override
    public void setActivity(@Nullable GoodsDetailActivity Activity) {
        this.mActivity = Activity;
        synchronized(this) {
            // Bit 0x4 selects only the listener group: 0x4 & 0xc is non-zero, while 0x4 & 0x9 is
            // zero.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(40);
        super.requestRebind();
    }
    public void setClickView(@Nullable View ClickView) {
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // Copying and clearing inside the lock means a setter call that races with this pass
            // leaves fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        GDetail detail = mDetail;
        GoodsDetailActivity activity = mActivity;
        String detailBrandName = null;
        String detailAfterSaleS = null;
        int addressVisibility = 0;
        String detailWebsiteS = null;
        int afterSaleVisibility = 0;
        String detailCompanyName = null;
        String detailTelS = null;
        String detailEmailS = null;
        String detailLogoPic = null;
        int emailVisibility = 0;
        String detailSlogan = null;
        int telVisibility = 0;
        String detailAddress = null;
        int websiteVisibility = 0;
        String detailProductName = null;
        String detailPackingList = null;
        View.OnClickListener activityOnClickListener = null;

        if ((dirtyFlags & 0x9L) != 0) {
            String detailEmail = null;
            String detailTel = null;
            String detailAfterSaleGroup = null;
            String detailOfficialWebsite = null;
            // With a null detail every local stays null, so plain texts such as brand, product and
            // company are set to null. Every row stays visible, because the empty checks below
            // treat null as non-empty.
            if (detail != null) {
                detailEmail = detail.getEmail();
                detailTel = detail.getTel();
                detailBrandName = detail.getBrandName();
                detailAfterSaleGroup = detail.getAfterSaleGroup();
                detailProductName = detail.getProductName();
                detailAddress = detail.getAddress();
                detailOfficialWebsite = detail.getOfficialWebsite();
                detailSlogan = detail.getSlogan();
                detailCompanyName = detail.getCompanyName();
                detailPackingList = detail.getPackingList();
                detailLogoPic = detail.getLogoPic();
            }

            // Labelled rows show a fixed prefix joined to the raw value, while the plain rows
            // further down get the raw value itself.
            detailEmailS = "邮箱: " + detailEmail;
            detailTelS = "电话: " + detailTel;
            // The after-sale prefix comes from a string resource looked up through the view's
            // resources, followed by ": ".
            detailAfterSaleS = afterSaleText.getResources().getString(2131820882) + ": " + detailAfterSaleGroup;
            detailWebsiteS = "官网: " + detailOfficialWebsite;

            // Only an exact empty string counts as empty. Null and whitespace-only values give
            // false, so a value of " " keeps the email row visible.
            boolean emailEmpty = detailEmail != null ? detailEmail.equals("") : false;
            if ((dirtyFlags & 0x9L) != 0) {
                dirtyFlags |= emailEmpty ? 0x20L : 0x10L;
            }
            boolean telEmpty = detailTel != null ? detailTel.equals("") : false;
            if ((dirtyFlags & 0x9L) != 0) {
                dirtyFlags |= telEmpty ? 0x800L : 0x400L;
            }
            boolean afterSaleEmpty = detailAfterSaleGroup != null ? detailAfterSaleGroup.equals("") : false;
            if ((dirtyFlags & 0x9L) != 0) {
                dirtyFlags |= afterSaleEmpty ? 0x2000L : 0x1000L;
            }
            boolean addressEmpty = detailAddress != null ? detailAddress.equals("") : false;
            if ((dirtyFlags & 0x9L) != 0) {
                dirtyFlags |= addressEmpty ? 0x80L : 0x40L;
            }
            boolean websiteEmpty = detailOfficialWebsite != null ? detailOfficialWebsite.equals("") : false;
            if ((dirtyFlags & 0x9L) != 0) {
                dirtyFlags |= websiteEmpty ? 0x200L : 0x100L;
            }

            // empty values hide their rows
            emailVisibility = emailEmpty ? View.GONE : View.VISIBLE;
            telVisibility = telEmpty ? View.GONE : View.VISIBLE;
            afterSaleVisibility = afterSaleEmpty ? View.GONE : View.VISIBLE;
            addressVisibility = addressEmpty ? View.GONE : View.VISIBLE;
            websiteVisibility = websiteEmpty ? View.GONE : View.VISIBLE;
        }
        // Runs on bit 0x4 or 0x8 and only with a non-null activity; otherwise
        // activityOnClickListener stays null.
        if ((dirtyFlags & 0xcL) != 0 && activity != null) {
            GoodsDetailClickListener clickListener = activityClickListener;
            // The listener object is created once and reused; each pass just points it at the
            // current activity.
            if (clickListener == null) {
                clickListener = new GoodsDetailClickListener();
                activityClickListener = clickListener;
            }
            activityOnClickListener = clickListener.setValue(activity);
        }
        // Applied only on bit 0x1 or 0x8, so a setActivity call leaves texts and visibility
        // untouched.
        if ((dirtyFlags & 0x9L) != 0) {
            TextViewBindingAdapter.setText(this.addressText, detailAddress);
            this.addressText.setVisibility(addressVisibility);
            TextViewBindingAdapter.setText(this.afterSaleText, detailAfterSaleS);
            this.afterSaleText.setVisibility(afterSaleVisibility);
            TextViewBindingAdapter.setText(this.emailText, detailEmailS);
            this.emailText.setVisibility(emailVisibility);
            TextViewBindingAdapter.setText(this.companyNameText, detailCompanyName);
            // The logo picture value goes to GDetail.imageLoader instead of a text adapter.
            GDetail.imageLoader(this.logoImage, detailLogoPic);
            TextViewBindingAdapter.setText(this.brandNameText, detailBrandName);
            // addressLabel shares addressVisibility, so label and value hide together when the
            // address is "".
            this.addressLabel.setVisibility(addressVisibility);
            TextViewBindingAdapter.setText(this.productNameText, detailProductName);
            TextViewBindingAdapter.setText(this.sloganText, detailSlogan);
            TextViewBindingAdapter.setText(this.packingListText, detailPackingList);
            TextViewBindingAdapter.setText(this.telText, detailTelS);
            this.telText.setVisibility(telVisibility);
            TextViewBindingAdapter.setText(this.websiteText, detailWebsiteS);
            this.websiteText.setVisibility(websiteVisibility);
        }
        // All five views get the same listener. With a null activity this sets null and removes
        // earlier handlers.
        if ((dirtyFlags & 0xcL) != 0) {
            this.emailRow.setOnClickListener(activityOnClickListener);
            this.actionButton.setOnClickListener(activityOnClickListener);
            this.telRow.setOnClickListener(activityOnClickListener);
            this.websiteRow.setOnClickListener(activityOnClickListener);
            this.shareIcon.setOnClickListener(activityOnClickListener);
        }
    }
    /**
     * Forwards each click, with its View, to the activity's onClick, so one instance serves all
     * five clickable views.
     */
    public static class GoodsDetailClickListener implements View.OnClickListener{
        private GoodsDetailActivity value;
        public GoodsDetailClickListener setValue(GoodsDetailActivity value) {
            this.value = value;
            // Returning null for a null activity lets the caller clear the listeners instead of
            // installing one whose onClick has no target.
            return value == null ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            this.value.onClick(arg0); 
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
