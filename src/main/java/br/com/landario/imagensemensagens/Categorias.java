/*
 * Lists the images of one category: onCreate sets the title from the intent and starts a
 * NetworkConnection. That connection calls doBefore to build the request and, once the server
 * answers, the doAfter inherited from ImageListActivity to fill the rows.
 */
package br.com.landario.imagensemensagens;

import android.os.Bundle;

import br.com.landario.imagensemensagens.domain.WrapObjToNetwork;
import br.com.landario.imagensemensagens.network.NetworkConnection;
import br.com.landario.imagensemensagens.network.Transaction;

/**
 * The images of one category: extras nCategoria (its id) and tituloCategoria (the title).
 */
public class Categorias extends ImageListActivity implements Transaction {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getIntent().getStringExtra("tituloCategoria"));
        new NetworkConnection(this, this).execute();
    }

    @Override
    public WrapObjToNetwork doBefore() {
        return new WrapObjToNetwork("categoria", getIntent().getStringExtra("nCategoria"));
    }
}
