/*
 * Plain holder for a media record's count, version, owner, name, label, title, path, host, status
 * and remark. All of these are package-private, so same-package code can also reach them directly.
 * Every field has a setter and all but status have a getter, so status can be written but not read
 * back through a method.
 */
package com.belvimex.hxticool.model;

public final class MediaInfo {
	
	int count;
	String version;
	String owner;
	
	String name;
	String label;
	String title;
	String path;
	String host;
	
	String status;
	String remark;
	public final String getRemark() {
		return remark;
	}
	public final void setCount(int count) {
		this.count = count;
	}
	public final void setRemark(String remark) {
		this.remark = remark;
	}
	public final String getLabel() {
		return label;
	}
	public final void setLabel(String label) {
		this.label = label;
	}
	public final String getTitle() {
		return title;
	}
	public final void setTitle(String title) {
		this.title = title;
	}
	public final String getHost() {
		return host;
	}
	public final void setStatus(String status) {
		this.status = status;
	}
	public final String getPath() {
		return path;
	}
	public final void setHost(String host) {
		this.host = host;
	}
	public final String getName() {
		return name;
	}
	public final void setPath(String path) {
		this.path = path;
	}
	public final String getVersion() {
		return version;
	}
	public final void setName(String name) {
		this.name = name;
	}
	public final String getOwner() {
		return owner;
	}
	public final void setVersion(String version) {
		this.version = version;
	}
	public final int getCount() {
		return count;
	}
	public final void setOwner(String owner) {
		this.owner = owner;
	}
}
