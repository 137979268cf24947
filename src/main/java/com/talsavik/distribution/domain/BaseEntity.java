package com.talsavik.distribution.domain;

/**
 * Empty common base. KeywordEntity extends it.
 */
public abstract class BaseEntity {

}
