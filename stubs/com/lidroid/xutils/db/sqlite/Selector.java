// Stand-in for xUtils 2's Selector (com.lidroid.xutils), which no registry serves: written from the app's calls.
package com.lidroid.xutils.db.sqlite;

/**
 * A query on one entity table with one where condition; the value is bound as a parameter.
 */
public class Selector {

	private final Class<?> entityType;

	private String where;

	private Object[] args;

	private Selector(Class<?> entityType) {
		this.entityType = entityType;
	}

	public static Selector from(Class<?> entityType) {
		return new Selector(entityType);
	}

	public Selector where(String columnName, String op, Object value) {
		this.where = "\"" + columnName + "\" " + op + " ?";
		this.args = new Object[] { value };
		return this;
	}

	public Class<?> getEntityType() {
		return entityType;
	}

	public String getWhere() {
		return where;
	}

	public Object[] getArgs() {
		return args;
	}
}
