/*
 * Holds one option's label, value, extra text and key. All four have setters, but key has no
 * getter here, so callers can read back only label, value and extra.
 */
package com.belvimex.hxticool.model;

public final class Option{
		
		private String label;
		private String value;
		private String extra;
		private String key;
		
		public final String getValue() {
			return value;
		}
		public final void setKey(String key) {
			this.key = key;
		}
		public final String getLabel() {
			return label;
		}
		public final void setValue(String value) {
			this.value = value;
		}
		public final String getExtra() {
			return extra;
		}
		public final void setLabel(String label) {
			this.label = label;
		}
		public final void setExtra(String extra) {
			this.extra = extra;
		}
	}
