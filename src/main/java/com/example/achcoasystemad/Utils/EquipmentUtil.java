/*
 * Returns the device's brand, model, device name and Android release string, read straight from
 * android.os.Build.
 */
package com.example.achcoasystemad.Utils;

import android.os.Build;

public class EquipmentUtil {

    public static String getDeviceBrand() {
        return Build.BRAND;
    }

    public static String getSystemModel() {
        return Build.MODEL;
    }

    public static String getSystemDevice() {
        return Build.DEVICE;
    }

    public static String getSystemVersion() {
        return Build.VERSION.RELEASE;
    }
}
