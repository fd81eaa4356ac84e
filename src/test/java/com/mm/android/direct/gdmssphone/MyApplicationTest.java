/*
 * Reruns the application's start under chosen network states and checks its setup: SDK network
 * parameters, reset of the password check and of ddnsLogined, analytics setup, and pre-login of
 * the device saved in the database. Before each test, all sessions are logged out, one device row
 * is written straight into the database, and the analytics key is cleared.
 */
package com.mm.android.direct.gdmssphone;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.company.NetSDK.INetSDK;
import com.flurry.android.FlurryAgent;
import com.mm.android.direct.utility.SharedPreferUtility;
import com.mm.buss.login.LoginModule;
import com.mm.db.DBHelper;
import com.mm.db.Device;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MyApplicationTest
{
    private MyApplication app;

    @Before
    public void saveDevice()
    {
        app = (MyApplication) RuntimeEnvironment.getApplication();
        // Logging out first empties the login module's cache, so any session seen later can only
        // come from this start.
        LoginModule.instance().logOutAll();
        SQLiteDatabase db = app.openOrCreateDatabase(DBHelper.DB_NAME, Context.MODE_PRIVATE, null);
        ContentValues values = new ContentValues();
        values.put(Device.COL_IP, "127.0.0.2");
        values.put(Device.COL_PORT, "37777");
        values.put(Device.COL_USERNAME, "admin");
        values.put(Device.COL_PASSWORD, "admin123");
        // Only the address and login columns are set; the other columns stay null, which
        // getAllDevices reads as 0 or null.
        db.insert(Device.TAB_NAME, null, values);
        db.close();
        // A null key stands for analytics not set up, so a change to any value shows that the
        // start set it up.
        FlurryAgent.apiKey = null;
    }

    private void restart(NetworkInfo.State wifi)
    {
        ConnectivityManager cm = app.getSystemService(ConnectivityManager.class);
        // Mobile is absent and wifi gets the chosen state, so wifi alone decides whether the start
        // sees a network.
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, null);
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(null,
                ConnectivityManager.TYPE_WIFI, 0, true, wifi));
        // Calling onCreate again reruns the start on the existing application object.
        app.onCreate();
    }

    @Test
    public void startSetsUpAndPreLoginsSavedDevice() throws Exception
    {
        SharedPreferUtility.setPwdProtectIsChecked(app, true);
        app.getSharedPreferences("dss_config", Context.MODE_PRIVATE).edit().putBoolean("ddnsLogined", true).commit();
        restart(NetworkInfo.State.CONNECTED);

        assertEquals(10000, INetSDK.netParam.nWaittime);
        assertEquals(1, INetSDK.netParam.byNetType);
        assertFalse(SharedPreferUtility.getPwdProtectIsChecked(app));
        assertFalse(app.getSharedPreferences("dss_config", Context.MODE_PRIVATE).getBoolean("ddnsLogined", true));
        assertEquals("", FlurryAgent.apiKey);
        // Pre-login runs on a background thread, so the test polls up to 50 times at 20 ms, about
        // one second, before it checks.
        for (int i = 0; i < 50 && INetSDK.sessions.isEmpty(); i++)
        {
            Thread.sleep(20);
        }
        assertTrue(INetSDK.sessions.containsValue("VTO2000A-2"));
    }

    @Test
    public void noNetworkNoPreLogin() throws Exception
    {
        restart(NetworkInfo.State.DISCONNECTED);
        // With no network the start is expected to skip pre-login; the sleep gives any background
        // login time to create a session.
        Thread.sleep(300);
        assertTrue(INetSDK.sessions.isEmpty());
    }

    @Test
    public void analyticsOffLeavesFlurryAlone()
    {
        app.getSharedPreferences("dss_config", Context.MODE_PRIVATE).edit().putBoolean("enableFlurry", false).commit();
        restart(NetworkInfo.State.CONNECTED);
        assertNull(FlurryAgent.apiKey);
    }
}
