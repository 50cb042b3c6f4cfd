/*
 * Drives QQ sign-in, from Tencent authorization through the app server's login and profile
 * requests. login opens QQ authorization with uiListener, and the host activity must pass its
 * results to onActivityResult, which routes them to AuthCallback; that saves the session and calls
 * fetchQqUserInfo. The QQ profile fills the shared qqLogin, and the server is asked whether the
 * account has a phone bound; only a bound account goes on to loginServer and then fetchUserInfo,
 * which stores the user, schedules the periodic "login" work and uploads the JPush id.
 * checkSession skips authorization and the bind check when a cached QQ session is still valid.
 * Every outcome goes to the single loginListener, which may be null.
 */
package app.account;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import androidx.work.ExistingPeriodicWorkPolicy;
import androidx.work.PeriodicWorkRequest;
import androidx.work.WorkManager;

import cn.jpush.android.api.JPushInterface;

import com.norrenix.video.live.R;
import com.norrenix.video.live.bbt_video.login.BBT_ILogin.LOGIN_TYPE;
import com.norrenix.video.live.bbt_video.login.LoginWorker;
import com.norrenix.video.live.bbt_video.login.info.LoginToken;
import com.norrenix.video.live.bbt_video.login.info.QQLogin;
import com.norrenix.video.live.bbt_video.personal.info.UserInfo;
import com.norrenix.video.live.common.BBT_Video_Application;
import com.norrenix.video.live.common.BBT_Video_ApplicationWrapper;
import org.greenrobot.eventbus.EventBus;
import com.norrenix.video.live.utils.http.HttpRequest;
import com.android.volley.VolleyError;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import app.core.ErrorMessages;
import app.core.HttpClient;
import app.core.LoginUtils;
import app.core.PreferenceHelper;
import event.LoginEvent;
import login.LoginListener;
import progress.ProgressDialog;
import app.user.UserInfoDispatcher;
import app.timeutil.GsonUtils;
import util.ThreadUtils;
import util.ToastUtils2;

import org.json.JSONException;
import org.json.JSONObject;

public class QQLoginWrapper {

	/**
	 * Single shared instance from getInstance, so qqLogin, tencent and loginListener are shared by
	 * every caller.
	 */
	private static QQLoginWrapper instance = null;
	private String tag = "QQLoginWrapper.java";
	private LoginListener loginListener;
	private com.tencent.connect.UserInfo userInfo = null;
	private com.tencent.tauth.Tencent tencent;
	/**
	 * Built with this wrapper so AuthCallback can reach saveSession and fetchQqUserInfo; login and
	 * onActivityResult both use this same listener.
	 */
	private IUiListener uiListener = new AuthCallback(this);

	/**
	 * Handles the phone-bind check. Text before the first brace is dropped before parsing, e.g.
	 * x{"s":"ok","data":"1"} is parsed from the brace and leads to loginServer. A reply without a
	 * brace, or data other than "0" or "1", reports nothing to the listener.
	 */
	private HttpRequest.ResponseListener<String> bindCheckCallback =
			new HttpRequest.ResponseListener<String>() {
				@Override
				public void onResponse(String response) {
					try {
						if (response.contains("{")) {
							JSONObject body = new JSONObject(response.substring(response.indexOf("{")));
							String s = body.optString("s");
							switch(s){
								case "ok":
									String data = body.optString("data");
									// With data "0", qqLogin is handed to onNeedBindPhone and the
									// server login is not attempted.
									if (data.equals("0")) {//未绑定手机
										if (loginListener != null) {
											loginListener.onNeedBindPhone(LOGIN_TYPE.QQ_LOGIN, qqLogin, null,
													"未绑定手机号，请先绑定");
										}
									} else if(data.equals("1")){//已绑定手机
										loginServer();
									}
									break;
								default:
									if (loginListener != null) {
										loginListener.onResult(LOGIN_TYPE.QQ_LOGIN, -1, body.optString("msg"));
									}
									break;
								}
						}
					} catch (JSONException e) {
						e.printStackTrace();
						if (loginListener != null) {
							loginListener.onResult(LOGIN_TYPE.QQ_LOGIN, -1,
									ErrorMessages.getErrorMessage(e, "登录失败，请重新登录"));
						}
					}
				}
			};

	private HttpRequest.ErrorListener bindCheckError =
			new HttpRequest.ErrorListener() {
				@Override
				public void onErrorResponse(VolleyError error) {
					// The status code is only logged when an HTTP response exists; timeouts and
					// connection failures go straight to the listener.
					if (error.networkResponse != null) {
						Log.e("error", error.getMessage() + error.networkResponse.statusCode);
					}
					if (loginListener != null) {
						loginListener.onResult(LOGIN_TYPE.QQ_LOGIN,
								ErrorMessages.getErrorCode(error),
								ErrorMessages.getErrorMessage(error,"登录失败，请重新登录"));
					}
				}
			};

	/**
	 * Handles the server login reply. On s = ok it stores user id, token and cookie before calling
	 * fetchUserInfo, which reads them back from PreferenceHelper, so this order must hold.
	 */
	private HttpRequest.ResponseListener<String> loginCallback =
			new HttpRequest.ResponseListener<String>() {
				@Override
				public void onResponse(String response) {
					try {
						if (response.contains("{")) {
							JSONObject object = new JSONObject(response.substring(response.indexOf("{")));
							String s = object.optString("s");
							switch(s){
								case "ok":
									//取user info
									LoginToken loginToken = GsonUtils.fromJson(
											object.optString("data"),
											LoginToken.class);
									PreferenceHelper.setUserId(
											BBT_Video_ApplicationWrapper.getApplicationContext(),
											loginToken.getUserId());
									PreferenceHelper.setToken(
											BBT_Video_ApplicationWrapper.getApplicationContext(),
											loginToken.getToken());
									PreferenceHelper.setCookie(
											BBT_Video_ApplicationWrapper.getApplicationContext(),
											loginToken.getCookie());
									fetchUserInfo();
									break;
								default:
									// Any non-ok reply cancels the unique "login" work that
									// userInfoCallback schedules, so LoginWorker stops running for
									// this account.
									WorkManager workManager =
											WorkManager.getInstance(
													BBT_Video_ApplicationWrapper.getApplicationContext());
									workManager.cancelUniqueWork("login");
									final String msg = object.optString("msg");
									// A message containing 未注册 or 封禁 also deletes stored user info
									// and posts LoginEvent 0 or 8, reporting 4098 or 4097
									// respectively; any other message reports -1. In every case
									// the server message is then shown as a toast.
									if (msg.contains("未注册")) {
										BBT_Video_Application.deleteUserInfo();
										EventBus.getDefault().post(new LoginEvent(0));
										if (loginListener != null) {
											loginListener.onResult(LOGIN_TYPE.QQ_LOGIN,
													4098,
													object.optString("msg"));
										}
									} else if (msg.contains("封禁")) {
										BBT_Video_Application.deleteUserInfo();
										EventBus.getDefault()
												.post(new LoginEvent(8));
										if (loginListener != null) {
											loginListener.onResult(LOGIN_TYPE.QQ_LOGIN,
													4097,
													object.optString("msg"));
										}
									} else {
										if (loginListener != null) {
											loginListener.onResult(LOGIN_TYPE.QQ_LOGIN,
													-1,
													object.optString("msg"));
										}
									}
									ThreadUtils.execute(new Runnable() {
										@Override
										public void run() {
											ToastUtils2.showToast(
													BBT_Video_ApplicationWrapper.getApplicationContext(),
													msg);
										}
									});
									break;
							}
						} else {
							if (loginListener != null) {
								loginListener.onResult(LOGIN_TYPE.QQ_LOGIN,
										-1,
										"登录失败，请重新登录");
							}
						}
						// The progress dialog is dismissed only when nothing above threw.
						ProgressDialog.cancelProgress();
					} catch (IllegalStateException | JSONException e) {
						e.printStackTrace();
						if (loginListener != null) {
							loginListener.onResult(LOGIN_TYPE.QQ_LOGIN, -1,
									ErrorMessages.getErrorMessage(e, "登录失败，请重新登录"));
						}
					}
					// Released after every login reply, whatever its outcome; loginError does the
					// same on transport failure.
					if(qqLogin != null) {
						qqLogin.release();
					}
				}
			};

	private HttpRequest.ErrorListener loginError =
			new HttpRequest.ErrorListener() {
				@Override
				public void onErrorResponse(VolleyError error) {
					if (error.networkResponse != null) {
						Log.e("error", error.getMessage() + error.networkResponse.statusCode);
					}
					if (loginListener != null) {
						loginListener.onResult(LOGIN_TYPE.QQ_LOGIN,
								ErrorMessages.getErrorCode(error),
								ErrorMessages.getErrorMessage(error, "登录失败，请重新登录"));
					}
					if(qqLogin != null) {
						qqLogin.release();
					}
				}
			};

	/**
	 * Finishes the login on s = ok: marks the user logged in, switches the current user, schedules
	 * LoginWorker, requests the user sig, reports code 0 and only then uploads the JPush
	 * registration id.
	 */
	private HttpRequest.ResponseListener<String> userInfoCallback =
			new HttpRequest.ResponseListener<String>() {
				@Override
				public void onResponse(String response) {
					try {
						if (response.contains("{")) {
							JSONObject object = new JSONObject(response.substring(response.indexOf("{")));
							String s = object.optString("s");
							switch(s){
								case "ok":
									final UserInfo userInfo = GsonUtils
											.fromJson(object.optString("data"),
													UserInfo.class);
									PreferenceHelper.setLoggedIn(
											BBT_Video_ApplicationWrapper.getApplicationContext(),
											true);
									UserInfoDispatcher.switchUser(
											BBT_Video_ApplicationWrapper.getApplicationContext(),
											userInfo);
									// Runs every 20 minutes, the first time after 25 minutes. KEEP
									// leaves an already queued "login" work untouched, so a
									// repeated login does not restart its timer.
									PeriodicWorkRequest periodicWorkRequest =
											new PeriodicWorkRequest.Builder(LoginWorker.class,
													20L,
													TimeUnit.MINUTES)
													.setInitialDelay(25L, TimeUnit.MINUTES)
													.build();
									WorkManager workManager =
											WorkManager.getInstance(
													BBT_Video_ApplicationWrapper.getApplicationContext());
									workManager.enqueueUniquePeriodicWork("login",
											ExistingPeriodicWorkPolicy.KEEP,
											periodicWorkRequest);
									UserSigRequester.getInstance().requestUserSig(userInfo);
									if (loginListener != null) {
										loginListener.onResult(LOGIN_TYPE.QQ_LOGIN,
												0,
												BBT_Video_ApplicationWrapper
														.getApplicationContext()
														.getString(R.string.login_success));
									}
									saveRegId();
									break;
								default:
									if (loginListener != null) {
										loginListener.onResult(LOGIN_TYPE.QQ_LOGIN,
												-1,
												object.optString("msg"));
									}
									break;
							}
						} else {
							if (loginListener != null) {
								loginListener.onResult(LOGIN_TYPE.QQ_LOGIN,
										-1,
										"登录失败，请重新登录");
							}
						}
					} catch (JSONException e) {
						e.printStackTrace();
						if (loginListener != null) {
							loginListener.onResult(LOGIN_TYPE.QQ_LOGIN, -1,
									ErrorMessages.getErrorMessage(e, "登录失败，请重新登录"));
						}
					}
				}
			};

	private HttpRequest.ErrorListener userInfoError =
			new HttpRequest.ErrorListener() {
				@Override
				public void onErrorResponse(VolleyError error) {
					if (error.networkResponse != null) {
						Log.e("error", error.getMessage() + error.networkResponse.statusCode);
					}
					if (loginListener != null) {
						loginListener.onResult(LOGIN_TYPE.QQ_LOGIN,
	ErrorMessages.getErrorCode(error),
								ErrorMessages.getErrorMessage(error,"登录失败，请重新登录"));
					}
				}
			};

	private HttpRequest.ResponseListener<String> regIdCallback =
			new HttpRequest.ResponseListener<String>() {
				@Override
				public void onResponse(String response) {
					try {
						if (response.contains("{")) {
							JSONObject object = new JSONObject(response.substring(response.indexOf("{")));
							String s = object.optString("s");
							switch(s){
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

	private HttpRequest.ErrorListener regIdError =
			new HttpRequest.ErrorListener() {
				@Override
				public void onErrorResponse(VolleyError error) {
					// Failures of the registration-id upload are only logged; the login result was
					// already reported.
					if (error.networkResponse != null) {
						Log.e("error", error.getMessage() + error.networkResponse.statusCode);
					}
				}
			};

	/**
	 * Shared handling of Tencent authorization callbacks. onComplete rejects a null or empty JSON
	 * result with -1; otherwise it reports onAuthComplete and passes the object to doComplete.
	 */
	class BaseUiListener implements IUiListener {

		@Override
		public void onComplete(Object o) {
			if(o == null){
				if(loginListener != null){
					loginListener.onResult(LOGIN_TYPE.QQ_LOGIN, -1,
							"登录失败，请重新登录");
				}
				return;
			}
			JSONObject response = (JSONObject) o;
			if (response.length() == 0) {
				if (loginListener != null) {
					loginListener.onResult(LOGIN_TYPE.QQ_LOGIN, -1,
							"登录失败，请重新登录");
				}
				return;
			}
			if (loginListener != null) {
				loginListener.onAuthComplete(LOGIN_TYPE.QQ_LOGIN);
			}
			doComplete(response);
		}

		/**
		 * Subclasses must override this; the base version throws a NullPointerException.
		 */
		protected void doComplete(JSONObject values) {
			throw null;
		}

		@Override
		public void onError(UiError e) {
			if (loginListener != null) {
				// Tencent's error code and message are passed through unchanged.
				loginListener.onResult(LOGIN_TYPE.QQ_LOGIN, e.errorCode, e.errorMessage);
			}
		}

		@Override
		public void onCancel() {
			if (loginListener != null) {
				loginListener.onCancel();
			}
		}
	}

	/**
	 * Sends the QQ login to the server: adds the stored device id and the current IP to qqLogin,
	 * stores the IP in PreferenceHelper, and appends qqLogin.getParams() to loginUrl. The
	 * remaining qqLogin fields must already be set by fetchQqUserInfo or checkSession.
	 */
	private void loginServer() {
		String imei = PreferenceHelper.getImei(
				BBT_Video_ApplicationWrapper.getApplicationContext());
		qqLogin.setDeviceId(imei);
		String ip = LoginUtils.getIpAddress(
				BBT_Video_ApplicationWrapper.getApplicationContext());
		PreferenceHelper.setIp(
				BBT_Video_ApplicationWrapper.getApplicationContext(), ip);
		qqLogin.setIp(ip);
		Log.e(tag, "qqlogin");
		HttpClient.get(loginUrl + qqLogin.getParams(),
				loginCallback,
				loginError);
	}

	/**
	 * Sends the user id, token and cookie that loginCallback just stored, plus the device id, as
	 * headers; the user id is also the uid query parameter.
	 */
	private void fetchUserInfo() {
		Map<String, String> params = new HashMap<>();
		String userId = PreferenceHelper.getUserId(
				BBT_Video_ApplicationWrapper.getApplicationContext());
		params.put(	"userId", userId);
		params.put("token",
				PreferenceHelper.getToken(BBT_Video_ApplicationWrapper.getApplicationContext()));
		params.put("cookie",
				PreferenceHelper.getCookie(BBT_Video_ApplicationWrapper.getApplicationContext()));
		params.put(	"deviceID",
				PreferenceHelper.getImei(BBT_Video_ApplicationWrapper.getApplicationContext()));
		HttpClient.getWithHeaders(userInfoUrl + "?uid="
						+ userId,
				params,
				userInfoCallback,
				userInfoError);
	}

	/**
	 * Fetches the QQ profile for the current session. It does nothing when tencent is null or the
	 * session is invalid, so it must run after saveSession. The profile listener reports errors
	 * but ignores cancel.
	 */
	final void fetchQqUserInfo() {
		if (tencent != null && tencent.isSessionValid()) {
			IUiListener iUiListener = new IUiListener() {
				@Override
				public void onCancel() {}
				@Override
				public void onError(UiError e) {
					if (loginListener != null) {
						loginListener.onResult(LOGIN_TYPE.QQ_LOGIN,
								e.errorCode,
								e.errorMessage);
					}
				}
				@Override
				public void onComplete(Object response) {
					JSONObject object = (JSONObject) response;
					// uid "0" and sex "1" are fixed here; the nickname is URL-encoded as UTF-8 and
					// falls back to the raw text if encoding fails.
					qqLogin.setUid("0");
					qqLogin.setOpenid(tencent.getOpenId());
					qqLogin.setSex("1");
					try {
						qqLogin.setNickName(URLEncoder.encode(object.optString("nickname"), "utf-8"));//QQ昵称
					} catch (UnsupportedEncodingException e2) {
						e2.printStackTrace();
						qqLogin.setNickName(
								object.optString("nickname"));//QQ昵称
					}
					// The avatar comes from figureurl_qq_2, and only when figureurl is present.
					// Slashes become & and question marks become commas, e.g. a/b?c becomes a&b,c;
					// an empty value is stored as it is.
					if (object.has("figureurl")) {
						String avatar = object.optString("figureurl_qq_2");
						if (avatar != null && !TextUtils.isEmpty(avatar)) {
							avatar = avatar.replace("/", "&");
							avatar = avatar.replace("?", ",");
						}
						qqLogin.setAvatar(avatar);//头像网址
					}
					// After a QQ profile the bind check always sends code "0".
					checkPhoneBind(tencent.getOpenId(), "0");
				}
			};
			// Kept in the userInfo field, which is the Tencent SDK type, not the app's UserInfo
			// used in userInfoCallback.
			userInfo = new com.tencent.connect.UserInfo(
					BBT_Video_ApplicationWrapper.getApplicationContext(),
					tencent.getQQToken());
			userInfo.getUserInfo(iUiListener);
		}
	}

	private String loginUrl = "https://video.example/video/Login/loginQQ3";
	private String userInfoUrl = "https://video.example/video/Person/getUserInfo3";
	private String bindUrl = "https://video.example/video/Login/ifPhoneNumberBind";
	private String regIdUrl = "https://video.example/video/Jpush/saveRegId";

	private QQLogin qqLogin = new QQLogin();

	public void checkPhoneBind(String openId, String code) {
		// openId and code go straight into the path, e.g. openid abc and code 0 give
		// bindUrl/type/1/openid/abc/code/0.
		String url = bindUrl + "/type/1/openid/" + openId + "/code/" + code;
		HttpClient.get(url, bindCheckCallback, bindCheckError);
	}

	/**
	 * Synchronized so that concurrent first calls create only one instance.
	 */
	public static synchronized QQLoginWrapper getInstance() {
		if (instance == null) {
			instance = new QQLoginWrapper();
		}
		return instance;
	}

	/**
	 * Copies access_token, expires_in and openid into tencent and PreferenceHelper only when all
	 * three are non-empty. A missing key makes getString throw; the exception is caught and
	 * nothing is stored. tencent must already exist, created by login or checkSession.
	 */
	public void saveSession(JSONObject response) {
		try {
			String access_token = response.getString("access_token");
			String expires_in = response.getString("expires_in");
			String openid = response.getString("openid");
			if (!TextUtils.isEmpty(access_token) && !TextUtils.isEmpty(
					expires_in) && !TextUtils.isEmpty(openid)) {
				tencent.setAccessToken(access_token, expires_in);
				tencent.setOpenId(openid);
				PreferenceHelper.setQqOpenid(
						BBT_Video_ApplicationWrapper.getApplicationContext(), openid);
				PreferenceHelper.setQqAccessToken(
						BBT_Video_ApplicationWrapper.getApplicationContext(),
						access_token);
				PreferenceHelper.setQqExpiresIn(
						BBT_Video_ApplicationWrapper.getApplicationContext(), expires_in);
			}
		} catch (Exception e) {}
	}

	/**
	 * The host activity must forward its results here; without this, uiListener and the whole
	 * login chain never run.
	 */
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		com.tencent.tauth.Tencent.onActivityResultData(requestCode,
				resultCode,
				data,
				uiListener);
	}

	/**
	 * Creates tencent lazily. context must be an Activity because tencent.login receives it cast.
	 * Without QQ installed it reports -1 with the qq_not_installed string; with a still-valid
	 * session it logs out first, so authorization is always shown again.
	 */
	public void login(Context context) {
		if (tencent == null) {
			tencent =
					com.tencent.tauth.Tencent.createInstance("YOUR_QQ_APP_ID",
							BBT_Video_ApplicationWrapper.getApplicationContext());
		}

		if (!tencent.isQQInstalled(
				BBT_Video_ApplicationWrapper.getApplicationContext())) {
			if (loginListener != null) {
				loginListener.onResult(LOGIN_TYPE.QQ_LOGIN, -1,
						BBT_Video_ApplicationWrapper.getApplicationContext().getString(R.string.qq_not_installed));
			}
		} else {
			if (!tencent.isSessionValid()) {
				tencent.login((Activity) context, "all", uiListener);
			} else {
				tencent.logout(context);
				tencent.login((Activity) context, "all", uiListener);
			}
		}
	}

	public void setListener(LoginListener loginListener) {
		this.loginListener = loginListener;
	}

	/**
	 * Drops the listener and tencent; the next login or checkSession creates a new Tencent
	 * instance, while the singleton itself remains.
	 */
	public void destroy() {
		clearListener();
		tencent = null;
	}

	/**
	 * Builds regIdUrl/uid/<stored uid>/regId/<JPush id>; it runs last in userInfoCallback, after
	 * switchUser.
	 */
	private void saveRegId() {
		//保存JPush注册ID
		String url2 =
				regIdUrl
						+ "/uid/"
						+ PreferenceHelper.getUid(BBT_Video_ApplicationWrapper.getApplicationContext())
						+ "/regId/"
						+ JPushInterface.getRegistrationID(BBT_Video_ApplicationWrapper.getApplicationContext());
		HttpClient.get(url2, regIdCallback, regIdError);
	}

	/**
	 * Logs in again from a cached QQ session. If that session is no longer valid, it posts
	 * LoginEvent 7, shows ExpiredToast and reports 4099. Otherwise it restores the cached session,
	 * fills qqLogin with the stored uid and "0" for openid, sex, nickname and avatar, and calls
	 * loginServer directly, skipping the profile fetch and the phone-bind check.
	 */
	public void checkSession() {
		if (tencent == null) {
			tencent =
					com.tencent.tauth.Tencent.createInstance("YOUR_QQ_APP_ID",
							BBT_Video_ApplicationWrapper.getApplicationContext());
		}

		if (!tencent.checkSessionValid("YOUR_QQ_APP_ID")) {
			EventBus.getDefault().post(new LoginEvent(7));
			ThreadUtils.execute(new ExpiredToast(this));
			if (loginListener != null) {
				loginListener.onResult(LOGIN_TYPE.QQ_LOGIN,
						4099,
						"qq授权已过期，请重新登录");
			}
		} else {
			JSONObject nativeSession = tencent.loadSession("YOUR_QQ_APP_ID");
			tencent.initSessionCache(nativeSession);//上次授权多未过期
			qqLogin.setUid(PreferenceHelper
					.getUid(BBT_Video_ApplicationWrapper.getApplicationContext()));
			qqLogin.setOpenid("0");
			qqLogin.setSex("0");
			qqLogin.setNickName("0");
			qqLogin.setAvatar("0");
			loginServer();
		}
	}

	/**
	 * Also called by destroy; afterwards callbacks report to no one, since every call site checks
	 * loginListener for null.
	 */
	public void clearListener() {
		loginListener = null;
	}

}
