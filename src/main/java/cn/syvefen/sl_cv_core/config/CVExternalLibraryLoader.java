/*
 * Loads the c++_shared and effect native libraries, in that order, from a directory the caller
 * gives, and records each name that did not raise a link error in a static list so later calls
 * skip it. loadLib stores the directory and drives the loop, which stops at the first failed load.
 * checkCVSoFile only tests whether files exist and loads nothing.
 */
package cn.syvefen.sl_cv_core.config;

import android.content.Context;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

public class CVExternalLibraryLoader {

    static String TAG = "ExternalLibraryLoader";
    private String parentDir;
    /**
     * Static, so a name loaded through one instance is skipped by every instance for the rest of
     * the process.
     */
    private static ArrayList<String> loadedLibraryNames = new ArrayList<>();

    private boolean load(String libraryName, Context context) {
        if (loadedLibraryNames.contains(libraryName)) return true;
        try {
            String filename = String.format(Locale.US, "lib%s.so", libraryName);
            // The directory is joined by plain concatenation, so it must end with a separator:
            // "/x/" plus "libeffect.so" gives "/x/libeffect.so".
            File cvLibrary = new File(parentDir + filename);
            if (cvLibrary.exists()) {
                System.load(cvLibrary.getAbsolutePath());
            }
            loadedLibraryNames.add(libraryName);
        } catch (UnsatisfiedLinkError e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

    private boolean onLoadNativeLibs(List<String> libs, Context context) {
        for (int i = 0; i < libs.size(); i++) {
            String lib = libs.get(i);
            if (!load(lib, context)) return false;
        }
        return true;
    }

    public boolean checkCVSoFile(String parentDir) {
        try {
            List<String> libraryNames = Arrays.asList("c++_shared", "effect");
            for (String name : libraryNames) {
                String filename = String.format(Locale.US, "lib%s.so", name);
                File cvLibrary = new File(parentDir + filename);
                // only the first library decides the result
                return cvLibrary.exists();
            }
        } catch (UnsatisfiedLinkError e) {
            e.printStackTrace();
        }
        return false;
    }

    public void loadLib(Context context, String parentDir) {
        this.parentDir = parentDir;
        List<String> libraryNames = Arrays.asList("c++_shared", "effect");
        onLoadNativeLibs(libraryNames, context);
    }
}
