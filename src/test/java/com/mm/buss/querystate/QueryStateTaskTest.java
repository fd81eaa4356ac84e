/*
 * Runs QueryStateTask against the stub device SDK, whose answers come from its devices file, and
 * checks the Boolean passed to the callback and the SDK's open sessions after logout or a failed
 * login.
 */
package com.mm.buss.querystate;

import com.company.NetSDK.INetSDK;
import com.mm.buss.login.LoginModule;
import com.mm.db.DoorDevice;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class QueryStateTaskTest
{
    private Boolean result;

    @Before
    public void logOut()
    {
        // Clears sessions left by an earlier test, so each test starts from none.
        LoginModule.instance().logOutAll();
    }

    private Boolean query(String ip, String password) throws Exception
    {
        DoorDevice device = new DoorDevice();
        device.setIp(ip);
        device.setPort("37777");
        device.setUserName("admin");
        device.setPassWord(password);
        // Reset so a callback that never runs yields null rather than the previous answer.
        result = null;
        new QueryStateTask(device, r -> result = r).execute().get();
        // get() only waits for the task; idling the main looper runs what it queued there before
        // result is read.
        shadowOf(getMainLooper()).idle();
        return result;
    }

    @Test
    public void doorModelIsRecognised() throws Exception
    {
        assertTrue(query("127.0.0.2", "admin123"));
        assertFalse(query("127.0.0.3", "admin123"));
        LoginModule.instance().logOutAll();
        assertTrue(INetSDK.sessions.isEmpty());
    }

    @Test
    public void failedLoginIsTriedAgain() throws Exception
    {
        assertFalse(query("127.0.0.2", "wrong"));
        // A rejected login leaves no session behind.
        assertTrue(INetSDK.sessions.isEmpty());
        assertTrue(query("127.0.0.2", "admin123"));
    }
}
