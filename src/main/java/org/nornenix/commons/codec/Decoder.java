/*
 * Generic decoding contract over Object values, failing with DecoderException.
 */
package org.nornenix.commons.codec;

public interface Decoder {
    Object decode(Object source) throws DecoderException;
}
