/*
 * Checked exception for encoding failures, offering the standard constructors with or without a
 * message and a cause.
 */
package org.nornenix.commons.codec;

/**
 * Thrown by a Encoder that cannot encode its source.
 */
public class EncoderException extends Exception {

	private static final long serialVersionUID = 1L;

	public EncoderException() {
	}

	public EncoderException(String message) {
		super(message);
	}

	public EncoderException(String message, Throwable cause) {
		super(message, cause);
	}

	public EncoderException(Throwable cause) {
		super(cause);
	}
}
