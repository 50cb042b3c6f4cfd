/*
 * Process-wide singleton that turns the device tilt angle into the rotation values for the native
 * camera call jniSwitchCamera. Registering the first target enables an OrientationEventListener
 * and removing the last disables it. While any target is registered, each sensor angle passes
 * through updateOrientation: mapDeviceRotation buckets it into a Surface rotation with hysteresis.
 * If that rotation changed, or a reset or force flag is set, lookupRotation combines it with the
 * window's current rotation through the table for orientationMode. mapLayoutDirection turns it
 * into a layout value that depends on displayDirection. deviceOrientation, lastOrientation and
 * displayDirection are shared by the sensor callback and the engine's calls.
 */
package com.huawei.rtc.internal;

import static android.view.Surface.ROTATION_0;
import static android.view.Surface.ROTATION_180;
import static android.view.Surface.ROTATION_270;
import static android.view.Surface.ROTATION_90;

import android.content.Context;
import android.util.Log;
import android.view.OrientationEventListener;
import android.view.WindowManager;

import com.huawei.rtc.utils.HRTCEnums;
import com.huawei.rtc.utils.HRTCUtils;

import java.util.ArrayList;
import java.util.List;

public final class HRTCVideoOrientation {
    private final static String TAG = "HRTCEngine";

    // rows: {device direction, view rotation, display rotation}
    private static final int[][] portraitTable = new int[][]{
        new int[]{0, 0, 0},
        new int[]{1, 0, 3},
        new int[]{2, 0, 2},
        new int[]{3, 0, 1},
    };
	
    private static final int[][] landscapeTable = new int[][]{
        new int[]{0, 1, 3},
        new int[]{1, 1, 2},
        new int[]{2, 1, 1},
        new int[]{3, 1, 0},
    };
	
    private static final int[][] sensorTable = new int[][]{
        new int[]{0, 1, 0},
        new int[]{0, 3, 0},
        new int[]{1, 0, 0},
        new int[]{1, 3, 0},
        new int[]{1, 1, 0},
        new int[]{2, 1, 1},
        new int[]{2, 3, 3},
        new int[]{3, 0, 0},
        new int[]{3, 1, 0},
        new int[]{3, 3, 0},
    };
	
    private static final int[][] sensorLandscapeTable = new int[][]{
        new int[]{0, 1, 3},
        new int[]{0, 3, 1},
        new int[]{1, 1, 0},
        new int[]{1, 3, 0},
        new int[]{2, 1, 1},
        new int[]{2, 3, 3},
        new int[]{3, 1, 0},
    };

    /**
     * The same value joinRoom sets. With it, mapLayoutDirection sends ROTATION_0 to 3 and
     * ROTATION_180 to 1, and any other direction swaps those two results.
     */
    private static final int DISPLAY_NORMAL = 1;

    private OrientationEventListener orientationListener;
    /**
     * Targets are used only for counting and membership, to switch the sensor on or off; they are
     * never called back.
     */
    private final List<Object> listeners = new ArrayList<>();

    /**
     * Last angle reported by the sensor, in degrees; it stays 0 until the first callback.
     */
    private int deviceOrientation;
    /**
     * -1 matches no case in mapDeviceRotation, so no hysteresis applies and the next update always
     * differs and goes through.
     */
    private int lastOrientation = -1;

    private int displayDirection = DISPLAY_NORMAL;

    private static HRTCVideoOrientation instance;
    private HRTCEnums.HRTCOrientationMode orientationMode = HRTCEnums.HRTCOrientationMode.HRTC_ORIENTATION_MODE_PORTRAIT;

    private HRTCVideoOrientation() {
        initListener();
    }

    /**
     * Created on first use; HRTCUtils must already hold a context because the constructor builds
     * the sensor listener with it.
     */
    public static HRTCVideoOrientation getInstance() {
        if (null == instance) {
            instance = new HRTCVideoOrientation();
        }
        return instance;
    }

    private void initListener() {
        orientationListener = new OrientationEventListener(HRTCUtils.getContext(), 3) {
            @Override
            public void onOrientationChanged(int deviceRotation) {
                // An unknown angle, such as a device lying flat, is ignored and the previous angle
                // is kept.
                if (deviceRotation == OrientationEventListener.ORIENTATION_UNKNOWN) {
                    return;
                }
                deviceOrientation = deviceRotation;
                if (!listeners.isEmpty()) {
                    updateOrientation(false, false);
                }
            }
        };
    }

    private boolean isDirectionNormal() {
        return DISPLAY_NORMAL == displayDirection;
    }

    /**
     * Keeps the previous rotation while the angle stays inside a band wider than its 90-degree
     * bucket. With last ROTATION_0, angle 60 stays ROTATION_0; angle 75 leaves the band and maps
     * to ROTATION_90 (45 ≤ 75 < 135).
     */
    private int mapDeviceRotation(int deviceRotation) {
        boolean changed = true;
        switch (lastOrientation) {
            case ROTATION_0:
                if (deviceRotation < 70 || deviceRotation > 290) {
                    changed = false;
                }
                break;
            case ROTATION_90:
                if (deviceRotation > 20 && deviceRotation < 160) {
                    changed = false;
                }
                break;
            case ROTATION_180:
                if (deviceRotation > 110 && deviceRotation < 250) {
                    changed = false;
                }
                break;
            case ROTATION_270:
                if (deviceRotation < 340 && deviceRotation > 200) {
                    changed = false;
                }
                break;
            default:
                break;
        }

        if (!changed) {
            return lastOrientation;
        }

        int rotation;
        // Angles 0–44 and 315–359 give ROTATION_0. Values above 360 fall through every bucket to
        // -1, which mapLayoutDirection logs and treats as 0.
        if (deviceRotation >= 45 && (deviceRotation < 315 || deviceRotation > 360)) {
            if (deviceRotation < 135) {
                rotation = ROTATION_90;
            } else if (deviceRotation < 225) {
                rotation = ROTATION_180;
            } else if (deviceRotation < 315) {
                rotation = ROTATION_270;
            } else {
                rotation = -1;
            }
        } else {
            rotation = ROTATION_0;
        }
        return rotation;
    }


    /**
     * The first registration enables the sensor; a target that is already registered is not added
     * again.
     */
    public void addListener(Object target) {
        if (listeners.isEmpty()) {
            orientationListener.enable();
        }

        if (!listeners.contains(target)) {
            listeners.add(target);
        }
    }


    /**
     * Resetting lastOrientation makes the next update proceed even if the rotation matches the old
     * one.
     */
    public void removeListener(Object target) {
        lastOrientation = -1;

        listeners.remove(target);
        if (listeners.isEmpty()) {
            orientationListener.disable();
        }
    }

    /**
     * Returns 90000005 without any native call when the rotation is unchanged and neither flag is
     * set. In landscape modes a bitrate reset forces ROTATION_270 regardless of the sensor.
     */
    public int updateOrientation(boolean bitrateReset, boolean force) {
        int rotate = mapDeviceRotation(deviceOrientation);
        if (!bitrateReset && rotate == lastOrientation && !force) {
            return 90000005;
        }
        if (bitrateReset) {
            switch (orientationMode) {
                case HRTC_ORIENTATION_MODE_LANDSCAPE:
                case HRTC_ORIENTATION_MODE_SENSOR_LANDSCAPE:
                    rotate = ROTATION_270;
                    break;
                default:
                    break;
            }
        }
        lastOrientation = rotate;
        // Portrait example: rotate ROTATION_90 (1) with window rotation 0 matches row {1, 0, 3},
        // giving a display rotation of 3.
        int displayRotation = lookupRotation(rotate, ((WindowManager) HRTCUtils.getContext().
            getSystemService(
                Context.WINDOW_SERVICE)).getDefaultDisplay().getRotation());
        return switchCamera(mapLayoutDirection(rotate), displayRotation);
    }

    /**
     * ROTATION_90 maps to 2 and ROTATION_270 to 0. Only 0 and 180 depend on displayDirection, and
     * an unsupported value yields 0.
     */
    private int mapLayoutDirection(int layoutDegree) {
        int orientation;
        switch (layoutDegree) {
            case ROTATION_0:
                orientation = isDirectionNormal() ? 3 : 1;
                break;
            case ROTATION_90:
                orientation = 2;
                break;
            case ROTATION_180:
                orientation = isDirectionNormal() ? 1 : 3;
                break;
            case ROTATION_270:
                orientation = 0;
                break;
            default:
                Log.e(TAG, "layout direct not supported:" + layoutDegree);
                orientation = 0;
        }

        return orientation;
    }

    private int lookupRotation(int deviceDirection, int viewRotation) {
        int displayRotation;
        switch (orientationMode) {
            case HRTC_ORIENTATION_MODE_PORTRAIT:
                displayRotation = findRotation(portraitTable, deviceDirection, viewRotation);
                break;
            case HRTC_ORIENTATION_MODE_LANDSCAPE:
                displayRotation = findRotation(landscapeTable, deviceDirection, viewRotation);
                break;
            case HRTC_ORIENTATION_MODE_SENSOR:
                displayRotation = findRotation(sensorTable, deviceDirection, viewRotation);
                break;
            case HRTC_ORIENTATION_MODE_SENSOR_LANDSCAPE:
                displayRotation = findRotation(sensorLandscapeTable, deviceDirection, viewRotation);
                break;
            default:
                Log.e(TAG, "layout direct not supported:" + orientationMode);
                displayRotation = 0;
        }
        return displayRotation;
    }

    /**
     * Returns the first matching row's third column. A row not of length 3, or no match at all, is
     * logged and yields 0; for example, sensorTable has no row for (0, 0).
     */
    private int findRotation(int[][] rotationTable, int deviceDirection, int viewRotation) {
        for (int i = 0; i < rotationTable.length; i++) {
            if (rotationTable[i].length != 3) {
                Log.e(TAG, "internal error, local display rotation table is not correctly set!");
                return 0;
            }

            if (deviceDirection == rotationTable[i][0]
                && viewRotation == rotationTable[i][1]) {
                return rotationTable[i][2];
            }
        }

        Log.e(TAG, "no suitable display rotation found! deviceDirection:" + deviceDirection
            + ", viewRotation:" + viewRotation);
        return 0;
    }

    private int switchCamera(int deviceOrientation, int displayRotation) {
        // Capture mode is always 1 on this path.
        return callSwitchCamera(displayDirection, deviceOrientation, 1, displayRotation);
    }

    public int getDirection() {
        return displayDirection;
    }


    /**
     * Accepts any int; the engine sets 1 on join and toggles between 0 and 1 in switchCamera.
     */
    public void setDirection(int direction) {
        displayDirection = direction;
    }

    private int callSwitchCamera(int displayDirection, int deviceOrientation, int mode, int displayRotation) {
        return jniSwitchCamera(displayDirection, deviceOrientation, mode, displayRotation);
    }

    private native int jniSwitchCamera(int displayDirection, int layoutDirection, int captureMode, int displayRotation);
}
