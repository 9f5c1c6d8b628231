/*
 * Singleton that gathers device identifiers, keeps a validated device id and runs fingerprinting
 * in the background. init must run first: it keeps the application context and app settings,
 * starts the oaid lookup, resolves the device id and then starts fingerprinting on a task runner.
 * The device id comes from memory, then from preferences when native validation returns 0, and
 * otherwise from native code or a freshly generated id. Identifier getters cache their values in
 * fields, and several query only once. Registered callbacks receive the device id or oaid.
 */
package cn.quadavan.baseutility;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import cn.quadavan.android.ringidentifier.oaid.IGetter;
import cn.quadavan.baseutility.fingerprint.FingerService;

import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.List;

import oaid.OaidHelper;
import support.SystemInfo;
import support.TaskRunner;

public class Utility {

    /**
     * All-zero default that fetchDeviceId and normalizeId treat as "no device id yet".
     */
    private String deviceId = "000000000000000000000000000000000000000000000000";

    private Context context;

    /**
     * Once-only flags: after the first query the cached field is returned even if it stayed empty.
     */
    private boolean imeiQueried = false;
    private boolean serialQueried = false;
    private boolean androidIdQueried = false;

    private String oaid = "";
    private String imei = "";
    private String androidId = "";
    private String systemId = "";
    private String serial = "";

    private String appId;
    private String secret;
    private String channel;

    private String extraInfo;
    private String appName;

    private boolean initialized;

    private Authentication authentication;

    /**
     * Values that getAndroidId, loadAndroidId and getImei refuse to accept as identifiers.
     */
    private static final List<String> INVALID_IDS = Arrays.asList("unknown", "9774d56d682e549c");

    public ISync syncCallback;
    public ISyncOaid oaidCallback;

    /**
     * Holder idiom: the instance is created when getInstance first touches SingletonHolder, and
     * JVM class initialization makes that happen once.
     */
    private final static class SingletonHolder {
        @SuppressLint("StaticFieldLeak")
        private static final Utility instance = new Utility();
    }

    public static synchronized Utility getInstance() {
        return SingletonHolder.instance;
    }

    private Utility() {
    }

    public static native void setAppname(String name);

    /**
     * Normalizes before storing, so the field and the preference hold the same form; it persists
     * only when a context is given.
     */
    private void saveDeviceId(Context context, String deviceId) {
        this.deviceId = normalizeId(deviceId);
        if (context != null) {
            PreferenceStore.putString(context, "starringDeviceID", this.deviceId);
        }
    }

    /**
     * A normal lookup tries the in-memory id, then a cached preference that passes checkDeviceId,
     * then native cGetDeviceId, then a freshly generated id. isExit skips the first three steps
     * and always generates with onExit true. The preference is cleared before any new id is
     * computed.
     */
    private String fetchDeviceId(boolean isExit) {
        if (authentication == null) {
            authentication = new Authentication();
        }

        if (!isExit) {
            if (!TextUtils.isEmpty(deviceId) && !"000000000000000000000000000000000000000000000000".equals(deviceId)) {
                return normalizeId(this.deviceId);
            }

            String cachedDeviceId = PreferenceStore.getString(context, "starringDeviceID");
            if (!TextUtils.isEmpty(cachedDeviceId) && authentication.checkDeviceId(cachedDeviceId) == 0) {
                saveDeviceId(context, cachedDeviceId);
                return normalizeId(this.deviceId);
            }
        }

        PreferenceStore.remove(context, "starringDeviceID");
        // Without the internet permission the current in-memory value, possibly the all-zero
        // default, is returned and the preference stays cleared.
        if (!hasPermission(context, "android.permission.INTERNET")) {
            return normalizeId(this.deviceId);
        }

        String cachedDeviceId = "";
        if (!isExit) {
            cachedDeviceId = authentication.cGetDeviceId();
            if (TextUtils.isEmpty(cachedDeviceId)
                    || "000000000000000000000000000000000000000000000000".equals(cachedDeviceId)) {
                cachedDeviceId = authentication.generateDeviceId(context, false);
            }
        } else {
            cachedDeviceId = authentication.generateDeviceId(context, true);
        }

        saveDeviceId(context, cachedDeviceId);
        return normalizeId(this.deviceId);
    }

  
    /**
     * Uses the context from init; before init the resulting exception is caught and "" is
     * returned.
     */
    public String getApkPath() {
        try {
            PackageManager pm = context.getPackageManager();

            ApplicationInfo ai = pm.getApplicationInfo(context.getPackageName(), 0);
            return ai.sourceDir;
        } catch (Exception e) {
            return "";
        }
    }

    @SuppressLint("HardwareIds")
    public String getAndroidId() {
        // Only the first call reads Settings; later calls return the field, which is "" if that
        // first read was empty or rejected.
        if (!androidIdQueried) {
            androidIdQueried = true;
            if (!TextUtils.isEmpty(androidId)) {
                return androidId;
            }
            try {
                if (context != null) {
                    androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
                    if (!TextUtils.isEmpty(androidId) && !INVALID_IDS.contains(androidId)) {
                        return androidId;
                    }
                    androidId = "";
                }
            } catch (Exception e) {
            }
        }
        return androidId;
    }

    @SuppressLint("HardwareIds")
    public String loadAndroidId(Context context) {
        if (!TextUtils.isEmpty(androidId)) {
            return androidId;
        }
        try {
            if (context != null) {
                androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
                if (!TextUtils.isEmpty(androidId) && !INVALID_IDS.contains(androidId)) {
                    return androidId;
                }
                androidId = "";
            }
        } catch (Exception e) {
        }
        return androidId;
    }

    public String getDeviceId() {
        return deviceId;
    }

    /**
     * On the first call, with READ_PHONE_STATE granted, it uses getImei on API 26+ or the slot-0
     * reflective call, and falls back to getDeviceId when the result is empty or rejected. Later
     * calls return the stored field unfiltered.
     */
    public String getImei(Context context) {
        if (!imeiQueried) {
            imeiQueried = true;
            try {
                if (!TextUtils.isEmpty(imei)) {
                    return !TextUtils.isEmpty(imei) && !INVALID_IDS.contains(imei) ? imei : "";
                }
                TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                if (telephonyManager == null) {
                    return "";
                }
                if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        imei = telephonyManager.getImei();
                    } else {
                        imei = getImeiByReflection(telephonyManager, 0);
                    }
                    if (TextUtils.isEmpty(imei) || INVALID_IDS.contains(imei)) {
                        imei = telephonyManager.getDeviceId();
                    }
                    return !TextUtils.isEmpty(imei) && !INVALID_IDS.contains(imei) ? imei : "";
                }
            } catch (Exception e) {
            }
        }

        return imei;
    }

    
    /**
     * Caches only a non-empty result, so an empty SystemInfo value is asked for again on the next
     * call.
     */
    public String getSystemId() {
        if (!TextUtils.isEmpty(systemId)) {
            return systemId;
        }

        systemId = SystemInfo.getSystemId();
        return systemId;
    }

  
    /**
     * Returns a value set by the oaid callback if there is one, otherwise reads
     * "starringUtilityOAID" from preferences; an empty result makes the next call read again.
     */
    public String getOaid() {
        if (!oaid.equals("")) {
            return oaid;
        }
        if (context != null) {
            oaid = PreferenceStore.getString(context, "starringUtilityOAID");
        }
        return oaid;
    }

   
    /**
     * Starts from Build.SERIAL and, on API 26+ with READ_PHONE_STATE granted, replaces it with
     * Build.getSerial(); an exception keeps the last value assigned. Only the first call queries.
     */
    public String getSerial() {
        if (!serialQueried) {
            serialQueried = true;
            if (!TextUtils.isEmpty(serial)) {
                return serial;
            }
            try {
                serial = Build.SERIAL;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
                        serial = Build.getSerial();
                    }
                }
            } catch (Exception e) {
            }
        }

        return serial;
    }

  
    /**
     * Only the first call takes effect; later calls with other values are ignored. The application
     * context is kept so the singleton does not hold an Activity.
     */
    public void init(Context context, String appName, String appId, String channel, String secret, String extra) {
        if (initialized) {
            return;
        }
        initialized = true;

        this.context = context.getApplicationContext();
        this.appId = appId;
        this.channel = channel;
        this.secret = secret;
        this.extraInfo = extra;
        this.appName = appName;

        setAppname(appName);
        if (authentication == null) {
            authentication = new Authentication();
        }

        // fetch oaid
        {
            long oaid = System.currentTimeMillis();
            // The oaid lookup starts before the device id is resolved because generateDeviceId
            // reads getOaid; whether a value is set by then depends on when OaidHelper calls back.
            fetchOaid();
            new StringBuilder().append("oaid: ").append(System.currentTimeMillis() - oaid);
        }
        {
            long sdiStart = System.currentTimeMillis();
            fetchDeviceId(false);
            startFingerprint();
            new StringBuilder().append("SDI: ").append(System.currentTimeMillis() - sdiStart);
        }
    }

    public void setExtraInfo(String extra) {
        this.extraInfo = extra;
    }

    private boolean hasPermission(Context context, String permission) {
        // Below API 23 permissions are granted at install time, so this returns true without
        // asking the checker.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true;
        }

        cn.quadavan.baseutility.utils.runtimepermissions.PermissionChecker checker = cn.quadavan.baseutility.utils.runtimepermissions.PermissionChecker.getInstance();
        return checker.hasPermission(context, permission);
    }

    /**
     * Leaves empty, null and the all-zero default as they are; otherwise keeps only ASCII letters,
     * digits, '-' and '_', so "ab:12 c" becomes "ab12c".
     */
    private String normalizeId(String id) {
        if (!TextUtils.isEmpty(id) && !"000000000000000000000000000000000000000000000000".equals(id)) {
            return filterAlphanumeric(id).replaceAll(" ", "");
        }
        return id;
    }

    private void fetchOaid() {
        try {
            OaidHelper.getOaid(context, new IGetter() {
                @Override
                public void onOAIDGetComplete(String result) {
                    // Both callbacks write the shared oaid field that getOaid returns once it is
                    // non-empty; an error resets it to "".
                    oaid = result;
                }

                @Override
                public void onOAIDGetError(Exception e) {
                    oaid = "";
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Stores the id only when native checkDeviceId returns 0, otherwise the current id stays. This
     * relies on authentication having been created by init or fetchDeviceId.
     */
    public void updateDeviceId(Context context, String deviceId) {
        if (!TextUtils.isEmpty(deviceId)) {
            int status = authentication.checkDeviceId(deviceId);
            if (status == 0) {
                saveDeviceId(context, deviceId);
            }
        }
    }

    /**
     * Calls TelephonyManager.getImei(int) by reflection for pre-API-26 devices; any failure, such
     * as the method being absent, yields "".
     */
    private String getImeiByReflection(TelephonyManager telephonyManager, int slotId){
        try {
            Method mGetImei = telephonyManager.getClass().getMethod("getImei", int.class);
            return (String) mGetImei.invoke(telephonyManager, slotId);
        } catch (Exception e) {
            return "";
        }
    }

  
    /**
     * Delivers the current oaid at once, which is "" if no callback or stored value has supplied
     * one yet.
     */
    public void setOaidCallback(ISyncOaid callback) {
        if (callback == null) {
            return;
        }
        this.oaidCallback = callback;
        callback.onComplete(getOaid());
    }


    /**
     * startFingerprint sets FingerService.state to -1. While it stays negative the callback is
     * kept and later called once from finishRunnable; otherwise it is called at once and dropped.
     */
    public void setSyncCallback(ISync callback) {
        if (callback == null) {
            return;
        }
        this.syncCallback = callback;
        if (FingerService.state >= 0) {
            callback.onComplete(getDeviceId());
            this.syncCallback = null;
        }
    }

 
    /**
     * Marks fingerprinting as pending, then runs FingerService.start on TaskRunner. Its completion
     * reports the device id to any waiting sync callback, clears that callback and releases the
     * task.
     */
    public void startFingerprint() {
        FingerService.state = -1;
        TaskRunner.execute(new Runnable() {
            @Override
            public void run() {
                // Inside the lambda, this is the anonymous Runnable, so finishRunnable releases
                // the same object that TaskRunner executed.
                FingerService.start(context, appName, appId, channel, extraInfo, () -> {
                    finishRunnable(this);
                });
            }

            private void finishRunnable(Runnable mRunnable) {
                if (syncCallback != null) {
                    syncCallback.onComplete(getDeviceId());
                }
                syncCallback = null;
                TaskRunner.release(mRunnable);
            }
        });
    }

    private static String filterAlphanumeric(String string) {
        StringBuilder builder = new StringBuilder();
        for (int index = 0; index < string.length(); index++) {
            char chr = string.charAt(index);
            if ((chr >= '0' && chr <= '9')
                    || (chr >= 'A' && chr <= 'Z')
                    || (chr >= 'a' && chr <= 'z')
                    || chr == '-' || chr == '_') {
                builder.append(chr);
            }
        }

        return builder.toString();
    }

    static {
        // Loads the starringpower library when Utility is first initialized, before native methods
        // such as setAppname can run.
        System.loadLibrary("starringpower");
    }

    public interface SSICall {
        void ssiKey(String key);

        void ssiValue(String value);
    }
}
