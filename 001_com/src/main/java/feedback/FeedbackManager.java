/*
 * Loads feedback categories and submits user feedback over HTTP through one shared instance,
 * reporting outcomes to a single registered FeedbackCallback. Callers set a listener, then call
 * loadCategories or submitFeedback. The response listeners parse the body from its first brace as
 * JSON and branch on its "s" field. Results are posted to the UI thread, where the listener is
 * read again, so a clearListener or release made in between drops the result. Validation failures
 * in submitFeedback are reported directly on the calling thread, before any request is sent.
 */
package feedback;

import android.text.TextUtils;

import com.norrenix.video.live.R;
import com.norrenix.video.live.bbt_video.personal.feedback.info.FeedbackCategory;
import com.norrenix.video.live.common.BBT_Video_ApplicationWrapper;
import com.norrenix.video.live.utils.http.RefreshLayout;
import com.norrenix.video.live.utils.http.RequestParams;
import com.android.volley.VolleyError;

import app.base.RequestHeaders;
import app.core.ErrorMessages;
import app.core.HttpClient;
import app.core.PreferenceHelper;
import app.timeutil.GsonUtils;
import util.ThreadUtils;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class FeedbackManager {
    /**
     * Created lazily by getInstance, whose synchronized lock keeps two threads from each building
     * a separate copy.
     */
    private static FeedbackManager instance;

    /**
     * One listener serves both loading and submitting: a later setListener replaces the earlier
     * one, so results go to whichever listener was set last.
     */
    private FeedbackCallback listener;

    private String categoryUrl = "https://video.example/service/Person/getFeedbackCategory2";
    private String saveUrl = "https://video.example/service/Person/saveFeedback2";

    /**
     * Handles category responses. Any text before the first '{' is skipped, e.g.
     * 'OK{"s":"ok",...}' is parsed from the brace on. A body with no brace is ignored and the
     * listener hears nothing.
     */
    private RefreshLayout.SuccessListener<String> successListener = new RefreshLayout.SuccessListener<String>() {
        @Override
        public void onResponse(String result) {
            try {
                if (result.contains("{")) {
                    JSONObject obj = new JSONObject(result.substring(result.indexOf("{")));
                    // Only "ok" and "fail" are handled. Any other or missing "s" value matches no
                    // case, so no callback fires.
                    switch (obj.optString("s")) {
                        case "ok":
                            // Parsing runs on the response thread and only delivery moves to the
                            // UI thread. Page and total are passed as fixed values of 1 and 1.
                            final List<FeedbackCategory> data = GsonUtils.fromJsonList(obj.optString("data"), FeedbackCategory[].class);
                            if (null != listener) {
                                ThreadUtils.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // The field is re-read on the UI thread, so a listener
                                        // cleared after posting receives nothing.
                                        FeedbackCallback current = listener;
                                        if (null != current) {
                                            current.onCategoriesLoaded(0, data, 1, 1);
                                        }
                                    }
                                });
                            }
                            break;
                        case "fail":
                            final JSONObject finalObj = obj;
                            if (null != listener) {
                                ThreadUtils.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        FeedbackCallback current = listener;
                                        if (null != current) {
                                            // The code is fixed at -1. optString yields an empty
                                            // string when "msg" is absent, so the message is never
                                            // null.
                                            current.onFailure(-1, finalObj.optString("msg"));
                                        }
                                    }
                                });
                            }
                            break;
                    }
                }
            } catch (JSONException e) {
                // A malformed body reports -1 with text that ErrorMessages builds from the
                // exception and the given default string.
                e.printStackTrace();
                if (null != listener) {
                    ThreadUtils.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            FeedbackCallback current = listener;
                            if (null != current) {
                                current.onFailure(-1, ErrorMessages.getErrorMessage(e, "请求失败"));
                            }
                        }
                    });
                }
            }
        }
    };

    private RefreshLayout.ErrorListener errorListener = new RefreshLayout.ErrorListener() {
        @Override
        public void onErrorResponse(VolleyError error) {
            // Transport failures take their code from ErrorMessages.getErrorCode instead of a
            // fixed -1.
            if (null != listener) {
                ThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        FeedbackCallback current = listener;
                        if (null != current) {
                            current.onFailure(ErrorMessages.getErrorCode(error), ErrorMessages.getErrorMessage(error, "请求失败"));
                        }
                    }
                });
            }
        }
    };

    /**
     * Parses the same way as successListener, but every outcome goes to onSubmitResult with null
     * data. Success sends a localized string from the app's resources.
     */
    private RefreshLayout.SuccessListener<String> saveSuccessListener = new RefreshLayout.SuccessListener<String>() {
        @Override
        public void onResponse(String result) {
            try {
                if (result.contains("{")) {
                    JSONObject obj = new JSONObject(result.substring(result.indexOf("{")));
                    switch (obj.optString("s")) {
                        case "ok":
                            if (null != listener) {
                                ThreadUtils.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        FeedbackCallback current = listener;
                                        if (null != current) {
                                            current.onSubmitResult(0, BBT_Video_ApplicationWrapper.getApplicationContext().getString(R.string.shang_chuan_ping_jia_cheng_gong), null);
                                        }
                                    }
                                });
                            }
                            break;
                        case "fail":
                            final JSONObject finalObj = obj;
                            if (null != listener) {
                                ThreadUtils.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        FeedbackCallback current = listener;
                                        if (null != current) {
                                            current.onSubmitResult(-1, finalObj.optString("msg"), null);
                                        }
                                    }
                                });
                            }
                            break;
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
                if (null != listener) {
                    ThreadUtils.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            FeedbackCallback current = listener;
                            if (null != current) {
                                current.onSubmitResult(-1, ErrorMessages.getErrorMessage(e, "上传失败"), null);
                            }
                        }
                    });
                }
            }
        }
    };

    private RefreshLayout.ErrorListener saveErrorListener = new RefreshLayout.ErrorListener() {
        @Override
        public void onErrorResponse(VolleyError error) {
            // Transport failures of a submission also arrive through onSubmitResult, never
            // onFailure, so submit screens only need that one callback.
            if (null != listener) {
                ThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        FeedbackCallback current = listener;
                        if (null != current) {
                            current.onSubmitResult(ErrorMessages.getErrorCode(error), ErrorMessages.getErrorMessage(error, "上传失败"), null);
                        }
                    }
                });
            }
        }
    };

    /**
     * Private, so instances come only from getInstance.
     */
    private FeedbackManager() {
    }

    public static synchronized FeedbackManager getInstance() {
        if (null == instance) {
            instance = new FeedbackManager();
        }
        return instance;
    }

    public void loadCategories() {
        // Sends a GET with no parameters and returns at once; results arrive later through
        // successListener or errorListener.
        HttpClient.get(categoryUrl, successListener, errorListener);
    }

    public void setListener(FeedbackCallback listener) {
        this.listener = listener;
    }

    public void release() {
        // Only drops the listener. It does not cancel requests already sent, but their results are
        // discarded when delivery finds no listener.
        clearListener();
    }

    /**
     * @param type     反馈类型
     * @param call     反馈问题类型
     * @param feedstr  反馈内容
     * @param imageUrl 图片路径
     */
    public void submitFeedback(int type, FeedbackCategory call, String feedstr, String imageUrl) {
        // The checks run in order: login, then category, then content. The first one that fails
        // reports -1 synchronously on the caller's thread, and no request is sent.
        if (!PreferenceHelper.isLoggedIn(BBT_Video_ApplicationWrapper.getApplicationContext())) {
            if (null != listener) {
                listener.onSubmitResult(-1, BBT_Video_ApplicationWrapper.getApplicationContext().getString(R.string.qing_xian_deng_lu), null);
            }
            return;
        }
        if (call == null) {
            if (null != listener) {
                listener.onSubmitResult(-1, BBT_Video_ApplicationWrapper.getApplicationContext().getString(R.string.qing_xuan_ze_wen_ti_lei_xing), null);
            }
            return;
        }
        // TextUtils.isEmpty treats null and "" alike, so both stop here, while whitespace-only
        // text passes.
        if (TextUtils.isEmpty(feedstr)) {
            if (null != listener) {
                listener.onSubmitResult(-1, BBT_Video_ApplicationWrapper.getApplicationContext().getString(R.string.qing_shu_ru_fan_kui_nei_rong), null);
            }
            return;
        }

        RequestParams params = new RequestParams();
        params.put("uid", PreferenceHelper.getUid(BBT_Video_ApplicationWrapper.getApplicationContext()));
        params.putInt("feedbackType", type);
        // The category is identified to the server by its level id.
        params.put("feedbackCategory", call.getLevelId());
        params.put("feedbackContent", feedstr);
        // With no image URL the field is left out entirely rather than sent empty.
        if (!TextUtils.isEmpty(imageUrl)) {
            params.put("image", imageUrl);
        }
        RequestHeaders headers = new RequestHeaders();
        // The headers are built from getUserId, while the body's uid comes from getUid. Both are
        // read from PreferenceHelper at call time.
        HttpClient.postWithHeaders(saveUrl, params, headers.getHeaders(PreferenceHelper.getUserId(BBT_Video_ApplicationWrapper.getApplicationContext())), saveSuccessListener, saveErrorListener);
    }

    public void clearListener() {
        listener = null;
    }

}
