/*
 * Copies this process's logcat lines into a dated log file in a "GpsMonitor" folder. The folder is
 * on external storage, or in the app's files directory when external storage is not mounted.
 * getInstance lazily creates one instance, which records the process id and creates the folder.
 * startLogging starts a LogcatThread that keeps only the lines containing that id. stopLogging
 * asks the thread to stop and drops it, so the next start makes a fresh thread.
 */
package com.common.lib.log;

import android.content.Context;
import android.os.Environment;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.text.SimpleDateFormat;
import java.util.Date;

public class GpsMonitor {
       private static final String folderName = "GpsMonitor";
       private static String logDir;
       private static GpsMonitor instance = null;
       private int pid;
       private LogcatThread logThread = null;

       public void initLogDir(Context context)
       {
               // "mounted" is the value of Environment.MEDIA_MOUNTED, so this branch requires
               // external storage that is readable and writable.
               if (Environment.getExternalStorageState().equals("mounted")) {
                       logDir = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator 
                                       + "GpsMonitor";
                       
               }else{
                       logDir = context.getFilesDir().getAbsolutePath() + File.separator 
                                       + "GpsMonitor";
               }
               File dir = new File(logDir);
               if (!dir.exists()) {
                       dir.mkdirs();
               }
       }
       
        /**
         * logDir is static, so creating the instance sets the folder that every LogcatThread
         * writes into.
         */
        private GpsMonitor(Context context) {
               initLogDir(context);
               pid = android.os.Process.myPid();
       }

       /**
        * The Context is used only on the first call. Later calls return the existing instance,
        * whatever context they pass.
        */
       public static GpsMonitor getInstance(Context context) {
               if (instance == null) {
                       instance = new GpsMonitor(context);
               }

               return instance;
       }

       /**
        * A Thread can be started only once, so calling this twice without stopLogging in between
        * throws IllegalThreadStateException on the same thread object.
        */
       public void startLogging() {
               if (null == logThread) {
                       logThread = new LogcatThread(String.valueOf(pid),
                                       logDir);
               }
               logThread.start();
       }

       /**
        * Stopping is cooperative, and the thread ends after its next line read. Clearing the field
        * lets startLogging create a new thread.
        */
       public void stopLogging() {
               if (null != logThread) {
                       logThread.requestStop();
                       logThread = null;
               }
       }

       /** Copies logcat lines of this process into a dated file. */
       private class LogcatThread extends Thread {

               private BufferedReader reader = null;
               private boolean running = true;
               String command = null;
               private String filter;
               private FileOutputStream output = null;
               private Process process;

               /**
                * The file is opened here, inside startLogging, and FileOutputStream without append
                * truncates an existing file from the same day. If opening fails, output stays
                * null, and lines are read but dropped.
                */
               public LogcatThread(String filter, String dirPath) {
                       this.filter = filter;
                       try {
                               output = new FileOutputStream(new File(
                                               dirPath, "MyLog-"
                                                               + LogTimeFormat
                                                                               .getDateString()
                                                               + ".log"));
                       } catch (FileNotFoundException e) {
                               e.printStackTrace();
                       }
                       command = "logcat *:e *:i *:w | grep \"(" + this.filter
                                       + ")\"";
               }

               public void requestStop() {
                       running = false;
               }

               @Override
               public void run() {
                       try {
                               process = Runtime.getRuntime().exec(command);
                               reader = new BufferedReader(
                                               new InputStreamReader(
                                                               process.getInputStream()),
                                               1024);
                               String line;

                               // running is checked both before and after the blocking readLine,
                               // so a stop requested while waiting drops the line that arrives
                               // next.
                               while (running && (line = reader.readLine()) != null) {
                                       if (!running) {
                                               break;
                                       }
                                       if (line.length() == 0) {
                                               continue;
                                       }
                                       // With pid 1234, only lines containing "1234" are written.
                                       // Each is written as a "yyyy-MM-dd HH:mm:ss" timestamp, two
                                       // spaces, the line and a newline, encoded in the platform
                                       // default charset.
                                       if (output != null && line.contains(filter)) {

                                               output.write((LogTimeFormat
                                                               .getDateTimeString() + "  " + line + "\n")
                                                               .getBytes());
                                       }
                               }

                       } catch (IOException e) {
                               e.printStackTrace();
                       } finally {
                               // Cleanup runs on a normal end, a stop or an IOException. The
                               // logcat process is destroyed first, then the reader and the file
                               // are closed.
                               if (null != process) {
                                       process.destroy();
                                       process = null;
                               }
                               if (reader != null) {
                                       try {
                                               reader.close();
                                               reader = null;
                                       } catch (IOException e) {
                                               e.printStackTrace();
                                       }
                               }
                               if (output != null) {
                                       try {
                                               output.close();
                                       } catch (IOException e) {
                                               e.printStackTrace();
                                       }
                                       output = null;
                               }

                       }
               }

       }

       /**
        * Each call builds a new SimpleDateFormat in the default locale and time zone, so no
        * formatter instance is shared between threads.
        */
       public static class LogTimeFormat {

               public static String getDateString() {
                       SimpleDateFormat fmt = new SimpleDateFormat(
                                       "yyyy-MM-dd");
                       return fmt.format(new Date(System.currentTimeMillis()));
               }

               public static String getDateTimeString() {
                       SimpleDateFormat fmt = new SimpleDateFormat(
                                       "yyyy-MM-dd HH:mm:ss");
                       return fmt.format(new Date(System.currentTimeMillis()));
               }

       }


}
