/*
 * Fallback encoder for types without a registered encoder: each call throws EncodingException
 * naming the input's canonical class name.
 */
package app.encoding;

import com.google.firebase.encoders.EncodingException;
import com.google.firebase.encoders.ObjectEncoder;

public final class UnknownTypeEncoder implements ObjectEncoder {

    @Override
    public void encode(Object input, Object ctx) {
        throw new EncodingException(
                "Couldn't find encoder for type " + input.getClass().getCanonicalName());
    }
}
