/*
 * Serializable bag of display fields (title, subtitle, owner, URL, group, footer, tag, key, kind,
 * icon, label, alias, message, host, extra, format) plus counters, an attribute map and an item
 * list. Most fields are package-private, so same-package code may set them without accessors.
 * getSubjectId returns footer, so setFooter also changes the subject id. Format, alias and label
 * can be set but have no getters here.
 */
package com.belvimex.hxticool.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class ContentInfo implements Serializable{


		String title;
		private String subtitle;
		String owner;

		String url;
		String group;
		String footer;
		
		String tag;
		
		String key;
		String kind;
		String icon;
		String label;
		String alias;
		String message;
		private String host;
		String extra;
		
		String format;
		
		int count;
		/**
		 * Starts as an empty string rather than null, so getBase returns "" until setBase is
		 * called.
		 */
		String base = "";
		
		private int total;
		private int priority;
		/**
		 * Offset, total and priority all begin at 0, so an object built without setters reports
		 * zero for each of these counters.
		 */
		private int offset = 0;
		
		/**
		 * Created once per object and has no setter; getAttributes returns this same raw HashMap,
		 * so callers fill it in place and their changes show on every later call.
		 */
		Map attributes = new HashMap();
		
		/**
		 * Starts as an empty ArrayList, so getItems is non-null until setItems replaces the
		 * reference, possibly with null.
		 */
		private List items = new ArrayList();
			
		public final String getExtra() {
			return extra;
		}

		public final void setPriority(int priority) {
			this.priority = priority;
		}

		public final void setExtra(String extra) {
			this.extra = extra;
		}

		public final void setItems(List items) {
			this.items = items;
		}

		public final String getHost() {
			return host;
		}

		public final void setTotal(int total) {
			this.total = total;
		}
		
		public final void setHost(String host) {
			this.host = host;
		}

		public final List getItems() {
			return items;
		}

		public final void setCount(int count) {
			this.count = count;
		}

		public final void setOwner(String owner) {
			this.owner = owner;
		}

		public final String getOwner() {
			return owner;
		}

		public final void setOffset(int offset) {
			this.offset = offset;
		}

		public final void setGroup(String group) {
			this.group = group;
		}

		public final int getPriority() {
			return priority;
		}

		public final void setBase(String base) {
			this.base = base;
		}

		public final String getGroup() {
			return group;
		}

		public final void setKind(String kind) {
			this.kind = kind;
		}

		public final String getBase() {
			return base;
		}

		public final void setLabel(String label) {
			this.label = label;
		}

		public final int getTotal() {
			return total;
		}

		public final void setFormat(String format) {
			this.format = format; 
		}

		public final Map getAttributes() {
			return attributes;
		}

		public final void setKey(String key) {
			this.key = key;
		}

		public final String getKind() {
			return kind;
		}

		public final void setTitle(String title) {
			this.title = title;
		}

		public final int getCount() {
			return count;
		}

		public final void setTag(String tag) {
			this.tag = tag;
		}

		public final String getKey() {
			return key;
		}

		public final void setAlias(String alias) {
			this.alias = alias;
		}

		public final String getTitle() {
			return title;
		}

		public final void setMessage(String message) {
			this.message = message;
		}

		public final String getTag() {
			return tag;
		}

		public final void setFooter(String footer) {
			this.footer = footer;
		}

		public final String getMessage() {
			return message;
		}

		public final void setUrl(String url) {
			this.url = url;
		}

		public final String getFooter() {
			return footer;
		}
		/**
		 * The subject id is kept in footer.
		 */
		public final String getSubjectId() {
			return footer;
		}

		public final void setSubtitle(String subtitle) {
			this.subtitle = subtitle;
		}

		public final String getUrl() {
			return url;
		}

		public final void setIcon(String icon) {
			this.icon = icon;
		}

		public final String getSubtitle() {
			return subtitle;
		}

		public final String getIcon() {
			return icon;
		}
		public final int getOffset() {
			return offset;
		}
}
