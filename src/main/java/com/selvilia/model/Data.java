/*
 * Container grouping one response payload: user info, club and sports camp lists, a competition
 * with its application list, a city list and club interface data, plus several string fields.
 * Fields are independent and unset ones stay null. Getters return the stored lists themselves, so
 * callers editing them edit this object.
 */
package com.selvilia.model;

import java.util.ArrayList;

public class Data {
	private UserInfo user_info;
	private ArrayList<Club> club_list;
	private ArrayList<SportCamp> sport_camp_list;

	// 赛事信息的地址列表
	private String competition_list;
	// 运动训练信息地址列表
	private String information_list;
	// 运动训练信息详情的地址地址
	private String information_detail_url;

	// 我的用户赛事地址列表
	private String user_sports_camp;
	// 该赛事信息具体内容
	private Competition competition;
	// 该赛事已报名用户列表
	private ArrayList<CompetitionApplication> competition_application_list;
	//俱乐部详情中的界面元素的数据
	private ClubInterfaceData club_interface_data;
	
	public UserInfo getUser_info() {
		return user_info;
	}

	public void setUser_info(UserInfo user_info) {
		this.user_info = user_info;
	}

	public ArrayList<Club> getClub_list() {
		return club_list;
	}

	public void setClub_list(ArrayList<Club> club_list) {
		this.club_list = club_list;
	}

	public ArrayList<SportCamp> getSport_camp_list() {
		return sport_camp_list;
	}

	public void setSport_camp_list(ArrayList<SportCamp> sport_camp_list) {
		this.sport_camp_list = sport_camp_list;
	}

	/**
	 * competition_list is a single String, not a collection. The caller gets back whatever text
	 * was stored and must interpret it itself. The same holds for information_list and
	 * user_sports_camp.
	 */
	public String getCompetition_list() {
		return competition_list;
	}

	public void setCompetition_list(String competition_list) {
		this.competition_list = competition_list;
	}

	public ArrayList<CompetitionApplication> getCompetition_application_list() {
		return competition_application_list;
	}

	/**
	 * Replaces the whole list reference rather than merging, and passing null clears it.
	 */
	public void setCompetition_application_list(
			ArrayList<CompetitionApplication> competition_application_list) {
		this.competition_application_list = competition_application_list;
	}

	public Competition getCompetition() {
		return competition;
	}

	public void setCompetition(Competition competition) {
		this.competition = competition;
	}

	/**
	 * Declared among the accessors rather than with the fields at the top. It is still an ordinary
	 * field, read and written only through the two methods below.
	 */
	private ArrayList<Provice> world_city_list;

	public ArrayList<Provice> getWorld_city_list() {
		return world_city_list;
	}

	public void setWorld_city_list(ArrayList<Provice> world_city_list) {
		this.world_city_list = world_city_list;
	}

	public String getInformation_list() {
		return information_list;
	}

	public void setInformation_list(String information_list) {
		this.information_list = information_list;
	}

	public String getUser_sports_camp() {
		return user_sports_camp;
	}

	public void setUser_sports_camp(String user_sports_camp) {
		this.user_sports_camp = user_sports_camp;
	}

	public String getInformation_detail_url() {
		return information_detail_url;
	}

	public void setInformation_detail_url(String information_detail_url) {
		this.information_detail_url = information_detail_url;
	}

	public ClubInterfaceData getClub_interface_data() {
		return club_interface_data;
	}

	public void setClub_interface_data(ClubInterfaceData club_interface_data) {
		this.club_interface_data = club_interface_data;
	}

}
