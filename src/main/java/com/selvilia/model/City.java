/*
 * Middle level of the address tree: a city name with its districts as Region entries, held in
 * Provice under the same field name.
 */
package com.selvilia.model;

/**
 * 市
 */
public class City {
	private String name;
	private Region[] son_world_city_list;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public Region[] getSon_world_city_list() {
		return son_world_city_list;
	}

	public void setSon_world_city_list(Region[] son_world_city_list) {
		this.son_world_city_list = son_world_city_list;
	}
}
