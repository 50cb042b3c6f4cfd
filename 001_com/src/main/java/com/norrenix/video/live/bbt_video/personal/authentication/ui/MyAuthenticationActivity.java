/*
 * Activity that collects both sides of an ID card through the HMS ML card capture plugin and
 * submits the result through PersonalPresenter. front and back are click handlers bound in the
 * layout; each opens the camera capture and, on success, stores the result and shows the card
 * image. submit checks that both sides exist and then hands the front result to the presenter,
 * whose answer arrives at submitCallback: success closes the screen, and failure shows the server
 * message.
 */
package com.norrenix.video.live.bbt_video.personal.authentication.ui;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.huawei.hms.mlplugin.card.icr.cn.MLCnIcrCapture;
import com.huawei.hms.mlplugin.card.icr.cn.MLCnIcrCaptureConfig;
import com.huawei.hms.mlplugin.card.icr.cn.MLCnIcrCaptureFactory;
import com.huawei.hms.mlplugin.card.icr.cn.MLCnIcrCaptureResult;
import com.norrenix.video.live.R;
import com.norrenix.video.live.common.BBT_Video_ApplicationWrapper;
import com.norrenix.video.live.databinding.ActivityMyAuthenticationBinding;
import com.norrenix.video.live.widget.swipback.SwipeBackActivity;

import app.base.PersonalPresenter;
import person.identity.ResultCallback;
import util.ToastUtils2;

/**
 * Real-name verification: the user photographs both sides of the ID card (the card reader reads
 * the front), then submits; a verified account shows the badge on Mine.
 */
public class MyAuthenticationActivity extends SwipeBackActivity {
    private ActivityMyAuthenticationBinding binding;
    private PersonalPresenter presenter;
    /**
     * Null until the matching capture succeeds; a new capture replaces the old result.
     */
    private MLCnIcrCaptureResult frontResult;
    private MLCnIcrCaptureResult backResult;

    private ResultCallback submitCallback = new ResultCallback() {
        @Override
        public void onResult(int code, String msg) {
            // 0 means the update succeeded; any other code shows msg.
            if (code == 0) {
                ToastUtils2.show(BBT_Video_ApplicationWrapper.getApplicationContext(), "实名认证成功");
                finish();
            } else {
                ToastUtils2.show(BBT_Video_ApplicationWrapper.getApplicationContext(), msg);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_my_authentication);
        binding.setMyAuthenticationActivity(this);
        setTitleText("实名认证");
        presenter = new PersonalPresenter();
        // Registered once here; onDestroy releases the presenter.
        presenter.addIdentityInfoUpdateListener(submitCallback);
    }

    /**
     * Reads the front of the ID card.
     */
    public void front(View view) {
        capture(true, new MLCnIcrCapture.CallBack() {
            @Override
            public void onSuccess(MLCnIcrCaptureResult result) {
                frontResult = result;
                binding.frontImageView.setImageBitmap(result.cardBitmap);
                // The name read from the card is shown so the user can check it before submitting.
                binding.nameText.setText(result.name);
            }

            @Override
            public void onCanceled() {
            }

            @Override
            public void onFailure(int retCode, Bitmap bitmap) {
                ToastUtils2.show(BBT_Video_ApplicationWrapper.getApplicationContext(), "识别失败，请重新拍摄");
            }

            @Override
            public void onDenied() {
                ToastUtils2.show(BBT_Video_ApplicationWrapper.getApplicationContext(), "相机不可用");
            }
        });
    }

    /**
     * Reads the back of the ID card.
     */
    public void back(View view) {
        capture(false, new MLCnIcrCapture.CallBack() {
            @Override
            public void onSuccess(MLCnIcrCaptureResult result) {
                backResult = result;
                binding.backImageView.setImageBitmap(result.cardBitmap);
            }

            @Override
            public void onCanceled() {
            }

            @Override
            public void onFailure(int retCode, Bitmap bitmap) {
                ToastUtils2.show(BBT_Video_ApplicationWrapper.getApplicationContext(), "识别失败，请重新拍摄");
            }

            @Override
            public void onDenied() {
                ToastUtils2.show(BBT_Video_ApplicationWrapper.getApplicationContext(), "相机不可用");
            }
        });
    }

    public void submit(View view) {
        // Both sides must have been captured before anything is sent.
        if (frontResult == null || backResult == null) {
            ToastUtils2.show(BBT_Video_ApplicationWrapper.getApplicationContext(), "请先拍摄身份证正反面");
            return;
        }
        presenter.handleIdCardResult(frontResult);
    }

    private void capture(boolean front, MLCnIcrCapture.CallBack callBack) {
        // front tells the plugin which side to expect. The callback then receives the recognised
        // result, a failure, a cancel or a camera denial.
        MLCnIcrCaptureConfig config = new MLCnIcrCaptureConfig.Factory().setFront(front).create();
        MLCnIcrCapture capture = MLCnIcrCaptureFactory.getInstance().getIcrCapture(config);
        capture.capture(callBack, this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.release();
    }
}
