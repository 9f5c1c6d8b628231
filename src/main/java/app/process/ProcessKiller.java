/*
 * Starts KillSelfService with the given context, then ends the current process through its own
 * pid.
 */
package app.process;

import android.content.Context;
import android.content.Intent;
import android.os.Process;

import cn.syvefen.android.component.setting.env.KillSelfService;

/**
 * 用于杀死本进程
 */
public class ProcessKiller {

    public static void killSelf(Context context) {
        Intent intent = new Intent(context, KillSelfService.class);
        context.startService(intent);
        Process.killProcess(Process.myPid());
    }
}
