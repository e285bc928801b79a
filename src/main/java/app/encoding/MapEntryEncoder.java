package app.encoding;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.proto.AtProtobuf;

import java.io.IOException;
import java.util.Map;

/** Writes a map entry's key and value under the map key and map value descriptors. */
public final class MapEntryEncoder implements ObjectEncoder {

    // The library's map key and value descriptors (private there): tags 1 and 2.
    static final FieldDescriptor MAP_KEY_DESC =
            FieldDescriptor.builder("key").withProperty(AtProtobuf.builder().tag(1).build()).build();
    static final FieldDescriptor MAP_VALUE_DESC =
            FieldDescriptor.builder("value").withProperty(AtProtobuf.builder().tag(2).build()).build();

    @Override
    public void encode(Object obj, Object ctx) throws IOException {
        // Throws ClassCastException if obj is not a Map.Entry or ctx is not an
        // ObjectEncoderContext.
        Map.Entry<?, ?> entry = (Map.Entry<?, ?>) obj;
        ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) ctx;
        // The key is added before the value, each under its own descriptor. Null keys or values
        // are passed on unchanged.
        objectEncoderContext.add(MAP_KEY_DESC, entry.getKey());
        objectEncoderContext.add(MAP_VALUE_DESC, entry.getValue());
    }

}
