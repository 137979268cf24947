// Stand-in for xUtils 2's DbException (com.lidroid.xutils), which no registry serves: written from the app's calls.
package com.lidroid.xutils.exception;

/**
 * Thrown by DbUtils when a database statement fails.
 */
public class DbException extends Exception {

	private static final long serialVersionUID = 1L;

	public DbException(Throwable cause) {
		super(cause);
	}
}
