/*
 * Loads the saved devices from the database into the pre-login service, opening the database
 * before the read and closing it after.
 */
package com.mm.buss.prelogin;

import com.mm.Component.NameSolution.INameSolution;
import com.mm.db.DBHelper;

/**
 * Hands the saved devices to the pre-login service.
 */
public class PreLoginModule {
    private static final PreLoginModule mInstance = new PreLoginModule();

    public static PreLoginModule instance() {
        return mInstance;
    }

    public void setPreLoginDevice() {
        DBHelper.instance().open();
        // The service copies this list only when it starts, so this must run before
        // startPreLoginService.
        INameSolution.instance().setPreLoginDevices(DBHelper.instance().getAllDevices());
        DBHelper.instance().close();
    }
}
