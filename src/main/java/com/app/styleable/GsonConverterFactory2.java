/*
 * Retrofit converter factory that handles request and response bodies only when the declared
 * type's raw class is SearchSuggestions. For any other type it returns null, so Retrofit asks the
 * next registered factory. Requests are written through Gson's adapter into UTF-8 JSON. Responses
 * are read as a whole string, have hex entities decoded, and then yield suggestion strings from
 * two sources: data="..." attributes matched by a regex, then query fields at a fixed JSON path.
 * Both sources feed one list.
 */
package com.app.styleable;

import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonWriter;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import okio.Buffer;
import okio.ByteString;
import retrofit2.Converter;
import retrofit2.Retrofit;

import java.io.IOException;
import java.io.OutputStreamWriter;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class GsonConverterFactory2 extends Converter.Factory {

    public static GsonConverterFactory2 create(Gson gson) {
        return new GsonConverterFactory2(gson);
    }

    /**
     * Uses a Gson built with its default settings.
     */
    public static GsonConverterFactory2 createDefault() {
        return create(new Gson());
    }

    public final Gson gson;

    public GsonConverterFactory2(Gson gson) {
        // Fails at construction rather than on the first conversion.
        if (gson == null) throw new NullPointerException("gson == null");
        this.gson = gson;
    }

    @Nullable
    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type,

                                                 Annotation[] parameterAnnotations, Annotation[] methodAnnotations, Retrofit retrofit) {

        // Compares raw classes, so a parameterized type still matches when its raw class is
        // SearchSuggestions.
        if (TypeToken.get(type).getRawType() != SearchSuggestions.class) {
            return null;
        }

        TypeAdapter<?> adapter = gson.getAdapter(TypeToken.get(type));

        // The unchecked cast is needed because the wildcard adapter cannot be handed to a typed
        // converter.
        return new GsonRequestBodyConverter<>(gson, (TypeAdapter<Object>) adapter);
    }

    @Nullable
    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        if (TypeToken.get(type).getRawType() != SearchSuggestions.class) {
            return null;
        }

        TypeAdapter<?> adapter = gson.getAdapter(TypeToken.get(type));
        return new GsonResponseBodyConverter<>(gson, (TypeAdapter<Object>) adapter);
    }

    public static class GsonRequestBodyConverter<T> implements  Converter<T, RequestBody> {

        public static final MediaType MEDIA_TYPE = MediaType.parse("application/json; charset=UTF-8");

        public static final Charset UTF_8 = Charset.forName("UTF-8");

        public final Gson gson;
        public final TypeAdapter<T> adapter;

        public GsonRequestBodyConverter(Gson gson, TypeAdapter<T> adapter) {
            this.gson = gson;
            this.adapter = adapter;
        }

        @Override public RequestBody convert(T value) throws IOException {
           Buffer buffer = new Buffer();
            OutputStreamWriter writer = new OutputStreamWriter(buffer.outputStream(), UTF_8);
            JsonWriter jsonWriter = gson.newJsonWriter(writer);
            adapter.write(jsonWriter, value);
            // Closing the JsonWriter closes the OutputStreamWriter, which flushes its buffered
            // characters into the Buffer; without it the content read next could be incomplete.
            jsonWriter.close();
            // Reading drains the buffer into an immutable ByteString, so the request body has a
            // fixed length.
            ByteString content=buffer.readByteString();
            return RequestBody.create(MEDIA_TYPE, content);
        }
    }
    public class GsonResponseBodyConverter<T> implements Converter<ResponseBody, T> {
        public final Gson gson;
        public final TypeAdapter<T> adapter;

        public GsonResponseBodyConverter(Gson gson, TypeAdapter<T> adapter) {
            this.gson = gson;
            this.adapter = adapter;
        }

        @Override
        public T convert(ResponseBody responseBody) throws IOException {
            // Reads the whole body into memory at once, which also consumes the ResponseBody.
            String response=responseBody.string();
            if (response.contains("&#x")) {
                // Rewrites hex entities to %u escapes and drops every semicolon in the text, not
                // only those ending an entity. For example, "&#x00e9;" becomes "%u00e9".
                String tempSuggest = response.replace("&#x", "%u").replace(";", "");
                StringBuffer sb = new StringBuffer();
                sb.ensureCapacity(tempSuggest.length());
                // lastPos is the read cursor and pos is the next '%' at or after it. Trace for
                // "a%u00e9b": pos 1 appends "a"; at pos 1, 'é' is appended and lastPos becomes 7;
                // no '%' remains, so "b" is appended.
                int lastPos = 0, pos = 0;
                char ch;
                while (lastPos < tempSuggest.length()) {
                    pos = tempSuggest.indexOf("%", lastPos);
                    if (pos == lastPos) {
                        // "%u" takes exactly four hex digits, so "%u00e9" gives 'é'. Any other
                        // '%' is the text's own and is kept, so "100%" stays "100%".
                        if (pos + 1 < tempSuggest.length() && tempSuggest.charAt(pos + 1) == 'u') {
                            // Fewer than four characters after "%u" makes substring throw, and
                            // non-hex digits make parseInt throw; neither is caught inside
                            // convert.
                            ch = (char) Integer.parseInt(tempSuggest.substring(pos + 2, pos + 6), 16);
                            sb.append(ch);
                            lastPos = pos + 6;
                        } else {
                            sb.append('%');
                            lastPos = pos + 1;
                        }
                    } else {
                        if (pos == -1) {
                            sb.append(tempSuggest.substring(lastPos));
                            lastPos = tempSuggest.length();
                        } else {
                            sb.append(tempSuggest.substring(lastPos, pos));
                            lastPos = pos;
                        }
                    }
                }
                response = sb.toString();
            }

            // The lazy group stops at the first "/> after data=", so several attributes on one
            // line give separate matches.
            Pattern p = Pattern.compile("data=\"(.+?)(\"/>)");
            Matcher m = p.matcher(response);
            SearchSuggestions js = new SearchSuggestions();
            List<String> suggestionList = new ArrayList<>();

            // Regex matches are added first, ahead of any JSON queries.
            while (m.find()) {
                suggestionList.add(m.group(1));
            }
            try {
                // Path: root.contents[0].searchSuggestionsSectionRenderer.contents. A missing or
                // wrong-typed step throws and is caught below, and the list keeps whatever was
                // added so far.
                JsonArray itemArray = new JsonParser().parse(response).getAsJsonObject().getAsJsonArray("contents").get(0).getAsJsonObject().getAsJsonObject("searchSuggestionsSectionRenderer").getAsJsonArray("contents");

                for (JsonElement item : itemArray) {
                    // If one item lacks a step, the loop stops there, but queries from earlier
                    // items stay in the list.
                    suggestionList.add(item.getAsJsonObject().getAsJsonObject("searchSuggestionRenderer").getAsJsonObject("navigationEndpoint").getAsJsonObject("searchEndpoint").get("query").getAsString());
                }
            } catch (Exception e) {
                // not a JSON suggestion response; keep only the pattern matches
            }
            js.setSuggestions(suggestionList);
            // The cast holds because this factory only creates this converter for
            // SearchSuggestions types.
            return (T) js;
        }
    }
}
