package com.mm.android.direct.door;

import com.mm.android.direct.gdmssphone.baseclass.BaseActivity;

/**
 * The screen of a call from a door device.
 */
public class DoorCallActivity extends BaseActivity
{
}
