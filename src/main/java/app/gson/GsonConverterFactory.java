package app.gson;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;

public final class GsonConverterFactory extends Converter.Factory {

    public final Gson gson;

    /**
     * Builds a request-body converter that serializes values of the given type through Gson's
     * adapter for it.
     */
    @Override
    public final Converter a(Type type) {
        p7.a_2<?> typeToken = new p7.a_2<>(type);
        TypeAdapter<?> adapter = gson.getAdapter(typeToken);
        return new GsonRequestBodyConverter<>(gson, adapter);
    }


    /**
     * Uses the same adapter lookup as request conversion, so both directions share Gson's mapping.
     */
    @Override
    public final Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        p7.a_2<?> typeToken = new p7.a_2<>(type);
        TypeAdapter<?> adapter = gson.getAdapter(typeToken);
        return new androidx.appcompat.widget.j_2(gson, adapter);
    }


    public GsonConverterFactory(Gson gson) {
        this.gson = gson;
    }
}
