/*
 * Holds a static initialized flag and the last model path.
 */
package app.selvavex;

public class AiModelState {

    public static boolean initialized = false;

    public static String lastModelPath = null;

    public static void reset() {
    }

}
