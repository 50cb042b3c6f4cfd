// Stands in for HMS ML Kit's Chinese ID-card capture result (com.huawei.hms.mlplugin.card.icr.cn),
// which is not served: the picture of the card and the fields read from it.
package com.huawei.hms.mlplugin.card.icr.cn;

import android.graphics.Bitmap;

public class MLCnIcrCaptureResult {
    public String name;
    public Bitmap cardBitmap;
}
