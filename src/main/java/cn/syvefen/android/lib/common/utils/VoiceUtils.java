/*
 * Answers whether sound currently goes to a headset, checking wired outputs through the
 * AudioManager of the app context and Bluetooth through the default adapter's headset profile.
 */
package cn.syvefen.android.lib.common.utils;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.media.AudioDeviceInfo;
import android.media.AudioManager;

import app.context.AppHolder;

/**
 * Where sound goes now: a wired headset, or a Bluetooth headset.
 */
public class VoiceUtils {

    private static AudioManager audioManager() {
        Context context = AppHolder.getContext();
        // Null when the app context is not set, which isWiredHeadsetOn treats as no headset.
        return context == null ? null : (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
    }

    /** True while a wired headset (or headphones) is plugged in. */
    public static boolean isWiredHeadsetOn() {
        AudioManager am = audioManager();
        if (am == null) return false;
        for (AudioDeviceInfo device : am.getDevices(AudioManager.GET_DEVICES_OUTPUTS)) {
            int type = device.getType();
            // USB headsets count as wired; any other output type, such as the built-in speaker, is
            // ignored.
            if (type == AudioDeviceInfo.TYPE_WIRED_HEADSET || type == AudioDeviceInfo.TYPE_WIRED_HEADPHONES
                    || type == AudioDeviceInfo.TYPE_USB_HEADSET) {
                return true;
            }
        }
        return false;
    }

    /** True while a Bluetooth headset is connected. */
    public static boolean isBluetoothState() {
        try {
            BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
            // Needs an adapter that exists, is switched on and has the headset profile connected;
            // a device connected only through other profiles gives false.
            return adapter != null && adapter.isEnabled()
                    && adapter.getProfileConnectionState(BluetoothProfile.HEADSET) == BluetoothProfile.STATE_CONNECTED;
        } catch (SecurityException e) {
            // Thrown when the app lacks the Bluetooth permission these calls need; reported as not
            // connected.
            return false;
        }
    }
}
