package com.belvimex.hxticool.model;

import java.io.Serializable;

/**
 * Serializable; toString returns description, which may be null.
 */
public final class MediaDetails  implements Serializable{

	private int size;
	private int duration;
	 /**
	  * Flags start at zero and enabled at false until set.
	  */
	 private int flags=0;
	 
	  private boolean enabled = false;
	  
	  String author;
	  
	private String description;
	private String extra;
	private String artwork;
	private String preview;
	private String thumbnail;
	private String comment;
	private String tag;
	private String source;
	/**
	 * Detail starts as the empty string rather than null.
	 */
	private String detail ="";
	
	private String format;
	private String album;
	private String genre;
	private String language;
	private int year;
	private int index;
	private int rating;
	private int rank;
	private String url;
	private String name;
	private String summary;
	/**
	 * Code starts at zero.
	 */
	private int code =0;
	private int position;
	private String title;
	String date;
	public final int getIndex() {
		return index;
	}
	public final void setName(String name) {
		this.name = name;
	}
	public final void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}
	public final void setIndex(int index) {
		this.index = index;
	}
	public final String getName() {
		return name;
	}
	public final void setCode(int code) {
		this.code = code;
	}
	public final void setDetail(String detail) {
		this.detail = detail;
	}
	public final int getCode() {
		return code ;
	}
	public final void setRating(int rating) {
		this.rating = rating;
	}
	public final void setGenre(String genre) {
		this.genre = genre;
	}
	public final String getDetail() {
		return this.detail;
	}
	public final void setYear(int year) {
		this.year = year;
	}
	public final void setAlbum(String album) {
		this.album = album;
	}
	public final String getGenre() {
		return genre;
	}
	public final void setDuration(int duration) {
		this.duration = duration;
	}
	public final void setFormat(String format) {
		this.format = format;
	}
	public final int getRating() {
		return rating;
	}
	public final void setRank(int rank) {
		this.rank = rank;
	}
	public final void setComment(String comment) {
		this.comment = comment;
	}
	public final int getYear() {
		return year;
	}
	public final void setFlags(int flags) {
		this.flags = flags;
	}
	public final void setDescription(String description) {
		this.description = description;
	}
	public final int getDuration() {
		return duration;
	}
	public final void setSize(int size) {
		this.size = size;
	}
	
	public final void setThumbnail(String thumbnail) {
		this.thumbnail = thumbnail;
	}
	/**
	 * Only position is cleared; every other field keeps its value.
	 */
	public final void reset() {
		this.position = 0;
	}
	public final void setLanguage(String language) {
		this.language = language;
	}

	public final String getAlbum() {
		return album;
	}
	public final void setExtra(String extra) {
		this.extra = extra;
	}
	public final String getFormat() {
		return format;
	}

	public final void setArtwork(String artwork) {
		this.artwork = artwork;
	}
	public final String getDescription() {
		return description;
	}
	public final void setPreview(String preview) {
	      this.preview = preview;
	    }
	public final String getThumbnail() {
		return thumbnail;
	}

	public final void setSource(String source) {
		this.source = source;
	}
	public final int getRank() {
		return rank;
	}
	public final void setAuthor(String author) {
		this.author = author;
	}
	public final String getPreview() {
		return preview;
	}
	public final void setDate(String date) {
		this.date = date;
	}

	public final String getSource() {
		return source;
	}
	public final void setSummary(String summary) {
		this.summary = summary;
	}
	public final int getFlags() {
		return flags;
	}

	public final void setTag(String tag) {
		this.tag = tag;
	}
	public final String getAuthor() {
		return this.author;
	}
	public final void setTitle(String title) {
		this.title = title;
	}
	
	public final String getDate() {
		return date;
	}
	
	public final void setUrl(String url) {
		this.url = url;
	}
	public final String getSummary() {
		return summary;
	}

	public final int getSize() {
		return size;
	}

	public final boolean isEnabled() {
		return enabled;
	}
	public final String getTag() {
		return tag;
	}
	public final String getTitle() {
		return title;
	}
	public final String getUrl() {
		return url;
	}
	
	@Override
	public final String toString(){
		// Both branches return description, so toString may return null.
		if(this.description!=null){
			return this.description;
		}
		return this.description;
	}
	
	/**
	 * Fields keep their declared defaults.
	 */
	public MediaDetails() {

	}

}
