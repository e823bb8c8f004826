/*
 * Plain holder for one listed item, filled through package-private fields; id and title have no
 * getter, and getEntries returns the stored untyped List itself rather than a copy.
 */
package com.belvimex.hxticool.tools;

import java.util.List;

public final class ItemInfo
{
	String        id;
	String        title;
	String        iconUrl;
	String        thumbUrl;
	String        summary;
	List          entries;
	
	public final List getEntries()
	{
		return entries;
	}

	public final String getSummary()
	{
		return summary;
	}

	public final String getIconUrl()
	{
		return iconUrl;
	}

	public final String getThumbUrl()
	{
		return thumbUrl;
	}	
}
