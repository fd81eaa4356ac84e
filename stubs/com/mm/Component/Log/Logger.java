package com.mm.Component.Log;

/**
 * Stand-in for the Java side of the native Log library, which is not rebuilt here: it keeps what
 * it is given and writes nothing.
 */
public class Logger {
    public static String logFile;
    public static int maxFileSize;
    public static int fileMode;
    public static int logLevel;
    public static String logTag;

    public static void setLogFile(String path, int maxSize, int mode) {
        logFile = path;
        maxFileSize = maxSize;
        fileMode = mode;
    }

    public static void setLogLevel(int level, String tag) {
        logLevel = level;
        logTag = tag;
    }
}
