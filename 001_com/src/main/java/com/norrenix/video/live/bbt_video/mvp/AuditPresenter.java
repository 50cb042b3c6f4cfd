package com.norrenix.video.live.bbt_video.mvp;

import android.text.TextUtils;

import com.android.volley.VolleyError;
import com.norrenix.video.live.bbt_video.mvp.view.audit.AuditView;
import com.norrenix.video.live.bbt_video.personal.audit.info.AuditDetailInfo;
import com.norrenix.video.live.bbt_video.personal.audit.info.AuditInfo;
import com.norrenix.video.live.bbt_video.personal.audit.info.AuditPageList;
import com.norrenix.video.live.utils.http.HttpRequest;
import com.norrenix.video.live.utils.http.RequestParams;

import java.util.List;

import app.core.ErrorMessages;
import app.core.HttpClient;
import app.timeutil.GsonUtils;
import util.ThreadUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Presenter of the older report audit screens: lists reports by status, loads one report and
 * sends the auditor's decision, through the report audit endpoints.
 */
public class AuditPresenter {
    private AuditView view;

    private String reportListUrl = "http://media.example/service/Person/getReportInfoList";
    private String reportDetailUrl = "http://media.example/service/Person/getReportInfoById";
    private String updateReportUrl = "http://media.example/service/Person/updateCheckInfo";

    public void attachView(AuditView view) {
        this.view = view;
    }

    public void destroy() {
        view = null;
    }

    public void loadList(AuditPageList pageList) {
        String url = reportListUrl + "?checkStatus=" + pageList.getCheckStatus() + "&page=" + pageList.getPage()
                + "&pageSize=" + pageList.getPageSize();
        HttpClient.get(url, new HttpRequest.ResponseListener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    if (response.contains("{")) {
                        JSONObject object = new JSONObject(response.substring(response.indexOf("{")));
                        switch (object.optString("s")) {
                            case "ok":
                                final List<AuditInfo> list = GsonUtils.fromJsonList(object.optString("data"), AuditInfo[].class);
                                final int page = Integer.valueOf(TextUtils.isEmpty(object.optString("page")) ? "0" : object.getString("page"));
                                final int totalPages = Integer.valueOf(TextUtils.isEmpty(object.optString("totalPages")) ? "0" : object.getString("totalPages"));
                                ThreadUtils.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (view != null) {
                                            view.onAuditListLoaded(0, list, "", page, totalPages);
                                        }
                                    }
                                });
                                break;
                            case "fail":
                                listFailed(-1, object.optString("msg"));
                                break;
                            default:
                                break;
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    listFailed(-1, ErrorMessages.getErrorMessage(e, "获取数据失败"));
                }
            }
        }, new HttpRequest.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                listFailed(ErrorMessages.getErrorCode(error), ErrorMessages.getErrorMessage(error, "获取数据失败"));
            }
        });
    }

    public void loadDetail(AuditInfo info) {
        HttpClient.get(reportDetailUrl + "?id=" + info.getId(), new HttpRequest.ResponseListener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    if (response.contains("{")) {
                        JSONObject object = new JSONObject(response.substring(response.indexOf("{")));
                        switch (object.optString("s")) {
                            case "ok":
                                final List<AuditDetailInfo> list = GsonUtils.fromJsonList(object.optString("data"), AuditDetailInfo[].class);
                                ThreadUtils.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (view != null) {
                                            view.onAuditDetailLoaded(0, list, "");
                                        }
                                    }
                                });
                                break;
                            case "fail":
                                detailFailed(-1, object.optString("msg"));
                                break;
                            default:
                                break;
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    detailFailed(-1, ErrorMessages.getErrorMessage(e, "获取数据失败"));
                }
            }
        }, new HttpRequest.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                detailFailed(ErrorMessages.getErrorCode(error), ErrorMessages.getErrorMessage(error, "获取数据失败"));
            }
        });
    }

    /**
     * Sends the decision as a form; empty fields are left out.
     */
    public void submit(AuditDetailInfo info) {
        RequestParams params = new RequestParams();
        params.put("id", info.getId());
        params.put("checkUid", info.getCheckUid());
        params.put("checkStatus", info.getCheckStatus());
        if (!TextUtils.isEmpty(info.getDealMethod())) {
            params.put("dealMethod", info.getDealMethod());
        }
        if (!TextUtils.isEmpty(info.getDealExplain())) {
            params.put("dealExplain", info.getDealExplain());
        }
        if (!TextUtils.isEmpty(info.getDealType())) {
            params.put("dealType", info.getDealType());
        }
        HttpClient.post(updateReportUrl, params, new HttpRequest.ResponseListener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    if (response.contains("{")) {
                        JSONObject object = new JSONObject(response.substring(response.indexOf("{")));
                        switch (object.optString("s")) {
                            case "ok":
                                submitted(0, "审核完毕");
                                break;
                            case "fail":
                                submitted(-1, object.optString("msg"));
                                break;
                            default:
                                break;
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    submitted(-1, ErrorMessages.getErrorMessage(e, "审核失败"));
                }
            }
        }, new HttpRequest.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                submitted(ErrorMessages.getErrorCode(error), ErrorMessages.getErrorMessage(error, "审核失败"));
            }
        });
    }

    private void listFailed(final int code, final String msg) {
        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (view != null) {
                    view.onAuditListLoaded(code, null, msg, 0, 0);
                }
            }
        });
    }

    private void detailFailed(final int code, final String msg) {
        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (view != null) {
                    view.onAuditDetailLoaded(code, null, msg);
                }
            }
        });
    }

    private void submitted(final int code, final String msg) {
        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (view != null) {
                    view.onSubmitResult(code, msg);
                }
            }
        });
    }
}
