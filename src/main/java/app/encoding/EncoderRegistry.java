package app.encoding;

import app.payload.Payload;

import com.google.firebase.encoders.EncodingException;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ValueEncoder;
import com.google.firebase.encoders.config.EncoderConfig;
import com.google.firebase.encoders.proto.ProtobufEncoder;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Map;

/**
 * Encodes a {@link Payload} with the registered object and value encoders.
 */
public final class EncoderRegistry {

    public final Map<Class<?>, ObjectEncoder<?>> encoders;
    public final Map<Class<?>, ValueEncoder<?>> valueEncoders;
    public final ObjectEncoder<Object> fallbackEncoder;

    /**
     * The maps are stored, not copied, so later changes to them affect encode.
     */
    public EncoderRegistry(
            HashMap encoders,
            HashMap valueEncoders,
            UnknownTypeEncoder fallbackEncoder) {
        this.encoders = encoders;
        this.valueEncoders = valueEncoders;
        this.fallbackEncoder = fallbackEncoder;
    }

    /**
     * Encodes the given payload into the output stream, using the encoder registered for
     * {@link Payload}.
     */
    public void encode(Payload input, ByteArrayOutputStream rawOutputStream) throws IOException {
        OutputStream dataOutputStream = rawOutputStream;
        // A new context is built per call. Only the maps and the fallback encoder are shared
        // between calls. (The library's context is package-private: its public ProtobufEncoder
        // builds one over the same maps.)
        ProtobufEncoder.Builder encoderBuilder =
                ProtobufEncoder.builder().registerFallbackEncoder(fallbackEncoder);
        encoders.forEach((type, typeEncoder) -> encoderBuilder.registerEncoder((Class) type, (ObjectEncoder) typeEncoder));
        valueEncoders.forEach((type, typeEncoder) -> encoderBuilder.registerEncoder((Class) type, (ValueEncoder) typeEncoder));
        // Only the Payload.class entry is looked up here. Nested values are handed to the context.
        ObjectEncoder<Payload> encoder =
                (ObjectEncoder<Payload>) encoders.get(Payload.class);
        // With no Payload encoder registered, this throws before any encoder runs on the input.
        if (encoder == null) {
            throw new EncodingException("No encoder for " + Payload.class);
        }
        encoderBuilder.build().encode(input, dataOutputStream);
    }

    /**
     * Holds a single shared UnknownTypeEncoder for use as the fallback.
     */
    public abstract static class Builder implements EncoderConfig<Builder> {
        /** The encoder to use when there is no matching type found in encoders */
        public static final UnknownTypeEncoder instance = new UnknownTypeEncoder();
    }
}
