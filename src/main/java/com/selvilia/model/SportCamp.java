/*
 * Sport camp with id, name and remark, all strings. The selected state travels as text in remark
 * rather than as a boolean, so code testing it compares strings.
 */
package com.selvilia.model;

/**
 * 运动派; remark 为 "1" 时表示选中
 */
public class SportCamp {
	private String sports_camp_id;
	private String sports_camp_name;
	private String remark;

	public String getSports_camp_id() {
		return sports_camp_id;
	}

	public void setSports_camp_id(String sports_camp_id) {
		this.sports_camp_id = sports_camp_id;
	}

	public String getSports_camp_name() {
		return sports_camp_name;
	}

	public void setSports_camp_name(String sports_camp_name) {
		this.sports_camp_name = sports_camp_name;
	}

	public String getRemark() {
		return remark;
	}

	/**
	 * Stores any text unchecked, null included.
	 */
	public void setRemark(String remark) {
		this.remark = remark;
	}
}
