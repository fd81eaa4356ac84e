package com.company.NetSDK;

/**
 * Stand-in for the device SDK's network parameters (see INetSDK); times in milliseconds.
 */
public class NET_PARAM {
    public int nWaittime;
    public int nConnectTime;
    public int nSubConnectSpaceTime;
    public int nGetConnInfoTime;
    public int byNetType;
}
