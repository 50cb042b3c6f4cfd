package com.norrenix.video.live.bbt_video.mvp;

import android.text.TextUtils;

import com.norrenix.video.live.bbt_video.mvp.view.audit.AuditView;
import com.norrenix.video.live.bbt_video.personal.audit.info.AuditDetailInfo;
import com.norrenix.video.live.bbt_video.personal.audit.info.AuditInfo;
import com.norrenix.video.live.bbt_video.personal.audit.info.AuditPageList;
import com.norrenix.video.live.utils.http.RequestParams;

import app.core.EnvelopeListener;
import app.core.HttpClient;
import app.timeutil.GsonUtils;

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
        EnvelopeListener listener = new EnvelopeListener("获取数据失败") {
            @Override
            protected void onOk(JSONObject json) {
                if (view != null) {
                    view.onAuditListLoaded(0, GsonUtils.fromJsonList(json.optString("data"), AuditInfo[].class), "",
                            intOf(json, "page"), intOf(json, "totalPages"));
                }
            }

            @Override
            protected void onFail(int code, String msg) {
                if (view != null) {
                    view.onAuditListLoaded(code, null, msg, 0, 0);
                }
            }
        };
        HttpClient.get(url, listener, listener);
    }

    public void loadDetail(AuditInfo info) {
        EnvelopeListener listener = new EnvelopeListener("获取数据失败") {
            @Override
            protected void onOk(JSONObject json) {
                if (view != null) {
                    view.onAuditDetailLoaded(0, GsonUtils.fromJsonList(json.optString("data"), AuditDetailInfo[].class), "");
                }
            }

            @Override
            protected void onFail(int code, String msg) {
                if (view != null) {
                    view.onAuditDetailLoaded(code, null, msg);
                }
            }
        };
        HttpClient.get(reportDetailUrl + "?id=" + info.getId(), listener, listener);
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
        EnvelopeListener listener = new EnvelopeListener("审核失败") {
            @Override
            protected void onOk(JSONObject json) {
                if (view != null) {
                    view.onSubmitResult(0, "审核完毕");
                }
            }

            @Override
            protected void onFail(int code, String msg) {
                if (view != null) {
                    view.onSubmitResult(code, msg);
                }
            }
        };
        HttpClient.post(updateReportUrl, params, listener, listener);
    }
}
