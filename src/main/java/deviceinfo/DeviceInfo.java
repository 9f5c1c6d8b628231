/*
 * Collects a snapshot of device information as JSON. getDeviceInfo nests four parts under fixed
 * keys: the property map from getBuildProps under "dev", StorageInfo's volume figures under
 * "dffs", SensorInfo's md5 of the sensor list under "sensor", and FingerprintInfo's string under
 * "frigerprint". Property values come from SystemPropertyReader and kernel strings from
 * ShellUtils.exec2, so a failed lookup leaves a key absent or empty rather than stopping the
 * collection.
 */
package deviceinfo;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

public class DeviceInfo {

    /**
     * 获取设备属性属性
     *
     * @param context context
     * @return JSONObject 属性
     */
    private static JSONObject getBuildProps(Context context) throws JSONException {
        // One reader serves every lookup below; each getProperty call resolves
        // android.os.SystemProperties again by reflection and returns null if that fails.
        SystemPropertyReader reader = new SystemPropertyReader(context);
        JSONObject propsObjects = new JSONObject();


        // exec2 keeps only the first output line; it is empty on an IOException and null when the
        // command prints nothing, and a key put with a null value is left out.
        propsObjects.put("ur", ShellUtils.exec2("uname -r"));
        propsObjects.put("uv", ShellUtils.exec2("uname -v"));

        // Values are put as returned; a failed lookup returns null, and putting null removes the
        // key, so the object may hold fewer keys than listed here.
        propsObjects.put("bi", reader.getProperty("ro.build.id"));
        propsObjects.put("bdi", reader.getProperty("ro.build.display.id"));
        propsObjects.put("bdp", reader.getProperty("ro.build.description"));
        propsObjects.put("bibfp", reader.getProperty("ro.bootimage.build.fingerprint"));
        propsObjects.put("bfp", reader.getProperty("ro.build.fingerprint"));


        propsObjects.put("bvi", reader.getProperty("ro.build.version.incremental"));
        propsObjects.put("pb", reader.getProperty("ro.product.brand"));
        propsObjects.put("pd", reader.getProperty("ro.product.device"));
        propsObjects.put("pmf", reader.getProperty("ro.product.manufacturer"));
        propsObjects.put("bh", reader.getProperty("ro.build.host"));


        propsObjects.put("bp", reader.getProperty("ro.build.product"));
        propsObjects.put("pm", reader.getProperty("ro.product.model"));
        propsObjects.put("pn", reader.getProperty("ro.product.name"));
        propsObjects.put("bvr", reader.getProperty("ro.build.version.release"));
        propsObjects.put("bvs", reader.getProperty("ro.build.version.sdk"));
        propsObjects.put("btgs", reader.getProperty("ro.build.tags"));

        propsObjects.put("nhn", reader.getProperty("net.hostname"));

        propsObjects.put("bt", reader.getProperty("ro.build.type"));

        // Unlike the other entries this is the collection time in epoch milliseconds, as a string,
        // so repeated calls usually give different objects.
        propsObjects.put("ud", String.valueOf(System.currentTimeMillis()));

        propsObjects.put("bbdu", reader.getProperty("ro.bootimage.build.date.utc"));
        propsObjects.put("bbd", reader.getProperty("ro.bootimage.build.date"));


        propsObjects.put("bdu", reader.getProperty("ro.build.date.utc"));
        propsObjects.put("bd", reader.getProperty("ro.build.date"));
        propsObjects.put("bu", reader.getProperty("ro.build.user"));
        propsObjects.put("bf", reader.getProperty("ro.build.flavor"));


        // Stored as a JSON number, not a string like the property values around it.
        propsObjects.put("ccs", Runtime.getRuntime().availableProcessors());
        propsObjects.put("pbd", reader.getProperty("ro.product.board"));
        propsObjects.put("bpf", reader.getProperty("ro.board.platform"));

        propsObjects.put("hw", reader.getProperty("ro.hardware"));

        propsObjects.put("rpca", reader.getProperty("ro.product.cpu.abi"));

        propsObjects.put("rvpb", reader.getProperty("ro.vendor.product.brand"));
        propsObjects.put("rvpm", reader.getProperty("ro.vendor.product.model"));

        propsObjects.put("rvpma", reader.getProperty("ro.vendor.product.manufacturer"));

        propsObjects.put("pvpd", reader.getProperty("ro.vendor.product.device"));

        propsObjects.put("rdpn", reader.getProperty("ro.device.product_name"));
        propsObjects.put("rvpn", reader.getProperty("ro.vendor.product.name"));
        propsObjects.put("rbh", reader.getProperty("ro.boot.hardware"));
        propsObjects.put("rb", reader.getProperty("ro.bootloader"));


        propsObjects.put("gvb", reader.getProperty("gsm.version.baseband"));
        propsObjects.put("gvbd", reader.getProperty("gsm.version.baseband1"));
        propsObjects.put("gvri", reader.getProperty("gsm.version.ril-impl"));
        propsObjects.put("gss", reader.getProperty("gsm.sim.state"));
        propsObjects.put("gsse", reader.getProperty("gsm.sim.state.2"));
        propsObjects.put("gsou", reader.getProperty("gsm.sim.operator.numeric"));
        propsObjects.put("gon", reader.getProperty("gsm.operator.numeric"));
        propsObjects.put("goa", reader.getProperty("gsm.operator.alpha"));

//sys.usb.config
        propsObjects.put("psuc", reader.getProperty("persist.sys.usb.config"));
        propsObjects.put("suc", reader.getProperty("sys.usb.config"));
        propsObjects.put("sus", reader.getProperty("sys.usb.state"));

        propsObjects.put("rs", reader.getProperty("ro.secure"));
        propsObjects.put("wi", reader.getProperty("wifi.interface"));

        propsObjects.put("systspro", reader.getProperty("ro.runtime.firstboot"));

        return propsObjects;
    }


    /**
     * 获取设备信息
     *
     * @param context context
     * @return JSONObject
     */
    public static JSONObject getDeviceInfo(Context context) throws Exception {

        // Any exception raised while collecting propagates through the throws clause, so callers
        // get either the whole object or nothing.
        JSONObject deviceInfoJO = new JSONObject();

        JSONObject devObject = getBuildProps(context);

        deviceInfoJO.put("dev", devObject);

        // StorageInfo catches its own errors and can return a partly filled object, which is
        // nested as is.
        JSONObject storageObject = StorageInfo.getStorageInfo();

        deviceInfoJO.put("dffs", storageObject);

        String sensorHash = SensorInfo.getSensorHash(context);

        deviceInfoJO.put("sensor", sensorHash);

        String fingerprint = FingerprintInfo.getFingerprint(context);

        deviceInfoJO.put("frigerprint", fingerprint);


        return deviceInfoJO;
    }

}
