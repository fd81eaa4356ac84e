package com.mm.db;

/**
 * One channel of a device, an element of Device's channel list.
 */
public class Channel {
}
