package app.encoding;

import app.encoders.FieldDescriptor;
import app.encoders.ValueContext;

import com.google.firebase.encoders.EncodingException;
import com.google.firebase.encoders.proto.ProtobufDataEncoderContext;

import java.io.IOException;

/**
 * Accepts exactly one value per instance. fieldDescriptor and inlined are read at the moment of
 * the add call, so set them first.
 */
public final class ValueEncoderContext implements ValueContext {

    public boolean valueEncoded = false;
    public boolean inlined = false;

    public FieldDescriptor fieldDescriptor;

    public final ProtobufDataEncoderContext protoOutput;

    /**
     * Create a new {@link ValueEncoderContext} to wrap the given {@code protoOutput}.
     */
    public ValueEncoderContext(ProtobufDataEncoderContext protoOutput) {
        this.protoOutput = protoOutput;
    }

    @Override
    public ValueContext add(String value) throws IOException {
        // A second add of any type throws, because valueEncoded is never reset here.
        if (this.valueEncoded) {
            throw new EncodingException("Cannot encode a second value in the ValueEncoderContext");
        }
        this.valueEncoded = true;
        this.protoOutput.f(this.fieldDescriptor, value, this.inlined);
        return this;
    }

    @Override
    public ValueContext add(boolean value) throws IOException {
        if (this.valueEncoded) {
            throw new EncodingException("Cannot encode a second value in the ValueEncoderContext");
        }
        this.valueEncoded = true;
        // Booleans are written as the integer 1 or 0.
        this.protoOutput.h(this.fieldDescriptor, value ? 1 : 0, this.inlined);
        return this;
    }
}
