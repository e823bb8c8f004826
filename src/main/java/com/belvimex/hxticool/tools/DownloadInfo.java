/*
 * Plain holder for one downloadable item, filled through package-private fields by code in this
 * package; id and description have no getter, so they are readable only inside the package.
 */
package com.belvimex.hxticool.tools;

public final class DownloadInfo
{
	String id;
	String title;
	String author;
	String url;
	String description;
	int    version;
	int    size;
	
	public final String getTitle()
	{
		return title;
	}
	
	public final String getUrl()
	{
		return url;
	}
	
	public final int getSize()
	{
		return size;
	}

	public final String getAuthor()
	{
		return author;
	}
	
	public final int getVersion()
	{
		return version;
	}
}
