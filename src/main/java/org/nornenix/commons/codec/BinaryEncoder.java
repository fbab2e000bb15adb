/*
 * Byte-array form of Encoder: bytes in, bytes out, or EncoderException.
 */
package org.nornenix.commons.codec;

public interface BinaryEncoder extends Encoder {
    byte[] encode(byte[] source) throws EncoderException;
}
