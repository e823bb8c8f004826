/*
 * Gives each thread its own yyyy-MM-dd SimpleDateFormat, created on first get.
 */
package com.belvimex.hxticool.tools;

import java.text.SimpleDateFormat;

final class DateFormatHolder extends ThreadLocal {
	
	@Override
	protected final Object initialValue() {
		return new SimpleDateFormat("yyyy-MM-dd");
	}
	
}
