/*
 * Describes a request with a label, retry count, title, subtitle, count, footer and state. The
 * two-argument constructor takes retries first, then label. State starts at 0, activate sets it to
 * 1, and it has no getter, so only this class sees it. Footer can also be set but not read back.
 */
package com.belvimex.hxticool.model;

public final class Request{
	private String label;
	private int retries;
	private String title;
	private String subtitle;
	private int count;
	private String footer;
	private int state;
	
	public Request(){
	}
	public Request(int retries,String label){
		this.label = label;
		this.retries = retries;
	}
	
	public final void activate() {
		this.state =1;
	}
	public final void setCount(int count) {
		this.count = count;
	}
	public final void setTitle(String title) {
		this.title = title;
	}
	public final int getCount() {
		return count;
	}

	public final void setRetries(int retries) {
		this.retries = retries;
	}
	public final void setSubtitle(String subtitle) {
		this.subtitle = subtitle;
	}
	public final int getRetries() {
		return retries;
	}

	public final void setFooter(String footer) {
		this.footer = footer;
	}
	public final String getTitle() {
		return title;
	}
	public final void setLabel(String label) {
		this.label = label;
	}
	public final String getSubtitle() {
		return subtitle;
	}
	public final String getLabel() {
		return label;
	}
}
