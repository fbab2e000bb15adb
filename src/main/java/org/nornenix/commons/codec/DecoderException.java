/*
 * Checked exception for decoding failures, with the four usual Exception constructors: none, a
 * message, a message and cause, or a cause.
 */
package org.nornenix.commons.codec;

/**
 * Thrown by a Decoder that cannot decode its source.
 */
public class DecoderException extends Exception {

	private static final long serialVersionUID = 1L;

	public DecoderException() {
	}

	public DecoderException(String message) {
		super(message);
	}

	public DecoderException(String message, Throwable cause) {
		super(message, cause);
	}

	public DecoderException(Throwable cause) {
		super(cause);
	}
}
