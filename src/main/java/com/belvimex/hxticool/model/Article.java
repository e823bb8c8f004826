/*
 * Carries one article's metadata (link, name, author, tag, summary, cover and more) plus a raw
 * list of child items, filled through setters and read through getters. Level, desc, index, link
 * and subtitle have setters but no getters here, so they cannot be read back through methods. Only
 * getName adds logic to its result.
 */
package com.belvimex.hxticool.model;

import com.belvimex.hxticool.tools.StringUtil;

import java.io.Serializable;
import java.util.List;

public final class Article implements Serializable{
	private int code;
	private String link;
	private String name;
	private int index;
	private String author;
	private String tag;
	private String summary;
	private String desc;
	private String cover;
	private String subtitle;
	private int level;
	
	/**
	 * Raw List whose element type is not fixed here; it stays null until setItems is called, and
	 * getItems hands out the stored reference.
	 */
	private List items;
	
	public final List getItems() {
		return items;
	}
	public final void setLevel(int level) {
		this.level = level;
	}
	public final void setDesc(String desc) {
		this.desc = desc;
	}
	public final void setItems(List items) {
		this.items = items;
	}
	public final String getTag() {
		return tag;
	}
	public final void setCode(int code) {
		this.code = code;
	}
	public final void setTag(String tag) {
		this.tag = tag;
	}
	public final int getCode() {
		return code;
	}
	public final void setIndex(int index) {
		this.index = index;
	}
	public final void setLink(String link) {
		this.link = link;
	}
	public final String getName() {
		// When StringUtil.isEmpty accepts the name, the literal four-letter text "null" comes back
		// instead; any other name passes through unchanged, e.g. "Intro" stays "Intro".
		if(StringUtil.isEmpty(name)){
			return "null";
		}else{
			return name;
		}
	}
	public final void setName(String name) {
		this.name = name;
	}
	public final String getAuthor() {
		return author;
	}
	public final void setSubtitle(String subtitle) {
		this.subtitle = subtitle;
	}
	public final String getCover() {
		return cover;
	}
	public final void setAuthor(String author) {
		this.author = author;
	}
	public final String getSummary() {
		return summary;
	}
	public final void setCover(String cover) {
		this.cover = cover;
	}
	public final void setSummary(String summary) {
		this.summary = summary;
	}
	
	

}
