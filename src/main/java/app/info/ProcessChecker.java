/*
 * Reports whether the current process is the app's main one by comparing the package name with the
 * process name, and caches the answer in a static field.
 */
package app.info;

import android.content.Context;

public class ProcessChecker {

    /**
     * -1 means not yet checked, 1 means main process and 0 means any other process; a null process
     * name also yields 0.
     */
    private static int processState = -1;

    public static boolean isMainProcess(Context context) {
        if (processState == -1) {
            if (context.getPackageName().equals(ProcessNameUtils.getProcessName(context))) {
                processState = 1;
                return true;
            }

            processState = 0;
            return false;
        }

        return processState == 1;
    }
}
