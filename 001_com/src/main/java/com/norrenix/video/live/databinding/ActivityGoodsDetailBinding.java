/*
 * Declares the goods-detail screen's view references and two bindable inputs: the GDetail shown
 * and the GoodsDetailActivity that handles clicks, both read by the generated subclass in
 * executeBindings. The constructor receives the views in the order the subclass pulls them from
 * its bindings array and copies each into a final field. Two fields, logoIcon and priceRow, are
 * second names for backIcon and priceLayout, not separate views.
 */
package com.norrenix.video.live.databinding;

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
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.norrenix.video.apputils.glide.GlideImageView;
import com.norrenix.video.apputils.widget.RoundButton;
import com.norrenix.video.flowlayout.TagFlowLayout;
import com.norrenix.video.live.bbt_video.shop.info.GDetail;
import com.norrenix.video.live.bbt_video.shop.ui.GoodsDetailActivity;
import com.norrenix.video.live.widget.banner.Banner;

public abstract class ActivityGoodsDetailBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatTextView addressText;
    @NonNull
    public final AppCompatTextView afterSaleText;
    @NonNull
    public final ButtonBarLayout buttonBar;
    @NonNull
    public final ImageView backIcon;
    @NonNull
    public final RelativeLayout emailRow;
    @NonNull
    public final RoundButton actionButton;
    @NonNull
    public final AppCompatTextView emailText;
    @NonNull
    public final LinearLayout infoLayout;
    @NonNull
    public final FrameLayout imageFrame;
    @NonNull
    public final RelativeLayout headerRow;
    @NonNull
    public final Banner banner;
    @NonNull
    public final AppCompatTextView companyNameText;
    @NonNull
    public final LinearLayout tagsLayout;
    @NonNull
    public final TagFlowLayout tagFlowLayout;
    @NonNull
    public final GlideImageView logoImage;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final ImageView leftIcon;
    @NonNull
    public final ImageView rightIcon;
    @NonNull
    public final RelativeLayout priceLayout;
    @NonNull
    public final AppCompatTextView telText;
    @NonNull
    public final RelativeLayout telRow;
    @NonNull
    public final RelativeLayout websiteRow;
    @NonNull
    public final ImageView shareIcon;
    @NonNull
    public final NestedScrollView scrollView;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final AppCompatTextView websiteText;
    /** The collect icon (backIcon, inside the collect row) and the price row (priceLayout) under the names the screen uses. */
    @NonNull
    public final ImageView logoIcon;
    @NonNull
    public final RelativeLayout priceRow;
    /**
     * Set through setDetail, which marks dirty bit 0x1; executeBindings reads it when that bit or
     * the full-refresh bit is set.
     */
    @Bindable
    protected GDetail mDetail;
    /**
     * Set through setActivity, which marks bit 0x4. While it is null, executeBindings sets null
     * click listeners on the five clickable views.
     */
    @Bindable
    protected GoodsDetailActivity mActivity;

    /**
     * Same-typed neighbours such as telRow, websiteRow and headerRow are told apart only by
     * position, so reordering them here or in the subclass call swaps which view each field names.
     */
    protected ActivityGoodsDetailBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LinearLayout linearLayout, AppCompatTextView addressText, AppCompatTextView afterSaleText, ButtonBarLayout buttonBar, ImageView backIcon, RelativeLayout emailRow, RoundButton actionButton, AppCompatTextView emailText, LinearLayout infoLayout, FrameLayout imageFrame, RelativeLayout headerRow, Banner banner, AppCompatTextView companyNameText, LinearLayout tagsLayout, TagFlowLayout tagFlowLayout, GlideImageView logoImage, RecyclerView recyclerView, ImageView leftIcon, ImageView rightIcon, RelativeLayout priceLayout, AppCompatTextView telText, RelativeLayout telRow, RelativeLayout websiteRow, ImageView shareIcon, NestedScrollView scrollView, Toolbar toolbar, RelativeLayout relativeLayout, TextView titleText, AppCompatTextView websiteText) {
        // _localFieldCount is 0 from the subclass, matching its onFieldChange, which never reports
        // a change.
        super(_bindingComponent, _root, _localFieldCount);
        this.addressText = addressText;
        this.afterSaleText = afterSaleText;
        this.buttonBar = buttonBar;
        this.backIcon = backIcon;
        this.emailRow = emailRow;
        this.actionButton = actionButton;
        this.emailText = emailText;
        this.infoLayout = infoLayout;
        this.imageFrame = imageFrame;
        this.headerRow = headerRow;
        this.banner = banner;
        this.companyNameText = companyNameText;
        this.tagsLayout = tagsLayout;
        this.tagFlowLayout = tagFlowLayout;
        this.logoImage = logoImage;
        this.recyclerView = recyclerView;
        this.leftIcon = leftIcon;
        this.rightIcon = rightIcon;
        this.priceLayout = priceLayout;
        this.telText = telText;
        this.telRow = telRow;
        this.websiteRow = websiteRow;
        this.shareIcon = shareIcon;
        this.scrollView = scrollView;
        this.toolbar = toolbar;
        this.titleText = titleText;
        this.websiteText = websiteText;
        // Since each pair is one view, changing the look of backIcon or priceLayout also changes
        // logoIcon or priceRow.
        this.logoIcon = backIcon;
        this.priceRow = priceLayout;
    }
    /**
     * The implementation also calls notifyPropertyChanged and requestRebind, so callers need no
     * separate refresh.
     */
    public abstract void setDetail(@Nullable GDetail detail);

    /**
     * Passing null removes the click listeners at the next rebind.
     */
    public abstract void setActivity(@Nullable GoodsDetailActivity activity);
}
