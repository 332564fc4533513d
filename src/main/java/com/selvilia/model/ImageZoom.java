package com.selvilia.model;

/**
 * 图片缩放信息 (ImageZoomTask / ImageUtil.savePhotoZoom): 原图 photo_path 等比缩放到
 * max_width x max_height 之内 (不放大), 写入 file_path; 失败时返回的 file_path 为 null
 */
public class ImageZoom {
	private String photo_path; // 原图文件路径
	private String file_path; // 缩放后文件路径
	private int max_width; // 最大宽度(像素)
	private int max_height; // 最大高度(像素)

	public String getPhoto_path() {
		return photo_path;
	}

	public void setPhoto_path(String photo_path) {
		this.photo_path = photo_path;
	}

	public String getFile_path() {
		return file_path;
	}

	public void setFile_path(String file_path) {
		this.file_path = file_path;
	}

	public int getMax_width() {
		return max_width;
	}

	public void setMax_width(int max_width) {
		this.max_width = max_width;
	}

	public int getMax_height() {
		return max_height;
	}

	public void setMax_height(int max_height) {
		this.max_height = max_height;
	}
}
