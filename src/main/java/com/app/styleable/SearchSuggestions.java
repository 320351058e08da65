/*
 * Holds the suggestion strings of one response. The list starts empty, so getSuggestions returns
 * non-null unless setSuggestions was given null.
 */
package com.app.styleable;

import java.util.ArrayList;
import java.util.List;

/**
 * Search suggestions, as GsonConverterFactory2 reads them from the suggestion endpoint.
 */
public class SearchSuggestions {
    public List<String> suggestions = new ArrayList<>();

    public List<String> getSuggestions() {
        return suggestions;
    }

    public void setSuggestions(List<String> suggestions) {
        this.suggestions = suggestions;
    }
}
