/*
 * Background job that, each time it runs, asks LoginPresenter to refresh the stored login and then
 * reports success.
 */
package com.norrenix.video.live.bbt_video.login;

import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import login.LoginPresenter;

public class LoginWorker extends Worker
{
    public LoginWorker(@NonNull Context context, @NonNull WorkerParameters params)
    {
        super(context, params);
    }

    @Override
    @NonNull
    public Result doWork()
    {
        Log.i("BBT_Video", "volley get LoginWorker: doWork");
        LoginPresenter.refreshLogin();
        // Success is returned without inspecting the refresh outcome.
        return Result.success();
    }
}
