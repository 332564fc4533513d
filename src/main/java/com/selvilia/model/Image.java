/*
 * Describes one picture within an image post: the post id, the picture's index in that post, the
 * file address and the posting user's id.
 */
package com.selvilia.model;

public class Image {
	// 图片资讯的id
	private int information_id;
	// 该图片资讯的图片索引
	private int information_image_id;
	// 图片的文件的地址
	private String information_image_url;
	// 发布此信息的用户的id
	private int user_id;

	/**
	 * The ids are primitive ints, so an unset id reads as 0 rather than null, and callers cannot
	 * tell an unset id from a real 0.
	 */
	public int getInformation_id() {
		return information_id;
	}

	public void setInformation_id(int information_id) {
		this.information_id = information_id;
	}

	public int getInformation_image_id() {
		return information_image_id;
	}

	public void setInformation_image_id(int information_image_id) {
		this.information_image_id = information_image_id;
	}

	public String getInformation_image_url() {
		return information_image_url;
	}

	public void setInformation_image_url(String information_image_url) {
		this.information_image_url = information_image_url;
	}

	public int getUser_id() {
		return user_id;
	}

	public void setUser_id(int user_id) {
		this.user_id = user_id;
	}
}
