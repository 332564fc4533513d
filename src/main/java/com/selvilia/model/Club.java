/*
 * Club record with id, name, description and a selection flag. It is Serializable, so it can be
 * passed whole in an Intent or Bundle.
 */
package com.selvilia.model;

import java.io.Serializable;

/**
 * 俱乐部; is_default 为列表中的选中状态
 */
public class Club implements Serializable {
	/**
	 * Changing this value makes previously serialized Club data fail to read back.
	 */
	private static final long serialVersionUID = 1L;
	private String club_id;
	private String club_name;
	private String club_description;
	private boolean is_default;

	public String getClub_id() {
		return club_id;
	}

	public void setClub_id(String club_id) {
		this.club_id = club_id;
	}

	public String getClub_name() {
		return club_name;
	}

	public void setClub_name(String club_name) {
		this.club_name = club_name;
	}

	public String getClub_description() {
		return club_description;
	}

	public void setClub_description(String club_description) {
		this.club_description = club_description;
	}

	/**
	 * The bean getter for a boolean field named is_default takes this form.
	 */
	public boolean isIs_default() {
		return is_default;
	}

	public void setIs_default(boolean is_default) {
		this.is_default = is_default;
	}
}
