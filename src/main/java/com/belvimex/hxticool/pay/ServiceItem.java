/*
 * Plain holder for one service row; ServiceParser fills every field.
 */
package com.belvimex.hxticool.pay;

public final class ServiceItem {
	public int id;
	public String serviceName;
	public String displayName;
	public String priceText;
}
