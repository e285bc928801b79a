/*
 * Adapts an ObjectEncoderContext so that a value encoder's single value is written as the field
 * named by fieldDescriptor. Each add checks and sets valueEncoded, then forwards to protoOutput
 * under that descriptor, so fieldDescriptor has to be assigned before the first add.
 */
package app.encoding;

import com.google.firebase.encoders.EncodingException;
import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoderContext;

import java.io.IOException;

public abstract class ValueEncoderContext implements com.google.firebase.encoders.ValueEncoderContext {

    public boolean valueEncoded = false;
    public boolean inlined = false;

    public FieldDescriptor fieldDescriptor;

    public final ObjectEncoderContext protoOutput;

    /**
     * Create a new {@link ValueEncoderContext} to wrap the given {@code protoOutput}.
     */
    public ValueEncoderContext(ObjectEncoderContext protoOutput) {
        this.protoOutput = protoOutput;
    }

    @Override
    public ValueEncoderContext add(String value) throws IOException {
        // A second add on the same context throws, whatever its type, because both overloads share
        // this flag.
        if (this.valueEncoded) {
            throw new EncodingException("Cannot encode a second value in the ValueEncoderContext");
        }
        this.valueEncoded = true;
        // The public add skips default values, as inlined does in the library's package-private one.
        this.protoOutput.add(this.fieldDescriptor, value);
        return this;
    }

    @Override
    public ValueEncoderContext add(boolean value) throws IOException {
        if (this.valueEncoded) {
            throw new EncodingException("Cannot encode a second value in the ValueEncoderContext");
        }
        this.valueEncoded = true;
        // Booleans go out through the int overload as 1 or 0.
        this.protoOutput.add(this.fieldDescriptor, value ? 1 : 0);
        return this;
    }
}
