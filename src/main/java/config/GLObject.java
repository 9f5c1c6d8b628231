package config;

/** How the media SDK renders: with OpenGL, or with the native library loaded from soDirPath. */
public class GLObject {
    public static boolean isOpenGL;
    public static String soDirPath;
}
