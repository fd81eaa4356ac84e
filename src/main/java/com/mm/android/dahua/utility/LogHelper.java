/*
 * Writes each debug message to the Android log, appends it to log.txt under the save path, or
 * both, as setLogMode chose. The setters fill static state that d reads on every call, so they
 * should run before logging starts. A message that reaches neither output is dropped without
 * notice.
 */
package com.mm.android.dahua.utility;

import android.util.Log;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;

/**
 * App logging: to the Android log, to a file under the save path, or both, optionally only for
 * the tags in the filter list.
 */
public class LogHelper {
    private static boolean mLogcat = false;
    private static boolean mFile = false;
    private static boolean mFilter = false;
    private static String mSavePath = "";
    private static ArrayList<String> mFilterTags = new ArrayList<String>();

    public static void setLogSavePath(String path) {
        mSavePath = path;
    }

    public static void setFilterTagList(ArrayList<String> tags) {
        mFilterTags = tags;
    }

    public static void setLogMode(boolean logcat, boolean file, boolean filter) {
        mLogcat = logcat;
        mFile = file;
        mFilter = filter;
    }

    public static void d(String tag, String msg, Throwable tr) {
        // With filtering on, a tag missing from the list ends the call before either output, so an
        // empty list blocks every message.
        if (mFilter && !mFilterTags.contains(tag)) {
            return;
        }
        if (mLogcat) {
            Log.d(tag, msg, tr);
        }
        if (mFile) {
            // Creating the folder on each call lets logging go on after the folder is removed; a
            // failed write only prints its stack trace.
            new File(mSavePath).mkdirs();
            try {
                FileWriter writer = new FileWriter(new File(mSavePath, "log.txt"), true);
                writer.write(tag + ": " + msg + (tr != null ? " " + Log.getStackTraceString(tr) : "") + "\n");
                writer.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
