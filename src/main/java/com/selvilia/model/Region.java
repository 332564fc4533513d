/*
 * Leaf of the address tree: a district name and a remark string, with no child list.
 */
package com.selvilia.model;

/**
 * 区
 */
public class Region {
	private String name;
	private String remark;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}
}
