package support;

/**
 * Stand-in for the native system/hardware id reader of the device identification library. It
 * reads no id: both are empty.
 */
public final class SystemInfo {

    private SystemInfo() {
    }

    public static String getSystemId() {
        return "";
    }

    public static String getHardwareId() {
        return "";
    }
}
