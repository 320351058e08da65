/*
 * Plugs into Retrofit to convert request and response bodies with Gson, but only for types whose
 * raw type is ApiResponse. For any other type both factory methods return null, so Retrofit falls
 * through to its next converter factory. Outgoing values are written as UTF-8 JSON into an okio
 * Buffer and wrapped as a RequestBody. Incoming bodies are read as text, passed through
 * ResponseDecoder.decode, trimmed after the last closing brace and then parsed by the Gson adapter
 * for the declared type.
 */
package com.app.styleable;

import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.StringReader;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.nio.charset.Charset;
import java.util.Objects;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import okio.Buffer;
import okio.ByteString;
import retrofit2.Converter;
import retrofit2.Retrofit;

public class GsonConverterFactory extends Converter.Factory {
    public final Gson gson;

    public GsonConverterFactory(Gson gson) {
        Objects.requireNonNull(gson, "gson == null");
        this.gson = gson;
    }

    public static GsonConverterFactory create() {
        return create(new Gson());
    }

    public static GsonConverterFactory create(Gson gson) {
        return new GsonConverterFactory(gson);
    }

    /**
     * Only handles types whose raw type is {@link ApiResponse}.
     */
    @Override
    public @Nullable Converter<?, RequestBody> requestBodyConverter(Type type,
                                                                    Annotation[] parameterAnnotations,
                                                                    Annotation[] methodAnnotations, Retrofit retrofit) {

        // The adapter is resolved before the raw-type check, so Gson builds one even for types
        // this method then declines.
        TypeAdapter<?> adapter = gson.getAdapter(TypeToken.get(type));
        Type adapterType = TypeToken.get(adapter.getClass()).getRawType();
        Type rawType = TypeToken.get(TypeToken.get(type).getRawType()).getRawType();
        // Example: ApiResponse<User> has raw type ApiResponse and gets a converter, while
        // List<User> or String returns null here.
        if (TypeToken.get(type).getRawType() != ApiResponse.class) {
            return null;
        } else {
            return new RequestBodyConverter<>(gson, adapter);
        }
    }

    @Override
    public @Nullable Converter<ResponseBody, ?> responseBodyConverter(Type type,
                                                                      Annotation[] annotations, Retrofit retrofit) {
        TypeAdapter<?> adapter = gson.getAdapter(TypeToken.get(type));
        Type adapterType = TypeToken.get(adapter.getClass()).getRawType();
        Type rawType = TypeToken.get(TypeToken.get(type).getRawType()).getRawType();
        if (TypeToken.get(type).getRawType() != ApiResponse.class) {
            return null;
        } else {
            return new ResponseBodyConverter<>(gson, adapter);
        }
    }

    public static class RequestBodyConverter<T> implements Converter<T, RequestBody> {
        public static final MediaType MEDIA_TYPE = MediaType.get("application/json; charset=UTF-8");
        public static final Charset UTF_8 = Charset.forName("UTF-8");


        public final Gson gson;
        public final TypeAdapter<T> adapter;

        public RequestBodyConverter(Gson gson, TypeAdapter<T> adapter) {
            this.gson = gson;
            this.adapter = adapter;
        }

        @Override
        public RequestBody convert(T value) throws IOException {
            Buffer buffer = new Buffer();
            OutputStreamWriter writer = new OutputStreamWriter(buffer.outputStream(), UTF_8);
            JsonWriter jsonWriter = gson.newJsonWriter(writer);
            adapter.write(jsonWriter, value);
            // Closing the JsonWriter closes and flushes the OutputStreamWriter into the buffer;
            // reading the buffer before this could miss characters still held in the writer.
            jsonWriter.close();
            ByteString content = buffer.readByteString();
            return RequestBody.create(MEDIA_TYPE, content);
        }
    }


    public static Gson getGson(GsonConverterFactory t) {
        return t.gson;
    }


    /**
     * As an inner class it reaches the enclosing factory's Gson through GsonConverterFactory.this,
     * which is the same instance the factory passes in as gson.
     */
    public class ResponseBodyConverter<T> implements Converter<ResponseBody, T> {
        public final Gson gson;
        public final TypeAdapter<T> adapter;

        public ResponseBodyConverter(Gson gson, TypeAdapter<T> adapter) {
            this.gson = gson;
            this.adapter = adapter;
        }


        @Override
        public T convert(ResponseBody value) throws IOException {
            // Decode the body first, then drop anything after the last closing brace
            String string = ResponseDecoder.decode(value.string());
            // Example: a decoded string of {"a":1} followed by trailing text gives index 6 and
            // substring(0, 7), just the object. With no closing brace, lastIndexOf returns -1 and
            // the substring is empty, which the adapter then has to read.
            int realEndPosition = string.lastIndexOf("}");
            String realResponseString = string.substring(0, realEndPosition + 1);
            Reader reader = newStringReader(realResponseString);
            JsonReader jsonReader = getGson(GsonConverterFactory.this).newJsonReader(reader);
            try {
                T result = adapter.read(jsonReader);
                return result;
            } finally {
                // Runs even when adapter.read throws, so both readers are closed on a parse
                // failure.
                reader.close();
                jsonReader.close();
            }
        }

        public final Reader newStringReader(String json) {
            return new StringReader(json);
        }
    }

}
