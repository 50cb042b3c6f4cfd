/*
 * Reads device identity from the platform: brand and OS release come straight from Build, and an
 * IMEI string is chosen by SDK level. Below API 23 it uses the single device id, on 23 to 25 it
 * reads system properties by reflection, and from 26 it asks TelephonyManager per slot. The last
 * two fill an "imei1"/"imei2" map that selectImei reduces to one string.
 */
package app.core;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

public class DeviceInfo {
    public static String getBrand() {
        return Build.BRAND;
    }

    public static String getDeviceId(Context context) {
        TelephonyManager TelephonyMgr = (TelephonyManager) context
                .getSystemService(Context.TELEPHONY_SERVICE);
        // Returns null when the telephony service is unavailable, so getImei can return null on
        // older SDKs.
        if (TelephonyMgr != null) {
            return TelephonyMgr.getDeviceId();
        } else
            return null;
    }

    public static String getImei(Context context) {
        String imei1 = "";
        int sdkVer = Build.VERSION.SDK_INT;
        if(sdkVer < 23){
            imei1 = getDeviceId(context);
        }else if(sdkVer < 26){
            Map<String, String> imeiMap = getReflectedImeiMap(context);
            imei1 = selectImei(imeiMap);
        }else {
            Map<String, String> imeiMap = getImeiMap(context);
            imei1 = selectImei(imeiMap);
        }
        return imei1;
    }

    /**
     * An empty or missing imei1 gives "". When only imei2 has 15 characters, it alone is returned;
     * otherwise imei1 is returned. A 15-character value containing non-digits makes Long.parseLong
     * throw NumberFormatException, which is not caught here.
     */
    private static String selectImei(Map imeiMap){
        if (imeiMap != null) {
            String imeiSlot0 = (String)imeiMap.get("imei1");
            if(TextUtils.isEmpty(imeiSlot0))
                return "";
            String imeiSlot1 = (String)imeiMap.get("imei2");
            if (imeiSlot1 != null) {
                // Two 15-character values are ordered numerically and joined with ";", so
                // "200000000000000" and "100000000000000" give "100000000000000;200000000000000".
                if((imeiSlot0.trim().length() == 15) && (imeiSlot1.trim().length() == 15)){
                    long imei0 = Long.parseLong(imeiSlot0.trim());
                    long imei1 = Long.parseLong(imeiSlot1.trim());
                    return imei0 > imei1 ? imeiSlot1+";"+imeiSlot0 : imeiSlot0+";"+imeiSlot1;
                }else if((imeiSlot0.trim().length() != 15) && (imeiSlot1.trim().length() == 15)){
                    return imeiSlot1;
                }

            }
            return imeiSlot0;
        }
        return "";
    }

    /**
     * 获取手机的IMEI号
     */
    @TargetApi(Build.VERSION_CODES.M)
    public static Map getImeiMap(Context context) {
        Map<String, String> map = new HashMap<String, String>();

        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String imeiSlot0 = tm.getImei(0);
        String imeiSlot1 = tm.getImei(1);

        // When both slots report nothing, the MEID is stored as imei1 with no imei2, so selectImei
        // returns the MEID.
        if (TextUtils.isEmpty(imeiSlot0) && TextUtils.isEmpty(imeiSlot1)) {
            String meid = tm.getMeid();
            map.put("imei1", meid);
        }  else {
            map.put("imei1", imeiSlot0);
            map.put("imei2", imeiSlot1);
        }

        return map;
    }

    /**
     * 反射获取手机IMEI号
     */
    @TargetApi(Build.VERSION_CODES.M)
    public static Map getReflectedImeiMap(Context context) {
        Map<String, String> map = new HashMap<String, String>();
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        try {
            // SystemProperties is a hidden platform class reached through reflection. Its static
            // get(key, default) is invoked with the class as an ignored receiver and "" as the
            // default.
            Class<?> c = Class.forName("android.os.SystemProperties");
            Method get = c.getMethod("get", String.class, String.class);
            String imeiStr = (String) get.invoke(c, "ril.gsm.imei", "");
            String meidStr = (String) get.invoke(c, "ril.cdma.meid", "");
            // "meid" is stored, but selectImei reads only imei1 and imei2.
            map.put("meid", meidStr);

            if (!TextUtils.isEmpty(imeiStr)) {
                // The property may hold both slots separated by commas; if the second entry is
                // missing, the telephony device id for slot 1 is used instead.
                String[] temp = imeiStr.split(",");
                if (temp != null && temp.length > 0) {
                    map.put("imei1", temp[0]);
                    if (temp.length > 1) {
                        map.put("imei2", temp[1]);
                    } else {
                        map.put("imei2", tm.getDeviceId(1));
                    }
                } else {
                    map.put("imei1", tm.getDeviceId(0));
                    map.put("imei2", tm.getDeviceId(1));
                }
            } else {
                map.put("imei1", tm.getDeviceId(0));
                map.put("imei2", tm.getDeviceId(1));
            }


        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        }
        return map;
    }


    public static String getOsVersion() {
        return Build.VERSION.RELEASE;
    }
}
