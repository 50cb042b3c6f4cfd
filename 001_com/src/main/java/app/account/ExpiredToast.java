/*
 * Shows a toast saying the QQ authorization expired; checkSession runs it through
 * ThreadUtils.execute.
 */
package app.account;

import com.norrenix.video.live.common.BBT_Video_ApplicationWrapper;

import util.ToastUtils2;

class ExpiredToast implements Runnable {

	ExpiredToast(QQLoginWrapper qqLoginWrapper){}

	@Override
	public void run() {
		ToastUtils2.showToast(
				BBT_Video_ApplicationWrapper.getApplicationContext(),
				"qq授权已过期，请重新登录");
	}
}
