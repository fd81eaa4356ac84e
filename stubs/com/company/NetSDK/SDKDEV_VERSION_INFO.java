package com.company.NetSDK;

/**
 * Stand-in for the device SDK's version info (see INetSDK): the device type as zero-ended text.
 */
public class SDKDEV_VERSION_INFO {
    public byte[] szDevType = new byte[64];
}
