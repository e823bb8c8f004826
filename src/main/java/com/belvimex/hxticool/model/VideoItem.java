/*
 * Serializable description of a video: name, URL, category, size, source, description, local path,
 * version, progress, level, date, cover, summary, tags, language, status, author, extra, MIME type
 * and checksum. The fields are package-private, so same-package code can use them directly, and
 * most have both a getter and a setter. url has no setter; summary and lang have no getters; tags
 * has no accessors at all. These can only be reached through the fields.
 */
package com.belvimex.hxticool.model;

import java.io.Serializable;

public final class VideoItem implements Serializable {
	String name;
	String url;
	String category;
	int size;
	String source;// 来源
	String description;
	String localPath;// 本地路径
	String version;
	/**
	 * Both start at 0, and setProgress and setLevel store any int, since this class enforces no
	 * range.
	 */
	int progress = 0;
	int level = 0;

	/**
	 * Kept as text. VideoDateComparator parses it with yyyy-MM-dd HH:mm:ss and treats null as
	 * 2000-01-01 00:00:00, so dates in another format compare as the current time.
	 */
	String date;// 日期
	String cover;// 封面
	String summary;// 摘要

	/**
	 * Starts as an empty array rather than null.
	 */
	String[] tags = new String[] {};

	String lang;// 语言
	String status;
	String author;// 作者
	String extra;
	
	String mime;
	String checksum;
	
	public final String getName() {
		return name;
	}

	public final void setLevel(int level) {
		this.level = level;
	}

	public final void setName(String name) {
		this.name = name;
	}

	public final String getUrl() {
		return url;
	}

	public final void setProgress(int progress) {
		this.progress = progress;
	}

	public final String getLocalPath() {
		return localPath;
	}

	public final void setLocalPath(String localPath) {
		this.localPath = localPath;
	}

	public final int getSize() {
		return this.size;
	}

	public final void setSize(int size) {
		this.size = size;
	}

	public final String getDescription() {
		return this.description;
	}

	public final void setDescription(String description) {
		this.description = description;
	}

	public final String getSource() {
		return this.source;
	}

	public final void setSource(String source) {
		this.source = source;
	}

	public final int getLevel() {
		return level;
	}

	public final void setDate(String date) {
		this.date = date;
	}

	public final int getProgress() {
		return this.progress;
	}

	public final void setAuthor(String author) {
		this.author = author;
	}

	public final String getAuthor() {
		return this.author;
	}

	public final void setCover(String cover) {
		this.cover = cover;
	}

	public final String getDate() {
		return this.date;
	}

	public final void setSummary(String summary) {
		this.summary = summary;
	}

	public final String getCover() {
		return cover;
	}

	public final void setCategory(String category) {
		this.category = category;
	}

	public final void setStatus(String satus) {
		this.status = satus;
	}

	public final String getCategory() {
		return this.category;
	}

	public final void setLang(String lang) {
		this.lang = lang;
	}

	public final String getStatus() {
		return this.status;
	}

	public final void setExtra(String extra) {
		this.extra = extra;
	}

	public final String getExtra() {
		return this.extra;
	}

	public final void setVersion(String version) {
		this.version = version;
	}

	public final String getVersion() {
		return this.version;
	}

	public final void setChecksum(String checksum) {
		this.checksum = checksum;
	}

	public final String getChecksum() {
		return this.checksum;
	}

	public final void setMime(String mime) {
		this.mime = mime;
	}

	public final String getMime() {
		return this.mime;
	}

}
