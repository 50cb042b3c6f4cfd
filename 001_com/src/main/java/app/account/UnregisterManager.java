/*
 * Deletes or deregisters the account on the server. deleteAccount sends a bare GET. unregister
 * fills the stored uid into the given params and POSTs the reason plus an optional explanation and
 * urls. Both share one pair of reply handlers, so onUnregister behaves the same for either. On
 * "ok" the local user info is deleted and 0 is reported; on "fail" -1 is reported with the server
 * msg.
 */
package app.account;

import android.text.TextUtils;
import android.util.Log;

import com.norrenix.video.live.bbt_video.login.info.LogoffParams;
import com.norrenix.video.live.common.BBT_Video_Application;
import com.norrenix.video.live.common.BBT_Video_ApplicationWrapper;
import com.norrenix.video.live.utils.http.HttpRequest.ErrorListener;
import com.norrenix.video.live.utils.http.HttpRequest.ResponseListener;
import com.norrenix.video.live.utils.http.RequestParams;
import com.android.volley.VolleyError;

import app.core.ErrorMessages;
import app.core.HttpClient;
import app.core.PreferenceHelper;
import login.LoginListener;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 功能描述：注销服务
 */
public class UnregisterManager {
	/**
	 * Statuses other than ok and fail, and bodies without '{', give no callback.
	 */
	private ResponseListener<String> logoffSuccessListener = new ResponseListener<String>() {

		@Override
		public void onResponse(String bbtResult) {
			try {
				if (bbtResult.contains("{")) {
					JSONObject jsonObject = new JSONObject(bbtResult.substring(bbtResult.indexOf("{")));
					String status = jsonObject.optString("s");
					switch (status) {
						case "ok":
							BBT_Video_Application.deleteUserInfo();
							if (listener != null) {
								listener.onUnregister(0,"注销成功");
							}
							break;
						case "fail":
							if (listener != null) {
								listener.onUnregister(-1,jsonObject.optString("msg"));
							}
							break;
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
				if (listener != null) {
					listener.onUnregister(-1,ErrorMessages.getErrorMessage(e, "注销失败"));
				}
			}
		}

	};

	private  ErrorListener logoffErrorListener = new ErrorListener() {
		@Override
		public void onErrorResponse(VolleyError error) {
			if (error.networkResponse != null) {
				Log.e("error", error.getMessage() + error.networkResponse.statusCode);
			}
			if (listener != null) {
				listener.onUnregister(ErrorMessages.getErrorCode(error), ErrorMessages.getErrorMessage(error,"注销失败"));
			}
		}
	};

	private String deleteUrl = "https://video.example/videoapp/Register/deleteRegisterInfo";
	private String unRegisterUrl = "https://video.example/videoapp/Register/unRegisterInfo";
	private static UnregisterManager instance;

	private LoginListener listener;

	private UnregisterManager() {}

	public static synchronized UnregisterManager getInstance(){
		if (instance == null) {
			instance = new UnregisterManager();
		}
		return instance;
	}

	public void setListener(LoginListener listener){
		this.listener = listener;
	}


	public void release() {
		clearListener();
	}

	public void clearListener() {
		listener = null;
	}

	/**
	 * No parameters or headers are attached.
	 */
	public void deleteAccount() {
		HttpClient.get(deleteUrl, logoffSuccessListener, logoffErrorListener);
	}

	/**
	 * Changes the caller's params by overwriting its uid with the stored one. An empty explanation
	 * or empty urls are left out of the request rather than sent blank. The reason is always sent.
	 */
	public void unregister(LogoffParams params) {
		String uid = PreferenceHelper.getUid(BBT_Video_ApplicationWrapper.getApplicationContext());
		params.setUid(uid);
		RequestParams requestParams = new RequestParams();
		requestParams.put("uid", params.getUid());
		requestParams.put("unRegisterReason", params.getUnRegisterReason());
		if (!TextUtils.isEmpty(params.getUnRegisterExplain())) {
			requestParams.put("unRegisterExplain", params.getUnRegisterExplain());
		}
		if (!TextUtils.isEmpty(params.getUrls())) {
			requestParams.put("urls", params.getUrls());
		}
		HttpClient.post(unRegisterUrl, requestParams, logoffSuccessListener, logoffErrorListener);
	}
}
