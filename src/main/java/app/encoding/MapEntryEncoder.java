package app.encoding;

import app.encoders.ObjectEncoder;
import app.encoders.ObjectEncoderContext;

import com.google.firebase.encoders.proto.ProtobufDataEncoderContext;

import java.io.IOException;
import java.util.Map;

/** Writes a map entry's key and value under the map key and map value descriptors. */
public final class MapEntryEncoder implements ObjectEncoder {

    @Override
    public void encode(Object obj, Object ctx) throws IOException {
        // Throws ClassCastException if obj is not a Map.Entry or ctx is not an
        // ObjectEncoderContext.
        Map.Entry<?, ?> entry = (Map.Entry<?, ?>) obj;
        ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) ctx;
        // The key is added before the value, each under its own descriptor. Null keys or values
        // are passed on unchanged.
        objectEncoderContext.add(ProtobufDataEncoderContext.g, entry.getKey());
        objectEncoderContext.add(ProtobufDataEncoderContext.h, entry.getValue());
    }

}
