/*
 * Plain holder of an id, name and code, all strings, shaped like City.
 */
package com.talsavik.distribution.domain;

public class Pro {
	public String id;
	public String name;
	public String code;
}
