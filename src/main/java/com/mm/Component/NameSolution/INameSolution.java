package com.mm.Component.NameSolution;

import com.mm.buss.login.LoginModule;
import com.mm.db.Device;

import java.util.ArrayList;
import java.util.List;

/**
 * Pre-login: logs the handed devices in on a background thread and tries the failed ones again
 * every few seconds until all are in or the service is stopped.
 */
public class INameSolution {
    private static final INameSolution mInstance = new INameSolution();

    private List<Device> mDevices = new ArrayList<Device>();
    private Thread mThread = null;

    public static INameSolution instance() {
        return mInstance;
    }

    public synchronized void setPreLoginDevices(List<Device> devices) {
        mDevices = devices;
    }

    /**
     * A second start while the service runs starts nothing more.
     */
    public synchronized void startPreLoginService(final int intervalSeconds) {
        if (mThread != null && mThread.isAlive()) {
            return;
        }
        // The thread works on its own copy, so a later setPreLoginDevices does not change a
        // running round. A new list counts only at the next start.
        final List<Device> pending = new ArrayList<Device>(mDevices);
        mThread = new Thread("PreLogin") {
            public void run() {
                while (!isInterrupted()) {
                    // Walks backward so that removing index i does not shift the entries still to
                    // be visited.
                    for (int i = pending.size() - 1; i >= 0; i--) {
                        if (LoginModule.instance().getLoginHandle(pending.get(i)).handle != 0) {
                            pending.remove(i);
                        }
                    }
                    if (pending.isEmpty()) {
                        return;
                    }
                    try {
                        // The long multiplication keeps a large interval from overflowing int
                        // milliseconds.
                        Thread.sleep(intervalSeconds * 1000L);
                    } catch (InterruptedException e) {
                        // stopPreLoginService interrupts the thread. An interrupted sleep ends it
                        // here. A login already under way finishes first, and the set flag then
                        // ends the next sleep or loop check.
                        return;
                    }
                }
            }
        };
        mThread.start();
    }

    public synchronized void stopPreLoginService() {
        if (mThread != null) {
            mThread.interrupt();
            mThread = null;
        }
    }
}
