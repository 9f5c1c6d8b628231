package cn.syvefen.android.client.component.middle.platform.utils;

/**
 * Database name constants. The fields are not final, so they can be reassigned at runtime.
 */
public class DbNames {
    // Bell 相关
    public static String bellDbName = "bellDb";
    // Face 相关
    public static String faceDbName = "faceDb";
}
