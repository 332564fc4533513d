/*
 * Data for the club screen: the user's join status, the club itself, and figures such as members,
 * medals, sport camps, training counts, ranking and integral. Every figure is a String, so a count
 * like "12" must be parsed before arithmetic, and an unset one is null rather than 0. The
 * accessors store and return values as given, without checks.
 */
package com.selvilia.model;

/**
 * 俱乐部页面的数据
 */
public class ClubInterfaceData {
	private String join_club_status;
	/**
	 * The nested club is held by reference, so changing the Club returned by getClub also changes
	 * this data.
	 */
	private Club club;
	private String club_member_number; // 成员
	private String medal_number; // 奖牌
	private String sports_camp_number; // 运动派
	private String complete_training_number; // 完成训练
	private String continuous_training_number; // 连续训练
	private String total_training_number; // 总共训练
	/**
	 * Ranking is text too, so comparing "10" with "9" as strings puts "10" first.
	 */
	private String ranking; // 名次
	private String comprehensive_integral; // 综合积分

	public String getJoin_club_status() {
		return join_club_status;
	}

	public void setJoin_club_status(String join_club_status) {
		this.join_club_status = join_club_status;
	}

	public Club getClub() {
		return club;
	}

	public void setClub(Club club) {
		this.club = club;
	}

	public String getClub_member_number() {
		return club_member_number;
	}

	public void setClub_member_number(String club_member_number) {
		this.club_member_number = club_member_number;
	}

	public String getMedal_number() {
		return medal_number;
	}

	public void setMedal_number(String medal_number) {
		this.medal_number = medal_number;
	}

	public String getSports_camp_number() {
		return sports_camp_number;
	}

	public void setSports_camp_number(String sports_camp_number) {
		this.sports_camp_number = sports_camp_number;
	}

	public String getComplete_training_number() {
		return complete_training_number;
	}

	public void setComplete_training_number(String complete_training_number) {
		this.complete_training_number = complete_training_number;
	}

	public String getContinuous_training_number() {
		return continuous_training_number;
	}

	public void setContinuous_training_number(String continuous_training_number) {
		this.continuous_training_number = continuous_training_number;
	}

	public String getTotal_training_number() {
		return total_training_number;
	}

	public void setTotal_training_number(String total_training_number) {
		this.total_training_number = total_training_number;
	}

	public String getRanking() {
		return ranking;
	}

	public void setRanking(String ranking) {
		this.ranking = ranking;
	}

	public String getComprehensive_integral() {
		return comprehensive_integral;
	}

	public void setComprehensive_integral(String comprehensive_integral) {
		this.comprehensive_integral = comprehensive_integral;
	}
}
