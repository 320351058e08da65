/*
 * Checks GsonConverterFactory for the ApiResponse<PlayUrlResult> envelope. A response is parsed
 * after anything past its last closing brace is cut off, and a body with no brace fails with
 * IOException. A request is written as UTF-8 JSON. For bare PlayUrlResult and for String the
 * factory returns null, so only the envelope type is handled here.
 */
package com.app.styleable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.MediaType;
import okhttp3.ResponseBody;
import okio.Buffer;
import org.junit.Test;
import retrofit2.Converter;

public class GsonConverterFactoryTest {
    private final GsonConverterFactory factory = GsonConverterFactory.create();
    /**
     * TypeToken keeps the generic argument; the bare PlayUrlResult class gets no converter.
     */
    private final Type type = new TypeToken<ApiResponse<PlayUrlResult>>() {}.getType();

    @SuppressWarnings("unchecked")
    private ApiResponse<PlayUrlResult> convert(String body) throws IOException {
        Converter<ResponseBody, ?> converter = factory.responseBodyConverter(type, new Annotation[0], null);
        return (ApiResponse<PlayUrlResult>) converter.convert(ResponseBody.create(MediaType.parse("application/json"), body));
    }

    @Test
    public void envelopeIsReadAndTextAfterTheLastBraceDropped() throws IOException {
        // The word trailing after the final brace is dropped before parsing, so this reads as the
        // plain envelope.
        ApiResponse<PlayUrlResult> r = convert("{\"code\":200,\"msg\":\"ok\",\"data\":{\"url\":\"u\",\"pic\":\"p\"}}trailing");
        assertEquals(200, r.code);
        assertEquals("u", r.data.getUrl());
    }

    @Test(expected = IOException.class)
    public void bodyWithoutBraceFails() throws IOException {
        convert("not json");
    }

    @Test
    @SuppressWarnings("unchecked")
    public void requestIsUtf8JsonAndOtherTypesAreLeftToOthers() throws IOException {
        ApiResponse<PlayUrlResult> value = new ApiResponse<>();
        value.msg = "caf\u00e9";
        Converter<Object, okhttp3.RequestBody> converter =
                (Converter<Object, okhttp3.RequestBody>) factory.requestBodyConverter(type, new Annotation[0], new Annotation[0], null);
        okhttp3.RequestBody body = converter.convert(value);
        Buffer buffer = new Buffer();
        body.writeTo(buffer);
        assertEquals("application/json; charset=UTF-8", body.contentType().toString());
        // code 0 is the int default, data is absent because Gson leaves out null fields by
        // default, and é is written as raw UTF-8 rather than as an escape.
        assertEquals("{\"code\":0,\"msg\":\"caf\u00e9\"}", buffer.readUtf8());
        assertNull(factory.responseBodyConverter(PlayUrlResult.class, new Annotation[0], null));
        assertNull(factory.requestBodyConverter(String.class, new Annotation[0], new Annotation[0], null));
    }
}
