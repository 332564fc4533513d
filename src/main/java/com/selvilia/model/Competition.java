/*
 * Competition record: id, name, picture path, final and registration status codes, registration
 * and competition start and end dates, location and description. Every field is a String, so
 * status codes compare as text ("3", not 3) and dates need parsing before any ordering. It is
 * Serializable, so a whole competition can be put in an Intent or Bundle.
 */
package com.selvilia.model;

import java.io.Serializable;

/**
 * 赛事
 */
public class Competition implements Serializable {
	/**
	 * Changing this value makes Competition data serialized earlier fail to read back.
	 */
	private static final long serialVersionUID = 1L;
	private String competition_id;
	private String competition_name;
	private String competition_publicity_pictures; // 宣传图片路径
	private String compertition_status_final; // 1 到 5, 见 CodesItem.COMPETITION_STATUS_FINAL
	private String registration_status; // 见 CodesItem.COMPETITION_REG_STATUS
	/**
	 * The four dates are plain strings with no format check here, and an unset one is null.
	 */
	private String registration_start_date;
	private String registration_end_date;
	private String competition_start_date;
	private String competition_end_date;
	/**
	 * The field is called name but holds the place, so getName returns the location, not the
	 * competition name.
	 */
	private String name; // 地点
	private String competition_description;

	public String getCompetition_id() {
		return competition_id;
	}

	public void setCompetition_id(String competition_id) {
		this.competition_id = competition_id;
	}

	public String getCompetition_name() {
		return competition_name;
	}

	public void setCompetition_name(String competition_name) {
		this.competition_name = competition_name;
	}

	public String getCompetition_publicity_pictures() {
		return competition_publicity_pictures;
	}

	public void setCompetition_publicity_pictures(String competition_publicity_pictures) {
		this.competition_publicity_pictures = competition_publicity_pictures;
	}

	public String getCompertition_status_final() {
		return compertition_status_final;
	}

	public void setCompertition_status_final(String compertition_status_final) {
		this.compertition_status_final = compertition_status_final;
	}

	public String getRegistration_status() {
		return registration_status;
	}

	public void setRegistration_status(String registration_status) {
		this.registration_status = registration_status;
	}

	public String getRegistration_start_date() {
		return registration_start_date;
	}

	public void setRegistration_start_date(String registration_start_date) {
		this.registration_start_date = registration_start_date;
	}

	public String getRegistration_end_date() {
		return registration_end_date;
	}

	public void setRegistration_end_date(String registration_end_date) {
		this.registration_end_date = registration_end_date;
	}

	public String getCompetition_start_date() {
		return competition_start_date;
	}

	public void setCompetition_start_date(String competition_start_date) {
		this.competition_start_date = competition_start_date;
	}

	public String getCompetition_end_date() {
		return competition_end_date;
	}

	public void setCompetition_end_date(String competition_end_date) {
		this.competition_end_date = competition_end_date;
	}

	public String getName() {
		return name;
	}

	/**
	 * Setters store values unchanged, so null and empty strings pass through.
	 */
	public void setName(String name) {
		this.name = name;
	}

	public String getCompetition_description() {
		return competition_description;
	}

	public void setCompetition_description(String competition_description) {
		this.competition_description = competition_description;
	}
}
