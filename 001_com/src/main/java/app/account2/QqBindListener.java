/*
 * Finishes a QQ bind once login returns auth data. It stores the tokens on the binder's Tencent
 * instance, puts that instance's openid into the shared params and sends the bind request.
 */
package app.account2;

import org.json.JSONObject;

import app.core.HttpClient;

class QqBindListener extends AccountBinder.AuthListener {
    QqBindListener(AccountBinder accountBinder) {
        // AuthListener is an inner class of AccountBinder, so its constructor needs an enclosing
        // instance, which this qualified super call supplies.
        accountBinder.super();
        this.accountBinder = accountBinder;
    }

    final AccountBinder accountBinder;

    @Override
    protected void onAuthData(JSONObject response) {
        accountBinder.saveAuthTokens(response);
        accountBinder.params.setOpenid(accountBinder.tencent.getOpenId());
        HttpClient.get(accountBinder.bindUrl + accountBinder.params.getParams(), accountBinder.bindSuccessCallback, accountBinder.bindErrorCallback);
    }
}
