/*
 * Holds a chapter's title, index, path, position, summary, URL, code and priority for
 * serialization. Index and path have setters but no getters here, so only same-package code can
 * read them back through the fields.
 */
package com.belvimex.hxticool.model;

import java.io.Serializable;

public final class Chapter implements Serializable   {
		String title;
		int index;
		String path;
		/**
		 * Position is the only private field; the others are package-private and can be reached
		 * directly from the model package.
		 */
		private int position;
		String summary;
		

		String url;
		String code;
		int priority;
		public final int getPosition() {
			return position;
		}
		public final void setPosition(int position) {
			this.position = position;
		}
		public final void setTitle(String title) {
			this.title = title;
		}
		public final String getTitle() {
			return title;
		}
		public final void setIndex(int index) {
			this.index = index;
		}
		public final void setCode(String code) {
			this.code = code;
		}
		public final String getCode() {
			return code;
		}
		public final void setPriority(int priority) {
			this.priority = priority;
		}
		public final void setPath(String path) {
			this.path = path;
		}
		public final int getPriority() {
			return priority;
		}

		public final void setSummary(String summary) {
			this.summary = summary;
		}
		public final String getSummary() {
			return summary;
		}
		
		public final void setUrl(String url) {
			this.url = url;
		}
		public final String getUrl() {
			return url;
		}
	}
