/*
 * Describes one download: id, title, author, cover, suffix, date, URL, a list of path strings, a
 * size and a count. parseList and joinPaths convert between a comma-separated string and that
 * list. getPath builds the local file location from AppConfig.DOWNLOAD_DIR and the id, creating
 * the folder first. getRemoteName joins AppConfig.FILE_URL_PREFIX and the suffix.
 */
package com.belvimex.hxticool.model;

import com.belvimex.hxticool.tools.AppConfig;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;

public final class DownloadTask implements Serializable{
	private int fileId;
	private String title;
	private String author;
	private String cover;
	private String suffix;
	private String date;
	private String url;
	
	private ArrayList paths;

	private int size;
	private int count;
	
	/**
	 * String.split drops trailing empty parts, so "a,b," gives [a, b], while "" gives a
	 * one-element list holding an empty string. A null argument throws NullPointerException.
	 */
	public static ArrayList parseList(String list){
		String[] parms = list.split(",");
		ArrayList arr = new ArrayList();
		for(int i=0;i<parms.length;i++){
			arr.add(parms[i]);
		}
		return arr;
	}
	
	public final int getFileId() {
		return fileId;
	}
	public final void setFileId(int fileId) {
		this.fileId = fileId;
	}
	
	public final void setTitle(String title) {
		this.title = title;
	}
	public final void setPaths(ArrayList paths) {
		this.paths = paths;
	}
	public final String getTitle() {
		return title;
	}
	
	public final void setSize(int size) {
		this.size = size;
	}

	public final void setAuthor(String author) {
		this.author = author;
	}
	public final int getSize() {
		return size;
	}
	public final void setCount(int count) {
		this.count = count;
	}
	public final void setUrl(String url) {
		this.url = url;
	}
	public final String getAuthor() {
		return author;
	}
	public final void setCover(String cover) {
		this.cover = cover;
	}
	public final String getUrl() {
		return url;
	}
	public final void setDate(String date) {
		this.date = date;
	}
	public final String getCover() {
		return cover;
	}
	public final void setSuffix(String suffix) {
		this.suffix = suffix;
	}
	public final String getDate() {
		return date;
	}
		
	public final String getSuffix() {
		return suffix;
	}
	public final ArrayList getPaths() {
		return paths;
	}
	public final int getCount() {
		return count;
	}
	
	
	/**
	 * Appends each path followed by a comma, then cuts the final comma: [a, b] builds "a,b," and
	 * returns "a,b". paths must be non-null and non-empty, because an empty buffer would make the
	 * substring end -1 and throw. Each element is cast to String.
	 */
	public final  String joinPaths(){
	    String parms = new String();
	    StringBuffer sbu = new StringBuffer();
	    for(int i=0;i<paths.size();i++){
	      sbu.append((String)paths.get(i)).append(",");
	    }
	    return sbu.substring(0, sbu.length()-1).toString();
	  }
	
	public final String getPath(){
		// The folder is created on demand, so the parent of the returned path exists before
		// callers write to it.
		File dir = new File(AppConfig.DOWNLOAD_DIR);
		if (!dir.exists())
			dir.mkdirs();
		// Example: fileId 42 gives the folder's absolute path, then File.separator, then 42.hx.
		return String.valueOf(dir.getAbsolutePath()) + File.separator+fileId +".hx";
		
	}
	public final String getRemoteName(){
		return AppConfig.FILE_URL_PREFIX + suffix;
	}
	
}
