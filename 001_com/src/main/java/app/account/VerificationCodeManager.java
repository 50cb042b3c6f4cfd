/*
 * Checks a phone number locally and asks the server to send a verification code. validateTel shows
 * a toast for an empty or malformed number and calls onValid(0, "") only when the number passes.
 * requestCode sends the number as a path segment and does not check it again. Replies reach
 * onResult as 0 with a success string, or -1 with a server or fallback message. Unlike the other
 * managers, it is not a singleton.
 */
package app.account;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.norrenix.video.live.R;
import com.norrenix.video.live.common.BBT_Video_ApplicationWrapper;
import com.norrenix.video.live.utils.http.HttpRequest.ErrorListener;
import com.norrenix.video.live.utils.http.HttpRequest.ResponseListener;
import com.android.volley.VolleyError;

import app.core.ErrorMessages;
import app.core.HttpClient;
import app.core.LoginUtils;
import util.ToastUtils2;
import callback.VerificationCodeListener;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 功能描述：验证码管理器
 */
public class VerificationCodeManager {
	/**
	 * A body without '{' reports -1, while a status other than ok or fail reports nothing.
	 */
	private ResponseListener<String> codeSuccessListener = new ResponseListener<String>() {

		@Override
		public void onResponse(String bbtResult) {

			try {
				if (bbtResult.contains("{")) {
					JSONObject jsonObject = new JSONObject(
							bbtResult.substring(bbtResult.indexOf("{")));
					String status = jsonObject.optString("s");
					switch (status) {
						case "ok":
							if (listener != null) {
								listener.onResult(0,BBT_Video_ApplicationWrapper.getApplicationContext().getString(R.string.verification_success));
							}
							break;
						case "fail":
							if (listener != null) {
								listener.onResult(-1,jsonObject.optString("msg"));
							}
							break;
					}
				}else{
					if (listener != null) {
						listener.onResult(-1,"验证码发送失败，请重新获取");
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
				if (listener != null) {
					listener.onResult(-1, ErrorMessages.getErrorMessage(e, "验证码发送失败，请重新登录"));
				}
			}
		}

	};

	private ErrorListener codeErrorListener = new ErrorListener() {
		@Override
		public void onErrorResponse(VolleyError error) {
			if (error.networkResponse != null) {
				Log.e("error", error.getMessage() + error.networkResponse.statusCode);
			}
			if (listener != null) {
				listener.onResult(ErrorMessages.getErrorCode(error),
						ErrorMessages.getErrorMessage(error,"验证码发送失败，请重新登录"));
			}
		}
	};

	private String codeUrl = "https://video.example/videoapp/Login/generateVerificationCodeTencent";


	private VerificationCodeListener listener;


	public void setListener(VerificationCodeListener listener){
		this.listener = listener;
	}


	public void release() {
		clearListener();
	}

	private void clearListener() {
		listener = null;
	}


	/**
	 * Failures are shown as toasts, so the listener hears only about a valid number.
	 */
	public void validateTel(Context context,String phone) {
		if (TextUtils.isEmpty(phone)) {
			ToastUtils2.show(BBT_Video_ApplicationWrapper.getApplicationContext(),context.getString(R.string.msg_input_phone_tip));
		} else if (!LoginUtils.isValidPhone(phone)) {
			ToastUtils2.show(BBT_Video_ApplicationWrapper.getApplicationContext(),
					context.getString(R.string.invalid_phone_number_tip));
		} else {
			if (listener != null) {
				listener.onValid(0,"");
			}
		}
	}

	/**
	 * The number is appended unchanged, so tel 123 becomes codeUrl/tel/123.
	 */
	public void requestCode(String tel) {
		HttpClient.get(codeUrl + "/tel/" + tel, codeSuccessListener, codeErrorListener);
	}
}
