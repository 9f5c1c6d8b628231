package project.android.fastimage.filter.soul;

/**
 * Binding to the native scene renderer (avatars, effects, AI models). The native engine does not
 * load on this host, so hasSoLoaded stays false unless the app sets it; no scene is ever created
 * (handle 0) and parameter calls report failure (-1).
 */
public class RingRender {
    public static boolean hasSoLoaded = false;
    public static boolean hasSoulResourceLoaded = false;

    private static final int FAILED = -1;

    public static void registerModel(String modelKey, String path, int modelType, int engineType) {
    }

    /** Loads the scene bundle in the folder; returns its handle, 0 when nothing was loaded. */
    public static int itemWithContentsOfFolder(String folderPath) {
        return 0;
    }

    public static int addItem(int sceneHandle, String key, String path) {
        return FAILED;
    }

    public static int itemSetParamf(int sceneHandle, String name, float value) {
        return FAILED;
    }

    public static int itemSetParamfv(int sceneHandle, String name, float[] values, int count) {
        return FAILED;
    }

    public static int itemGetParamfv(int sceneHandle, String name, float[] values, int count) {
        return FAILED;
    }

    public static void destroyItem(int itemHandle) {
    }

    public static void destroy() {
    }

    /**
     * Builds a head bundle at outPath from the default head, its expression bundle and the
     * blend-shape weights; false when it could not be built (always, without the native engine).
     */
    public static boolean createFaceUpBundleWithBlendShape(String defaultHeadPath, String expressionPath, String outPath,
                                                           float[] blendShapes, String patchDir) {
        return false;
    }

    /** The expression bundle that lies in a head model directory. */
    public static String getExpressionBundlePath(String headModelDir) {
        if (headModelDir == null) {
            return null;
        }
        return headModelDir.endsWith("/") ? headModelDir + "expression.bundle" : headModelDir + "/expression.bundle";
    }

    /** Faces found by the last detect call; none without the native engine. */
    private static int lastFaceCount = 0;

    /**
     * Runs the named detector (such as "faceDetect") on an image buffer of the given format and
     * size. Without the native engine nothing is detected, so getFaceCount answers 0 afterwards.
     */
    public static void detect(byte[] buffer, RingRenderType.SoulTexFormat format, int width, int height,
                              String detectorName, int rotation, int flags) {
        lastFaceCount = 0;
    }

    /** The number of faces the last detect call found. */
    public static int getFaceCount() {
        return lastFaceCount;
    }

    /**
     * Renders the buffer through the given items into a new texture and returns its id; 0 (no
     * texture) when nothing was rendered, always so without the native engine.
     */
    public static int renderToNewTextureFromBuf(byte[] buffer, boolean isBuffer, RingRenderType.SoulTexFormat format,
                                                int inputTexture, int width, int height, int[] frameIds, int frameCount,
                                                int[] items, int itemCount, boolean flipX, int rotation, int deviceOrientation,
                                                int cameraFacing, boolean mirror, int flags) {
        return 0;
    }
}
