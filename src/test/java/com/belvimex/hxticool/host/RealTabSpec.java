package com.belvimex.hxticool.host;

import android.widget.TabHost;

import org.robolectric.annotation.Implements;

/** Host part: lets the framework's own TabSpec run. */
@Implements(TabHost.TabSpec.class)
public class RealTabSpec {
}
