package com.mm.android.direct.gdmssphone;

import com.mm.android.direct.gdmssphone.baseclass.BaseActivity;
import com.mm.android.direct.utility.SharedPreferUtility;

/**
 * The CCTV module's screen.
 */
public class CCTVMainActivity extends BaseActivity
{
    /**
     * Written on every resume, so coming back to this screen also counts as the last position.
     */
    @Override
    protected void onResume()
    {
        // Records this module as the last position, which the home screen reopens at the next start.
        SharedPreferUtility.setInMemoryPosition(getApplicationContext(), "CCTV");
        super.onResume();
    }
}
