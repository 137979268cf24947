package com.talsavik.distribution.domain;

/**
 * Common base holding the database id (xUtils finds it by the field name id). KeywordEntity
 * extends it.
 */
public abstract class BaseEntity {

	private int id;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}
}
