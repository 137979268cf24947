package com.talsavik.distribution.domain;

/**
 * Common base holding the database id (xUtils finds it by the field name id). KeywordEntity
 * extends it.
 */
public abstract class BaseEntity {

	private int id;
}
