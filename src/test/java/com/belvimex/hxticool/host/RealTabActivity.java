package com.belvimex.hxticool.host;

import android.app.TabActivity;

import org.robolectric.annotation.Implements;

/** Host part: lets the framework's own TabActivity run. */
@Implements(TabActivity.class)
public class RealTabActivity extends RealActivityGroup {
}
