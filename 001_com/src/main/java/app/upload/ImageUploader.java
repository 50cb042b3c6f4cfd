/*
 * Uploads one image as a multipart form POST carrying the image plus the module and uid fields,
 * and reports the outcome through an ImageUploadListener. upload chooses the transport by API
 * level. On API 29 and above, a new thread opens the image through the content resolver, falling
 * back to a plain file path, and writes the multipart body by hand over HttpURLConnection. Below
 * API 29, OkHttp builds and enqueues the same form. Both paths parse the reply by the same rules
 * and read the shared listener field, which release or clearListener set to null so that later
 * callbacks are dropped.
 */
package app.upload;

import android.net.Uri;
import android.os.Build;
import android.os.ParcelFileDescriptor;
import android.util.Log;

import com.norrenix.video.live.bbt_video.personal.comm.upload.info.UploadImageInfo;
import com.norrenix.video.live.common.BBT_Video_ApplicationWrapper;
import com.norrenix.video.photopicker.entry.Image;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.LinkedHashMap;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import app.timeutil.GsonUtils;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

import app.core.PreferenceHelper;

public class ImageUploader {

    private static String TAG = "UploadImageWrapper";

    /**
     * Only the pre-29 path uses this client; its 10 s connect and 30 s read and write timeouts
     * match those set on the HttpURLConnection path.
     */
    private OkHttpClient httpClient;
    /**
     * Every callback site reads this field at the moment it fires and checks it for null, so
     * clearing it mid-upload silences the remaining callbacks instead of failing.
     */
    private ImageUploadListener listener;
    private String uploadUrl = "https://video.example/video/Comm/imageUpload";
    //分隔字符串
    private static final String BOUNDARY = UUID.randomUUID().toString();

    public ImageUploader() {

        this.httpClient = new OkHttpClient.Builder()
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
                .build();
    }

    /**
     * Reads the whole stream as UTF-8 and appends a newline after every line, so a body of "a",
     * newline, "b" comes back as "a\nb\n". Returns null if reading throws, and the caller then has
     * to handle a null result.
     */
    private String readStream(InputStream is) {
        try {
            BufferedReader reader = new BufferedReader(new InputStreamReader(is, "utf-8"));
            StringBuilder sb = new StringBuilder();
            String line = null;
            while ((line = reader.readLine()) != null) {
                sb.append(line).append("\n");
            }
            is.close();
            return sb.toString();
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Replaces any earlier listener; uploads already running will also report to the new one,
     * because they read the field only when a callback fires.
     */
    public void setListener(ImageUploadListener listener) {
        this.listener = listener;
    }

    /**
     * Only drops the listener; the OkHttp client and any upload in flight are left alone, so that
     * upload still completes but reports nothing.
     */
    public void release() {
        clearListener();
    }

    public void clearListener() {
        listener = null;
    }

    /**
     * key must be a String, holding a content URI or file path, or an Image; module is sent as a
     * form field. onUploadStart runs synchronously on the caller's thread, while every later
     * callback arrives on a background thread.
     */
    public void upload(final Object key, final String module) {
        if (null != listener) {
            listener.onUploadStart();
        }
        // From API 29 the image is opened by URI through the content resolver, with a direct file
        // path as the fallback; earlier versions always read the file path.
        if (Build.VERSION.SDK_INT >= 29){
            //上传文件
            new Thread(new Runnable() {
                @Override
                public void run() {
                    // Stays null when the key is neither String nor Image or the URI cannot be
                    // opened, which sends control to the path fallback below.
                    ParcelFileDescriptor inputPFD = null;
                    String fileName = "";

                    try {
                        if (key instanceof String){
                            inputPFD = BBT_Video_ApplicationWrapper.getApplicationContext().getContentResolver().
                                    openFileDescriptor(Uri.parse((String)key), "r");
                            // The full URI string becomes the filename sent in the form part.
                            fileName = (String) key;
                        } else if (key instanceof Image){
                            inputPFD = BBT_Video_ApplicationWrapper.getApplicationContext().getContentResolver().
                                    openFileDescriptor(((Image)key).getUri(), "r");
                            fileName = ((Image)key).getPath();
                        }

                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    }

                    FileInputStream fis = null;
                    if(inputPFD != null){
                        fis = new FileInputStream(inputPFD.getFileDescriptor());
                    } else {
                        //没取到fd就直接用路径取流
                        try {
                            // If this open also fails, fis stays null, and the first fis.read
                            // below throws NullPointerException, which the outer catch reports as
                            // an image failure with code -1.
                            if (key instanceof String){
                                fis = new FileInputStream(new File((String)key));
                                fileName = (String) key;
                            } else if (key instanceof Image){
                                fis = new FileInputStream(new File(((Image)key).getPath()));
                                fileName = ((Image)key).getPath();
                            }

                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                        }
                    }
                    //拿到流就开始上传
                    //自定义请求方式是POST
                    HttpURLConnection connection = null;
                    String endString = "";
                    try {
                        //自定义的接口
                        URL url = new URL(uploadUrl);
                        connection = (HttpURLConnection) url.openConnection();
                        //设置超时时间
                        connection.setConnectTimeout(10 * 1000);
                        connection.setReadTimeout(30 * 1000);
                        //设置请求参数
                        connection.setDoInput(true);
                        // Output must be enabled before connect so that the multipart body can be
                        // written.
                        connection.setDoOutput(true);
                        connection.setUseCaches(false);
                        connection.setRequestMethod("POST");
                        connection.setRequestProperty("Connection", "Keep-Alive");
                        connection.setRequestProperty("Charset", "UTF-8");
                        // The one process-wide BOUNDARY delimits every part written below, so the
                        // header value and the part separators must use exactly the same string.
                        connection.setRequestProperty("Content-Type", "multipart/form-data; BOUNDARY=" + BOUNDARY);
                        //链接
                        connection.connect();
                        DataOutputStream dos;
                        dos = new DataOutputStream(connection.getOutputStream());
                        //接口要求的参数
                        LinkedHashMap<String, Object> params = new LinkedHashMap<>();
                        params.put("module", module);
                        params.put("uid", PreferenceHelper.getUid(BBT_Video_ApplicationWrapper.getApplicationContext()));
                        StringBuffer sb = new StringBuffer();
                        int size = params.size();
                        if (size > 0) {
                            // Each field is written as two dashes plus the boundary, CRLF, a
                            // Content-Disposition line naming the field, a blank line, the value
                            // and CRLF; for module "avatar" that gives --BOUNDARY, then
                            // name="module", then an empty line, then avatar.
                            for (String s : params.keySet()) {
                                String value = (String) params.get(s);
                                sb.append("--");
                                sb.append(BOUNDARY);
                                sb.append("\r\n");
                                sb.append("Content-Disposition: form-data; name=\"").append(s).append("\"").
                                        append("\r\n");
                                sb.append("\r\n");
                                sb.append(value);
                                sb.append("\r\n");
                            }
                        }
                        dos.write(sb.toString().getBytes());
                        dos.flush();
                        //参数上传完毕
                        //开始传文件
                        sb = new StringBuffer();
                        // This is the file part header: field name imgFile, the filename taken
                        // from the key, and a fixed image/jpg type whatever the real format is.
                        sb.append("\r\n");
                        //自行定义keyName
                        String keyName = "imgFile";
                        sb.append("--").append(BOUNDARY).append("\r\n");
                        sb.append("Content-Disposition: form-data; name=\"").append(keyName).append("\"");
                        sb.append("; filename=\"").append(fileName).append("\"").append("\r\n");
                        sb.append("Content-Type: image/jpg").append("\r\n");
                        sb.append("\r\n");
                        dos.write(sb.toString().getBytes());
                        //开始写入文件
                        byte[] bytes = new byte[1024];
                        int len;
                        while ((len = fis.read(bytes)) != -1) {
                            dos.write(bytes, 0, len);
                        }

                        //写入完毕
                        dos.flush();
                        fis.close();
                        // The closing delimiter ends the boundary with two extra dashes to mark
                        // that no further parts follow.
                        endString = "\r\n--" + BOUNDARY + "--" + "\r\n";
                        dos.write(endString.getBytes());
                        dos.flush();
                        dos.close();
                        // Blocks until the server answers; a read timeout of 30 s surfaces as an
                        // IOException and is handled in the catch below.
                        int code = connection.getResponseCode();
                        Log.e(TAG, "code:" + code);
                        if (code == 200) {
                            InputStream is = connection.getInputStream();
                            String result = readStream(is);
                            try {
                                // Text before the first brace is skipped; for example, a reply
                                // xx{"s":"ok"} is parsed from index 2. The s field selects the
                                // outcome: ok parses data into UploadImageInfo for
                                // onUploadSuccess, and fail passes msg to onUploadFail with code
                                // -1. Any other s value, or a reply with no brace, makes no
                                // callback.
                                if (result.contains("{")) {
                                    JSONObject object = new JSONObject(result.substring(result.indexOf("{")));
                                    String json2 = object.optString("s");
                                    switch (json2) {
                                        case "ok": {
                                            if (null != listener) {
                                                listener.onUploadSuccess(key, GsonUtils.fromJson(object.optString("data"), UploadImageInfo.class));
                                            }
                                            break;
                                        }
                                        case "fail": {
                                            if (null != listener) {
                                                listener.onUploadFail(-1, key, object.optString("msg"));
                                            }
                                            break;
                                        }
                                    }
                                }
                            } catch (JSONException | IllegalStateException e) {
                                if (null != listener) {
                                    listener.onUploadFail(-1, key, "data explanation error");
                                }
                            }
                        } else if (code == 404) {
                            if (null != listener) {
                                listener.onUploadFail(code, key, "网络请求错误");
                            }
                        } else if (code == 500) {
                            if (null != listener) {
                                listener.onUploadFail(code, key, "服务器开小差啦");
                            }
                        } else {
                            InputStream is = connection.getErrorStream();
                            String result = readStream(is);
                            if (null != listener) {
                                listener.onUploadFail(code, key, result);
                            }
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                        if (e instanceof UnknownHostException) {
                            if (null != listener) {
                                listener.onUploadFail(-1, key, "网络请求失败");
                            }
                        } else if (e.toString().contains("closed")){
                            if (null != listener) {
                                listener.onUploadFail(-2, key, "取消网络请求");
                            }
                        } else {
                            if (null != listener) {
                                listener.onUploadFail(-1, key, "网络异常，请检查网络");
                            }
                        }
                    } catch (NullPointerException e) {
                        if (null != listener) {
                            listener.onUploadFail(-1, key, "图片上传失败");
                        }
                    } finally {
                        if (connection != null) {
                            connection.disconnect();
                        }
                        //关闭流
                        if(inputPFD != null){
                            try {
                                inputPFD.close();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                    }

                }
            }).start();
        } else {
            //将图片转换为file类型
            File file = null;
            if (key instanceof String){
                file = new File((String)key);
            } else if (key instanceof Image){
                file = new File(((Image)key).getPath());
            }

            // OkHttp reads the file only while the request body is being written, so a missing
            // file shows up as an IOException in onFailure rather than here.
            RequestBody imageBody = RequestBody.create(file, MediaType.parse("image/jpg"));
            // Same three fields as the manual path, but here the filename is only the file's own
            // name, not the full path.
            MultipartBody requestBody = new MultipartBody.Builder().
                    setType(MultipartBody.FORM).
                    addFormDataPart("imgFile", file.getName(), imageBody).
                    addFormDataPart("module", module).
                    addFormDataPart("uid", PreferenceHelper.getUid(BBT_Video_ApplicationWrapper.getApplicationContext())).
                    build();
            Request request = new Request.Builder().url(uploadUrl).post(requestBody).build();
            // enqueue returns immediately; both callbacks below run on an OkHttp worker thread.
            httpClient.newCall(request).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    Log.e(TAG, "fail upload!");
                    if (e instanceof UnknownHostException) {
                        if (null != listener) {
                            listener.onUploadFail(-1, key, "网络异常，请检查网络");
                        }
                    } else if (e.toString().contains("closed")){
                        if (null != listener) {
                            listener.onUploadFail(-2, key, "取消网络请求");
                        }
                    } else {
                        if (null != listener) {
                            listener.onUploadFail(-1, key, "网络请求失败");
                        }
                    }
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    Log.e(TAG, "success upload!");
                    // 404 and 500 are checked first. Every other code falls to default, where
                    // isSuccessful accepts any 2xx code rather than only 200.
                    switch (response.code()) {
                        case 404:
                            if (null != listener) {
                                listener.onUploadFail(response.code(), key, "网络请求错误");
                            }
                            break;
                        case 500:
                            if (null != listener) {
                                listener.onUploadFail(response.code(), key, "服务器开小差啦");
                            }
                            break;
                        default:
                            if (response.isSuccessful()) {
                                try {
                                    // string() consumes the body, and the reply then follows the
                                    // same rules as the manual path: parsing starts at the first
                                    // brace, ok or fail in s picks the callback, and any other s
                                    // value is silent.
                                    String info = response.body().string();
                                    if(info.contains("{")){
                                        JSONObject object = new JSONObject(info.substring(info.indexOf("{")));
                                        String json2 = object.optString("s");
                                        switch (json2) {
                                            case "ok": {
                                                if (null != listener) {
                                                    listener.onUploadSuccess(key, GsonUtils.fromJson(object.optString("data"), UploadImageInfo.class));
                                                }
                                                break;
                                            }
                                            case "fail": {
                                                if (null != listener) {
                                                    listener.onUploadFail(-1, key, object.optString("msg"));
                                                }
                                                break;
                                            }
                                        }
                                    }
                                } catch (IOException | JSONException | IllegalStateException e) {
                                    if (null != listener) {
                                        listener.onUploadFail(-1, key, "data explanation error");
                                    }
                                }
                            } else {
                                if (null != listener) {
                                    listener.onUploadFail(response.code(), key, response.message());
                                }
                            }
                    }
                    // Runs after every branch to release the response; the body was already
                    // consumed on the success branch, so this close only frees resources.
                    response.body().close();
                }
            });
        }


    }
}
