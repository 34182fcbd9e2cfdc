/*
 * Recent-search suggestion provider under AUTHORITY. DATABASE_MODE_QUERIES makes the framework
 * store only the query text, with no second line.
 */
package br.com.landario.imagensemensagens.provider;

import android.content.SearchRecentSuggestionsProvider;

public class SearchableProvider extends SearchRecentSuggestionsProvider {

	public static final String AUTHORITY = "br.com.landario.imagensemensagens.provider.SearchableProvider";
	public static final int MODE = DATABASE_MODE_QUERIES;

	public SearchableProvider() {
		setupSuggestions(AUTHORITY, MODE);
	}
}
