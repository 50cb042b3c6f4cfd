// Stands in for HMS ML Kit's ID-card capture, a camera screen with on-device text recognition
// that needs Huawei services. This plain stand-in reads no card: capture reports, on the main
// thread, a result with a blank card picture (ID-1 card proportions) and no recognised fields.
package com.huawei.hms.mlplugin.card.icr.cn;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;

public class MLCnIcrCapture {
    private static final int CARD_WIDTH = 856;
    private static final int CARD_HEIGHT = 540;

    MLCnIcrCapture() {
    }

    public void capture(final CallBack callback, Context context) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                MLCnIcrCaptureResult result = new MLCnIcrCaptureResult();
                result.cardBitmap = Bitmap.createBitmap(CARD_WIDTH, CARD_HEIGHT, Bitmap.Config.ARGB_8888);
                result.cardBitmap.eraseColor(Color.WHITE);
                // Only onSuccess is ever called here. The real capture also reports a cancel, a
                // failure and a denied camera permission.
                callback.onSuccess(result);
            }
        });
    }

    public interface CallBack {
        void onSuccess(MLCnIcrCaptureResult idCardResult);

        void onCanceled();

        void onFailure(int retCode, Bitmap bitmap);

        void onDenied();
    }
}
