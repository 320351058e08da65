/*
 * Checks that GsonConverterFactory2 turns a response body into SearchSuggestions. The same
 * converter accepts XML suggestion elements or a JSON tree of nested renderers, and gives an empty
 * list for anything else. For other types the factory returns null in both directions, so Retrofit
 * moves on to the next converter.
 */
package com.app.styleable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.Arrays;

import okhttp3.MediaType;
import okhttp3.ResponseBody;
import org.junit.Test;
import retrofit2.Converter;

public class GsonConverterFactory2Test {

    private final GsonConverterFactory2 factory = GsonConverterFactory2.createDefault();

    @SuppressWarnings("unchecked")
    private SearchSuggestions convert(String body) throws Exception {
        Converter<ResponseBody, ?> converter =
                factory.responseBodyConverter(SearchSuggestions.class, new java.lang.annotation.Annotation[0], null);
        // The media type is text/xml even in the JSON test, so the format is chosen from the body,
        // not the header.
        return (SearchSuggestions) converter.convert(ResponseBody.create(MediaType.parse("text/xml"), body));
    }

    @Test
    public void xmlSuggestionsAreCollectedWithEntitiesDecoded() throws Exception {
        // The hexadecimal entity must decode to é, and the values keep document order.
        SearchSuggestions s = convert("<toplevel><CompleteSuggestion><suggestion data=\"caf&#x00e9;\"/></CompleteSuggestion>"
                + "<CompleteSuggestion><suggestion data=\"abc\"/></CompleteSuggestion></toplevel>");
        assertEquals(Arrays.asList("caf\u00e9", "abc"), s.getSuggestions());
        // A plain percent sign beside an entity is the text's own.
        assertEquals(Arrays.asList("100% caf\u00e9", "50%"), convert("<suggestion data=\"100% caf&#x00e9;\"/><suggestion data=\"50%\"/>").getSuggestions());
    }

    @Test
    public void jsonSuggestionsAreRead() throws Exception {
        String item = "{\"searchSuggestionRenderer\":{\"navigationEndpoint\":{\"searchEndpoint\":{\"query\":\"%s\"}}}}";
        SearchSuggestions s = convert("{\"contents\":[{\"searchSuggestionsSectionRenderer\":{\"contents\":["
                + String.format(item, "rock") + "," + String.format(item, "rock ballads") + "]}}]}");
        assertEquals(Arrays.asList("rock", "rock ballads"), s.getSuggestions());
    }

    @Test
    public void unknownBodyGivesEmptyListAndOtherTypesAreLeftToOtherConverters() throws Exception {
        // Text in neither format gives an empty list, not null or an exception.
        assertEquals(0, convert("nothing here").getSuggestions().size());
        assertNull(factory.responseBodyConverter(String.class, new java.lang.annotation.Annotation[0], null));
        assertNull(factory.requestBodyConverter(String.class, null, null, null));
    }
}
