/*
 * Describes one entry in a file browser: a numeric type, name, alias, icon, size as text, folder,
 * path, directory and file name, plus a package-private list of children for nested entries. Each
 * field is read and written through a plain accessor, except alias, which has only a setter, and
 * children, which has no getter here.
 */
package com.belvimex.hxticool.model;

import java.io.Serializable;
import java.util.List;

/**
 * 文件资源浏览实体类
 */
public final class FileEntry implements Serializable{
	private int type;
	private String name;
	private String alias;
	private String icon;
	/**
	 * Size is kept as a string, so it is stored exactly as given, with any formatting included.
	 */
	private String size;
	private String folder;
	private String path;
	private String dir;
	private String fileName;

	/**
	 * Raw list that stays null until setChildren is called.
	 */
	List children;
	public final int getType() {
		return type;
	}

	public final void setType(int type) {
		this.type = type;
	}

	public final void setName(String name) {
		this.name = name;
	}

	public final void setChildren(List children) {
		this.children = children;
	}

	public final String getName() {
		return name;
	}

	public final void setAlias(String alias) {
		this.alias = alias;
	}

	public final String getFileName() {
		return fileName;
	}

	public final void setFileName(String fileName) {
		this.fileName = fileName;
	}

	public final String getIcon() {
		return icon;
	}

	public final void setIcon(String icon) {
		this.icon = icon;
	}

	public final String getSize() {
		return size;
	}

	public final void setSize(String size) {
		this.size = size;
	}

	public final String getFolder() {
		return folder;
	}

	public final void setFolder(String folder) {
		this.folder = folder;
	}

	public final String getPath() {
		return path;
	}

	public final void setPath(String path) {
		this.path = path;
	}

	public final String getDir() {
		return dir;
	}

	public final void setDir(String dir) {
		this.dir = dir;
	}
}
