/*
 * Receives a completed QQ authorization, stores its session in the wrapper, then starts fetching
 * the QQ profile.
 */
package app.account;

import org.json.JSONObject;

class AuthCallback extends QQLoginWrapper.BaseUiListener {

	final QQLoginWrapper wrapper;

	AuthCallback(QQLoginWrapper qqLoginWrapper) {
		qqLoginWrapper.super();
		this.wrapper = qqLoginWrapper;
	}

	@Override
	protected void doComplete(JSONObject values) {
		wrapper.saveSession(values);
		wrapper.fetchQqUserInfo();
	}
}
