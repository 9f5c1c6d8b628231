package cn.syvefen.android.miniprogram.core.constant;

/**
 * Values shared by the mini program APIs.
 */
public final class Constants {

    /** Scheme of paths to the running app's local resources, which lie under its "dest/" folder. */
    public static final String RESOURCE_FILE_SCHEME = "smpfile://";

    /** Id of the mini program now running; the loader sets it when an app opens. */
    public static String APPID = "";

    private Constants() {
    }
}
