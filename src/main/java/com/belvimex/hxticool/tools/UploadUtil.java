/*
 * Hands file-name and upload work to FileUtils.
 */
package com.belvimex.hxticool.tools;

/**
 * 图片上传，由FileUtils完成
 */
public final class UploadUtil {

	public static String getFileName(String path) {
		return FileUtils.getFileName(path);
	}

	/** 上传一个文件，url以filename=结尾，后接文件名；失败时抛出运行时异常 */
	public static void upload(String path, String name, String url) {
		try {
			FileUtils.uploadFile(path, name, url);
		} catch (Exception e) {
			// Checked failures are rethrown unchecked with the original as the cause, so callers
			// need no throws clause.
			throw new RuntimeException(e);
		}
	}
}
