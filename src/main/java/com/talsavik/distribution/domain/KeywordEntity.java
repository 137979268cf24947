/*
 * One keyword row: xUtils maps the field to the keyword column, and BaseEntity supplies the id.
 */
package com.talsavik.distribution.domain;

import com.lidroid.xutils.db.annotation.Column;

public class KeywordEntity extends BaseEntity {

	@Column(column = "keyword")
	private String keyword;

	public final String getKeyword() {
		return this.keyword;
	}

	public final void setKeyword(String keyword) {
		this.keyword = keyword;
	}

}
