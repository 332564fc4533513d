/*
 * News item with id, title, abstract and a list of Image entries. getImage_list returns the stored
 * ArrayList itself, so changes to it change this item, and it is null until set.
 */
package com.selvilia.model;

import java.util.ArrayList;

/**
 * 赛事新闻
 */
public class Information {
	private String information_id;
	private String information_title;
	private String information_abstract;
	private ArrayList<Image> image_list;

	public String getInformation_id() {
		return information_id;
	}

	public void setInformation_id(String information_id) {
		this.information_id = information_id;
	}

	public String getInformation_title() {
		return information_title;
	}

	public void setInformation_title(String information_title) {
		this.information_title = information_title;
	}

	public String getInformation_abstract() {
		return information_abstract;
	}

	public void setInformation_abstract(String information_abstract) {
		this.information_abstract = information_abstract;
	}

	public ArrayList<Image> getImage_list() {
		return image_list;
	}

	public void setImage_list(ArrayList<Image> image_list) {
		this.image_list = image_list;
	}
}
