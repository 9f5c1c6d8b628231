/*
 * Builds absolute directory paths, each ending in a separator, under the app-specific external
 * files directory for camera music, filter lookup tables and effect resources.
 */
package avatar;

import app.context.AppHolder;

import java.io.File;

public class ResourcePaths {
    /**
     * Computed once when the class loads, so AppHolder's context must already be available by
     * then.
     */
    public static String musicDir = AppHolder.getContext().getExternalFilesDir(null).getAbsolutePath()+File.separator+"soul/camera/stickerbundle/music/";
    public static String filterLutDir = AppHolder.getContext().getExternalFilesDir(null).getAbsolutePath()+File.separator+"soul/camera/filterlut/";
    /** Where the media edit unit unzips effect filter resources (EditFuncUnit.getAppDir). */
    public static String resourceDir = AppHolder.getContext().getExternalFilesDir(null).getAbsolutePath()+File.separator+"lumen/";
    public static String soulDir = AppHolder.getContext().getExternalFilesDir(null).getAbsolutePath()+File.separator+"soul/";

    /**
     * Recomputes the same path as filterLutDir on every call.
     */
    public static String getFilterLutPath(){
        return AppHolder.getContext().getExternalFilesDir(null).getAbsolutePath()+File.separator+"soul/camera/filterlut/";
    }
}
