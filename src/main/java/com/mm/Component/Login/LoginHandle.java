package com.mm.Component.Login;

/**
 * A device session; handle is 0 when the login failed.
 */
public class LoginHandle {
    /**
     * Set once by LoginModule; 0 means no session, and LoginModule never keeps such a handle.
     */
    public long handle;
}
