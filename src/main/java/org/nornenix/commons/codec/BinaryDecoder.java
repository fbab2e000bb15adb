/*
 * Byte-array form of Decoder: bytes in, bytes out, or DecoderException.
 */
package org.nornenix.commons.codec;

public interface BinaryDecoder extends Decoder {
    byte[] decode(byte[] source) throws DecoderException;
}
