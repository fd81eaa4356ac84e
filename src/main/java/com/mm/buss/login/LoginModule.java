package com.mm.buss.login;

import android.content.Context;

import com.company.NetSDK.INetSDK;
import com.mm.Component.Login.LoginHandle;
import com.mm.db.Device;

import java.util.HashMap;

/**
 * Logs devices in through the device SDK and keeps one session per device address.
 */
public class LoginModule {
    private static final LoginModule mInstance = new LoginModule();

    private final HashMap<String, LoginHandle> mHandles = new HashMap<String, LoginHandle>();

    public static LoginModule instance() {
        return mInstance;
    }

    public void init(Context context) {
        INetSDK.Init();
    }

    /**
     * The kept session of the device, or a new login. A failed login gives a handle of 0 and is
     * not kept, so the next call tries again.
     */
    public synchronized LoginHandle getLoginHandle(Device device) {
        String key = device.getIp() + ":" + device.getPort();
        LoginHandle loginHandle = mHandles.get(key);
        if (loginHandle == null) {
            loginHandle = new LoginHandle();
            // Integer.parseInt throws NumberFormatException for a port that is not a number,
            // including an empty or null one.
            loginHandle.handle = INetSDK.Login(device.getIp(), Integer.parseInt(device.getPort()),
                    device.getUserName(), device.getPassWord());
            if (loginHandle.handle != 0) {
                mHandles.put(key, loginHandle);
            }
        }
        return loginHandle;
    }

    public synchronized void logOutAll() {
        for (LoginHandle loginHandle : mHandles.values()) {
            INetSDK.Logout(loginHandle.handle);
        }
        // Cleared after the loop, so the next getLoginHandle logs in anew.
        mHandles.clear();
    }
}
