/*
 * Declares the audit-article detail screen: a scroll view with an included article body, an action
 * row holding pass and no-pass RoundButtons, a status divider, and two bindable inputs. The
 * subclass shows the action row and the divider only when the check status is "0". It also points
 * both buttons at the activity.
 */
package com.norrenix.video.live.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.norrenix.video.apputils.widget.RoundButton;

public abstract class ActivityAuditArticleDetailBinding extends ViewDataBinding {

    @NonNull
    public final NestedScrollView scrollView;
    @NonNull
    public final LinearLayout actionsLayout;
    @NonNull
    public final View statusDivider;
    @NonNull
    public final NewsViewContentLayoutBinding contentLayout;
    @NonNull
    public final RoundButton noPassButton;
    @NonNull
    public final RoundButton passButton;
    /**
     * The screen sets both variables: setActivity wires the pass and no-pass buttons.
     */
    @Bindable
    protected com.norrenix.video.live.bbt_video.personal.audit.article.info.AuditArticleInfo auditInfo;
    /**
     * Read by the subclass's executeBindings to build the two button listeners; a null value
     * leaves both buttons without handlers.
     */
    @Bindable
    protected com.norrenix.video.live.bbt_video.personal.audit.article.ui.AuditArticleDetailActivity activity;

    /**
     * Stores the six views unchanged; the included body arrives as its own binding, not as a plain
     * view.
     */
    protected ActivityAuditArticleDetailBinding(Object _bindingComponent, View _root, int _localFieldCount
        , NestedScrollView scrollView
        , LinearLayout actionsLayout
        , View statusDivider
        , NewsViewContentLayoutBinding contentLayout
        , RoundButton noPassButton
        , RoundButton passButton
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.scrollView = scrollView;
        this.actionsLayout = actionsLayout;
        this.statusDivider = statusDivider;
        this.contentLayout = contentLayout;
        this.noPassButton = noPassButton;
        this.passButton = passButton;
    }
    /**
     * Implementations mark the info dirty, so the action row's visibility is recomputed on the
     * next pass.
     */
    public abstract void setAuditInfo(@Nullable com.norrenix.video.live.bbt_video.personal.audit.article.info.AuditArticleInfo AuditInfo);

    /**
     * Implementations mark the activity dirty and rebuild the button listeners on the next pass.
     */
    public abstract void setActivity(@Nullable com.norrenix.video.live.bbt_video.personal.audit.article.ui.AuditArticleDetailActivity Activity);
}
