/*
 * Logs the user out after a confirmation dialog. logout shows a dialog that is built on the first
 * call. Confirming dismisses it, shows a progress indicator and sends the logout request with the
 * stored credentials as headers. For a QQ login it also ends the local QQ session at once, without
 * waiting for the server. The reply handlers either clear the stored user info or cancel the
 * progress, and both report to the listener.
 */
package app.account;

import android.content.Context;
import android.util.Log;

import com.norrenix.video.live.R;
import com.norrenix.video.live.bbt_video.login.BBT_ILogin.LOGIN_TYPE;
import com.norrenix.video.live.common.BBT_Video_Application;
import com.norrenix.video.live.common.BBT_Video_ApplicationWrapper;
import com.norrenix.video.live.utils.http.HttpRequest.ErrorListener;
import com.norrenix.video.live.utils.http.HttpRequest.ResponseListener;
import com.android.volley.VolleyError;
import com.tencent.tauth.Tencent;

import dialog.ConfirmDialog;
import dialog.ConfirmDialog.ConfirmDialogListener;
import app.core.ErrorMessages;
import app.core.HttpClient;
import app.core.PreferenceHelper;
import login.LoginListener;
import progress.ProgressDialog;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class LogoutManager {
	/**
	 * On "ok" it deletes the local user info and reports 0; the progress indicator is not
	 * cancelled on this path. Every other status cancels the progress, dismisses the dialog and
	 * reports -1 with msg. A body without '{' reports nothing.
	 */
	private ResponseListener<String> logoutSuccessListener = new ResponseListener<String>() {

		@Override
		public void onResponse(String bbtResult) {
			try {
				if (bbtResult.contains("{")) {
					JSONObject jsonObject = new JSONObject(
							bbtResult.substring(bbtResult.indexOf("{")));
					String status = jsonObject.optString("s");
					switch (status) {
						case "ok":
							BBT_Video_Application.deleteUserInfo();
							if (listener != null) {
								listener.onLogout(0,"退出登录成功");
							}
							break;
						default:
							ProgressDialog.cancelProgress();
							if (progressDialog != null) {
								progressDialog.dismiss();
							}
							if (listener != null) {
								listener.onLogout(-1,jsonObject.optString("msg"));
							}
							break;
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
				ProgressDialog.cancelProgress();
				if (listener != null) {
					listener.onLogout(-1,ErrorMessages.getErrorMessage(e, "退出登录失败"));
				}
			}
		}

	};

	/**
	 * A transport failure closes both dialogs and reports the code taken from the VolleyError.
	 */
	private ErrorListener logoutErrorListener = new ErrorListener() {
		@Override
		public void onErrorResponse(VolleyError error) {
			if (error.networkResponse != null) {
				Log.e("error", error.getMessage() + error.networkResponse.statusCode);
			}
			if (progressDialog != null) {
				progressDialog.dismiss();
			}
			ProgressDialog.cancelProgress();
			if (listener != null) {
				listener.onLogout(ErrorMessages.getErrorCode(error), ErrorMessages.getErrorMessage(error,"退出登录失败"));
			}
		}
	};

	private String logoutUrl = "https://video.example/videoapp/Login/logOut";
	private static LogoutManager instance;
	private LoginListener listener;
	/**
	 * Created once by logout and then reused. Its confirm listener keeps the context of the call
	 * that built it. release nulls it, so the next logout builds a new dialog with the new
	 * context.
	 */
	private ConfirmDialog progressDialog;

	private LogoutManager() {}

	public static synchronized LogoutManager getInstance() {
		if (instance == null) {
			instance = new LogoutManager();
		}
		return instance;
	}

	public void setListener(LoginListener listener) {
		this.listener = listener;
	}


	public void release() {
		clearListener();
		progressDialog = null;
		ProgressDialog.cancelProgress();
	}

	public void clearListener() {
		listener = null;
	}

	public void logout(Context context) {
		if (progressDialog == null) {
			progressDialog = new ConfirmDialog(context);
			progressDialog.init(context);
			progressDialog.setTitle(context.getResources().getString(R.string.dialog_title_default));
			progressDialog.setMessage(context.getResources().getString(R.string.dialog_logout_content));
			progressDialog.setConfirmListener(new ConfirmDialogListener() {

				@Override
				public void onConfirm() {
					if (progressDialog != null) {
						progressDialog.dismiss();
					}
					ProgressDialog.showProgressRes(true, context, R.string.progress_logout_content);
					Map<String, String> headers = new HashMap<>();
					String userId = PreferenceHelper.getUserId(BBT_Video_ApplicationWrapper.getApplicationContext());
					String token = PreferenceHelper.getToken(BBT_Video_ApplicationWrapper.getApplicationContext());
					String cookie = PreferenceHelper.getCookie(BBT_Video_ApplicationWrapper.getApplicationContext());
					String imei = PreferenceHelper.getImei(BBT_Video_ApplicationWrapper.getApplicationContext());
					headers.put("userId", userId);
					headers.put("token", token);
					headers.put("cookie", cookie);
					headers.put("deviceID", imei);
					// module is always sent as 0 for this request.
					headers.put("module", "0");
					HttpClient.getWithHeaders(logoutUrl, headers, logoutSuccessListener,
							logoutErrorListener);
					// The QQ session logout runs right after the request is queued, whatever the
					// server later replies.
					LOGIN_TYPE loginType = PreferenceHelper.getLoginType(BBT_Video_ApplicationWrapper.getApplicationContext());
					if (loginType == LOGIN_TYPE.QQ_LOGIN) {
						Tencent mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", BBT_Video_ApplicationWrapper.getApplicationContext());
						if (mTencent.isSessionValid()) {
							mTencent.logout(BBT_Video_ApplicationWrapper.getApplicationContext());
						}
					}
				}

				@Override
				public void cancel() {
					progressDialog.dismiss();
				}

			});
		}
		progressDialog.show();
	}
}
