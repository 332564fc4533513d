/*
 * Plain holder for four string request parameters, read and written only through its accessors.
 * Nothing validates or defaults them, so any field never set stays null.
 */
package com.selvilia.model;

public class RequMessage {
	private String userid;// 用户id
	private String oper_type;// 操作类型
	private String proid;// 商品id
	private String adloc_num;// 广告位编号

	public String getUserid() {
		return userid;
	}

	public void setUserid(String userid) {
		this.userid = userid;
	}

	public String getOper_type() {
		return oper_type;
	}

	public void setOper_type(String oper_type) {
		this.oper_type = oper_type;
	}

	public String getProid() {
		return proid;
	}

	public void setProid(String proid) {
		this.proid = proid;
	}

	public String getAdloc_num() {
		return adloc_num;
	}

	public void setAdloc_num(String adloc_num) {
		this.adloc_num = adloc_num;
	}

}
