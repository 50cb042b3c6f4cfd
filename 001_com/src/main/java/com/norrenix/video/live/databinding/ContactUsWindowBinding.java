/*
 * Declares the typed view handles and the bindable popup-window variable for the contact-us popup
 * layout, and leaves the click wiring to a subclass that implements setPopupWindow. The
 * constructor receives views that are already looked up and keeps them in final fields for the
 * binding's whole life.
 */
package com.norrenix.video.live.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.norrenix.video.apputils.widget.bottompopupwiew.PopupDrawerLayout;
import com.norrenix.video.live.widget.popupwindow.ContactUsPopupWindow;

public abstract class ContactUsWindowBinding extends ViewDataBinding {
  /**
   * Changing this through setPopupWindow is what schedules a rebind; assigning the field directly
   * does not.
   */
  @Bindable
  protected ContactUsPopupWindow popupWindow;

  @NonNull
  public final LinearLayout rootContainer;

  @NonNull
  public final PopupDrawerLayout drawerLayout;

  @NonNull
  public final AppCompatEditText nameInput;

  @NonNull
  public final AppCompatEditText phoneInput;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final AppCompatTextView submitText;

  protected ContactUsWindowBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout rootContainer, PopupDrawerLayout drawerLayout, AppCompatEditText nameInput,
      AppCompatEditText phoneInput, TextView titleText, AppCompatTextView submitText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootContainer = rootContainer;
    this.drawerLayout = drawerLayout;
    this.nameInput = nameInput;
    this.phoneInput = phoneInput;
    this.titleText = titleText;
    this.submitText = submitText;
  }

  /**
   * Implementations store the window and schedule the rebind that attaches its click handlers.
   */
  public abstract void setPopupWindow(@Nullable ContactUsPopupWindow popupWindow);
}
