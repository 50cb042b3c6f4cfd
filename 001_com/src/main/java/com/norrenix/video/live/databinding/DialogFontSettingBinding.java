/*
 * Declares the font-setting dialog's view handles and a bindable FontSettingHandler. The views are
 * four option rows, their four icons and a preview text. The constructor stores views that a
 * subclass has already found. setHandler is left abstract for that subclass, which stores the
 * handler and schedules the rebind that attaches the clicks.
 */
package com.norrenix.video.live.databinding;

import dialog.FontSettingHandler;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class DialogFontSettingBinding extends ViewDataBinding {
  /**
   * Only setHandler marks this dirty; assigning the field alone does not trigger a rebind.
   */
  @Bindable
  protected FontSettingHandler handler;

  @NonNull
  public final ImageView smallFontIcon;

  @NonNull
  public final ImageView mediumFontIcon;

  @NonNull
  public final ImageView largeFontIcon;

  @NonNull
  public final ImageView extraLargeFontIcon;

  @NonNull
  public final TextView previewText;

  @NonNull
  public final RelativeLayout smallFontOption;

  @NonNull
  public final RelativeLayout mediumFontOption;

  @NonNull
  public final RelativeLayout largeFontOption;

  @NonNull
  public final RelativeLayout extraLargeFontOption;

  /**
   * The parameter order is fixed as the four icons, then the preview, then the four rows; the
   * subclass casts its slots in this same order.
   */
  protected DialogFontSettingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView smallFontIcon, ImageView mediumFontIcon, ImageView largeFontIcon,
      ImageView extraLargeFontIcon, TextView previewText, RelativeLayout smallFontOption,
      RelativeLayout mediumFontOption, RelativeLayout largeFontOption,
      RelativeLayout extraLargeFontOption) {
    super(_bindingComponent, _root, _localFieldCount);
    this.smallFontIcon = smallFontIcon;
    this.mediumFontIcon = mediumFontIcon;
    this.largeFontIcon = largeFontIcon;
    this.extraLargeFontIcon = extraLargeFontIcon;
    this.previewText = previewText;
    this.smallFontOption = smallFontOption;
    this.mediumFontOption = mediumFontOption;
    this.largeFontOption = largeFontOption;
    this.extraLargeFontOption = extraLargeFontOption;
  }

  /**
   * Implementations store the handler and request the rebind that sets the click listener.
   */
  public abstract void setHandler(@Nullable FontSettingHandler handler);
}
