/*
 * One picture entry pairing a file id with its path. It is marked Serializable so it can travel
 * inside Java-serialized objects.
 */
package com.selvilia.model;

import java.io.Serializable;

public class PicList implements Serializable {
	private String file_id;
	private String pro_file_path;

	public String getFile_id() {
		return file_id;
	}

	public void setFile_id(String file_id) {
		this.file_id = file_id;
	}

	public String getPro_file_path() {
		return pro_file_path;
	}

	public void setPro_file_path(String pro_file_path) {
		this.pro_file_path = pro_file_path;
	}
}
