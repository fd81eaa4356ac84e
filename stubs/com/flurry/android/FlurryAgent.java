package com.flurry.android;

import android.content.Context;

/**
 * Stand-in for the Flurry analytics service, which is not rebuilt here: it keeps what it is given
 * and sends nothing.
 */
public class FlurryAgent {
    public static boolean logEvents;
    public static Context context;
    public static String apiKey;
    public static boolean captureUncaughtExceptions;

    public static void setLogEvents(boolean enabled) {
        logEvents = enabled;
    }

    public static void init(Context ctx, String key) {
        context = ctx;
        apiKey = key;
    }

    public static void setCaptureUncaughtExceptions(boolean enabled) {
        captureUncaughtExceptions = enabled;
    }
}
