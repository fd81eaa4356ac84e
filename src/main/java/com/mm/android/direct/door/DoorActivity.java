package com.mm.android.direct.door;

import com.mm.android.direct.gdmssphone.baseclass.BaseActivity;
import com.mm.android.direct.utility.SharedPreferUtility;

/**
 * The door module's screen.
 */
public class DoorActivity extends BaseActivity
{
    /**
     * Written on every resume, so coming back to this screen also counts as the last position.
     */
    @Override
    protected void onResume()
    {
        // Records this module as the last position, which the home screen reopens at the next start.
        SharedPreferUtility.setInMemoryPosition(getApplicationContext(), "DOOR");
        super.onResume();
    }
}
