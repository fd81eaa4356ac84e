package com.company.NetSDK;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the device SDK and the devices behind it, which are not rebuilt here. It keeps the
 * settings that it is given, and answers for the devices listed in a text file, one a line:
 * "address port user password type" (stubs/devices.txt, or the file named by the system property
 * netsdk.devices). Nothing is connected.
 */
public class INetSDK {
    public static int optimizeMode;
    public static Object optimizeParam;
    public static NET_PARAM netParam;
    /** The open sessions: each handle with the type of its device. */
    public static final Map<Long, String> sessions = new HashMap<Long, String>();

    private static boolean initialised = false;
    private static long nextHandle = 1;

    public static synchronized boolean Init() {
        initialised = true;
        return true;
    }

    /** Ends every session and the init. */
    public static synchronized void Cleanup() {
        sessions.clear();
        initialised = false;
    }

    public static void SetOptimizeMode(int mode, Object param) {
        optimizeMode = mode;
        optimizeParam = param;
    }

    public static void SetNetworkParam(NET_PARAM param) {
        netParam = param;
    }

    /** A new session's handle, or 0 for a device that isn't listed or a wrong user or password. */
    public static synchronized long Login(String ip, int port, String user, String password) {
        if (!initialised) {
            return 0;
        }
        try {
            for (String line : Files.readAllLines(Paths.get(System.getProperty("netsdk.devices", "stubs/devices.txt")))) {
                String[] f = line.trim().split("\\s+");
                if (f.length == 5 && f[0].equals(ip) && f[1].equals(String.valueOf(port))
                        && f[2].equals(user) && f[3].equals(password)) {
                    sessions.put(nextHandle, f[4]);
                    return nextHandle++;
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return 0;
    }

    public static synchronized boolean Logout(long handle) {
        return sessions.remove(handle) != null;
    }

    /** Fills the device type for an open session; false for any other handle. */
    public static synchronized boolean QueryDevState(long handle, int type, SDKDEV_VERSION_INFO info, int waittime) {
        String devType = sessions.get(handle);
        if (devType == null) {
            return false;
        }
        byte[] bytes = devType.getBytes();
        System.arraycopy(bytes, 0, info.szDevType, 0, bytes.length);
        return true;
    }
}
