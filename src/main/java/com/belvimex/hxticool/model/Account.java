/*
 * Holds an account's name, token, URL and path, and also serves as a version record: getVersion
 * and getLatestVersion both return token, getDownloadUrl returns path, and getStatusCode returns
 * count.
 */
package com.belvimex.hxticool.model;

/**
 * 账户
 */
	public final class Account{

		String name;  // 帐号名
		private String token; // 口令
		private String url; // 网址
		private String path;
		
		/**
		 * Starts at 0 and no method here writes it, so getCount and getStatusCode always report
		 * the same number.
		 */
		int count =0;
		
		public final String getName() {
			return name;
		}
		public final void setName(String name) {
			this.name = name;
		}
		public final int getCount() {
			return count;
		}
		public final void setToken(String token) {
			this.token = token;
		}
		public final String getToken() {
			return token;
		}
		public final void setUrl(String url) {
			this.url = url;
		}
		public final String getPath() {
			return path;
		}
		public final void setPath(String path) {
			this.path = path;
		}
		// 版本信息：token 为版本号，path 为下载地址
		public final String getVersion() {
			return token;
		}
		public final String getLatestVersion() {
			return token;
		}
		public final String getDownloadUrl() {
			return path;
		}
		public final int getStatusCode() {
			return count;
		}
	}
