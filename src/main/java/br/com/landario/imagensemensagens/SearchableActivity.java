/*
 * Lists the images the server returns for a term, which comes from a typed search or, for any
 * other intent, from the nCategoria extra.
 */
package br.com.landario.imagensemensagens;

import android.app.SearchManager;
import android.content.Intent;
import android.os.Bundle;
import android.provider.SearchRecentSuggestions;

import br.com.landario.imagensemensagens.domain.WrapObjToNetwork;
import br.com.landario.imagensemensagens.network.NetworkConnection;
import br.com.landario.imagensemensagens.network.Transaction;
import br.com.landario.imagensemensagens.provider.SearchableProvider;

/**
 * The images that match a term: a typed query (saved as a recent suggestion) or extra nCategoria.
 */
public class SearchableActivity extends ImageListActivity implements Transaction {

    /**
     * Must be set before execute, since NetworkConnection calls doBefore synchronously and sends
     * this value.
     */
    private String termo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        if (Intent.ACTION_SEARCH.equals(intent.getAction())) {
            termo = intent.getStringExtra(SearchManager.QUERY);
            // Only typed queries are saved, so they come back as suggestions; terms taken from
            // extras are not.
            new SearchRecentSuggestions(this, SearchableProvider.AUTHORITY, SearchableProvider.MODE)
                    .saveRecentQuery(termo, null);
        } else {
            termo = intent.getStringExtra("nCategoria");
        }
        // The term doubles as the window title.
        setTitle(termo);
        new NetworkConnection(this, this).execute();
    }

    @Override
    public WrapObjToNetwork doBefore() {
        return new WrapObjToNetwork("busca", termo);
    }
}
