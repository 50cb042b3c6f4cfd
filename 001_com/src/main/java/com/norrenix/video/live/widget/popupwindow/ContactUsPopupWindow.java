/*
 * A bottom sheet form that collects a name, a phone number and a province, checks them and hands
 * them to a SubmitListener. The constructor binds the layout, rounds the top corners, and routes
 * the drawer's drag fraction to background dimming and its close event to dismissal cleanup.
 * Tapping the province field calls showAddressPicker, which asks the shared ProvinceDataLoader for
 * data. Its callback builds a wheel picker on first use and writes the chosen province name into
 * submitText, which onSubmitClick then reads as the location. onDismiss releases the loader if it
 * was used.
 */
package com.norrenix.video.live.widget.popupwindow;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.view.ViewCompat;
import androidx.databinding.DataBindingUtil;

import com.norrenix.video.agentweb.R;
import com.norrenix.video.apputils.widget.bottompopupwiew.BottomPopupView;
import com.norrenix.video.apputils.widget.bottompopupwiew.PopupDrawerLayout;
import com.norrenix.video.live.bbt_video.personal.profile.info.ProvinceInfo;
import com.norrenix.video.live.common.BBT_Video_ApplicationWrapper;
import com.norrenix.video.live.databinding.ContactUsWindowBinding;
import com.norrenix.video.pickerview.lib.WheelView;

import personal.ProvinceDataCallback;
import personal.ProvinceDataLoader;

import java.util.List;

import app.picker.OptionsPicker;

import app.core.LoginUtils;
import app.skin2.SkinColors;
import app.timeutil.DensityUtil;
import util.ToastUtils2;

public class ContactUsPopupWindow extends BottomPopupView {
    private SubmitListener submitListener;
    private OptionsPicker pickerView;
    private ProvinceDataLoader addressPicker;
    private ContactUsWindowBinding binding;

    public ContactUsPopupWindow(@NonNull Context context) {
        super(context);
        // Binding runs on implView right after super(), so the parent constructor must already
        // have inflated the layout; binding is used without a null check here and in every later
        // method.
        binding = DataBindingUtil.bind(implView);
        binding.setPopupWindow(this);
        setRoundBackground(binding.rootContainer, R.color.colorWhite, 10, 10, 0, 0);

        PopupDrawerLayout pdlView = findViewById(2131296629);
        // Drag is turned off on the drawer, but the listener still forwards any drag fraction to
        // setBgColor and runs doAfterDismiss when the drawer closes.
        pdlView.setDragEnabled(false);
        pdlView.setOnCloseListener(new PopupDrawerLayout.OnCloseListener() {
            @Override
            public void onOpen() {
            }

            @Override
            public void onDrag(float fraction) {
                setBgColor(fraction);
            }

            @Override
            public void onClose() {
                doAfterDismiss();
            }
        });
    }

    /**
     * Takes radii in dp and a color resource, resolves the color through SkinColors, and sets a
     * filled, anti-aliased rounded shape as the background. Each radius is written twice because
     * RoundRectShape reads an x and a y radius per corner. With the constructor's arguments, the
     * two top corners get 10 dp converted to pixels and the bottom two get 0.
     */
    private void setRoundBackground(View target, int color, int topLeft, int topRight, int bottomLeft, int bottomRight) {
        int mTopLeft = DensityUtil.dp2px(topLeft);
        int mTopRight = DensityUtil.dp2px(topRight);
        int mBottomRight = DensityUtil.dp2px(bottomLeft);
        int mBottomLeft = DensityUtil.dp2px(bottomRight);

        float[] outerRadii = new float[]{mTopLeft, mTopLeft, mTopRight, mTopRight, mBottomRight, mBottomRight, mBottomLeft, mBottomLeft};
        RoundRectShape roundRectShape = new RoundRectShape(outerRadii, new RectF(0, 0, 0, 0),
                new float[]{0, 0, 0, 0, 0, 0, 0, 0});
        ShapeDrawable shapeDrawable = new ShapeDrawable(roundRectShape);
        shapeDrawable.getPaint().setColor(SkinColors.getColor(color));//设置填充颜色
        shapeDrawable.getPaint().setAntiAlias(true);// 设置画笔的锯齿效果
        shapeDrawable.getPaint().setStyle(Paint.Style.FILL);

        ViewCompat.setBackground(target, shapeDrawable);
    }

    @Override
    public int getImplLayoutId() {
        return 2131492949;
    }

    @Override
    public int getMaxHeight() {
        // Caps the sheet at 80% of the screen height, e.g. 1920 px gives (int) 1536.0 = 1536.
        return (int) (DensityUtil.getScreenHeight() * 0.8f);
    }

    @Override
    public void onDismiss() {
        // addressPicker is only assigned in showAddressPicker, so the null check covers a sheet
        // that closes without the picker ever being opened.
        super.onDismiss();
        if (addressPicker != null) {
            addressPicker.release();
        }
    }

    public void setOnSubmitListener(SubmitListener listener) {
        this.submitListener = listener;
    }

    public void setTitle(String title) {
        binding.titleText.setText(title);
    }

    public void showAddressPicker(View view) {
        // getInstance hands back a shared loader, so the callback is set before each load. That
        // makes the result come back to this window's addressCallback.
        addressPicker = ProvinceDataLoader.getInstance();
        addressPicker.setCallback(addressCallback);
        addressPicker.loadProvinceData(view.getContext());
    }

    /**
     * Clears all three fields, including the province text that onSubmitClick requires.
     */
    public void clearInputs() {
        binding.nameInput.setText("");
        binding.phoneInput.setText("");
        binding.submitText.setText("");
    }

    public void onCancelClick(View view) {
        dismiss();
    }

    public void onSubmitClick(View view) {
        // All three values are trimmed, so input made only of spaces counts as empty.
        String name = binding.nameInput.getText().toString().trim();
        String phone = binding.phoneInput.getText().toString().trim();
        String position = binding.submitText.getText().toString().trim();

        // Checks run in order: an empty field shows one toast and stops, and only after that is
        // the phone format checked, with a different toast. On success the sheet neither dismisses
        // nor clears itself; only the listener is called.
        if (TextUtils.isEmpty(name) || TextUtils.isEmpty(phone) || TextUtils.isEmpty(position)) {
            ToastUtils2.show(BBT_Video_ApplicationWrapper.getApplicationContext(), 2131821011);
            return;
        }

        if (!LoginUtils.isValidPhone(phone)) {
            ToastUtils2.show(BBT_Video_ApplicationWrapper.getApplicationContext(), 2131821102);
            return;
        }

        if (submitListener != null) {
            submitListener.onSubmit(name, phone, position);
        }
    }

    public interface SubmitListener {
        /**
         * The location parameter receives the province name that was shown in submitText.
         */
        void onSubmit(String name, String phone, String location);
    }

    private ProvinceDataCallback addressCallback = new ProvinceDataCallback() {
        @Override
        public void onProvinceDataLoaded(final List<ProvinceInfo> provinces, List<List<ProvinceInfo.CityInfo>> cities, List<List<List<ProvinceInfo.CityInfo.DistrictBean>>> districts) {
            // The picker is built only on the first load. Later loads skip setPicker and show the
            // existing picker, whose selection listener still holds the provinces list from that
            // first load.
            if (pickerView == null) {
                // The wheel can be cancelled by tapping outside and does not wrap around. Its
                // colors come from SkinColors, and the outside dim 0x66000000 is black at alpha
                // 102 of 255.
                pickerView = new OptionsPicker.Builder(getContext(), new OptionsPicker.OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int options2, int options3, View v) {
                        // Only options1, the province index, is used; the city and district
                        // indices are ignored, since setPicker received only the provinces list.
                        binding.submitText.setText(provinces.get(options1).getName());
                    }
                })
                        .setOutSideCancelable(true)
                        .setTitleText("\u9009\u62e9\u7701\u4efd\u5730\u533a")
                        .setContentTextSize(18)
                        .setDividerType(WheelView.DividerType.FILL)
                        .setLabelCentered(true)
                        .setSubmitBackgroundColor(SkinColors.getColor(R.color.colorWhite))
                        .setTitleBackgroundColor(SkinColors.getColor(R.color.colorWhite))
                        .setCancelBackgroundColor(SkinColors.getColor(R.color.colorWhite))
                        .setTitleColor(SkinColors.getColor(R.color.colorBlack))
                        .setTitleSize(20)
                        .setSubmitColor(SkinColors.getColor(R.color.colorBlack))
                        .setCancelColor(SkinColors.getColor(R.color.colorBlack))
                        .setCenterTextColor(SkinColors.getColor(R.color.colorBlack))
                        .setOuterTextColor(SkinColors.getColor(R.color.colorLightGray))
                        .setDividerColor(SkinColors.getColor(R.color.colorCommonBackground))
                        .setDividerWidth(1)
                        .setLineSpacingMultiplier(2.4f)
                        .setCyclic(false)
                        .setOutsideColor(0x66000000)
                        .build();
                pickerView.setPicker(provinces);
            }
            // Runs on every load, whether the picker was just built or reused.
            pickerView.show();
        }
    };
}
