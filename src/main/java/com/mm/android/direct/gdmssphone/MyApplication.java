/*
 * Application subclass that loads native stream libraries at class initialisation. In onCreate it
 * prepares the database, login module, logging, network SDK parameters and optional Flurry
 * analytics, then starts the pre-login service if a network is present. Static references to
 * itself and to the current main activity let other code reach them through getInstance and
 * getMainActivity. Per-process flags also start from false on each launch: the password-protection
 * check and the "ddnsLogined" preference.
 */
package com.mm.android.direct.gdmssphone;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.os.Environment;

import com.company.NetSDK.INetSDK;
import com.company.NetSDK.NET_PARAM;
import com.flurry.android.FlurryAgent;
import com.mm.Component.Log.Logger;
import com.mm.Component.NameSolution.INameSolution;
import com.mm.android.dahua.utility.LogHelper;
import com.mm.android.direct.utility.SharedPreferUtility;
import com.mm.android.direct.utility.UIUtility;
import com.mm.buss.login.LoginModule;
import com.mm.buss.prelogin.PreLoginModule;
import com.mm.db.DBHelper;
import com.mm.logic.utility.NetWorkUtility;

import java.util.ArrayList;

public class MyApplication extends Application
{
    /**
     * Set in onCreate; getInstance returns null until then.
     */
    private static MyApplication mMyApplication = null;
    /**
     * Static, set by MainActivity on create and cleared on destroy.
     */
    private static Activity mMainActivity = null;

    public static final String ACTION_INTENT_LOGINID = "loginid";
    public static final String ACTION_INTENT_DEVIP = "ip";
    public static final String ACTION_INTENT_DEVPORT = "port";
    public static final String ACTION_INTENT_DISCONNECT = "disconnect";

    /**
     * The libraries load in this order the first time the class is initialised, ahead of onCreate.
     */
    static
    {
        System.loadLibrary("gnustl_shared");
        System.loadLibrary("Log");
        System.loadLibrary("StreamParser");
        System.loadLibrary("StreamPackage");
        System.loadLibrary("StreamConvertor");
        System.loadLibrary("ConvertInterface");
    }

    public static MyApplication getInstance()
    {
        return mMyApplication;
    }

    /**
     * A log file is configured only when the storage state is exactly "mounted". The path is
     * <external storage>/<last package segment>_log/gdmss, so package a.b.app gives app_log/gdmss.
     * The size argument is 1024*1024*4 = 4194304.
     */
    private void setLogFile()
    {
        String sdRoot = "";
        String logSavePath = "";

        String state = Environment.getExternalStorageState();
        if (!"mounted".equals(state))
        {
            LogHelper.d("gdmss", "Not mount SD card!", null);
        } else
        {
            if ("mounted_ro".equals(state))
            {
                LogHelper.d("gdmss", "Not allow write SD card!", null);
            } else
            {
                sdRoot = Environment.getExternalStorageDirectory().toString();

                String packageName = getPackageName();
                String appName = packageName.substring(packageName.lastIndexOf(".") + 1);
                String dirPath = sdRoot + "/" + appName + "_log/";

                logSavePath = dirPath + "gdmss";
                Logger.setLogFile(logSavePath, 1024 * 1024 * 4, 1);
            }
        }
    }

    public Activity getMainActivity()
    {
        return mMainActivity;
    }

    @Override
    public void onCreate()
    {
        super.onCreate();
        mMyApplication = this;
        UIUtility.checkInit(this);

        // The database is opened only for initDataBase with the PHONE type and is closed straight
        // afterwards.
        DBHelper.instance().init(getApplicationContext());
        DBHelper.instance().open();
        DBHelper.instance().initDataBase(this, DBHelper.DB_TYPE.PHONE);
        DBHelper.instance().close();

        INameSolution.instance();

        LoginModule.instance().init(mMyApplication);

        SharedPreferences preferences = getSharedPreferences("dss_config",
                Context.MODE_PRIVATE);

        setLogFile();
        LogHelper
                .setLogSavePath(Environment.getExternalStorageDirectory()
                        .getPath() + "/log/");
        // When "openLog" in "dss_config" is true, the Logger level is 5 and LogHelper gets a tag
        // filter list of only "startRealPlay" with all modes on. Otherwise the level is 0 and
        // every LogHelper mode is off.
        boolean isOpenLog = preferences.getBoolean("openLog", false);
        if (isOpenLog)
        {
            Logger.setLogLevel(5, "");
            ArrayList<String> tags = new ArrayList<String>();
            tags.add("startRealPlay");
            LogHelper.setFilterTagList(tags);
            LogHelper.setLogMode(true, true, true);
        } else
        {
            Logger.setLogLevel(0, "");
            LogHelper.setLogMode(false, false, false);
        }

        INetSDK.SetOptimizeMode(1, null);
        NET_PARAM netParam = new NET_PARAM();
        netParam.nWaittime = 10000;
        netParam.nConnectTime = 3000;
        netParam.nSubConnectSpaceTime = 50;
        netParam.nGetConnInfoTime = 10000;
        netParam.byNetType = 1;
        INetSDK.SetNetworkParam(netParam);

        // Cleared on each process start so the password dialog appears again after a restart;
        // SplashActivity and MainActivity set it to true once it is passed.
        SharedPreferUtility.setPwdProtectIsChecked(getApplicationContext(),
                false);

        Editor edit = preferences.edit();
        edit.putBoolean("ddnsLogined", false);
        edit.commit();

        // Flurry starts only when the OEM config value equals "true" and the user preference also
        // allows it.
        if (!OEMConfig.instance().getEnableFlurry().equals("true")
                || !SharedPreferUtility.enableFlurry(this))
        {
            // do nothing
        } else
        {
            FlurryAgent.setLogEvents(true); // open flurry log
            FlurryAgent.init(this, OEMConfig.instance().getFlurryKey());
            // open the exception handler of flurry
            FlurryAgent.setCaptureUncaughtExceptions(true);
            LogHelper.d(
                    "app",
                    "\ufffd\ufffdFlurry\u0373\ufffd\u01a3\ufffd", null);
        }

        // The pre-login service starts with argument 5 only when NetWorkUtility reports a network.
        PreLoginModule.instance().setPreLoginDevice();
        if (NetWorkUtility.checkNetworkInfo(this.getApplicationContext()))
            INameSolution.instance().startPreLoginService(5);
    }

    /**
     * @param mainActivity
     *            the mainActivity to set
     */
    public void setMainActivity(Activity mainActivity)
    {
        mMainActivity = mainActivity;
    }
}
