package com.mm.android.direct.more;

import com.mm.android.direct.gdmssphone.baseclass.BaseActivity;

/**
 * The screen behind the home screen's "More" entry.
 */
public class MoreActivity extends BaseActivity
{
}
