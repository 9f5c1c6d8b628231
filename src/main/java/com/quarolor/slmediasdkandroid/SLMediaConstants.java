/*
 * Integer and string constants shared across the SDK: resolution types, encoder, render and
 * rotation modes, source types, home-key and video-angle directions, filter and function modes,
 * error, warning and event codes, and status keys. Nothing here checks that a passed int belongs
 * to its group, so callers must stay within the intended set.
 */
package com.quarolor.slmediasdkandroid;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class SLMediaConstants {
    /**
     * 视频执行分辨率
     */
    public static final int VIDEO_RESOLUTION_TYPE_360_640 = 0;

    public static final int VIDEO_RESOLUTION_TYPE_540_960 = 1;

    public static final int VIDEO_RESOLUTION_TYPE_720_1280 = 2;

    public static final int VIDEO_RESOLUTION_TYPE_640_360 = 3;

    public static final int VIDEO_RESOLUTION_TYPE_960_540 = 4;

    public static final int VIDEO_RESOLUTION_TYPE_1280_720 = 5;

    public static final int VIDEO_RESOLUTION_TYPE_1920_1080 = 6;

    public static final int VIDEO_RESOLUTION_TYPE_1080_1920 = 7;

    public static final int VIDEO_RESOLUTION_TYPE_1080_1440 = 8;

    public static final int VIDEO_RESOLUTION_TYPE_720_960 = 9;

    public static final int VIDEO_RESOLUTION_TYPE_480_640 = 10;

    public static final int VIDEO_RESOLUTION_TYPE_720_720 = 11;


    /**
     * Encoder modes: 0 keeps the aspect ratio and 1 uses a custom one.
     */
    public static final int VIDEO_ENCODER_MODE_PRESERVE_AR = 0;

    public static final int VIDEO_ENCODER_MODE_CUSTOM_AR = 1;

    /**
     * video 输入音源分类
     */
    public static final int SL_VIDEO_SOURCE_TYPE_CAMERA = 0;

    public static final int SL_VIDEO_SOURCE_TYPE_VIDEOFILE = 2;

    public final static int PUSH_TYPE_FILE = 1;

    /**
     *  SDK run mode
     */
    public static final int RENDER_MODE_FILL_STRETCH = 0;

    public static final int RENDER_MODE_FILL_PRESERVE_AR_FILL = 1;

    public static final int RENDER_MODE_FILL_PRESERVE_AR = 2;

    public static final int RENDER_MODE_FILL_PRESERVE_AR_TOP = 3;

    /**
     *  SDK rotation direction
     */
    public static final int RENDER_ROTATION_PORTRAIT = 0;
    public static final int RENDER_ROTATION_LANDSCAPE = 1;

    /**
     * 推流直播类型
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface FuncMode {
        int CAMERA = 0;
        int CALL = 1;
    }

    /**
     * 滤镜格式
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface FilterType {
        int SOURCE = 0;
        int SoulFace = 1;
        int WaterMark = 2;
        int CUSTOM_FILTER = 3;
        int TRANSFER = 4;
        int SLREFILTER = 5;
        int ENHANCE = 6;
        int IMAGERESOURCE = 7;
    }

    /**
     * Each EVT key's string equals its constant name.
     */
    public static final String EVT_DESCRIPTION = "EVT_DESCRIPTION";
    public static final String EVT_TIME = "EVT_TIME";
    public static final String EVT_RECORD_PROGRESS = "EVT_RECORD_PROGRESS";

    /**
     * Home键方向
     */
    public static final int HOME_ORITATION_DOWN = 0;
    public static final int HOME_ORITATION_RIGHT = 3;
    public static final int HOME_ORITATION_UP = 1;
    public static final int HOME_ORITATION_LEFT = 2;

    /**
     * 视频旋转方向
     */
    public static final int VIDEO_ANGLE_HOME_RIGHT = 0;
    public static final int VIDEO_ANGLE_HOME_DOWN = 1;
    public static final int VIDEO_ANGLE_HOME_LEFT = 2;
    public static final int VIDEO_ANGLE_HOME_UP = 3;


    /**
     * Errors are negative values in the -13xx range. The range skips from -1306 to -1310.
     */
    public static final int RECORD_ERR_OPEN_CAMERA_FAIL = -1301;
    public static final int RECORD_ERR_OPEN_MIC_FAIL = -1302;
    public static final int RECORD_ERR_VIDEO_ENCODE_FAIL = -1303;
    public static final int RECORD_ERR_AUDIO_ENCODE_FAIL = -1304;
    public static final int RECORD_ERR_UNSUPPORTED_RESOLUTION = -1305;
    public static final int RECORD_ERR_UNSUPPORTED_SAMPLERATE = -1306;
    public static final int RECORD_ERR_OPEN_VIDEO_ENCODER_FAILED = -1310;
    public static final int RECORD_ERR_OPEN_AUDIO_ENCODER_FAILED = -1311;


    /**
     * Warnings are positive 11xx values, kept apart from the negative error codes.
     */
    public static final int RECORD_WARNING_HW_ACCELERATION_FAIL = 1103;
    public static final int RECORD_WARNING_PERFORMANCE_NOT_ENOUGH = 1104;

    //返回码部分==========================//
    public static final int ERROR_RESULT_OK = 0;                 ///< 操作成功

    //事件部分==========================//
    public static final int RECORD_EVT_OPEN_CAMERA_SUCC = 1003;	    ///< 打开摄像头成功
    public static final int RECORD_EVT_RECORD_BEGIN = 1002;	    ///< 录制开始
    public static final int RECORD_EVT_RECORD_VIDEO_PROGRESS = 1004;	    ///< 录制进度
    public static final int RECORD_EVT_RECORD_VIEW_FIRST_DRAW = 1005;    // 预览第一帧绘制

    public static final int CAMERA_RE_RENDERER_SUCCESS = 2001;

    //结果码部分==========================//
    public static final String RECORD_STATUS_VIDEO_WIDTH = "VIDEO_WIDTH";           ///< 视频分辨率，宽
    public static final String RECORD_STATUS_VIDEO_HEIGHT = "VIDEO_HEIGHT";           ///< 视频分辨率，高
    public static final String RECORD_STATUS_VIDEO_FPS = "VIDEO_FPS";             ///< 视频帧率
    public static final String RECORD_STATUS_VIDEO_BITRATE = "VIDEO_BITRATE";         ///< 视频码率
    public static final String RECORD_STATUS_AUDIO_BITRATE = "AUDIO_BITRATE";         ///< 音频码率
    public static final String RECORD_STATUS_CPU_USAGE = "CPU_USAGE";               ///< CPU 利用率


    /* 对外提供的SDK版本号 */
    public static final int[] sdkVersion = new int[]{1, 2, 5,0};
}
