/*
 * Holds two public static String keys that name model identifiers.
 */
package app.modelkeys;

public class ModelKeys{
    // 上半身裸模
    public static String UPPER_BARE_MODEL = "upperBareModel";

    // 人脸美颜
    public static String FACIAL_BEAUTY_MODEL = "facialBeautyModel";
}
