/*
 * Serializable holder for one user's account and status values, every field a String with a plain
 * getter and setter. ObjectUtil.ObjToMap reads these fields by reflection, calling get followed by
 * the field name with only its first letter upper-cased (user_id is read through getUser_id). Each
 * getter must therefore keep exactly that form. If one does not match, the lookup throws, and
 * ObjToMap returns only the fields it had already read.
 */
package com.selvilia.model;

import java.io.Serializable;

/**
 * 用户信息, 全部为 String (SharedUtil 按字段存入 USERINFO)
 */
public class UserInfo implements Serializable {
	/**
	 * Fixed at 1 so that serialized copies stay readable while the fields stay compatible.
	 * ObjToMap skips this field by its name.
	 */
	private static final long serialVersionUID = 1L;
	private String user_id;
	private String phone;
	private String user_password;
	private String platform_id;
	private String user_name;
	private String user_login_name;
	private String session_id;
	private String join_club_status; // 0 未加入, 1 审核中, 99 已加入
	/**
	 * A count kept as text like every other field here, so any arithmetic on it needs parsing
	 * first.
	 */
	private String jump_club_number; // 跳过选择俱乐部的次数
	private String user_competition_status; // 0 未报名, 1 申请中, 99 同意
	private String user_sports_camp_number;
	/**
	 * A null field is left out of the map that ObjToMap builds, so it is not written at all,
	 * rather than written as "null".
	 */
	private String user_competition_number;

	public String getUser_id() {
		return user_id;
	}

	public void setUser_id(String user_id) {
		this.user_id = user_id;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getUser_password() {
		return user_password;
	}

	public void setUser_password(String user_password) {
		this.user_password = user_password;
	}

	public String getPlatform_id() {
		return platform_id;
	}

	public void setPlatform_id(String platform_id) {
		this.platform_id = platform_id;
	}

	public String getUser_name() {
		return user_name;
	}

	public void setUser_name(String user_name) {
		this.user_name = user_name;
	}

	public String getUser_login_name() {
		return user_login_name;
	}

	public void setUser_login_name(String user_login_name) {
		this.user_login_name = user_login_name;
	}

	public String getSession_id() {
		return session_id;
	}

	public void setSession_id(String session_id) {
		this.session_id = session_id;
	}

	public String getJoin_club_status() {
		return join_club_status;
	}

	public void setJoin_club_status(String join_club_status) {
		this.join_club_status = join_club_status;
	}

	public String getJump_club_number() {
		return jump_club_number;
	}

	public void setJump_club_number(String jump_club_number) {
		this.jump_club_number = jump_club_number;
	}

	public String getUser_competition_status() {
		return user_competition_status;
	}

	public void setUser_competition_status(String user_competition_status) {
		this.user_competition_status = user_competition_status;
	}

	public String getUser_sports_camp_number() {
		return user_sports_camp_number;
	}

	public void setUser_sports_camp_number(String user_sports_camp_number) {
		this.user_sports_camp_number = user_sports_camp_number;
	}

	public String getUser_competition_number() {
		return user_competition_number;
	}

	public void setUser_competition_number(String user_competition_number) {
		this.user_competition_number = user_competition_number;
	}
}
