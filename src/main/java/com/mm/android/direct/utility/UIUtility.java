package com.mm.android.direct.utility;

import android.content.Context;
import android.os.SystemClock;

public class UIUtility
{
    private static Context mContext = null;
    private static long mLastClickTime = 0;

    /**
     * Keeps the application context; the first call wins.
     */
    public static void checkInit(Context context)
    {
        if (mContext == null)
        {
            mContext = context.getApplicationContext();
        }
    }

    /**
     * True when the previous call came less than 500 ms before.
     */
    public static boolean isFastDoubleClick()
    {
        long time = SystemClock.uptimeMillis();
        // The first call compares against 0, so it counts as fast only within 500 ms of boot.
        boolean isFast = time - mLastClickTime < 500;
        // Updated on every call, fast or not. Taps kept under 500 ms apart therefore all return
        // true after the first.
        mLastClickTime = time;
        return isFast;
    }
}
