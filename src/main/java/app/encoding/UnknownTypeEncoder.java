package app.encoding;

import app.encoders.ObjectEncoder;

import com.google.firebase.encoders.EncodingException;

public final class UnknownTypeEncoder implements ObjectEncoder {

    @Override
    public void encode(Object input, Object ctx) {
        // Always throws. The printed name is null for anonymous or local classes.
        throw new EncodingException(
                "Couldn't find encoder for type " + input.getClass().getCanonicalName());
    }
}
