/*
 * Serializable page of results that also implements ArticleList: getArticles and getItems return
 * the same list reference. Items starts as an empty ArrayList, so both return a non-null list
 * until setItems stores another value.
 */
package com.belvimex.hxticool.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public final class ResultPage implements Serializable, ArticleList{
		
		protected String name;
		private int size;
		private int position;
		
		private List items =new ArrayList();
		
		
		public final int getPosition() {
			return position;
		}
		public final void setPosition(int position) {
			this.position = position;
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
		public final List getArticles() {
			return items;
		}
		public final void setSize(int size) {
			this.size = size;
		}
		
	}
