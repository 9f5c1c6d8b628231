/*
 * Static helpers that read device and process facts: ABI class, Huawei/Honor brand, process name,
 * web user agent, the VmSize line of the process status, a persistent device id and a memory
 * level. loadDeviceInfoAsync samples memory and CPU figures on an IO thread and stores them in
 * UserSession.callback, which getMemoryLevel reads afterwards. getDeviceId caches its id in
 * cachedDeviceId and SharedPrefs, so the UTDevice lookup runs only when both are empty.
 */
package cn.syvefen.android.client.component.middle.platform.utils;

import android.content.Context;
import android.os.Build;
import android.os.Process;
import android.text.TextUtils;
import android.webkit.WebSettings;

import cn.syvefen.lib.basic.app.MartianApp;
import cn.syvefen.lib.executors.LightExecutor;
import cn.syvefen.lib.executors.conts.RunType;
import cn.quadavan.baseutility.Utility;

import com.ta.utdid2.device.UTDevice;

import task.NamedTask;

import app.profile.UserSession;

import core.memory.MemoryStats;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;

import app.info.ProcessNameUtils;

import app.util2.SharedPrefs;
import app.util2.SystemUtils;

public class DeviceUtils {
    /**
     * Memory cache for getDeviceId; null or empty makes the next call fall through to SharedPrefs.
     */
    public static String cachedDeviceId;

    public static String getAbi() {
        try{
            // Any entry containing arm64-v8a yields arm64-v8a; every other list, such as an
            // x86-only one, and any exception fall back to armeabi-v7a.
            final String[] abis = Build.SUPPORTED_ABIS;
            for (String one : abis) {
                if (one != null && one.contains("arm64-v8a"))
                    return "arm64-v8a";
            }
        }catch (Exception e){
        }
        return "armeabi-v7a";
    }

    public static boolean isArm64() {
        return "arm64-v8a".equals(getAbi());
    }

    public static boolean isHuawei() {
        String brand = Build.BRAND;
        // Brand is checked first, then manufacturer, each case-insensitively against Huawei and
        // Honor.
        if ("Huawei".equalsIgnoreCase(brand) || "Honor".equalsIgnoreCase(brand)) return true;
        String manufacturer = Build.MANUFACTURER;
        return "Huawei".equalsIgnoreCase(manufacturer) || "Honor".equalsIgnoreCase(manufacturer);
    }

    public static String getAppChannel(Context context) {
        // Returns the value of loadAndroidId for the given context.
        return Utility.getInstance().loadAndroidId(context);
    }

    public static String getSystemInfo(Context context) {
        // Returns the name of the current process as resolved by ProcessNameUtils.
        return ProcessNameUtils.getProcessName(context);
    }

    /**
     * @return 设备资源分级
     */
    public static int getMemoryLevel() {
        // Set by loadDeviceInfoAsync; until that task has finished, the level is 5.
        MemoryStats memoryStats = UserSession.callback;
        return memoryStats == null ? 5 : memoryStats.getMemoryLevel();
    }

    public static String getSdkInfo() {
        return Utility.getInstance().getDeviceId();
    }

    public static String getUserAgent(Context context) {
        try {
            // Any exception yields an empty string instead of propagating to the caller.
            return WebSettings.getDefaultUserAgent(context);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Each run replaces UserSession.callback with a fresh sample, discarding any earlier one.
     */
    public static void loadDeviceInfoAsync() {
        LightExecutor.dispatch(new NamedTask("initDeviceInfo") {
            @Override
            public void execute() {
                // Each metric is read in its own try, so one failure leaves only that metric at 0
                // and keeps the others.
                float memoryUsage = 0;
                float cpuUsage = 0;
                float usedRate = 0;
                try {
                    memoryUsage = SystemUtils.getAvailableMemory();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    cpuUsage = SystemUtils.getCpuUsage();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    usedRate = SystemUtils.getMemoryUsagePercent();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                MemoryStats memoryStats = new MemoryStats();
                memoryStats.curProcessCpuRate = cpuUsage;
                memoryStats.availableMemory = memoryUsage;
                memoryStats.usedPercentValue = usedRate;
                UserSession.callback = memoryStats;
            }
        }, RunType.IO);
    }

    /**
     * Returns the first line of /proc/<pid>/status containing vmsize, whole and lower-cased, for
     * example "vmsize:   123456 kb". Returns an empty string if no line matches or reading fails.
     */
    public static String readVmSize() {
        String vmSizeLine = "";
        try {
            int pid = Process.myPid();
            InputStream inputStream = new FileInputStream("/proc/" + pid + "/status");
            BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream));
            String line;
            while ((line = reader.readLine()) != null) {
                // Lower-casing lets the match find VmSize; the returned line is therefore
                // lower-case too.
                line = line.toLowerCase();
                if (line.contains("vmsize")) {
                    vmSizeLine = line;
                    break;
                }
            }
            inputStream.close();
            reader.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return vmSizeLine;
    }

    public static String getDeviceId() {
        if (!TextUtils.isEmpty(cachedDeviceId)) {
            return cachedDeviceId;
        }
        // Second tier: an id persisted earlier under talvafen_deviceId.
        cachedDeviceId = SharedPrefs.getString("talvafen_deviceId");
        if (!TextUtils.isEmpty(cachedDeviceId)) {
            return cachedDeviceId;
        }
        // Last tier: the UTDevice id is fetched and persisted so later process starts read it back
        // from SharedPrefs.
        cachedDeviceId = UTDevice.getUtdid(MartianApp.getInstance());
        SharedPrefs.putString("talvafen_deviceId",cachedDeviceId);
        return cachedDeviceId;
    }
}
