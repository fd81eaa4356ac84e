package com.mm.db;

/**
 * A door device; it is queried like any other saved device.
 */
public class DoorDevice extends Device {
}
