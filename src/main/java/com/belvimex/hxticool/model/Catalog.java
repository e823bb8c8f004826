/*
 * Describes a catalog entry (rank, name, host, link, description, image, title) with a raw list of
 * items, set and read through plain accessors. getHost is the only getter that changes its result:
 * it returns the literal text "null" when StringUtil.isEmpty accepts the host.
 */
package com.belvimex.hxticool.model;

import com.belvimex.hxticool.tools.StringUtil;

import java.io.Serializable;
import java.util.List;

public final class Catalog implements Serializable{
		
		private int rank;
		private String name;
		private String host;
		private String link;
		private String description;
		/**
		 * Raw list, null until setItems; getItems returns the same stored reference, not a copy.
		 */
		private List items;
		private String image;
		/**
		 * Starts at 0 and has no accessor in this class.
		 */
		private int offset=0;
		private String title;
		public final String getName() {
			return name;
		}
		public final void setRank(int rank) {
			this.rank = rank;
		}
		public final void setName(String name) {
			this.name = name;
		}
		public final void setItems(List items) {
			this.items = items;
		}
		public final String getDescription() {
			return description;
		}
		public final void setDescription(String description) {
			this.description = description;
		}
		public final String getHost() {
			// A host that StringUtil treats as empty therefore reads back as the string "null"
			// rather than an actual null, while any other host is returned unchanged.
			if(StringUtil.isEmpty(host))
				return "null";
			return host;
		}
		public final void setHost(String host) {
			this.host = host;
		}
		public final String getImage() {
			return image;
		}
		public final void setImage(String image) {
			this.image = image;
		}
		
	
		public final String getTitle() {
			return title;
		}
		public final void setTitle(String title) {
			this.title = title;
		}
		
		public final String getLink() {
			return link;
		}
		public final void setLink(String link) {
			this.link = link;
		}
		public final List getItems() {
			return items;
		}
		public final int getRank() {
			return rank;
		}

	}
