/*
 * Reports whether this app's main process is at foreground importance by scanning the activity
 * manager's running-process list; a missing service or list counts as background.
 */
package cn.com.lanrerex.kkzx.yszx.utils;

import android.app.ActivityManager;
import android.app.ActivityManager.RunningAppProcessInfo;
import android.content.Context;

import java.util.List;

/**
 * 应用前后台状态
 */
public final class AppStateUtils {

    private AppStateUtils() {
    }

    /**
     * 本应用的进程处于前台（用户可见）时返回true
     */
    public static boolean isAppOnForeground(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<RunningAppProcessInfo> processes = am == null ? null : am.getRunningAppProcesses();
        if (processes == null) {
            return false;
        }
        String packageName = context.getPackageName();
        for (RunningAppProcessInfo process : processes) {
            // Names must equal the package exactly, so a ":x" subprocess never counts, and a
            // process that is visible but not at foreground importance returns false.
            if (process.processName.equals(packageName)
                    && process.importance == RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                return true;
            }
        }
        return false;
    }
}
