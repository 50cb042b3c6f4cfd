/*
 * Acts as the single entry point for the personal-center screens. It holds one delegate per
 * feature (uploads, profile edits, provinces, follows, collections, watch and search history,
 * feedback, audits, identity, account binding) and forwards each call and each listener to the
 * matching delegate, so results reach callers through those listeners rather than through this
 * class. The one request it performs itself is requestUserInfo; its reply is parsed here and
 * delivered on the UI thread to the PersonalView set by setView. validateField, getErrorStringRes
 * and getFieldKey share one numbering of profile fields. release tears down the delegates and
 * clears view and pageList, so it comes last, after any requestUserInfo.
 */
package app.base;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import androidx.annotation.StringRes;

import com.norrenix.video.agentweb.R;
import com.norrenix.video.live.bbt_video.personal.account.info.BindAccountParams;
import com.norrenix.video.live.bbt_video.personal.article.info.FindByKeyWordsPageList;
import com.norrenix.video.live.bbt_video.personal.audit.article.info.AuditArticleParams;
import com.norrenix.video.live.bbt_video.personal.audit.info.AuditPageList;
import com.norrenix.video.live.bbt_video.personal.audit.report.info.AuditReportDetailInfo;
import com.norrenix.video.live.bbt_video.personal.audit.report.info.AuditReportInfo;
import com.norrenix.video.live.bbt_video.personal.feedback.info.FeedbackCategory;
import com.norrenix.video.live.bbt_video.personal.info.PersonalPageList;
import com.norrenix.video.live.bbt_video.personal.info.UserInfo;
import com.norrenix.video.live.bbt_video.personal.report.info.ReportParams;
import com.norrenix.video.live.bbt_video.shop.info.IdPageList;
import com.norrenix.video.live.common.BBT_Video_ApplicationWrapper;
import com.norrenix.video.live.utils.http.HttpRequest;
import com.android.volley.VolleyError;
import com.huawei.hms.mlplugin.card.icr.cn.MLCnIcrCaptureResult;

import app.account2.AccountBinder;
import app.audit.AuditModel;
import app.audit.ArticleListener;
import app.collect.CollectPresenter;
import app.collect.CollectView;
import app.core.ErrorMessages;
import app.core.HttpClient;
import app.core.LoginUtils;
import app.core.PreferenceHelper;
import app.follow.FollowPresenter;
import app.follow.FollowView;
import app.history.WatchHistoryCallback;
import app.history.WatchHistoryRepository;
import app.search.SearchCallback;
import app.search.SearchWrapper;
import article.ArticleView.ArticleListCallback;
import app.theme.ThemeModel;
import app.timeutil.AppUtils;
import app.timeutil.GsonUtils;
import app.timeutil.StringUtils;
import util.ThreadUtils;
import util.ToastUtils2;
import app.toast.CustomToast;
import app.upload.ImageUploadListener;
import app.upload.ImageUploader;
import audit.AuditListener;
import audit.AuditManager;
import feedback.FeedbackCallback;
import feedback.FeedbackManager;
import person.identity.IdentityInfoUpdater;
import person.identity.ResultCallback;
import personal.AvatarUploadCallback;
import personal.AvatarUploader;
import personal.ProvinceDataCallback;
import personal.ProvinceDataLoader;
import personal.UserInfoCallback;
import personal.UserInfoUpdater;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import org.json.JSONException;
import org.json.JSONObject;

import app.account2.BindListener;

/**
 * Forwards UI requests to feature models.
 */
public class PersonalPresenter {

    /**
     * Delegates are created along with the presenter. Those taken from getInstance
     * (avatarUploader, provinceDataLoader, feedbackManager, accountBinder) are not built here, yet
     * release still calls their release.
     */
    private ImageUploader imageUploader = new ImageUploader();
    private AvatarUploader avatarUploader = AvatarUploader.getInstance();
    private UserInfoUpdater userInfoUpdater = new UserInfoUpdater();
    private ProvinceDataLoader provinceDataLoader = ProvinceDataLoader.getInstance();
    private ThemeModel themeModel = new ThemeModel();
    private FollowPresenter followPresenter = new FollowPresenter();
    private CollectPresenter collectPresenter = new CollectPresenter();
    private WatchHistoryRepository watchHistoryRepository = new WatchHistoryRepository();
    private FeedbackManager feedbackManager = FeedbackManager.getInstance();
    private SearchWrapper searchWrapper = new SearchWrapper();
    private AuditModel auditModel = new AuditModel();
    private IdentityInfoUpdater identityInfoUpdater = new IdentityInfoUpdater();
    private AccountBinder accountBinder = AccountBinder.getInstance();
    private AuditManager auditManager = new AuditManager();

    /**
     * Receives requestUserInfo results. It is null until setView and again after release, which is
     * why each delivery checks it.
     */
    private PersonalView view;

    /**
     * Base address for requestUserInfo, which appends the uid as a query parameter.
     */
    private String userInfoUrl = "https://video.vendor.example/video/Person/getUserInfo3";


    /**
     * Results arrive at the listener passed to addProvinceDataListener.
     */
    public void loadProvinceData(Context context) {
        provinceDataLoader.loadProvinceData(context);
    }

    /**
     * Every activity result is handed to accountBinder, with no filtering on requestCode or
     * resultCode here.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        accountBinder.onActivityResult(requestCode, resultCode, data);
    }

    public void bindOpenId(String openId, String errorMsg) {
        if (accountBinder != null) {
            accountBinder.bindOpenId(openId, errorMsg);
        }
    }

    /**
     * Supplies the request headers for requestUserInfo. It is released after each user-info
     * response or error and set to null by release.
     */
    private PersonalPageList pageList = new PersonalPageList();

    /**
     * Each add*Listener method passes the listener to one delegate's setter, so the delegate holds
     * it. Whether a second call replaces the first depends on that setter.
     */
    public void addAuditManagerListener(AuditListener listener) {
        auditManager.setListener(listener);
    }

    public void addIdentityInfoUpdateListener(ResultCallback listener) {
        identityInfoUpdater.setCallback(listener);
    }

    public void addCollectListener(CollectView listener) {
        collectPresenter.setView(listener);
    }

    public void addFeedbackManagerListener(FeedbackCallback listener) {
        feedbackManager.setListener(listener);
    }

    public void addFollowListener(FollowView listener) {
        followPresenter.setListener(listener);
    }

    public void addThemeListener(ArticleListCallback listener) {
        themeModel.setListener(listener);
    }

    public void addProvinceDataListener(ProvinceDataCallback listener) {
        provinceDataLoader.setCallback(listener);
    }

    public void addAuditModelListener(ArticleListener listener) {
        auditModel.setListener(listener);
    }

    public void addAccountBindListener(BindListener listener) {
        accountBinder.setListener(listener);
    }

    public void addUserInfoUpdateListener(UserInfoCallback listener) {
        userInfoUpdater.setCallback(listener);
    }

    public void addAvatarUploadListener(AvatarUploadCallback listener) {
        avatarUploader.setCallback(listener);
    }

    public void addImageUploadListener(ImageUploadListener listener) {
        imageUploader.setListener(listener);
    }

    public void addWatchHistoryListener(WatchHistoryCallback listener) {
        watchHistoryRepository.setListener(listener);
    }

    /**
     * Delegates are released in field order but the fields stay non-null. Clearing view makes
     * pending user-info callbacks skip delivery, and clearing pageList leaves requestUserInfo with
     * no header source.
     */
    public void release() {
        imageUploader.release();
        avatarUploader.release();
        provinceDataLoader.release();
        themeModel.release();
        followPresenter.detach();
        feedbackManager.release();
        collectPresenter.release();
        watchHistoryRepository.destroy();
        searchWrapper.detach();
        auditModel.release();
        identityInfoUpdater.detach();
        accountBinder.release();
        auditManager.release();

        view = null;
        pageList = null;
    }


    /**
     * 验证字段，如果验证失败，会抛toast
     *
     * @param fieldType   字段index
     * @param fieldValue  字段value
     */
    public String validateField(Context context, final int fieldType, final Object fieldValue) {
        // fieldType follows the numbering in getFieldKey: 0 name, 2 phone, 4 email, and 5 and 6
        // pass through. Types 1 and 3 and any other value fall to default and return an empty
        // string with no toast.
        switch (fieldType) {
            case 0:// 姓名
                String name = (String) fieldValue;
                // An empty name shows a toast but does not return here; control continues to the
                // encoding step.
                if (TextUtils.isEmpty(name)) {
                    ToastUtils2.show(BBT_Video_ApplicationWrapper.getApplicationContext(), R.string.toast_enter_your_name);
                } else if (StringUtils.getLength(name) < 2) {
                    CustomToast.showText(BBT_Video_ApplicationWrapper.getApplicationContext(),
                            R.mipmap.ic_big_white_warn,
                            StringUtils.getString(R.string.toast_name_at_least_two_characters));
                    return "";
                }
                try {
                    // Accepted names come back form-URL-encoded. For example, "Li Na" becomes
                    // "Li+Na", and non-ASCII characters become %XX sequences of their UTF-8 bytes.
                    return URLEncoder.encode(name, "UTF-8");
                } catch (UnsupportedEncodingException e) {
                    // Every Java platform must support UTF-8, so this fallback to the raw name is
                    // not expected to run.
                    e.printStackTrace();
                    return name;
                }

            case 2:// 手机号
                String phone = (String) fieldValue;
                // An empty phone returns the input itself after the toast. A phone that
                // LoginUtils.isValidPhone rejects returns an empty string.
                if (TextUtils.isEmpty(phone)) {
                    ToastUtils2.show(BBT_Video_ApplicationWrapper.getApplicationContext(), R.string.toast_not_empty_mobile_number);
                    return phone;
                } else if (!LoginUtils.isValidPhone(phone)) {
                    ToastUtils2.show(BBT_Video_ApplicationWrapper.getApplicationContext(), R.string.toast_invalid_mobile_number);
                    return "";
                } else {
                    return phone;
                }

            case 4:// 邮箱
                String email = (String) fieldValue;
                // There is no separate empty check: AppUtils.isValidEmail alone decides, and a
                // rejected address gives a toast and an empty string.
                if (!AppUtils.isValidEmail(email)) {
                    ToastUtils2.show(BBT_Video_ApplicationWrapper.getApplicationContext(), R.string.toast_invalid_email_address);
                    return "";
                } else {
                    return email;
                }

            case 5:// 任职医院
            case 6:// 所在科室
                // Hospital and department are cast and returned unchecked, so a non-String value
                // throws ClassCastException.
                return (String) fieldValue;

            default:
                return "";
        }
    }

    public void submitFeedback(int type, FeedbackCategory category, String content, String imageUrl) {
        feedbackManager.submitFeedback(type, category, content, imageUrl);
    }

    public void submitReport(ReportParams params) {
        auditModel.submitReport(params);
    }

    public void setView(PersonalView view) {
        this.view = view;
    }

    public void setSearchCallback(SearchCallback callback) {
        searchWrapper.setCallback(callback);
    }

    public void updateReportCheck(AuditReportDetailInfo reportDetailInfo) {
        auditManager.updateReportCheck(reportDetailInfo);
    }

    /**
     * Both callbacks run on the UI thread through ThreadUtils.runOnUiThread. onError gets -1 for a
     * server "fail" status or a parse error, and the code from ErrorMessages.getErrorCode for a
     * network error.
     */
    public interface PersonalView {
        void onUserInfoLoaded(UserInfo info);

        void onError(int code, String message);
    }

    public void handleIdCardResult(MLCnIcrCaptureResult idCardResult) {
        identityInfoUpdater.updateIdentity(idCardResult);
    }

    public void updateUserInfo(String key, String value, String uid) {
        userInfoUpdater.updateUserInfo(key, value, uid);
    }

    /**
     * Unlike release, this stops only userInfoUpdater and leaves the other delegates, view and
     * pageList in place.
     */
    public void releaseUserInfoUpdater() {
        userInfoUpdater.release();
    }

    public void uploadAvatar(String tel, String avatarUrl) {
        avatarUploader.uploadAvatar(tel, avatarUrl);
    }

    public void upload(Object image, String module) {
        imageUploader.upload(image, module);
    }

    public boolean addHistory(String keyword) {
        return searchWrapper.addHistory(keyword);
    }

    public void bindAccount(Context context, BindAccountParams params) {
        accountBinder.bindAccount(context, params);
    }

    /**
     * Article audits go to auditManager.checkArticle. Reports from submitReport go instead to
     * auditModel, a separate delegate with its own listener.
     */
    public void submitAuditArticle(AuditArticleParams params) {
        auditManager.checkArticle(params);
    }

    public void clearHistory() {
        searchWrapper.clearHistory();
    }

    public void collect(String collectType, String uid, String sourceId, String flag) {
        collectPresenter.collect(collectType, uid, sourceId, flag);
    }

    public void removeHistory(long timestamp) {
        searchWrapper.removeHistory(timestamp);
    }

    public void deleteWatchHistory(String flag, String uid, String watchIdsAndTypes) {
        watchHistoryRepository.deleteHistory(flag, uid, watchIdsAndTypes);
    }

    /**
     * auditManager serves the article and report lists and details; its results go to the listener
     * from addAuditManagerListener.
     */
    public void loadArticleDetail(AuditPageList pageList) {
        auditManager.loadArticleDetail(pageList);
    }

    public void loadArticleList(AuditPageList pageList) {
        auditManager.loadArticleList(pageList);
    }

    public void loadCollectList(IdPageList pageList) {
        collectPresenter.loadCollectList(pageList);
    }

    /**
     * Follow lists and changeConcern share followPresenter, whose results go to the FollowView
     * from addFollowListener.
     */
    public void loadConcerns(IdPageList pageList) {
        followPresenter.loadConcerns(pageList);
    }

    public void loadFans(IdPageList pageList) {
        followPresenter.loadFans(pageList);
    }

    public void fetchHotWords(FindByKeyWordsPageList pageList) {
        searchWrapper.fetchHotWords(pageList);
    }

    public void loadWatchHistory(IdPageList pageList) {
        watchHistoryRepository.loadHistory(pageList);
    }

    public void changeConcern(int position, String uid, String targetUid, String flag) {
        followPresenter.changeConcern(position, uid, targetUid, flag);
    }

    public void loadCategories() {
        feedbackManager.loadCategories();
    }

    public void loadKeywords(FindByKeyWordsPageList pageList) {
        themeModel.loadKeywords(pageList);
    }

    public void loadReportDetail(AuditReportInfo reportInfo) {
        auditManager.loadReportDetail(reportInfo);
    }

    public void loadReportList(AuditPageList pageList) {
        auditManager.loadReportList(pageList);
    }

    /**
     * Recent history, hot words and search all go through searchWrapper, whose callback is set by
     * setSearchCallback.
     */
    public void loadHistory() {
        searchWrapper.loadRecentHistory();
    }

    public void search(FindByKeyWordsPageList pageList) {
        searchWrapper.search(pageList);
    }

    @StringRes
    public int getErrorStringRes(int fieldType, final Object fieldValue) {
        // -1 is the result for types 1 and 3 and any unknown type, which have no retype message.
        // It is not a resource id, so callers must test for it. For example, getErrorStringRes(4,
        // x) gives R.string.toast_retype_email and getErrorStringRes(3, x) gives -1.
        int errorStringRes = -1;
        switch (fieldType) {
            case 0:// 姓名
                errorStringRes = R.string.toast_retype_name;
                break;

            case 2:// 手机号
                errorStringRes = R.string.toast_retype_mobile_phone_number;
                break;

            case 4:// 邮箱
                errorStringRes = R.string.toast_retype_email;
                break;

            case 5:// 任职医院
                errorStringRes = R.string.toast_retype_serve_hospital;
                break;

            case 6:// 所在科室
                errorStringRes = R.string.toast_retype_department;
                break;

            default:
                break;
        }

        return errorStringRes;
    }

    /**
     * <pre>
     * 根据字段类型返回字段code
     * 0.昵称   nickName
     * 1.性别   sex
     * 2.手机号 tel
     * 3.地址   address
     * 4.邮箱   email
     * 5.医院   hospital
     * 6.科室   dept
     * </pre>
     *
     * @param fieldType 字段类型
     * @return 字段code，未知类型返回空串
     */
    public String getFieldKey(int fieldType) {
        // Uses the same numbering as validateField and getErrorStringRes. An unknown type keeps
        // the empty default: 7 returns an empty string, while 5 returns "hospital".
        String fieldKey = "";
        switch (fieldType) {
            case 0:// 昵称
                fieldKey = "nickName";
                break;
            case 1:// 性别
                fieldKey = "sex";
                break;
            case 2:// 手机号
                fieldKey = "tel";
                break;
            case 3:// 地址
                fieldKey = "address";
                break;
            case 4:// 邮箱
                fieldKey = "email";
                break;
            case 5:// 任职医院
                fieldKey = "hospital";
                break;
            case 6:// 所在科室
                fieldKey = "dept";
                break;
            default:
                break;
        }

        return fieldKey;
    }

    /**
     * The uid is concatenated into the query as given. The headers are built from the uid stored
     * in PreferenceHelper, not from the argument. The outcome goes to userInfoListener or
     * errorListener.
     */
    public void requestUserInfo(String uid) {
        String url = userInfoUrl + "?uid=" + uid;
        HttpClient.getWithHeaders(url, pageList.getHeaders(PreferenceHelper.getUid(BBT_Video_ApplicationWrapper.getApplicationContext())),
                userInfoListener, errorListener);
    }

    private HttpRequest.ResponseListener<String> userInfoListener = new HttpRequest.ResponseListener<String>() {

        @Override
        public void onResponse(String response) {
            try {
                // Anything before the first '{' is dropped before parsing; for example, a reply
                // xx{"s":"ok",...} is parsed from index 2. A reply with no '{' produces no view
                // callback at all.
                if (response.contains("{")) {
                    int pos = response.indexOf("{");
                    final JSONObject json = new JSONObject(response.substring(pos));
                    // Field s carries the status. "ok" parses data into UserInfo with Gson, "fail"
                    // reports msg with code -1, and any other value, including a missing field, is
                    // ignored.
                    String status = json.optString("s");
                    switch (status) {
                        case "ok":
                            final UserInfo userInfo = GsonUtils.fromJson(json.optString("data"), UserInfo.class);
                            if (view != null) {
                                // view is checked before posting and again inside the Runnable,
                                // because release can clear it between the two.
                                ThreadUtils.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (view != null) {
                                            view.onUserInfoLoaded(userInfo);
                                        }
                                    }
                                });
                            }

                            break;
                        case "fail":
                            if (view != null) {
                                ThreadUtils.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (view != null) {
                                            view.onError(-1, json.optString("msg"));
                                        }
                                    }
                                });
                            }
                            break;
                        default:
                            break;
                    }
                }
            } catch (final JSONException e) {
                e.printStackTrace();
                if (view != null) {
                    ThreadUtils.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (view != null) {
                                view.onError(-1, ErrorMessages.getErrorMessage(e, "获取用户信息失败"));
                            }
                        }
                    });
                }
            }
            // This runs after every response whatever the status. The null check covers a release
            // that happened while the request was in flight.
            if (pageList != null) {
                pageList.release();
            }
        }
    };

    /**
     * Transport failures reach the view with the code and message derived by ErrorMessages, and
     * they also release pageList.
     */
    private HttpRequest.ErrorListener errorListener = new HttpRequest.ErrorListener() {

        @Override
        public void onErrorResponse(final VolleyError error) {
            if (view != null) {
                ThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (view != null) {
                            view.onError(ErrorMessages.getErrorCode(error), ErrorMessages.getErrorMessage(error, "获取用户信息失败"));
                        }
                    }
                });
            }
            if (pageList != null) {
                pageList.release();
            }
        }
    };
}
