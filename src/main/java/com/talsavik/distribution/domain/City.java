/*
 * Plain holder for one city's id, name and code, all as strings.
 */
package com.talsavik.distribution.domain;

public class City {
	public String id;
	public String name;
	public String code;
}
