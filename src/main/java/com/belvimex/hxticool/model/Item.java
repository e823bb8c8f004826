/*
 * Name/value pair whose toString renders code, name and value; code is never assigned in this
 * class, so new Item("a","b") prints Item[0, a, b].
 */
package com.belvimex.hxticool.model;

public final class Item  {
	private int code;
	private String name;
	private String value;
	public Item(String name,  String value){
		this.name = name;
		this.value = value;
	}
	public final int getCode() {
		return this.code;
	}

	public final String getName() {
		return this.name;
	}



	@Override
	public final String toString() {
		return "Item[" + this.code + ", " + this.name + ", " + this.value
				+ "]";
	}
}
