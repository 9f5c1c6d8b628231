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

    private static final java.util.Set<String> registeredModels = java.util.concurrent.ConcurrentHashMap.newKeySet();

    /** Records the model under its key (the native engine would load it from path). */
    public static void registerModel(String modelKey, String path, int modelType, int engineType) {
        if (modelKey != null) {
            registeredModels.add(modelKey);
        }
    }

    /** 1 when a model was registered under the key, 0 when not. */
    public static int isAIModelLoaded(String modelKey) {
        return modelKey != null && registeredModels.contains(modelKey) ? 1 : 0;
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
}
