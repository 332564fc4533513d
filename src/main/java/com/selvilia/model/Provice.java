/*
 * Top of the address tree: a province name with its cities, each City in turn holding its Region
 * districts.
 */
package com.selvilia.model;

/**
 * 省
 */
public class Provice {
	private String name;
	private City[] son_world_city_list;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public City[] getSon_world_city_list() {
		return son_world_city_list;
	}

	public void setSon_world_city_list(City[] son_world_city_list) {
		this.son_world_city_list = son_world_city_list;
	}
}
