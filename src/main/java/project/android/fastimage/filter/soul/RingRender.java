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

    /** The device tier the renderer sizes its effects for; the camera sets it before it opens. */
    private static RingRenderType.SoulPhonePerformance phonePerformance = RingRenderType.SoulPhonePerformance.MediumEnd;

    private static final java.util.Set<String> registeredModels = java.util.concurrent.ConcurrentHashMap.newKeySet();

    public static void setPhonePerformance(RingRenderType.SoulPhonePerformance performance) {
        phonePerformance = performance;
    }

    /** Records the model under its key (the native engine would load it from path); 1 when recorded. */
    public static int registerModel(String modelKey, String path, int modelType, int engineType) {
        if (modelKey == null) {
            return FAILED;
        }
        registeredModels.add(modelKey);
        return 1;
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

    public static int itemSetParamS(int sceneHandle, String name, String value) {
        return FAILED;
    }

    public static int removeItem(int sceneHandle, String key) {
        return FAILED;
    }

    public static int replaceItem(int sceneHandle, String key, String path) {
        return FAILED;
    }

    /** Renderer-wide switches (dynamic bones, camera culling ...); kept so they can be read back. */
    private static final java.util.Map<String, Boolean> nvConfig = new java.util.concurrent.ConcurrentHashMap<>();

    public static void setNVConfig(String name, boolean enable) {
        if (name != null) {
            nvConfig.put(name, enable);
        }
    }

    /** The handle of the 3D scene that is running; 0 when none. */
    private static volatile int current3DEffectHandle;

    public static int getCurrent3DEffectHandle() {
        return current3DEffectHandle;
    }

    public static void setCurrent3DEffectHandle(int handle) {
        current3DEffectHandle = handle;
    }

    public static void destroyItem(int itemHandle) {
    }

    public static void destroy() {
    }

    /** Switches the engine's AR (camera-tracked) mode; nothing to switch without the native engine. */
    public static void setARModeEnable(boolean enable) {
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

    /** Loads the model registered under the key into the engine (nothing to load here). */
    public static void loadAIModel(String modelKey) {
    }

    public static void releaseAIModel(String modelKey) {
    }

    /** Runs the keyed detection model once on a frame; getFaceTags reads its result. */
    public static void detectOnce(byte[] frame, RingRenderType.SoulTexFormat format, int width, int height,
                                  String modelKey, int rotation, int flags) {
    }

    /** The tags the last detectOnce found for the face; none without the native engine. */
    public static String[] getFaceTags(int faceIndex, String modelKey) {
        return new String[0];
    }

    /** Runs the keyed face detection on a frame; getFaceCount reads its result. */
    public static void detect(byte[] frame, RingRenderType.SoulTexFormat format, int width, int height,
                              String modelKey, int rotation, int flags) {
    }

    /** Faces found by the last detect; 0 without the native engine. */
    public static int getFaceCount() {
        return 0;
    }

    /**
     * Renders the frame through the given items into a new texture and returns its id. Without
     * the native engine nothing is rendered and FAILED is returned.
     */
    public static int renderToNewTextureFromBuf(byte[] frame, boolean flip, RingRenderType.SoulTexFormat format,
                                                int inputTexture, int width, int height, int[] outTexture,
                                                int frameIndex, int[] items, int itemCount, boolean mirror,
                                                int rotation, int cameraFacing, int extraFlags, boolean readBack,
                                                int reserved) {
        return FAILED;
    }

    /** Sets the viewport of view viewIndex in scene sceneHandle (no scene runs here: nothing happens). */
    public static void setViewWidth(int sceneHandle, int viewIndex, int width, int height) {
    }

    /** Moves avatar avatarIndex of scene sceneHandle along x (no scene runs here: nothing happens). */
    public static void setAvatarPositionX(int sceneHandle, int avatarIndex, float x) {
    }

    /** Loads a blend-shape (mouth/expression) animation bundle; its handle, 0 when not loaded. */
    public static int loadBsBundle(String bundlePath) {
        return 0;
    }

    /** Plays animation animationIndex on avatar avatarIndex, looping or once (nothing plays here). */
    public static void startPlaying(int avatarIndex, int animationIndex, boolean loop) {
    }

    /**
     * The body bundle under the scene's resource folder that goes with a top: the plain body, or
     * its "_GirlChestA"/"_GirlChestB" variant (suffix as the caller names it).
     */
    public static String getBodyBundlePath(String resourcePath, String suffix) {
        return resourcePath + java.io.File.separator + "Body" + (suffix == null ? "" : suffix) + ".bundle";
    }
}
