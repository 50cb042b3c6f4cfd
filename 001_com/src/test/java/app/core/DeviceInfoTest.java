/*
 * Checks how DeviceInfo.getImei picks a device id from the shadow telephony service. With two
 * valid slot IMEIs it joins both with a semicolon, the smaller first. With one invalid value it
 * keeps the other. With none it falls back to the MEID.
 */
package app.core;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.telephony.TelephonyManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowTelephonyManager;

@RunWith(RobolectricTestRunner.class)
public class DeviceInfoTest {

    @Test
    public void theDeviceIdIsBothSlotsImeisSmallerFirstElseTheValidOneElseTheMeid() {
        Context app = RuntimeEnvironment.getApplication();
        ShadowTelephonyManager phone = shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE));
        // Granted first, because reading the ids needs the phone-state permission.
        phone.setReadPhoneStatePermission(true);
        phone.setImei(0, "867530012345678");
        phone.setImei(1, "351234567890123");
        assertEquals("351234567890123;867530012345678", DeviceInfo.getImei(app));

        // A five-digit value counts as invalid, so only slot 1's IMEI is returned.
        phone.setImei(0, "12345");
        assertEquals("351234567890123", DeviceInfo.getImei(app));

        phone.setImei(0, null);
        phone.setImei(1, null);
        phone.setMeid("A1000049C1F2B3");
        assertEquals("A1000049C1F2B3", DeviceInfo.getImei(app));
    }
}
