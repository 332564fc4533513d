/*
 * Tree node for a category. super_gate_id points to a parent by id, while gate_list holds the
 * child nodes directly, so a hierarchy can be carried either way.
 */
package com.selvilia.model;

import java.util.ArrayList;

public class Gategory {
	private String gate_id;
	private String gate_name;
	private String gate_level;
	private String super_gate_id;
	private String gate_icon;
	private ArrayList<Gategory> gate_list;

	/**
	 * Returns the stored list itself, which is null until set. Walking the tree means recursing
	 * into each child's gate_list and stopping on null or empty.
	 */
	public ArrayList<Gategory> getGate_list() {
		return gate_list;
	}

	public void setGate_list(ArrayList<Gategory> gate_list) {
		this.gate_list = gate_list;
	}

	public String getGate_id() {
		return gate_id;
	}

	public void setGate_id(String gate_id) {
		this.gate_id = gate_id;
	}

	public String getGate_name() {
		return gate_name;
	}

	public void setGate_name(String gate_name) {
		this.gate_name = gate_name;
	}

	public String getGate_level() {
		return gate_level;
	}

	public void setGate_level(String gate_level) {
		this.gate_level = gate_level;
	}

	public String getSuper_gate_id() {
		return super_gate_id;
	}

	public void setSuper_gate_id(String super_gate_id) {
		this.super_gate_id = super_gate_id;
	}

	public String getGate_icon() {
		return gate_icon;
	}

	public void setGate_icon(String gate_icon) {
		this.gate_icon = gate_icon;
	}
}
