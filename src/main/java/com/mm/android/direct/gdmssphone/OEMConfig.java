/*
 * Creates one shared instance on first use. Each getter reads its string resource through the
 * application on every call, so the values come from the resources of this build.
 */
package com.mm.android.direct.gdmssphone;

/**
 * Settings of this build of the app, read from string resources.
 */
public class OEMConfig
{
    private static OEMConfig mInstance = null;

    public static synchronized OEMConfig instance()
    {
        if (mInstance == null)
        {
            mInstance = new OEMConfig();
        }
        return mInstance;
    }

    public String getEnableFlurry()
    {
        return MyApplication.getInstance().getString(R.string.oem_enable_flurry);
    }

    public String getFlurryKey()
    {
        return MyApplication.getInstance().getString(R.string.oem_flurry_key);
    }
}
