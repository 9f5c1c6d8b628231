package cn.syvefen.android.lib.common.api;

/**
 * Values shared across the app: which app this build is, and the music choice of the current publish.
 */
public class CommonConstants {

    public static int APP_TYPE;
    public static boolean isPraiseMusic;
    public static boolean isRandomMusic;
}
