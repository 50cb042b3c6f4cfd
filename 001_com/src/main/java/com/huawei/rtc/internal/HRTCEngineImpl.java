/*
 * Java front of a native real-time communication engine: nearly every public call ends in a JNI
 * method that returns 0 on success. loadNativeLibrary must run before construction, because the
 * constructor's first native call fails without the loaded library. The constructor stores the
 * context in HRTCUtils and hands Android objects to native code. When appId is non-blank, it also
 * pushes the static log settings saved by applyLogConfig, the log path, the stats flag and the
 * company/appId. joinRoom sends track info, then join parameters, then attaches the shared
 * HRTCVideoOrientation singleton; leaveRoom and uninitRtc detach what join and the constructor
 * attached.
 */
package com.huawei.rtc.internal;

import android.content.Context;
import android.os.Build;
import android.util.Log;

import com.huawei.AudioDeviceAndroid;
import com.huawei.engine.HRTCEngineBase;
import com.huawei.engine.HRTCEventHandler;
import com.huawei.rtc.internal.network.NetworkChangeManager;
import com.huawei.rtc.internal.network.NetworkChangeReceiver;
import com.huawei.rtc.models.HRTCLogInfo;
import com.huawei.rtc.models.HRTCUserInfo;
import com.huawei.rtc.models.VideoBufferUser;
import com.huawei.rtc.utils.HRTCEnums;
import com.huawei.rtc.utils.HRTCUtils;
import com.huawei.videoengine.VideoEngineController;

import java.nio.ByteBuffer;
import java.util.concurrent.CopyOnWriteArrayList;

public class HRTCEngineImpl extends HRTCEngineBase {

    private static final String TAG = "HRTCEngine";

    /**
     * Read and set only inside the class-locked loadNativeLibrary, so the library is loaded once
     * per process.
     */
    private static boolean libraryLoaded = false;

    /**
     * A copy-on-write list: the loop in removeAllVideoBuffers walks a snapshot, so removing
     * entries inside that loop does not disturb the iteration.
     */
    private final CopyOnWriteArrayList<VideoBufferUser> videoBuffers = new CopyOnWriteArrayList<>();

    /**
     * The log and stats settings are static and are read only by the constructor, so
     * applyLogConfig affects only engines constructed after it.
     */
    private static HRTCLogInfo logInfo = new HRTCLogInfo();

    private static boolean logEnabled = false;

    private static boolean rtcStatsEnabled = true;

    /**
     * One manager is shared by all instances; the constructor adds it to NetworkChangeReceiver and
     * uninitRtc removes it.
     */
    private static NetworkChangeManager networkChangeManager = new NetworkChangeManager();

    /**
     * 构造方法
     * @param context context
     * @param company 企业名称
     * @param appId appId
     * @param eventHandler {@link HRTCEventHandler}
     */
    public HRTCEngineImpl(Context context, String company, String appId, HRTCEventHandler eventHandler) {
        ByteBuffer.allocateDirect(2048);
        // Must precede initNativeObjects, joinRoom and any HRTCVideoOrientation use, all of which
        // read the context back through HRTCUtils.getContext().
        HRTCUtils.init(context);
        jniInit();

        initNativeObjects();

        // rtc init for global resources
        if (null != appId && !appId.trim().equals("")) {
            // A null level skips the log XML entirely; otherwise the level's enum ordinal and the
            // stored path go into buildLogXml.
            if (logInfo.getLevel() != null) {
                int ret = jniSetLogParam(buildLogXml(logEnabled, logInfo.getLevel().ordinal(), logInfo.getMessage()));
                if (ret != 0) {
                    Log.e(TAG, "jniSetLogParam failed! ret:" + ret);
                }
            }
            // Native logs default to the app's external files subdirectory named rtcLog.
            int ret = jniSetDefaultLogPath(context.getExternalFilesDir("rtcLog").getPath());
            if (ret != 0) {
                Log.e(TAG, "jniSetDefaultLogPath failed! ret:" + ret);
            }
            ret = jniEnableRtcStats(rtcStatsEnabled);
            if (ret != 0) {
                Log.e(TAG, "jniEnableRtcStats failed! ret:" + ret);
            }
        
            // A failure in any of these steps is only logged: construction continues and later
            // steps still run.
            ret = jniRtcInit(company, appId);
            if (ret != 0) {
                Log.e(TAG, "jniRtcInit failed! ret:" + ret);
            }
        } else {
            Log.w(TAG, "appId null");
        }
        NetworkChangeReceiver.addListener(networkChangeManager);
        NetworkChangeReceiver.register(context);
    }

    /**
     * 设置日志参数.
     * @param rtcLogEnabled 是否开启rtc日志
     * @param info 其它日志信息
     * @return 0表示成功，其它表示失败
     */
    public static int applyLogConfig(boolean rtcLogEnabled, HRTCLogInfo info) {
        // A non-blank path is required only when enabling. For example, (true, message "  ")
        // returns 90000005 and leaves the previous static settings untouched, while (false, any
        // message) always succeeds.
        if (rtcLogEnabled) {
            if (info.getMessage() == null || info.getMessage().trim().equals("")) {
                Log.e(TAG, "invalid log path");
                return 90000005;
            }
        }
        HRTCEngineImpl.logEnabled = rtcLogEnabled;
        HRTCEngineImpl.logInfo.setLevel(info.getLevel());
        HRTCEngineImpl.logInfo.setMessage(info.getMessage());

        return 0;
    }

    /**
     * Values are appended as they are, with enums written as their ordinal. A null role or
     * mediaType yields an empty element, such as <mediaType></mediaType>, and other null fields
     * become the text "null".
     */
    private String buildJoinRoomXml(HRTCUserInfo userInfo, String roomId, HRTCEnums.HRTCMediaType mediaType) {
        StringBuilder xmlString = new StringBuilder();
        xmlString.append("<rtc>").append("<joinRoomParam>")
            .append("<userId>").append(userInfo.getUserId()).append("</userId>")
            .append("<userName>").append(userInfo.getUserId()).append("</userName>")
            .append("<ctime>").append(userInfo.getTimestamp()).append("</ctime>")
            .append("<roleType>").append((userInfo.getRole() == null) ? "" : userInfo.getRole().ordinal()).append("</roleType>")
            .append("<signature>").append(userInfo.getToken()).append("</signature>")
            .append("<optionalInfo>").append(userInfo.getNickname()).append("</optionalInfo>")
            .append("<roomId>").append(roomId).append("</roomId>")
            .append("<mediaType>").append((null != mediaType) ? mediaType.ordinal() : "").append("</mediaType>")
            .append("</joinRoomParam>").append("</rtc>");
        return xmlString.toString();
    }

    /**
     * 加载HRTC Native library.
     */
    public static synchronized void loadNativeLibrary() {
        if (!libraryLoaded) {
            System.loadLibrary("rtc_sdk");
            libraryLoaded = true;
        }
    }

    private void setupOrientation() {
        HRTCVideoOrientation.getInstance().addListener(HRTCEngineImpl.this);
        HRTCVideoOrientation.getInstance().updateOrientation(true, false);
    }

    /**
     * Native frame buffers are cleared first, then the orientation listener is removed and the
     * video engine is released. leaveRoom calls this before the native leave.
     */
    private void releaseResources() {
        removeAllVideoBuffers();
        HRTCVideoOrientation.getInstance().removeListener(HRTCEngineImpl.this);
        VideoEngineController.release();
    }

    private void removeAllVideoBuffers() {
        for (VideoBufferUser user : videoBuffers) {
            Log.i(TAG, " removeAllBuffer remove userId:" + user.getUserId());
            // A null buffer with length 0 is handed to native code for each user before the entry
            // is dropped from the list.
            jniSetVideoFrameByteBuffer(user.getUserId(), null, 0);
            videoBuffers.remove(user);
        }
    }

    /**
     * Relies on HRTCUtils.init having stored the context. Audio, video and device model
     * information all go to native code before any room call.
     */
    private void initNativeObjects() {
        jniSetAndroidObjectsForAudio(HRTCUtils.getContext());
        AudioDeviceAndroid.initAndroidObjects(HRTCUtils.getContext());
        jniSetAndroidObjectsForVideo(HRTCUtils.getContext());
        jniSetAndroidDeviceModel(Build.MODEL);
    }

    /**
     * 释放SDK相关资源.
     */
    public void uninitRtc() {
        // Undoes the constructor's registrations, then performs the native uninit. Any failure is
        // only logged.
        HRTCVideoOrientation.getInstance().removeListener(HRTCEngineImpl.this);
        NetworkChangeReceiver.removeListener(networkChangeManager);
        NetworkChangeReceiver.unregister(HRTCUtils.getContext());
        int ret = jniRtcUninit();
        if (ret == 0) {
            Log.i(TAG, "jniRtcUninit successfully done!");
        } else {
            Log.e(TAG, "jniRtcInit failed! ret:" + ret);
        }
    }

    /**
     * 用于GC时释放资源.
     */
    @Override
    protected void finalize() throws Throwable {
        // Counterpart of jniInit in the constructor, run when the engine object is
        // garbage-collected.
        jniUninit();
    }

    /**
     * Disabled output carries only <enable>0</enable>. Enabled output with level 2 and path "/x"
     * gives <rtc><logInfo><enable>1</enable><level>2</level><path>/x</path></logInfo></rtc>.
     */
    private String buildLogXml(boolean enabled, int level, String message) {
        StringBuilder xmlString = new StringBuilder();
        if (!enabled) {
            xmlString.append("<rtc>");
            xmlString.append("<logInfo>");
            xmlString.append("<enable>").append(0).append("</enable>");
            xmlString.append("</logInfo>");
            xmlString.append("</rtc>");
        } else {
            xmlString.append("<rtc>");
            xmlString.append("<logInfo>");
            xmlString.append("<enable>").append(1).append("</enable>");
            xmlString.append("<level>").append(level).append("</level>");
            xmlString.append("<path>").append(message).append("</path>");
            xmlString.append("</logInfo>");
            xmlString.append("</rtc>");
        }
        return xmlString.toString();
    }

    /**
     * 切换摄像头.
     * @return 0表示成功，其它表示失败
     */
    @Override
    public int switchCamera() {
        HRTCVideoOrientation orientation = HRTCVideoOrientation.getInstance();
        // Flips the direction between 0 and 1, so (1 + 1) % 2 = 0. force=true makes the native
        // camera switch run even though the device rotation has not changed.
        orientation.setDirection((orientation.getDirection() + 1) % 2);
        return orientation.updateOrientation(false, true);
    }

    public void setEventHandler(HRTCEventHandler eventHandler) {}

    /**
     * 加入房间.
     * @param userInfo 用户信息
     * @param roomId 房间ID
     * @param mediaType 媒体类型
     * @return 0表示成功，其它表示失败
     */
    @Override
    public int joinRoom(HRTCUserInfo userInfo, String roomId, HRTCEnums.HRTCMediaType mediaType) {
        // Without a stored context, returns 1 before any native call is made.
        if (HRTCUtils.getContext() == null) {
            return 1;
        }

        String joinRoomXml = buildJoinRoomXml(userInfo, roomId, mediaType);
        String trackInfoXml = buildTrackInfoXml(HRTCUtils.getAccessNet(), HRTCUtils.getCarrier(),
            "android " + Build.VERSION.RELEASE, Build.BRAND + "-" + Build.MODEL);
        // Track info must be accepted before joining. Any nonzero code is returned as is, and the
        // orientation is then left untouched.
        int ret = jniSetBasicTrackInfo(trackInfoXml);
        if (ret != 0) {
            return ret;
        }
        ret = jniJoinRoom(joinRoomXml);
        if (ret != 0) {
            return ret;
        }
        // 1 equals DISPLAY_NORMAL in HRTCVideoOrientation. It is set before setupOrientation so
        // that the first forced update uses it.
        HRTCVideoOrientation.getInstance().setDirection(1);
        setupOrientation();
        return 0;
    }

    /**
     * 启用/禁用本地视频采集.
     * @param muted true：禁用；false：启用
     * @return 0表示成功，其它表示失败
     */
    @Override
    public int muteLocalVideo(boolean muted) {
        return jniMuteLocalVideo(muted);
    }

    /**
     * 离开房间，释放所用资源.
     * @return 0表示成功，其它表示失败
     */
    @Override
    public int leaveRoom() {
        // Local resources are released whatever the native leave returns.
        releaseResources();
        return jniLeaveRoom();
    }

    /**
     * 静音/取消静音audio数据.
     * @param muted 是否静音
     * @return 成功返回0， 其他返回错误码
     */
    @Override
    public int muteLocalAudio(boolean muted) {
        return jniMuteLocalAudio(muted);
    }

    /**
     * 设置声音模式.
     * @param mode 声音模式
     * @return 成功返回0， 其他返回错误码
     */
    @Override
    public int setSpeakerModel(HRTCEnums.HRTCSpeakerModel mode) {
        // Passes the enum's ordinal, so mode must be non-null.
        return jniSetSpeakerModel(mode.ordinal());
    }

    private String buildTrackInfoXml(String accessType, String carrier, String platform, String useragent) {
        String trackInfoFormat = "<rtc>" + "<basicTrackInfo>" + "<accessNet>" + "%s"
            + "</accessNet>" + "<carrier>" + "%s" + "</carrier>" + "<platform>" + "%s"
            + "</platform>" + "<useragent>" + "%s" + "</useragent>"
            + "<newUseragent>native-android</newUseragent>"  + "</basicTrackInfo>"  + "</rtc>";
        // Each %s takes the argument's string form, so a null carrier or network becomes "null".
        String xmlFormat = String.format(trackInfoFormat, accessType, carrier, platform, useragent);
        return xmlFormat;
    }

    private native int jniRtcInit(String companyName, String appId);

    private native void jniInit();

    private native int jniSetAndroidObjectsForAudio(Context context);

    private native int jniSetAndroidObjectsForVideo(Context context);

    private native int jniSetAndroidDeviceModel(String deviceModel);

    private native int jniSetLogParam(String logParam);

    private native int jniSetDefaultLogPath(String logPath);

    private native int jniSetVideoFrameByteBuffer(String userId, ByteBuffer buffer, int length);

    private native int jniEnableRtcStats(boolean enabled);

    private native int jniRtcUninit();

    private native void jniUninit();

    private native int jniMuteLocalVideo(boolean muted);

    private native int jniMuteLocalAudio(boolean muted);

    private native int jniLeaveRoom();

    private native int jniSetBasicTrackInfo(String trackInfoXml);

    private native int jniJoinRoom(String joinRoomXml);

    private native int jniSetSpeakerModel(int speakerModel);
}
