package br.com.landario.imagensemensagens;

import android.os.Bundle;

/**
 * The favorites, newest first, in the same rows as the image lists.
 */
public class FavoritosActivity extends ImageListActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        show(database.getFavoriteImage());
    }
}
