/*
 * Binds a phone number to a QQ or WeChat third-party login and then finishes the sign-in.
 * bindPhone validates the input, copies every field into one shared BindPhoneNumber and sends it
 * as a GET query. The bind reply stores user id, token and cookie in preferences, and
 * fetchUserInfo reads them back as headers to load the profile. A successful profile load marks
 * the user logged in, switches the current user, reports code 0 and registers the push id. The
 * single instance keeps one listener and one loginType for the whole chain, so a second bind
 * started early overwrites both.
 */
package app.account;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;

import com.norrenix.video.live.R;
import com.norrenix.video.live.bbt_video.login.BBT_ILogin.LOGIN_TYPE;
import com.norrenix.video.live.bbt_video.login.info.BindPhoneNumber;
import com.norrenix.video.live.bbt_video.login.info.LoginToken;
import com.norrenix.video.live.bbt_video.login.info.WxLoginReturnData;
import com.norrenix.video.live.bbt_video.personal.info.UserInfo;
import com.norrenix.video.live.common.BBT_Video_ApplicationWrapper;
import com.norrenix.video.live.utils.http.HttpRequest.ErrorListener;
import com.norrenix.video.live.utils.http.HttpRequest.ResponseListener;
import com.android.volley.VolleyError;

import app.core.ErrorMessages;
import app.core.HttpClient;
import app.core.LoginUtils;
import app.core.PreferenceHelper;
import app.timeutil.GsonUtils;
import app.user.UserInfoDispatcher;
import callback.BindPhoneListener;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 功能描述：绑定手机号管理器
 */
public class BindPhoneManager {
	/**
	 * Handles the bind reply. The JSON is taken from the first '{', so a body like abc{"s":"ok"}
	 * parses as {"s":"ok"}. On "ok" it saves the token data and any third-party data, then chains
	 * into fetchUserInfo. On "fail" it reports -1 with the server msg. Other statuses, and bodies
	 * without '{', produce no callback.
	 */
	private ResponseListener<String> bindSuccessListener = new ResponseListener<String>() {

		@Override
		public void onResponse(String bbtResult) {
			try {
				if (bbtResult.contains("{")) {
					JSONObject jsonObject = new JSONObject(
							bbtResult.substring(bbtResult.indexOf("{")));
					String status = jsonObject.optString("s");
					switch (status) {
						case "ok":
							LoginToken loginToken = GsonUtils
									.fromJson(jsonObject.optString("data"),
											LoginToken.class);
							// These three values must be stored before fetchUserInfo runs, because
							// it reads them back from preferences as request headers.
							PreferenceHelper.setUserId(
									BBT_Video_ApplicationWrapper
											.getApplicationContext(),
									loginToken.getUserId());
							PreferenceHelper.setToken(
									BBT_Video_ApplicationWrapper
											.getApplicationContext(),
									loginToken.getToken());
							PreferenceHelper.setCookie(
									BBT_Video_ApplicationWrapper
											.getApplicationContext(),
									loginToken.getCookie());
							WxLoginReturnData wxLoginReturnData = GsonUtils
									.fromJson(
											jsonObject.optString("thirdPartyData"),
											WxLoginReturnData.class);
							// Third-party data is stored only when it carries an openid.
							if (wxLoginReturnData.getOpenid() != null) {
								PreferenceHelper.setWxLoginReturnData(
										BBT_Video_ApplicationWrapper
												.getApplicationContext(),
										wxLoginReturnData);
							}
							fetchUserInfo();
							break;
						case "fail":
							if (listener != null) {
								listener.onResult(loginType, -1,
										jsonObject.optString("msg"));
							}
							break;
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
				if (listener != null) {
					listener.onResult(loginType, -1,
							ErrorMessages.getErrorMessage(e, "绑定失败"));
				}
			}
			// This runs after every reply, success or failure, so the shared request object is
			// released once each bind round trip ends. The next bindPhone call refills it through
			// its setters.
			if (bindPhoneNumber != null) {
				bindPhoneNumber.release();
			}
		}

	};

	/**
	 * Handles a network or HTTP failure of the bind request. It reports the code and message taken
	 * from the VolleyError, with a fallback text, and releases the request object as the success
	 * path does.
	 */
	private ErrorListener bindErrorListener = new ErrorListener() {
		@Override
		public void onErrorResponse(VolleyError error) {
			if (error.networkResponse != null) {
				Log.e("error", error.getMessage() + error.networkResponse.statusCode);
			}
			if (listener != null) {
				listener.onResult(loginType,
						ErrorMessages.getErrorCode(error),
						ErrorMessages.getErrorMessage(error,"绑定失败"));
			}
			if (bindPhoneNumber != null) {
				bindPhoneNumber.release();
			}
		}
	};

	/**
	 * Second step of the chain. On "ok" it marks the session logged in and switches to the
	 * returned user before reporting 0, then registers the push id. Any other status reports -1
	 * with msg. A body without '{' reports -1 with a fixed prompt to log in again.
	 */
	private ResponseListener<String> userInfoSuccessListener = new ResponseListener<String>() {

		@Override
		public void onResponse(String bbtResult) {
			try {
				if (bbtResult.contains("{")) {
					JSONObject jsonObject = new JSONObject(
							bbtResult.substring(bbtResult.indexOf("{")));
					String status = jsonObject.optString("s");
					switch (status) {
						case "ok":
							UserInfo mUserInfo = GsonUtils
									.fromJson(jsonObject.optString("data"),
											UserInfo.class);
							PreferenceHelper.setLoggedIn(
									BBT_Video_ApplicationWrapper
											.getApplicationContext(),
									true);
							UserInfoDispatcher.switchUser(
									BBT_Video_ApplicationWrapper
											.getApplicationContext(),
									mUserInfo);
							if (listener != null) {
								listener.onResult(loginType, 0,BBT_Video_ApplicationWrapper.getApplicationContext().getString(R.string.msg_login_success));
							}
							registerJpushId();
							break;
						default:
							if (listener != null) {
								listener.onResult(loginType, -1,
										jsonObject.optString("msg"));
							}
							break;
					}
				} else {
					if (listener != null) {
						listener.onResult(loginType, -1, "获取用户信息失败，请重新登录");
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
				if (listener != null) {
					listener.onResult(loginType, -1,
							ErrorMessages.getErrorMessage(e, "获取用户信息失败，请重新登录"));
				}
			}
		}
	};

	/**
	 * Handles a failure of the profile request. By this point the bind has already succeeded, and
	 * its stored credentials remain.
	 */
	private ErrorListener userInfoErrorListener = new ErrorListener() {
		@Override
		public void onErrorResponse(VolleyError error) {
			if (error.networkResponse != null) {
				Log.e("error", error.getMessage() + error.networkResponse.statusCode);
			}
			if (listener != null) {
				listener.onResult(loginType,
						ErrorMessages.getErrorCode(error), ErrorMessages.getErrorMessage(error,"获取用户信息失败，请重新登录"));
			}
		}
	};

	/**
	 * The registration reply is parsed but ignored, and neither status reaches the listener.
	 */
	private ResponseListener<String> regIdSuccessListener = new ResponseListener<String>() {

		@Override
		public void onResponse(String bbtResult) {
			try {
				if (bbtResult.contains("{")) {
					JSONObject jsonObject = new JSONObject(
							bbtResult.substring(bbtResult.indexOf("{")));
					String status = jsonObject.optString("s");
					switch (status) {
						case "ok":
							break;
						case "fail":
							break;
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	};

	private ErrorListener regIdErrorListener = new ErrorListener() {
		@Override
		public void onErrorResponse(VolleyError error) {
			if (error.networkResponse != null) {
				Log.e("error", error.getMessage() + error.networkResponse.statusCode);
			}
		}
	};

	/**
	 * One request object, created in the constructor, is reused for every bind.
	 */
	private BindPhoneNumber bindPhoneNumber;
	private String bindUrl = "https://video.example/videoapp/Login/bindPhoneNumber4";
	private String userInfoUrl = "https://video.example/videoapp/Person/getUserInfo3";
	private String regIdUrl = "https://video.example/videoapp/Jpush/saveRegId";
	private static BindPhoneManager instance;
	/**
	 * listener and loginType are shared by all the callbacks above. setListener must be called
	 * before bindPhone, because its validation branches call the listener directly.
	 */
	private BindPhoneListener listener;
	private LOGIN_TYPE loginType;
	public static synchronized BindPhoneManager getInstance(){
		if (instance == null) {
			instance = new BindPhoneManager();
		}
		return instance;
	}

	private BindPhoneManager(){
		bindPhoneNumber = new BindPhoneNumber();
	}

	/**
	 * Builds the auth headers from the values the bind reply just stored. The uid query parameter
	 * repeats the stored user id.
	 */
	private void fetchUserInfo() {
		Map<String, String> headers = new HashMap<>();
		String userId = PreferenceHelper.getUserId(
				BBT_Video_ApplicationWrapper
						.getApplicationContext());
		String token = PreferenceHelper.getToken(
				BBT_Video_ApplicationWrapper.getApplicationContext());
		String cookie = PreferenceHelper.getCookie(
				BBT_Video_ApplicationWrapper
						.getApplicationContext());
		String imei = PreferenceHelper.getImei(
				BBT_Video_ApplicationWrapper.getApplicationContext());
		headers.put("userId", userId);
		headers.put("token", token);
		headers.put("cookie", cookie);
		headers.put("deviceID", imei);
		String id = PreferenceHelper.getUserId(
				BBT_Video_ApplicationWrapper.getApplicationContext());
		HttpClient.getWithHeaders(userInfoUrl + "?uid=" + id, headers, userInfoSuccessListener,
				userInfoErrorListener);
	}

	/**
	 * Checks run in order: empty phone, empty code, then phone format. Each failure reports -1
	 * with a string resource. Only when all pass are the fields copied and the request sent. type
	 * 1 selects QQ_LOGIN and 2 selects WX_LOGIN; any other value leaves loginType as it was.
	 */
	public void bindPhone(Context context ,int type, String openid, String accessToken, String expires_in,
			String refreshToken, String scope, String unionid, String tel, String verificationCode,
			String sex, String nick_name, String avatar, String province, String city) {
		boolean valid = LoginUtils.isValidPhone(tel);
		if (type == 1) {
			loginType = LOGIN_TYPE.QQ_LOGIN;
		}else if (type == 2){
			loginType = LOGIN_TYPE.WX_LOGIN;
		}
		if (TextUtils.isEmpty(tel)) {
			listener.onResult(loginType,-1,
					BBT_Video_ApplicationWrapper.getApplicationContext().getString(R.string.msg_input_phone_tip));
		}else if (TextUtils.isEmpty(verificationCode)) {
			listener.onResult(loginType,-1,BBT_Video_ApplicationWrapper.getApplicationContext().getString(R.string.verification_toast_empty));
		} else if (!valid) {
			listener.onResult(loginType,-1,BBT_Video_ApplicationWrapper.getApplicationContext().getString(R.string.invalid_phone_number_tip));
		} else {
			bindPhoneNumber.setType(type);
			bindPhoneNumber.setOpenid(openid);
			bindPhoneNumber.setAccessToken(accessToken);
			bindPhoneNumber.setExpiresIn(expires_in);
			bindPhoneNumber.setRefreshToken(refreshToken);
			bindPhoneNumber.setScope(scope);
			bindPhoneNumber.setUnionid(unionid);
			bindPhoneNumber.setTel(tel);
			bindPhoneNumber.setVerificationCode(verificationCode);
			bindPhoneNumber.setSex(sex);
			bindPhoneNumber.setNickName(nick_name);
			// Slashes in the avatar are replaced before it goes into the query, so a/b/c.png
			// becomes a&b&c.png.
			String avatarPath = avatar.replaceAll("/", "&");
			bindPhoneNumber.setAvatar(avatarPath);
			bindPhoneNumber.setProvince(province);
			bindPhoneNumber.setCity(city);
			String mImei = PreferenceHelper.getImei(
					BBT_Video_ApplicationWrapper.getApplicationContext());
			bindPhoneNumber.setDeviceId(mImei);
			// The IP is also saved to preferences as well as being sent.
			String ip = LoginUtils.getIpAddress(BBT_Video_ApplicationWrapper.getApplicationContext());
			PreferenceHelper.setIp(BBT_Video_ApplicationWrapper.getApplicationContext(), ip);
			bindPhoneNumber.setIp(ip);
			HttpClient.get(bindUrl + bindPhoneNumber.getParams(), bindSuccessListener, bindErrorListener);

		}
	}


	public void setListener(BindPhoneListener listener){
		this.listener = listener;
	}


	/**
	 * Only drops the listener; the request object and loginType stay.
	 */
	public void release() {
		clearListener();
	}

	public void clearListener() {
		listener = null;
	}

	/**
	 * Sends the uid and the registration id as path segments, such as regIdUrl/uid/42/regId/abc.
	 * The uid comes from getUid, not from the getUserId used for the headers.
	 */
	private void registerJpushId() {
		HttpClient.get(regIdUrl + "/uid/" + PreferenceHelper.getUid(BBT_Video_ApplicationWrapper.getApplicationContext()) + "/regId/" + JPushInterface.getRegistrationID(BBT_Video_ApplicationWrapper.getApplicationContext()), regIdSuccessListener, regIdErrorListener);
	}
}
