/*
 * Checks what the list screens show against the test image server, which setUp starts before each
 * test. The cases are a category card, a day card that opens a search, a typed search that is also
 * saved as a suggestion, and the error toast when the server is down.
 */
package br.com.landario.imagensemensagens;

import static br.com.landario.imagensemensagens.Screens.fromCard;
import static br.com.landario.imagensemensagens.Screens.titles;
import static br.com.landario.imagensemensagens.Screens.waitFor;
import static org.junit.Assert.assertEquals;

import android.app.SearchManager;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;

import br.com.landario.imagensemensagens.provider.SearchableProvider;

import imageserver.ImageServer;

import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ImageListTest {

    @Before
    public void setUp() throws Exception {
        Screens.startServer();
    }

    @Test
    public void categoryScreenListsTheImagesOfItsCategory() {
        Categorias screen = fromCard(R.id.cv_cat1, Categorias.class);
        // The rows are compared in order, so the server's order must be kept.
        assertEquals("Bom Dia", screen.getTitle().toString());
        assertEquals(Arrays.asList("Bom dia com café", "Bom dia ensolarado"), titles(screen));
    }

    @Test
    public void dayCardListsTheImagesTaggedWithTheDay() {
        // This card opens SearchableActivity rather than Categorias, so its list comes from the
        // search request.
        SearchableActivity screen = fromCard(R.id.cv_cat4, SearchableActivity.class);
        assertEquals(Arrays.asList("Bom dia com café", "Amor de verdade"), titles(screen));
    }

    @Test
    public void typedSearchListsTheMatchesAndBecomesASuggestion() {
        // Typed in upper case while the expected title is lower case, so the match must ignore
        // case.
        Intent intent = new Intent(Intent.ACTION_SEARCH).putExtra(SearchManager.QUERY, "ESTRELADA");
        SearchableActivity screen = Robolectric.buildActivity(SearchableActivity.class, intent).setup().get();
        waitFor(() -> titles(screen).equals(List.of("Boa noite estrelada")));

        Uri uri = Uri.parse("content://" + SearchableProvider.AUTHORITY + "/" + SearchManager.SUGGEST_URI_PATH_QUERY);
        waitFor(() -> {
            try (Cursor cursor = RuntimeEnvironment.getApplication().getContentResolver()
                    .query(uri, null, " ?", new String[]{"estr"}, null)) {
                return cursor.moveToFirst() && cursor.getString(
                        cursor.getColumnIndexOrThrow(SearchManager.SUGGEST_COLUMN_QUERY)).equals("ESTRELADA");
            }
        });
    }

    @Test
    public void unreachableServerShowsTheError() throws Exception {
        ImageServer.stop();
        try {
            Robolectric.buildActivity(Categorias.class, new Intent().putExtra("nCategoria", "6")).setup();
            String error = RuntimeEnvironment.getApplication().getString(R.string.error_new_refresh);
            // Polled because the toast is posted from the network thread's failure path.
            waitFor(() -> error.equals(ShadowToast.getTextOfLatestToast()));
        } finally {
            // Restarting in finally keeps the server up for later tests even when the wait fails.
            Screens.startServer();
        }
    }
}
