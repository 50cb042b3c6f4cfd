/*
 * Checks that a WeChat payment result, handed to the app's pay entry activity, reaches a pay
 * screen that is already open. weChatPaid packs a PayResp with the given error code into a Bundle
 * and sends it through the WeChat SDK channel to WXPayEntryActivity. It then asserts that the
 * entry activity is finishing. PayScreen records each callback from BasePayActivity, and the test
 * compares that record after two failures.
 */
package com.norrenix.video.live.bbt_video.pay;

import static com.norrenix.video.live.AppTestSupport.started;
import static com.norrenix.video.live.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;

import com.norrenix.video.live.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;
import java.util.List;
import java.util.ArrayList;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class BasePayActivityTest {

    /** A pay screen on the base, as a product's checkout would be: it notes what the base tells it. */
    public static class PayScreen extends BasePayActivity {
        /**
         * Records callbacks in arrival order: success adds a fixed marker and failure adds the
         * base's message, so toString shows the exact sequence. It is synchronized because the
         * test polls it while callbacks add to it.
         */
        final List<String> told = Collections.synchronizedList(new ArrayList<String>());

        @Override
        protected void onPaySuccess() {
            told.add("成功");
        }

        @Override
        protected void onPayFailed(String msg) {
            told.add(msg);
        }
    }

    /** WeChat hands its pay result to the app's pay entry, as its SDK channel does. */
    private static void weChatPaid(int errCode) {
        PayResp resp = new PayResp();
        resp.errCode = errCode;
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = RuntimeEnvironment.getApplication().getPackageName();
        args.targetClassName = WXPayEntryActivity.class.getName();
        args.content = "weixin://sendresp?appid=YOUR_WECHAT_APP_ID";
        args.bundle = bundle;
        MMessageActV2.send(RuntimeEnvironment.getApplication(), args);
        // The entry activity only relays the result, so after handling it the activity must be
        // finishing.
        assertTrue(started(WXPayEntryActivity.class).isFinishing());
    }

    @Test
    public void aFailedOrCancelledWeChatPaymentReachesTheOpenPayScreen() {
        final PayScreen screen = Robolectric.buildActivity(PayScreen.class).setup().get();
        // The codes go in as -1 and then -2. The expected list pairs -1 with 支付失败 and -2 with
        // 取消支付, so the order of the calls matters.
        weChatPaid(-1);
        weChatPaid(-2);
        // Waits for exactly two entries, so a missing or duplicated callback makes the wait or the
        // assertion fail.
        waitUntil("the results", new BooleanSupplier() {
            @Override
            public boolean getAsBoolean() {
                return screen.told.size() == 2;
            }
        });
        assertEquals("[支付失败, 取消支付]", screen.told.toString());
    }
}
