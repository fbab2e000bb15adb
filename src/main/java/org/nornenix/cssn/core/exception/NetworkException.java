/*
 * A separate checked type from InterfaceException, letting a catch block tell connection failures
 * from unreadable replies; it only forwards message and cause.
 */
package org.nornenix.cssn.core.exception;

/**
 * Checked exception for a failed connection: timeout, refused connection, HTTP or I/O error.
 */
public class NetworkException extends Exception {

	private static final long serialVersionUID = 1L;

	public NetworkException() {
	}

	public NetworkException(String message, Throwable cause) {
		super(message, cause);
	}

	public NetworkException(String message) {
		super(message);
	}

	public NetworkException(Throwable cause) {
		super(cause);
	}

}
