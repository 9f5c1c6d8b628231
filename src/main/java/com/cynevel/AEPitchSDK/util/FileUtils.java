/*
 * Returns true if the path exists, else tries to create it as directories.
 */
package com.cynevel.AEPitchSDK.util;

import java.io.File;

public class FileUtils {
    public static boolean fileIsExist(String strFile){
        File f = new File(strFile);
        if(!f.exists())
        {
            return f.mkdirs();
        }

        return true;
    }
}
