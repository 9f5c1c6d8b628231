/*
 * Fingerprints the device's sensor set: getSensorHash takes every sensor from SensorManager,
 * describeSensors flattens their attributes into one bracketed string, and the md5 of that string
 * is logged and returned. The same set of sensors with the same attributes yields the same hash.
 */
package deviceinfo;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;

import java.util.List;

import common.LogUtils;
import app.util2.Md5Utils;

/**
 * 信息
 *
 */

public class SensorInfo {


    /**
     * 获取传感器HASH
     *
     * @param context context
     * @return String
     */
    public static String getSensorHash(Context context) {
        SensorManager sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        List<Sensor> sensorList = sensorManager.getSensorList(Sensor.TYPE_ALL);
        String describeSensors = describeSensors(sensorList);
        String md5 = Md5Utils.md5(describeSensors);
        LogUtils.debug("sensor md5:" + md5);
        return md5;
    }



    /**
     * 描述传感器
     *
     * @param sensorList sensorL
     * @return String
     */
    private static String describeSensors(List<Sensor> sensorList) {
        // A null or empty list gives the fixed text "UNKNOW", so all such devices share one hash.
        if (null == sensorList || sensorList.size() == 0) {
            return "UNKNOW";
        }

        StringBuilder sb = new StringBuilder();
        sb.append("[");
        // Eight fields per sensor, each followed by a comma, in a fixed order; changing the order
        // or the fields changes every hash.
        for (Sensor sensor : sensorList
        ) {
            sb.append(sensor.getType());
            sb.append(",");
            sb.append(sensor.getName());
            sb.append(",");
            sb.append(sensor.getVersion());
            sb.append(",");
            sb.append(sensor.getVendor());
            sb.append(",");
            sb.append(sensor.getMaximumRange());
            sb.append(",");
            sb.append(sensor.getMinDelay());
            sb.append(",");
            sb.append(sensor.getPower());
            sb.append(",");
            sb.append(sensor.getResolution());
            sb.append(",");
        }

        String res = sb.toString();
        // Drops the final comma and closes the bracket, e.g. one sensor becomes
        // "[1,Accel,1,V,19.6,10000,0.2,0.01]".
        res = res.substring(0, sb.length() - 1) + "]";
        // Ampersands and equals signs are stripped after joining, so they never reach the hashed
        // text, even inside names or vendors.
        return res.replace("&", "").replace("=", "");
    }
}
