/*
 * One field of a registration form: its title, control type, option list, the user's value and a
 * placeholder.
 */
package com.selvilia.model;

/**
 * 报名表的一项
 */
public class CompetitionApplication {
	private String competition_application_id;
	/**
	 * A boxed Integer, so it is null when unset, and unboxing it then, as in a switch, throws
	 * NullPointerException.
	 */
	private Integer controls_id; // 控件id: 2 单选, 3 多选, 4 5 地址
	private String title_name;
	/**
	 * For example "S,M,L" gives three options: S, M and L.
	 */
	private String controls_data; // 选项, 逗号分隔
	private String controls_value; // 用户填写的值
	private String controls_placeholder;

	public String getCompetition_application_id() {
		return competition_application_id;
	}

	public void setCompetition_application_id(String competition_application_id) {
		this.competition_application_id = competition_application_id;
	}

	public Integer getControls_id() {
		return controls_id;
	}

	public void setControls_id(Integer controls_id) {
		this.controls_id = controls_id;
	}

	public String getTitle_name() {
		return title_name;
	}

	public void setTitle_name(String title_name) {
		this.title_name = title_name;
	}

	public String getControls_data() {
		return controls_data;
	}

	public void setControls_data(String controls_data) {
		this.controls_data = controls_data;
	}

	public String getControls_value() {
		return controls_value;
	}

	public void setControls_value(String controls_value) {
		this.controls_value = controls_value;
	}

	public String getControls_placeholder() {
		return controls_placeholder;
	}

	public void setControls_placeholder(String controls_placeholder) {
		this.controls_placeholder = controls_placeholder;
	}
}
