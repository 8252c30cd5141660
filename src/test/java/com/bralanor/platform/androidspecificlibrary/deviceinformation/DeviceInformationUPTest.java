/*
 * Seeds ANDROID_ID in Robolectric's settings, then checks the device id and the id type in the map
 * that getDeviceDetails returns.
 */
package com.bralanor.platform.androidspecificlibrary.deviceinformation;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.provider.Settings;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DeviceInformationUPTest {

    @Test
    public void theDeviceIdIsTheAndroidIdInItsConsistentForm() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        String androidId = "0123456789abcdef";
        // Robolectric keeps this value in its own settings store, so getDeviceDetails reads this
        // value and not a real device's.
        Settings.Secure.putString(activity.getContentResolver(), Settings.Secure.ANDROID_ID, androidId);

        Map<String, String> details = DeviceInformationUP.getDeviceDetails(activity);
        // The id is checked twice, once against ConsistentAndroidID and once against a fixed
        // string, so a change inside ConsistentAndroidID also fails the test.
        assertEquals(ConsistentDeviceID.ConsistentAndroidID(androidId), details.get(DeviceInfoConstants.DEVICE_ID));
        // The hex id as a decimal number, padded with zeros to 20 digits.
        assertEquals("00081985529216486895", details.get(DeviceInfoConstants.DEVICE_ID));
        assertEquals(String.valueOf(DeviceInfoConstants.ANDROID_ID), details.get(DeviceInfoConstants.DEVICE_ID_TYPE));
    }
}
