/*
 * Holds fixed camera data as public static tables: raw x, y, z rows and ready-built CameraConfig
 * presets, each built from two three-float arrays, one float and a text label. Nothing here
 * computes or selects; callers pick entries by array index, so the order of rows matters. The
 * fields are final only as references, so the array elements stay writable, and any change made
 * through them is seen by every reader.
 */
package cn.syvefen.lib.sensetime.ui.avatar;

import cn.syvefen.android.avatar.attribute.CameraConfig;

public class CameraPresets {

    /**
     * Eleven rows of x, y, z with y always 0, so the points differ only across the x-z plane, and
     * index 0 is the origin. ENTITY_CONFIGS also has eleven entries, and the first-array x of
     * several of them sits near the anchor x at the same index, for example 500 against 525 at
     * index 1 and -3130 against -3148.125 at index 7.
     */
    public static final float[][] ANCHOR_POSITIONS = {
            {0.0f,    0.0f,   0.0f   },
            {525.0f,  0.0f,   -712.5f},
            {818.75f, 0.0f,   943.75f},
            {-406.25f,0.0f,   1125.0f},
            {-937.5f, 0.0f,   -887.5f},
            {-2187.5f,0.0f,   518.75f},
            {-3037.5f,0.0f,   1068.75f},
            {-3148.125f,0.0f, -1125.0f},
            {-3555.0f,0.0f,   -1121.25f},
            {-3151.25f,0.0f,  -1627.5f},
            {-2726.875f,0.0f, -1122.5f},
    };
    /**
     * A two-dimensional array with a single row, so callers read it as DEFAULT_POSITION[0]. Its x,
     * -3148.125, equals row 7 of ANCHOR_POSITIONS, while its z, -1121.25, equals row 8 rather than
     * row 7's -1125.0.
     */
    public static final float[][] DEFAULT_POSITION = {
            {-3148.125f, 0.0f,   -1121.25f},
    };
    /**
     * Fourteen presets addressed by index. Labels are not unique: Scene_Single_Custom sits at
     * indices 4 and 7 and Scene_Single_screenshot at 8 and 13, each pair with different values, so
     * a label cannot tell them apart. The last value of the second array is -1 in most rows but 0,
     * 43 and 67 at indices 10, 11 and 12.
     */
    public static final CameraConfig[]  SCENE_CONFIGS = {
            new CameraConfig(new float[]{800.00f  , 10000.00f, 13500.00f }, new float[]{-2830.00f       , 100.00f          , -1.00f      }, 0.24422224f,"Scene_First_Screen"    ),
            new CameraConfig(new float[]{3700.00f , 11000.00f, 14000.00f }, new float[]{0.00f         , 150.00f          , -1.00f      }, 0.24422224f,"Scene_Second_Screen"   ),
            new CameraConfig(new float[]{0.00f    , 18000.00f, 28000.00f }, new float[]{0.00f         , 700.00f          , -1.00f      }, 1.57f      ,"Scene_Third_Screen"    ),
            new CameraConfig(new float[]{100.00f  , 100.00f  , 6000.00f  }, new float[]{90.00f        , 50.00f           , -1.00f      }, 0.29655558f,"Scene_Half_Screen"     ),
            new CameraConfig(new float[]{0.00f    , 672.00f  , 5500.00f  }, new float[]{0.00f         , 672.00f          , -1.00f      }, 0.087222226f,"Scene_Single_Custom"   ),
            new CameraConfig(new float[]{0.00f    , 650.00f  , 26900.00f }, new float[]{0.00f         , -50.00f          , -1.00f      }, 0.087222226f,"Scene_Single_Whole"    ),
            new CameraConfig(new float[]{0.00f    , 650.00f  , 9700.00f  }, new float[]{0.00f         , 495.00f          , -1.00f      }, 0.087222226f,"Scene_Single_Half"     ),
            new CameraConfig(new float[]{4500.00f , 750.00f  , 3300.00f  }, new float[]{20.00f        , 672.00f          , -1.00f      }, 0.087222226f,"Scene_Single_Custom"   ),
            new CameraConfig(new float[]{0.00f    , 650.00f  , 11500.00f }, new float[]{0.00f         , 390.00f          , -1.00f      }, 0.087222226f,"Scene_Single_screenshot"),
            new CameraConfig(new float[]{0.00f    , 685.00f  , 5500.00f  }, new float[]{0.00f         , 685.00f          , -1.00f      }, 0.087222226f,"Scene_Avatar_Setting"  ),
            new CameraConfig(new float[]{0.00f    , 650.00f  , 6200.00f  }, new float[]{0.00f         , 420.00f          , 0.00f       }, 0.24422224f,"Scene_Avatar_NewYear"  ),
            new CameraConfig(new float[]{7.00f    , 436.00f  , 1907.00f  }, new float[]{7.00f         , 436.00f          , 43.00f      }, 0.6803334f,"Scene_Avatar_Whole"    ),
            new CameraConfig(new float[]{-15.00f  , 675.00f  , 1063.00f  }, new float[]{2.00f         , 536.00f          , 67.00f      }, 0.5233334f,"Scene_Avatar_Setting_New"),
            new CameraConfig(new float[]{100.00f  , 200.00f  , 20000.00f }, new float[]{10.00f        , 470.00f          , -1.00f      }, 0.087222226f,"Scene_Single_screenshot"),
    };
    /**
     * Six presets in front and side pairs, front at even indices and side at odd. Each front entry
     * repeats its first value in both arrays (30 and 30, or 0 and 0), while each side entry moves
     * the first array far along x (1200 or 900) and gives the second array a small x of 20 or -20.
     */
    public static final CameraConfig[]  FACE_CONFIGS = {
            new CameraConfig(new float[]{30.00f   , 672.00f  , 2000.00f  }, new float[]{30.00f        , 686.00f          , -1.00f      }, 0.087222226f,"EYE_FRONT"),
            new CameraConfig(new float[]{1200.00f , 750.00f  , 1300.00f  }, new float[]{20.00f        , 679.00f          , -1.00f      }, 0.087222226f,"EYE_SIDE"),
            new CameraConfig(new float[]{0.00f    , 648.00f  , 1300.00f  }, new float[]{0.00f         , 648.00f          , -1.00f      }, 0.087222226f,"MOUSE_FRONT"),
            new CameraConfig(new float[]{900.00f  , 646.00f  , 1000.00f  }, new float[]{-20.00f       , 646.00f          , -1.00f      }, 0.087222226f,"MOUSE_SIDE"),
            new CameraConfig(new float[]{0.00f    , 669.00f  , 1300.00f  }, new float[]{0.00f         , 669.00f          , -1.00f      }, 0.087222226f,"NOSE_FRONT"),
            new CameraConfig(new float[]{900.00f  , 667.00f  , 1000.00f  }, new float[]{-20.00f       , 667.00f          , -1.00f      }, 0.087222226f,"NOSE_SIDE"),
    };
    /**
     * Eleven presets labelled Entity_0 to Entity_10. Only Entity_0 uses 0.087222226f and a distant
     * first array; the rest use 0.24422224f. Indices 8, 9 and 10 repeat the values of index 6 in
     * separate arrays, so editing index 6 leaves them unchanged.
     */
    public static final CameraConfig[]  ENTITY_CONFIGS = {
            new CameraConfig(new float[]{5000.00f , 4200.00f , 24200.00f }, new float[]{0.00f         , 570.00f          , -1.00f      }, 0.087222226f,"Entity_0"         ),
            new CameraConfig(new float[]{500.00f  , 3000.00f  ,7500.00f   }, new float[]{520.00f      , 840.00f          , -1.00f      }, 0.24422224f,"Entity_1"         ),
            new CameraConfig(new float[]{800.00f  , 2700.00f  ,8500.00f   }, new float[]{820.00f      , 400.00f          , -1.00f      }, 0.24422224f,"Entity_2"         ),
            new CameraConfig(new float[]{-400.00f , 2800.00f  ,9000.00f   }, new float[]{-410.00f     , 350.00f          , -1.00f      }, 0.24422224f,"Entity_3"         ),
            new CameraConfig(new float[]{-880.00f , 2750.00f  ,7200.00f   }, new float[]{-930.00f     , 860.00f          , -1.00f      }, 0.24422224f,"Entity_4"         ),
            new CameraConfig(new float[]{-2200.00f, 2750.00f  ,8500.00f   }, new float[]{-2200.00f    , 500.00f          , -1.00f      }, 0.24422224f,"Entity_5"         ),
            new CameraConfig(new float[]{-3000.00f, 2800.00f  ,9200.00f   }, new float[]{-3040.00f    , 350.00f          , -1.00f      }, 0.24422224f,"Entity_6"         ),
            new CameraConfig(new float[]{-3130.00f, 2230.00f  ,6500.00f   }, new float[]{-3130.00f    , 850.00f          , -1.00f      }, 0.24422224f,"Entity_7"         ),
            new CameraConfig(new float[]{-3000.00f, 2800.00f  ,9200.00f   }, new float[]{-3040.00f    , 350.00f          , -1.00f      }, 0.24422224f,"Entity_8"         ),
            new CameraConfig(new float[]{-3000.00f, 2800.00f  ,9200.00f   }, new float[]{-3040.00f    , 350.00f          , -1.00f      }, 0.24422224f,"Entity_9"         ),
            new CameraConfig(new float[]{-3000.00f, 2800.00f  ,9200.00f   }, new float[]{-3040.00f    , 350.00f          , -1.00f      }, 0.24422224f,"Entity_10"        ),
    };
}
