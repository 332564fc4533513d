/*
 * Holds one evaluation as four strings: score, user, time and content. Score and time are kept as
 * text, so any numeric or date handling is left to callers.
 */
package com.selvilia.model;

public class Evaluate {
	private String eva_score;
	private String eva_user;
	private String eva_time;
	private String eva_content;
	public String getEva_score() {
		return eva_score;
	}
	public void setEva_score(String eva_score) {
		this.eva_score = eva_score;
	}
	public String getEva_user() {
		return eva_user;
	}
	public void setEva_user(String eva_user) {
		this.eva_user = eva_user;
	}
	public String getEva_time() {
		return eva_time;
	}
	public void setEva_time(String eva_time) {
		this.eva_time = eva_time;
	}
	public String getEva_content() {
		return eva_content;
	}
	public void setEva_content(String eva_content) {
		this.eva_content = eva_content;
	}
}
