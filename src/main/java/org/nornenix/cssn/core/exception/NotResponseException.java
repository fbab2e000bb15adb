/*
 * Checked exception a service throws when a reply matches none of the values it accepts, for
 * example a register reply other than "1" or "0". Every constructor only forwards its arguments to
 * Exception.
 */
package org.nornenix.cssn.core.exception;

public class NotResponseException extends Exception {

	private static final long serialVersionUID = 1016947652698071501L;

	public NotResponseException() {
	}

	public NotResponseException(String message, Throwable cause) {
		super(message, cause);
	}

	public NotResponseException(String message) {
		super(message);
	}

	public NotResponseException(Throwable cause) {
		super(cause);
	}

}
