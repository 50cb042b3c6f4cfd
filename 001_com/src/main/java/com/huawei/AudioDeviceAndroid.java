/*
 * Tracks Android audio routing for a native audio engine: a broadcast receiver reacts to volume,
 * SCO, Bluetooth adapter, Bluetooth headset and wired-headset intents, adjusts AudioManager (mode,
 * speakerphone, SCO), then reports the resulting route to native code. Reports go through
 * applyRouteType, which turns a route-type request into event codes, then through
 * notifyRouteChange to the Notify method of the AudioDeviceImpl that getImpl() returns. Most state
 * lives in static fields (playing, recording, scoStarted, scoConnected, bluetoothConnected,
 * loudspeakerOn, headsetPluggedIn, lastRouteType), so all instances share the same flags.
 * getCurrentRouteType reads the live AudioManager state, and lastRouteType remembers the last
 * reported route so that several branches report only a change.
 */
package com.huawei;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothProfile;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Build;
import android.util.Log;

import java.nio.ByteBuffer;
import java.util.concurrent.locks.ReentrantLock;

public class AudioDeviceAndroid extends BroadcastReceiver {

    private Context context;
    /**
     * Fetched lazily by ensureAudioManager; it stays null until a context is available.
     */
    private AudioManager audioManager;



    private BluetoothAdapter bluetoothAdapter;
    private final ReentrantLock lock = new ReentrantLock();
    private final ReentrantLock lock1 = new ReentrantLock();

    /**
     * Upper end of the volume range sent to native code; getVolumeLevel maps the stream volume
     * onto 0..volumeScale.
     */
    private int volumeScale = 255;

    /**
     * Route-type request codes understood by applyRouteType; these are a separate code set from
     * the values getCurrentRouteType returns (1 speaker, 2 SCO, 3 default, 4 wired headset).
     */
    private int headsetRouteType = 1;
    private int headsetType = 2;
    private int bluetoothRouteType = 3;
    private int speakerRouteType = 4;
    private int bluetoothInUseType = 5;
    private int scoRouteType = 6;
    private int speakerphoneRouteType = 0;
    private int unusedRouteType = 7;
    /**
     * Matches no branch in applyRouteType, so a broadcast that leaves this value in place leads to
     * no native report.
     */
    private int defaultRouteType = 10;
    /**
     * Event codes passed as the first argument of notifyRouteChange; routeEventUpdate carries a
     * getCurrentRouteType result as its second argument, the others carry 0.
     */
    private static int routeEventReset = 1;
    private static int routeEventSco = 2;
    private static int routeEventScoStart = 5;
    private static int routeEventScoStop = 6;
    private static int routeEventUpdate = 7;


    /**
     * Last route reported to native code, in getCurrentRouteType's codes; it starts at 3, the code
     * for neither speaker, SCO nor wired headset.
     */
    private static int lastRouteType = 3;

    /**
     * Selects which native implementation getImpl() returns.
     */
    private static int implIndex = 0;

    private static String logTag = "iMedia HME AD java";
    private static String volumeChangedAction = "android.media.VOLUME_CHANGED_ACTION";
    private static String volumeStreamExtra = "android.media.EXTRA_VOLUME_STREAM_TYPE";
    private static String activeDeviceChangedAction = "android.bluetooth.headset.profile.action.ACTIVE_DEVICE_CHANGED";
    /**
     * Set to 1 by a wired-headset plug-in broadcast and cleared when applyRouteType handles the
     * following unplug, so an unplug with no recorded plug-in is ignored.
     */
    private static int headsetPluggedIn = 0;
    /**
     * Event code sent together with the scaled volume when the voice-call stream volume changes.
     */
    private static int volumeChangedType = 8;
    /**
     * Holds the event code most recently sent; each sender assigns it just before calling
     * notifyRouteChange.
     */
    private static int routeEvent = 0;
    private static boolean inCallMode = false;
    private static int sdkVersion = 0;
    private static boolean routeManagerEnabled = true;
    private static boolean loudspeakerOn = false;
    /**
     * Playback and recording flags decide whether SCO may be started and whether communication
     * mode is set.
     */
    private static boolean playing = false;
    private static boolean recording = false;
    private static boolean bluetoothToSpeaker = false;
    private static boolean javaInitialized = false;
    private static boolean bluetoothSupported = false;
    private static boolean bluetoothConnected = false;
    /**
     * scoConnected follows the SCO audio state broadcasts, while scoStarted records that this
     * class requested SCO; both are checked before stopping SCO or deferring a speaker request.
     */
    private static boolean scoConnected = false;
    private static boolean scoStarted = false;
    /**
     * Fallback for the headset profile state extra; 0 sends an intent without that extra into the
     * disconnected branch.
     */
    private static int profileStateDefault = 0;


    private boolean isInCall() {
        if (inCallMode) {
            return true;
        }
        return false;
    }

    /**
     * One slot per implIndex value; getImpl fills a slot on first use and returns the same object
     * on later calls.
     */
    private static AudioDeviceImpl[] audioImpls = new AudioDeviceImpl[2];

    /**
     * Returns null when implIndex is outside 0..1.
     */
    public static AudioDeviceImpl getImpl() {
        AudioDeviceImpl audioDeviceImpl = null;
        if (implIndex == 0) {
            if (audioImpls[implIndex] == null) {
                audioImpls[implIndex] = new JNIAudioDeviceRtcImpl();
            }
            audioDeviceImpl = audioImpls[implIndex];
        }
        if (implIndex == 1) {
            if (audioImpls[implIndex] == null) {
                audioImpls[implIndex] = new JNIAudioDeviceMeetingImpl();
            }
            audioDeviceImpl = audioImpls[implIndex];
        }
        return audioDeviceImpl;
    }

    /**
     * Every route and volume report in this class reaches native code through this method.
     */
    public void notifyRouteChange(int routeEvent, int volumeLevel) {
        getImpl().Notify(routeEvent, volumeLevel);
    }

    public AudioDeviceAndroid() {
        try {
            ByteBuffer byteBuffer= ByteBuffer.allocateDirect(960);
            byteBuffer= ByteBuffer.allocateDirect(960);
        } catch (Exception e) {
            logDebug(e.getMessage());
        }

        // If the default adapter cannot be obtained the field stays null, getBluetoothState then
        // reports 0, and the Bluetooth paths are skipped.
        try {
            if (bluetoothAdapter == null) {
                bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
            }
        } catch (Exception e) {
            Log.i(logTag, "====>AudioDeviceAndroid getDefaultAdapter fail.");
        }
    }

    /**
     * The two-second wait runs on its own thread instead of the receiver's; afterwards, while
     * audio is playing, it switches to communication mode and starts SCO, and otherwise it moves
     * output to A2DP.
     */
    public class BluetoothRouteThread extends Thread {
        @Override
        public void run() {
            try {
                Thread.sleep(2000);
            } catch (InterruptedException e) {
                logDebug(e.getMessage());
            }
            Log.i(logTag, "BlueToothThread");
            audioManager.setSpeakerphoneOn(false);
            if (playing) {
                audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
                enableBluetoothSco(1);
                Log.i(logTag, "incall set mode com");
            } else {
                switchToA2dp();
            }
        }
    }

    /**
     * Stops SCO, waits 500 ms, then routes normal-mode output to A2DP; an interrupt during the
     * wait skips the setRouting call, since that call is inside the same try block.
     */
    public void switchToA2dp() {
        try {
            audioManager.stopBluetoothSco();
            audioManager.setBluetoothScoOn(false);
            Log.i(logTag, "take off SCO!!");
            Thread.sleep(500);
            audioManager.setRouting(AudioManager.MODE_NORMAL, AudioManager.ROUTE_BLUETOOTH_A2DP,
                    AudioManager.ROUTE_BLUETOOTH_SCO);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        Log.i(logTag, "SET IN a2dp!!!");
    }
    /**
     * It stays null while context is null, which is why each caller checks audioManager after
     * calling this.
     */
    private void ensureAudioManager() {
        if (audioManager == null && context != null) {
            audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        }
    }

    /**
     * Returns 1 only when Bluetooth is marked supported, an adapter exists and it is enabled;
     * every other case, including an exception from isEnabled, returns 0.
     */
    private int getBluetoothState() {
        if (!bluetoothSupported) {
            logDebug("Local Bluetooth is not Support ");
            return 0;
        }
        if (bluetoothAdapter == null) {
            return 0;
        }

        try {
            if (bluetoothAdapter.isEnabled()) {
                return 1;
            }
            logDebug(" Local Bluetooth is unAvailable ");
            return 0;
        } catch (Exception e) {
            Log.i(logTag, "====>isBluetoothAvailable _bluetoothAdapter.isEnabled fail.");
            logDebug(" Local Bluetooth is unAvailable ");
            return 0;
        }
    }

    /**
     * Queries the headset profile and records the answer in bluetoothConnected as a side effect;
     * returns false when Bluetooth is off or the query throws, and a throw leaves
     * bluetoothConnected unchanged.
     */
    public boolean isBluetoothHeadsetConnected() {
        if (getBluetoothState() == 1) {
            try {
                int a2dpState = bluetoothAdapter.getProfileConnectionState(BluetoothProfile.HEADSET);
                if (a2dpState == BluetoothProfile.STATE_CONNECTED) {
                    setBluetoothConnected(true);
                    logDebug("BlueTooth Headset is connected!");
                    return true;
                }
                setBluetoothConnected(false);
                logDebug("BlueTooth Headset is disConnected!");

            } catch (Exception e) {
                Log.i(logTag, "====>isBluetoothConnected getProfileConnectionState fail.");
                return false;
            }
        }

        return false;
    }

    private void logError(String msg) {
        Log.e(logTag, msg);
    }

    private void logDebug(String msg) {
        Log.d(logTag, msg);
    }

    /**
     * enable 1 starts SCO and 0 stops it; any other value does nothing. Returns -1 when there is
     * no AudioManager or, on start, no connected headset, and 0 otherwise, including the skips for
     * Java not initialized, route manager off, SCO already on, or nothing playing or recording.
     */
    private int enableBluetoothSco(int enable) {
        if (!javaInitialized) {
            return 0;
        }
        Log.i(logTag, "====>enableBluetooth mode:" + enable + ", mEnableAudioRouteManager:" + routeManagerEnabled);
        if (!routeManagerEnabled) {
            return 0;
        }

        ensureAudioManager();
        if (audioManager == null) {
            logDebug("Could not enableBluetooth - no audio manager");
            return -1;
        }

        if (enable == 1) {
            if (playing || recording) {
                // A repeat start is skipped only when the local flag and the AudioManager both say
                // SCO is on.
                if (scoStarted && audioManager.isBluetoothScoOn()) {
                    logError("BlueToothSco Already started!");
                    return 0;
                }
                if (isBluetoothHeadsetConnected()) {
                    audioManager.setBluetoothScoOn(true);
                    audioManager.startBluetoothSco();
                } else {
                    return -1;
                }
                // The scoRouteType report that follows sends an update only if the current route
                // differs from lastRouteType, and that read gives 2 only after the SCO state
                // broadcast has set scoConnected.
                scoStarted = true;
                applyRouteType(scoRouteType);
                Log.i(logTag, "===>enableBluetooth setBluetoothScoOn:true ; startBluetoothSco");
            } else {
                logError(" can not enable blueTooth when not calling!");
                return 0;
            }
        } else if (enable == 0) {
            // Stopping has no playing or recording check, so the receiver can call it at any time
            // to clear SCO.
            audioManager.stopBluetoothSco();
            audioManager.setBluetoothScoOn(false);
            scoStarted = false;
            logDebug(" ===>enableBluetooth stopBluetoothSco ; setBluetoothScoOn:false");
        }
        return 0;
    }

    /**
     * Maps a route-type request to native events. Example: with lastRouteType 3 and a wired
     * headset in, a bluetoothInUseType request reads 4, sends routeEventUpdate with 4 and stores
     * 4; an identical second request sends nothing. A request matching no branch, such as
     * defaultRouteType or headsetRouteType while headsetPluggedIn is 0, sends nothing.
     */
    private void applyRouteType(int newRouteType) {
        if (newRouteType == headsetRouteType && headsetPluggedIn == 1) {
            //HeadsetRoute
            routeEvent = routeEventScoStop;
            notifyRouteChange(routeEvent, 0);
            // The pause lets the route settle before it is read back for the update.
            try {
                Thread.sleep(500);
            } catch (InterruptedException e) {
                logDebug(e.getMessage());
            }

            int currentRouteType = getCurrentRouteType();
            if (currentRouteType != lastRouteType) {
                routeEvent = routeEventUpdate;
                notifyRouteChange(routeEvent, currentRouteType);
                lastRouteType = currentRouteType;
            }
            // Clearing the flag here makes a repeated unplug broadcast return early in the
            // receiver.
            headsetPluggedIn = 0;
        } else {
            if (newRouteType == bluetoothRouteType) {
                routeEvent = routeEventSco;
                notifyRouteChange(routeEvent, 0);
                int currentRouteType = getCurrentRouteType();
                if (lastRouteType != currentRouteType) {
                    routeEvent = routeEventUpdate;
                    notifyRouteChange(routeEvent, currentRouteType);
                }
                lastRouteType = currentRouteType;
            } else {
                // A speaker request only sends the reset event and leaves lastRouteType untouched.
                if (newRouteType == speakerRouteType) {
                    routeEvent = routeEventReset;
                    notifyRouteChange(routeEvent, 0);
                } else {
                    // Always sends an update with the current route, whether or not it changed.
                    if (newRouteType == speakerphoneRouteType) {
                        lastRouteType = getCurrentRouteType();
                        routeEvent = routeEventUpdate;
                        notifyRouteChange(routeEvent, lastRouteType);
                    } else {
                        // Headset plug-in: sends the SCO-start event, waits 500 ms, then always
                        // reports the current route.
                        if (newRouteType == headsetType) {
                            routeEvent = routeEventScoStart;
                            notifyRouteChange(routeEvent, 0);
                            try {
                                Thread.sleep(500);
                            } catch (InterruptedException e) {
                                logDebug(e.getMessage());
                            }

                            lastRouteType = getCurrentRouteType();
                            routeEvent = routeEventUpdate;
                            notifyRouteChange(routeEvent, lastRouteType);
                        } else {
                            // This branch and the two below share one rule: report only when the
                            // route read now differs from lastRouteType.
                            if (newRouteType == bluetoothInUseType) {
                                int currentRouteType = getCurrentRouteType();
                                if (lastRouteType != currentRouteType) {
                                    routeEvent = routeEventUpdate;
                                    notifyRouteChange(routeEvent, currentRouteType);
                                }
                                lastRouteType = currentRouteType;
                            } else {
                                if (newRouteType == scoRouteType) {
                                    int currentRouteType = getCurrentRouteType();
                                    if (lastRouteType != currentRouteType) {
                                        routeEvent = routeEventUpdate;
                                        notifyRouteChange(routeEvent, currentRouteType);
                                    }
                                    lastRouteType = currentRouteType;
                                } else {
                                    if (newRouteType == unusedRouteType) {
                                        int currentRouteType = getCurrentRouteType();
                                        if (lastRouteType != currentRouteType) {
                                            routeEvent = routeEventUpdate;
                                            notifyRouteChange(routeEvent, currentRouteType);
                                        }
                                        lastRouteType = currentRouteType;
                                    }
                                }
                            }

                        }
                    }
                }
            }
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
    }


    private static void setBluetoothConnected(boolean state) {
        bluetoothConnected = state;

    }

    /**
     * Returns 1 speaker, 2 SCO, 4 wired headset or 3 otherwise, checked in that order, or -1
     * without an AudioManager. SCO needs both isBluetoothScoOn and scoConnected; for example,
     * speakerphone on with a headset plugged in still gives 1.
     */
    private int getCurrentRouteType() {
        ensureAudioManager();
        if (audioManager == null) {
            return -1;
        }

        boolean routeType1 = audioManager.isWiredHeadsetOn();
        boolean isBtOn = false;
        // A failing isBluetoothScoOn is treated as SCO off.
        try {
            isBtOn = audioManager.isBluetoothScoOn();
        } catch (Exception e) {
            logDebug(e.getMessage());
        }
        boolean isOn = audioManager.isSpeakerphoneOn();
        if (isOn)
            return 1;

        if (isBtOn && scoConnected) {
            return 2;
        }

        if (routeType1) {
            return 4;
        }

        return 3;
    }

    /**
     * Hands the context and this class's path to native code through the implementation getImpl()
     * returns.
     */
    private static void setImplAndroidObjects(Context context, String str) {
        getImpl().setAndroidObjects(context, str);
    }

    public static void initAndroidObjects(Context context) {
        setImplAndroidObjects(context, "com/huawei/AudioDeviceAndroid");
    }

    /**
     * Scales the voice-call stream (type 0) to 0..volumeScale with integer division: current 3 of
     * max 5 gives 3*255/5 = 153, and 2 of 7 gives 510/7 = 72. Returns -1 without an AudioManager.
     */
    private int getVolumeLevel() {
        ensureAudioManager();

        if (audioManager != null) {
            int max = audioManager.getStreamMaxVolume(0);
            int current = audioManager.getStreamVolume(0);
            return current * volumeScale / max;
        }

        return -1;
    }

    /**
     * Returns -1 only when there is no AudioManager and 0 on every other path. loudspeakerOn is
     * stored before the early returns, so later Bluetooth and headset broadcasts can restore the
     * requested speaker state.
     */
    private int setPlayoutSpeaker(boolean speakerOn) {
        ensureAudioManager();

        if (audioManager == null) {
            logError("SetPlayoutSpeaker Could not change audio routing - no audio manager");
            return -1;
        }

        if (!routeManagerEnabled) {
            logDebug("SetPlayoutSpeaker mEnableAudioRouteManager=false HME_A_routeManager Closed");
            return 0;
        }

        AudioDeviceAndroid.loudspeakerOn = speakerOn;
        Log.i(logTag, "SetPlayoutSpeaker _loudspeakerOn:" + loudspeakerOn);

        int routeType = getCurrentRouteType();

        // No-op cases are speaker already on and requested on, or route 3 or 4 with speaker
        // requested off; a request to turn the speaker off while on SCO (route 2) falls through.
        if (routeType == 1 && speakerOn) {
            Log.i(logTag, "SetPlayoutSpeaker already loudSpeaker now !");
            return 0;
        }

        if (routeType == 3 || routeType == 4) {
            if (!speakerOn) {
                Log.i(logTag, "SetPlayoutSpeaker already earPiece or headset now !");
                return 0;
            }
        }

        // With SCO up, a speaker-on request only stops SCO here; the speaker is turned on later,
        // when the SCO disconnect broadcast sees bluetoothToSpeaker.
        if (speakerOn && scoConnected && scoStarted) {
            bluetoothToSpeaker = true;
            enableBluetoothSco(0);
            return 0;
        }

        Integer.parseInt(Build.VERSION.SDK);
        if (playing && recording && !isInCall()) {
            audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
        }

        audioManager.setSpeakerphoneOn(speakerOn);

        // The resulting route is reported to native code every time this point is reached.
        applyRouteType(speakerphoneRouteType);
        return 0;
    }

    ////////////////////////////////////////////broadCaster/////////////////
    private BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Log.i(logTag, "into BroadcastReceiver!");
            // Stays defaultRouteType when no branch sets it, and applyRouteType ignores that
            // value.
            int updateRouteStatusNow = defaultRouteType;

            String action = intent.getAction();
            ensureAudioManager();
            if (audioManager == null) {
                logError("Could not  Receiver BroadcastReceiver - no audio manager");
                return;
            }

            if (action == null) {
                return;
            }

            int rType;
            // Volume changes are handled outside the if-else chain and before the route-manager
            // check, so they are reported even with routing disabled; the action then matches no
            // branch below, and the default route type causes no further report.
            if (action.equals(volumeChangedAction) && intent.getIntExtra(volumeStreamExtra, -1) == 0) {
                try {
                    int volumeLevel;
                    routeEvent = volumeChangedType;
                    volumeLevel = getVolumeLevel();
                    Log.i(logTag, "BroadcastReceiver VOLUME_CHANGED_ACTION! volume:" + volumeLevel);
                    notifyRouteChange(routeEvent, volumeLevel);
                } catch (Exception e) {
                    return;
                }
            }

            if (!routeManagerEnabled) {
                Log.i(logTag, "broadcastReceiver mEnableAudioRouteManager=false HME_A_routeManager Closed!");
                return;
            }

            if (action.equals("android.media.SCO_AUDIO_STATE_CHANGED")) {
                Log.i(logTag, "onReceive AudioManager.ACTION_SCO_AUDIO_STATE_CHANGED");
                try {
                    // SCO state 0 means disconnected; any other value counts as connected only
                    // when Bluetooth is enabled.
                    rType = intent.getIntExtra("android.media.extra.SCO_AUDIO_STATE", -1);
                    Log.i(logTag, "BroadcastReceiver AudioManager.ACTION_SCO_AUDIO_STATE_CHANGED bluetooth=" + rType);
                    if (rType == 0) {
                        // know exactly that it is disconnected.
                        updateRouteStatusNow = unusedRouteType;
                        scoConnected = false;

                        if (scoStarted) {
                            enableBluetoothSco(0);
                        }

                        Log.i(logTag, "BroadcastReceiver BlueTooth is Unuse 1 mBluetoothToSpeaker="
                                + bluetoothToSpeaker);
                        // This completes the speaker request that setPlayoutSpeaker deferred, and
                        // reports the speakerphone route instead of unusedRouteType.
                        if (bluetoothToSpeaker) {
                            Log.i(logTag, "BroadcastReceiver BlueTooth is Unuse mBluetoothToSpeaker open speaker");
                            if (playing && recording && !isInCall()) {
                                audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
                                Log.i(logTag, "set mode communication incall");
                            }
                            audioManager.setSpeakerphoneOn(true);
                            updateRouteStatusNow = speakerphoneRouteType;
                            bluetoothToSpeaker = false;
                        }
                    } else {
                        if (1 == getBluetoothState()) {
                            scoConnected = true;
                            bluetoothConnected = true;
                            updateRouteStatusNow = bluetoothInUseType;
                            Log.i(logTag, "BroadcastReceiver BlueTooth is Inuse");
                        } else {
                            updateRouteStatusNow = unusedRouteType;
                            scoConnected = false;
                            enableBluetoothSco(0);
                            Log.i(logTag, "BroadcastReceiver BlueTooth is Unuse 2");
                        }
                    }
                } catch (Exception e) {
                    return;
                }
            } else if (action.equals("android.bluetooth.adapter.action.STATE_CHANGED")) {
                Log.i(logTag, "onReceive BluetoothAdapter.ACTION_STATE_CHANGED");
                try {
                    rType = intent.getIntExtra("android.bluetooth.adapter.extra.STATE", -1);
                    Log.i(logTag, "BroadcastReceiver BluetoothAdapter.ACTION_STATE_CHANGED");
                    // State 10 is BluetoothAdapter.STATE_OFF; every other adapter state is only
                    // logged.
                    if (rType == 10) {
                        Log.i(logTag, "BroadcastReceiver extraData == BluetoothAdapter.STATE_OFF");
                        if (1 == getBluetoothState()) {
                            if (scoStarted){
                                enableBluetoothSco(0);
                            }
                        }
                        bluetoothConnected = false;
                        scoConnected = false;

                        updateRouteStatusNow = bluetoothRouteType;
                        // Re-applies a requested loudspeaker once Bluetooth is gone.
                        if (loudspeakerOn) {
                            setPlayoutSpeaker(true);
                        }
                    } else {
                        Log.i(logTag, "BroadcastReceiver extraData == BluetoothAdapter.STATE_ON");
                    }
                } catch (Exception e) {
                    return;
                }
            } else if (action.equals("android.bluetooth.headset.profile.action.CONNECTION_STATE_CHANGED")) {
                Log.i(logTag, "onReceive BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED");
                try {
                    int extraData = intent.getIntExtra("android.bluetooth.profile.extra.STATE",
                            profileStateDefault);
                    Log.i(logTag, "OS3.0 BroadcastReceiver BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED extraData="
                            + extraData);

                    // Profile state 2 is STATE_CONNECTED and 0 is STATE_DISCONNECTED; other states
                    // leave the route type at its default.
                    if (extraData == 2) {
                        bluetoothConnected = true;
                        // Any running SCO is stopped first; BluetoothRouteThread starts it again
                        // after its delay if audio is still playing.
                        enableBluetoothSco(0);
                        if (1 == getBluetoothState()) {
                            if (playing) {
                                if (!isInCall()) {
                                    audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
                                    Log.i(logTag, "now is incall set mode com");
                                }
                                Log.i(logTag,
                                        "BroadcastReceiver BlueTooth is connected 1 == isBluetoothAvailable() && _isPlaying");
                                BluetoothRouteThread bluetoothRouteThread = new BluetoothRouteThread();
                                bluetoothRouteThread.start();
                            }
                        }
                        // speakerRouteType makes applyRouteType send only the reset event.
                        updateRouteStatusNow = speakerRouteType;
                        Log.i(logTag, "BroadcastReceiver OS 3.0 BlueTooth is connected no thread");
                    } else if (extraData == 0) {
                        if (1 == getBluetoothState()) {
                            if (scoStarted) {
                                enableBluetoothSco(0);
                            }
                        }
                        if (loudspeakerOn) {
                            setPlayoutSpeaker(true);
                        }
                        bluetoothConnected = false;
                        scoConnected = false;
                        updateRouteStatusNow = bluetoothRouteType;
                        Log.i(logTag, "BroadcastReceiver OS 3.0 BlueTooth is disconnected");
                    }
                } catch (Exception e) {
                    return;
                }
            } else if (action.equals(activeDeviceChangedAction)) {
                Log.i(logTag, "onReceive ACTION_ACTIVE_DEVICE_CHANGED");
                sdkVersion = Integer.parseInt(Build.VERSION.SDK);
                // Below API 28 this action returns before any route report.
                if (sdkVersion < 28) {
                    Log.i(logTag, "ACTION_ACTIVE_DEVICE_CHANGED Android 9 以下版本，不需要关注");
                    return;

                }
                BluetoothDevice bluetoothDevice = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                // A non-null device is handled as a new connection; updateRouteStatusNow keeps its
                // default, so no route report follows from this branch.
                if (bluetoothDevice != null){
                    bluetoothConnected = true;
                    enableBluetoothSco(0);
                    BluetoothRouteThread bluetoothRouteThread = new BluetoothRouteThread();
                    bluetoothRouteThread.start();
                    Log.i(logTag, "BroadcastReceiver OS 9.0 BlueTooth is connected");
                }else {
                    if (1 == getBluetoothState()) {
                        if (scoStarted) {
                            enableBluetoothSco(0);
                        }
                    }
                    if (loudspeakerOn) {
                        setPlayoutSpeaker(true);
                    }
                    bluetoothConnected = false;
                    scoConnected = false;
                    updateRouteStatusNow = bluetoothRouteType;
                    Log.i(logTag, "BroadcastReceiver OS 9.0 BlueTooth is disconnected");
                }
            } else if (action.equals("android.intent.action.HEADSET_PLUG")) {
                Log.i(logTag, "onReceive Intent.ACTION_HEADSET_PLUG");
                try {
                    // Plug state 1 means inserted; any other value, including a missing extra, is
                    // handled as an unplug.
                    if (intent.getIntExtra("state", 0) == 1) {
                        headsetPluggedIn = 1;
                        Log.i(logTag, "headset in!!!");
                        if (!isInCall() && playing) {
                            if (recording) {
                                audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
                                Log.i(logTag, "BroadcastReceiver set mode in communication!!!");
                            }
                        }
                        // While playing with Bluetooth enabled, SCO is stopped, and the
                        // speakerphone is turned off in every plug-in case.
                        if (playing && 1 == getBluetoothState()) {
                            enableBluetoothSco(0);
                        }
                        audioManager.setSpeakerphoneOn(false);
                        updateRouteStatusNow = headsetType;
                        Log.i(logTag, "BroadcastReceiver headset plugged in!");
                    } else {
                        if (headsetPluggedIn == 0) {
                            return;
                        }

                        // With a Bluetooth headset still connected, SCO is started again after 500
                        // ms; otherwise a requested loudspeaker is turned back on.
                        if (bluetoothConnected) {
                            try {
                                Thread.sleep(500);
                            } catch (InterruptedException e) {
                                logDebug(e.getMessage());
                            }
                            enableBluetoothSco(1);
                        } else {
                            if (loudspeakerOn) {
                                audioManager.setSpeakerphoneOn(true);
                            }
                        }
                        // headsetPluggedIn is still 1 here, so applyRouteType takes its headset
                        // branch and clears the flag.
                        updateRouteStatusNow = headsetRouteType;
                        Log.i(logTag, "BroadcastReceiver headset plugged out, _loudspeakerOn:" + loudspeakerOn);
                    }
                } catch (Exception e) {
                    return;
                }
            }

            Log.i(logTag, "onReceive updateRouteStatusNow _JavaInitialized=" + javaInitialized + ",type="
                    + updateRouteStatusNow);
            if (javaInitialized) {
                applyRouteType(updateRouteStatusNow);
            } else {
                // Before native code is ready, a headset plug-in still records the current route
                // so the first later report compares against it.
                if (updateRouteStatusNow == headsetType) {
                    lastRouteType = getCurrentRouteType();
                }
            }
        }

    };
}
