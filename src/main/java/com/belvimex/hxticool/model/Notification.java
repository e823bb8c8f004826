package com.belvimex.hxticool.model;

import android.net.Uri;

import java.io.Serializable;

/**
 * Wire form is six fields joined by '+': style, bubble, title, content, linkId, url, the text
 * fields percent-encoded.
 */
public final class Notification implements Serializable{
		private int program;
		private int style;
		private String bubble;
		private String title;
		private String content;
		private int linkId;
		private String sendContent="";
		private String urlString="";
		long timestamp;
		
		public final long getTimestamp() {
			return timestamp;
		}
		public final void setTimestamp(long timestamp) {
			this.timestamp = timestamp;
		}
		public Notification(){
			
		}
		/**
		 * Throws on fewer than six parts or non-numeric style/linkId. serialize percent-encodes the
		 * text fields, so a '+' inside one stays in its field. An empty last field, such as an
		 * empty URL, still counts.
		 */
		public Notification(String message){
			String parts[] = message.split("\\+", -1);
			this.style = Integer.parseInt(parts[0]);
			this.bubble = Uri.decode(parts[1]);
			this.title = Uri.decode(parts[2]);
			this.content = Uri.decode(parts[3]);
			this.linkId = Integer.parseInt(parts[4]);
			this.urlString =Uri.decode(parts[5]);			
		}

		public final void setStyle(int style) {
			this.style = style;
		}
		public final void setContent(String content) {
			this.content = content;
		}
		public final String getContent() {
			return content;
		}
		public final void setProgram(int program) {
			this.program = program;
		}
		public final void setBubble(String bubble) {
			this.bubble = bubble;
		}
		public final String getBubble() {
			return bubble;
		}
		public final void setTitle(String title) {
			this.title = title;
		}
		public final int getStyle() {
			return style;
		}
		public final void setUrlString(String urlString) {
			this.urlString = urlString;
		}
		public final int getProgram() {
			return program;
		}
		/**
		 * Mirror of the parsing constructor; program and timestamp are not included, so they are
		 * lost in a round trip.
		 */
		public final String serialize(){
			StringBuilder content = new StringBuilder();
			// A null field is written as the text "null", which the parser then reads back as that
			// text.
			content.append(style).append("+").append(Uri.encode(bubble)).append("+").append(Uri.encode(title)).append("+").append(Uri.encode(this.content)).append("+").append(linkId).append("+").append(Uri.encode(urlString));
			
			return content.toString();
		}
		public final String getTitle() {
			return title;
		}
		public final String getUrlString() {
			return urlString;
		}
		@Override
		public final String toString(){
			return "NotificationBean [progaram=" + program + ", n_style=" + style
					+ ", n_bubble=" + bubble + ", title=" + title + ", content="
					+ content + ", linkid=" + linkId + ", sendcontent=" + sendContent
					+ ", urlString=" + urlString + "]";
		}
	}
