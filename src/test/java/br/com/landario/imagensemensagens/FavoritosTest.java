/*
 * Follows one favorite from start to end. The heart of the first Bom Dia row adds image 1, the
 * favorites screen opened from MainActivity's menu lists it, and the heart there removes it again.
 */
package br.com.landario.imagensemensagens;

import static br.com.landario.imagensemensagens.Screens.fromCard;
import static br.com.landario.imagensemensagens.Screens.rows;
import static br.com.landario.imagensemensagens.Screens.titles;
import static br.com.landario.imagensemensagens.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ImageView;

import br.com.landario.imagensemensagens.database.Database;

import imageserver.ImageServer;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowCloseGuard;

@RunWith(RobolectricTestRunner.class)
public class FavoritosTest {

    @Test
    public void heartAddsAFavoriteThatTheFavoritesScreenListsAndRemoves() throws Exception {
        Screens.startServer();
        Categorias screen = fromCard(R.id.cv_cat1, Categorias.class);
        ImageView heart = rows(screen).get(0).findViewById(R.id.iv_buttom_favorite);
        Database database = new Database(screen);
        // Read before the click so the server's favoritos count can be compared afterwards.
        int before = ImageServer.count(1, "favoritos");
        assertEquals("grey", heart.getTag());
        heart.performClick();
        assertEquals("red", heart.getTag());
        // Reset just before isFavorite so the empty-error check applies to that call alone: it
        // must leave no resource unclosed.
        ShadowCloseGuard.reset();
        assertTrue(database.isFavorite(1));
        assertEquals(List.of(), ShadowCloseGuard.getErrors());
        waitFor(() -> ImageServer.count(1, "favoritos") == before + 1);

        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        shadowOf(main).clickMenuItem(R.id.action_favoritos);
        // The intent MainActivity started is replayed to build the favorites screen.
        FavoritosActivity favoritos = Robolectric.buildActivity(FavoritosActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        waitFor(() -> titles(favoritos).equals(List.of("Bom dia com café")));
        ImageView favoriteHeart = rows(favoritos).get(0).findViewById(R.id.iv_buttom_favorite);
        assertEquals("red", favoriteHeart.getTag());
        favoriteHeart.performClick();
        assertEquals("grey", favoriteHeart.getTag());
        // Checked after the second click: the favorite must be gone from both the flag and the
        // list.
        assertFalse(database.isFavorite(1));
        assertTrue(database.getFavoriteImage().isEmpty());
    }
}
