/*
 * Holds the view references of the article-publishing screen: a title, a rich-text editor inside a
 * scroll view, a toolbar, and buttons for photo, focus and publish. It also has the bindable
 * activity that clicks are sent to. The constructor copies each view once into a final field, so
 * the fields stay tied to one inflated layout. The implementation's setActivity writes the
 * activity field and its executeBindings reads it.
 */
package com.norrenix.video.live.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.norrenix.video.apputils.widget.RoundButton;
import com.norrenix.video.live.bbt_video.community.article.ui.PublishArticleActivity;
import com.norrenix.video.live.widget.richtext.RichEditText;

public abstract class ActivityPublishArticleBinding extends ViewDataBinding {
  @NonNull
  public final ImageView photoButton;

  @NonNull
  public final LinearLayout toolbarLayout;

  @NonNull
  public final RichEditText contentEditor;

  @NonNull
  public final FrameLayout focusArea;

  @NonNull
  public final RoundButton publishButton;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final AppCompatEditText titleInput;

  /**
   * This is protected so the implementation can read it during a pass. Setting it marks the
   * binding dirty.
   */
  @Bindable
  protected PublishArticleActivity activity;

  /**
   * Each argument is stored in the field of the same name, so callers must pass views in exactly
   * this order.
   */
  protected ActivityPublishArticleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView photoButton, LinearLayout toolbarLayout, RichEditText contentEditor,
      FrameLayout focusArea, RoundButton publishButton, NestedScrollView scrollView,
      TextView titleView, AppCompatEditText titleInput) {
    super(_bindingComponent, _root, _localFieldCount);
    this.photoButton = photoButton;
    this.toolbarLayout = toolbarLayout;
    this.contentEditor = contentEditor;
    this.focusArea = focusArea;
    this.publishButton = publishButton;
    this.scrollView = scrollView;
    this.titleView = titleView;
    this.titleInput = titleInput;
  }

  public abstract void setActivity(@Nullable PublishArticleActivity activity);
}
