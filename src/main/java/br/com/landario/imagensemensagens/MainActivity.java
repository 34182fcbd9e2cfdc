/*
 * Launcher screen: it places the category fragment in the content area and adds a menu whose items
 * open the search dialog or the favorites list.
 */
package br.com.landario.imagensemensagens;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.fragment.app.FragmentActivity;

import br.com.landario.imagensemensagens.fragment.CategoriasFragment;

/**
 * The launcher: the category cards, with search and favorites in the menu.
 */
public class MainActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only on first creation; after a recreation the fragment manager restores the fragment,
        // and adding it again would stack a second copy.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(android.R.id.content, new CategoriasFragment())
                    .commit();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_buscar) {
            return onSearchRequested();
        } else if (item.getItemId() == R.id.action_favoritos) {
            startActivity(new Intent(this, FavoritosActivity.class));
            return true;
        }
        // Any other item gets the default handling.
        return super.onOptionsItemSelected(item);
    }
}
