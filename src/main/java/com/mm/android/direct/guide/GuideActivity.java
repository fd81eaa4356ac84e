package com.mm.android.direct.guide;

import com.mm.android.direct.gdmssphone.baseclass.BaseActivity;

/**
 * The first-run guide.
 */
public class GuideActivity extends BaseActivity
{
}
