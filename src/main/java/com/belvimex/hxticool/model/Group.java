/*
 * Holds a group's rank, name, title, URL, description, image and a raw item list. Only title and
 * items can be read back through methods here.
 */
package com.belvimex.hxticool.model;

import java.util.ArrayList;
import java.util.List;

	public final class Group {
		
		private int rank;
		private String name;
		private String title;
		private String url;
		private String description;
		/**
		 * Starts as an empty ArrayList, so getItems returns a usable list until setItems swaps in
		 * another reference.
		 */
		private List items = new ArrayList();
		private String image;
		private int offset=0;
		public final void setRank(int rank) {
			this.rank = rank;
		}
		public final void setName(String name) {
			this.name = name;
		}
		public final void setItems(List items) {
			this.items = items;
		}
		public final List getItems() {
			return items;
		}
		public final void setDescription(String description) {
			this.description = description;
		}
		public final void setImage(String image) {
			this.image = image;
		}
		public final void setUrl(String url) {
			this.url = url;
		}
	
		public final void setTitle(String title) {
			this.title = title;
		}
		public final String getTitle() {
			return title;
		}

	}
