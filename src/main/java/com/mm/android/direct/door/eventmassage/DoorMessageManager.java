package com.mm.android.direct.door.eventmassage;

import android.content.Context;

/**
 * The door messages' read flags, one per message key in a preferences file.
 */
public class DoorMessageManager
{
    private static final DoorMessageManager mInstance = new DoorMessageManager();

    public static DoorMessageManager instance()
    {
        return mInstance;
    }

    public void readMessageByKey(Context context, String key)
    {
        // commit writes synchronously, so the flag is stored before this returns. Reading a
        // message again leaves it true.
        context.getSharedPreferences("door_message", Context.MODE_PRIVATE).edit().putBoolean(key, true).commit();
    }
}
