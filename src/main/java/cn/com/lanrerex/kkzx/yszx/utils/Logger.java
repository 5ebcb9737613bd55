/*
 * Static logging helpers that write to logcat, under one shared tag or a tag the caller supplies,
 * and can also append to a text file on external storage. Every method checks the static enabled
 * flag. That flag is true until init sets it from the app's debuggable flag, so after init a
 * non-debuggable build logs nothing. debug goes to logcat only; the file is written only when
 * debugToFile is called with needToFile true.
 */
package cn.com.lanrerex.kkzx.yszx.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileWriter;
import java.io.IOException;

public class Logger {
    private static String tag           =   "yszx";
    public static boolean enabled       =   true;
    
    public static void init(Context context){
        enabled    =   isDebuggable(context);
    }
    
    public static boolean isDebuggable(Context context){
        boolean    debuggable    =    false;
        try {
            ApplicationInfo    appinfo    =    context.getApplicationInfo();
            // Any failure while reading the flags, such as a null context, leaves the result
            // false.
            debuggable    =    (appinfo.flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        } catch (Exception e) { }
        return debuggable;
    }
    
    public static void debug(String msg){
        if(Logger.enabled) {
            // Passes false, so debug never writes the log file.
            debugToFile(msg, false);
        }
    }
    
    public static void info(String msg) {
        if(Logger.enabled) {
            Log.i(Logger.tag, msg);
        }
    }
    
    public static void infoWithTag(String loggerTag, String msg) {
        if(Logger.enabled) {
            Log.i(loggerTag, msg);
        }
    }
    
    public static void error(String msg) {
        if(Logger.enabled) {
            Log.e(Logger.tag, msg);
        }
    }
    
    public static void errorWithTag(String loggerTag, String msg) {
        if(Logger.enabled) {
            Log.e(loggerTag, msg);
        }
    }
    
    public static void debugToFile(String msg, boolean needToFile) {
        if(Logger.enabled) {
            Log.d(Logger.tag, msg);
         }
        
        if (Logger.enabled && needToFile) {
            writeToFile(msg);
        }
    }
    
    /**
     * Appends each message plus CRLF to tmpLog/log.txt under the external storage root, creating
     * the directory and file on first use; I/O errors are printed and swallowed.
     */
    static void writeToFile(String msg) {
        String filePath = Environment.getExternalStorageDirectory().getAbsolutePath();
        String dirPath = filePath + "/tmpLog/";
        
        File dir = new File(dirPath);
        // mkdirSuccess is reused: after the directory step it also records whether the file could
        // be created, and it decides whether the write below runs. If createNewFile throws, the
        // flag stays true and the write is still attempted.
        boolean mkdirSuccess = true;
        if (!dir.exists()) {
            mkdirSuccess = dir.mkdir();
        }
        
        File file = dir;
        if (mkdirSuccess) {
            file = new File(dirPath + "log.txt");
            if (!file.exists()) {
                try {
                    mkdirSuccess = file.createNewFile();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        } else {
            // 目录创建失败时仍尝试写入，异常在下方捕获
            mkdirSuccess = true;
        }
        
        if (mkdirSuccess) {
            FileWriter fw = null;
            try {
                fw = new FileWriter(file.getAbsoluteFile().toString(), true);
                fw.write(msg + "\r\n");
                fw.flush();
                fw.close();
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                if (fw != null) {
                    try {
                        fw.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }
}
