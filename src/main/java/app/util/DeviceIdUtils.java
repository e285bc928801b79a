/*
 * Holds process-wide static values: a device id derived once as the lowercase hex MD5 of a UTF-8
 * string and then cached, and the SDK level cache that ScreenAdapter.isLegacySdk fills.
 */
package app.util;

import android.text.TextUtils;
import android.util.Log;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class DeviceIdUtils {

    public static String androidId = "123a";

    public static String deviceId = "";

    public static int sdkInt =0;

    public static  String getDeviceId(String  md5UUID) {
        // Once deviceId is set the argument is ignored, so every later call returns the first
        // result.
        if (!TextUtils.isEmpty(deviceId)) {
            return deviceId;
        } else {
            String encrypted = "";
            try {
                MessageDigest md5 = MessageDigest.getInstance("MD5");
                byte[] input = md5UUID.getBytes("UTF-8");
                byte[] digest = md5.digest(input);
                StringBuilder hexString = new StringBuilder(digest.length * 2);
                for (byte digestByte : digest) {
                    int value = digestByte & 0xFF;
                    // Bytes below 0x10 get a leading zero, so the 16-byte digest always yields 32
                    // hex characters.
                    if (value < 0x10) {
                        hexString.append("0");
                    }
                    hexString.append(Integer.toHexString(value));
                }
                encrypted = hexString.toString();
                Log.v("DeviceUtil", "通过md5生成设备md5_UUID:" + encrypted);
            } catch (NoSuchAlgorithmException e) {
                Log.e("MD5Utils", "", e);
                // On failure the empty result is not cached, so the next call tries again.
                return "";
            } catch (UnsupportedEncodingException e) {
                Log.e("MD5Utils", "", e);
                return "";
            }

            deviceId=encrypted;
            return encrypted;
        }
    }

}
