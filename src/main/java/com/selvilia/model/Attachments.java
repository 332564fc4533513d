/*
 * Holds the path of one file to upload, set and read through its accessors.
 */
package com.selvilia.model;

/**
 * 附件: 上传文件的路径 (NetWorkPost.setListOfAttachments)
 */
public class Attachments {
	private String file_path; // 文件路径

	public String getFile_path() {
		return file_path;
	}

	public void setFile_path(String file_path) {
		this.file_path = file_path;
	}
}
