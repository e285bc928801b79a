/*
 * Turns a request object into a JSON request body. The object is written through a Gson JsonWriter
 * into an in-memory UTF-8 buffer, and the resulting bytes are wrapped in a RequestBody labelled
 * with a fixed JSON media type.
 */
package app.gson;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonWriter;

import java.io.EOFException;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.Charset;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import okio.Buffer;
import okio.ByteString;

import retrofit2.Converter;

public final class GsonRequestBodyConverter<T> implements Converter {


    public static final MediaType MEDIA_TYPE;

    static {
        MediaType mediaType = null;
        try {
            mediaType = MediaType.parse("application/json; charset=UTF-8");
        }
        catch (IllegalArgumentException ignored) {
        }
        MEDIA_TYPE = mediaType;
    }


    public static final Charset UTF_8 = Charset.forName("UTF-8");

    public final Gson gson;
    public final TypeAdapter<T> adapter;

    public GsonRequestBodyConverter(Gson gson, TypeAdapter<T> adapter) {
        this.gson = gson;
        this.adapter = adapter;
    }



    @Override
    public final Object convert(Object body) throws IOException{
        Buffer buffer = new Buffer();
        Writer writer = new OutputStreamWriter(buffer.outputStream(), UTF_8);
        JsonWriter jsonWriter = gson.newJsonWriter(writer);
        adapter.write(jsonWriter, (T) body);
        // Closing flushes the OutputStreamWriter into the buffer. Reading the buffer before this
        // could miss characters still held by the writer.
        jsonWriter.close();

        ByteString byteString = null;
        try {
            // Reads exactly buffer.size() bytes, so the EOFException branch is reached only if the
            // buffer holds fewer bytes than it reports.
            byteString = ByteString.of(buffer.readByteArray(buffer.size()));
        } catch (EOFException e) {
            throw new AssertionError(e);
        }

        return RequestBody.create(MEDIA_TYPE, byteString);
    }
}
