/*
 * Generic encoding contract over Object values, failing with EncoderException.
 */
package org.nornenix.commons.codec;

public interface Encoder {
    Object encode(Object source) throws EncoderException;
}
