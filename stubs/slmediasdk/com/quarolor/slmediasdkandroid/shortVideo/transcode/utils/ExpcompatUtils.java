package com.quarolor.slmediasdkandroid.shortVideo.transcode.utils;

/**
 * Stand-in for the media SDK of the app maker (com.quarolor.slmediasdkandroid), which no registry
 * serves. The device compatibility switches of recording. Without the SDK's remote experiment the
 * default group "b" (regular resolution) is used.
 */
public class ExpcompatUtils {
    private static String resolutionGroup = "b";

    private ExpcompatUtils() {
    }

    /** The experiment group of the recording resolution ("a" asks for the high one). */
    public static String compatResolution() {
        return resolutionGroup;
    }

    public static void setCompatResolution(String group) {
        resolutionGroup = group == null ? "b" : group;
    }
}
