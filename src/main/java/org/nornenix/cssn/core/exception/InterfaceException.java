/*
 * Checked exception that callers must declare or catch; it adds no fields, only the four Exception
 * constructors for message and cause.
 */
package org.nornenix.cssn.core.exception;

/**
 * Checked exception for a reply that cannot be read: a SOAP fault or malformed XML.
 */
public class InterfaceException extends Exception {

	private static final long serialVersionUID = 1L;

	public InterfaceException() {
	}

	public InterfaceException(String message, Throwable cause) {
		super(message, cause);
	}

	public InterfaceException(String message) {
		super(message);
	}

	public InterfaceException(Throwable cause) {
		super(cause);
	}

}
