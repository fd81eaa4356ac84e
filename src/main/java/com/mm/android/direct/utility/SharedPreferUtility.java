package com.mm.android.direct.utility;

import android.content.Context;

/**
 * The app's small settings, each kept in a preferences file.
 */
public class SharedPreferUtility
{
    /**
     * Whether the app password was passed in this process; MyApplication clears it at each start.
     */
    public static void setPwdProtectIsChecked(Context context, boolean isChecked)
    {
        // All setters use commit, so the value is on disk before the method returns, and a read
        // that follows sees it.
        context.getSharedPreferences("dss_password", Context.MODE_PRIVATE).edit().putBoolean("isChecked", isChecked).commit();
    }

    public static boolean getPwdProtectIsChecked(Context context)
    {
        // False when the flag was never written.
        return context.getSharedPreferences("dss_password", Context.MODE_PRIVATE).getBoolean("isChecked", false);
    }

    /**
     * The last screen shown ("MAIN", "CCTV" or "DOOR"); the splash opens the home screen with it.
     */
    public static void setInMemoryPosition(Context context, String position)
    {
        // Stored as given; only the three names above are read back as positions.
        context.getSharedPreferences("in_memory_position", Context.MODE_PRIVATE).edit().putString("Position", position).commit();
    }

    /**
     * The user's analytics setting, on unless turned off.
     */
    public static boolean enableFlurry(Context context)
    {
        return context.getSharedPreferences("dss_config", Context.MODE_PRIVATE).getBoolean("enableFlurry", true);
    }
}
