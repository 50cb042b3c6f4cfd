/*
 * Receives WeChat SDK callbacks for login and sharing. onCreate and onNewIntent pass the launching
 * intent to the SDK, which calls onReq or onResp. An auth response becomes an AuthResult with the
 * code and a message posted on EventBus, a share response shows a toast, and the activity finishes
 * after every response.
 */
package com.norrenix.video.live.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import org.greenrobot.eventbus.EventBus;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import event.AuthResult;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    private IWXAPI api;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so that getIntent returns the latest one, not the one that
        // first started the activity.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq baseReq) {
        Log.e("req", baseReq + "");
    }

    @Override
    public void onResp(BaseResp baseResp) {
        Log.e("onResp: ", baseResp.getType() + "");
        String code = "";
        String result = "";
        // Type 1 is an auth response. The cast to SendAuth.Resp happens only on ERR_OK, so for
        // every other outcome subscribers get an empty code and a message.
        if (baseResp.getType() == 1) {
            switch (baseResp.errCode) {
                case BaseResp.ErrCode.ERR_OK:
                    code = ((SendAuth.Resp) baseResp).code;
                    result = "授权成功";
                    break;
                case BaseResp.ErrCode.ERR_USER_CANCEL:
                    result = "您取消了授权";
                    break;
                case BaseResp.ErrCode.ERR_AUTH_DENIED:
                    result = "您拒绝了授权";
                    break;
                default:
                    result = "未知错误";
                    break;
            }
            Log.e("onResp+result: ", baseResp.errCode + "");
            AuthResult authResult = new AuthResult();
            authResult.setCode(code);
            authResult.setResult(result);
            EventBus.getDefault().post(authResult);
        } else if (baseResp.getType() == 2) {
            switch (baseResp.errCode) {
                case BaseResp.ErrCode.ERR_OK:
                    result = "分享成功";
                    break;
                case BaseResp.ErrCode.ERR_USER_CANCEL:
                    result = "取消分享";
                    break;
                case BaseResp.ErrCode.ERR_SENT_FAILED:
                    result = "分享失败";
                    break;
                default:
                    result = "未知原因";
            }
            Toast.makeText(getApplicationContext(), result, Toast.LENGTH_SHORT).show();
        }
        // Runs for every response type, including ones matched by neither branch.
        finish();
    }
}
