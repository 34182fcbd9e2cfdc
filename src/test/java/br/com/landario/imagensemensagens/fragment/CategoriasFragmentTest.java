/*
 * Checks, under Robolectric, what CategoriasFragment does when its category cards in MainActivity
 * are clicked: which screen gets started, with which string extras, and how the interstitial ad
 * delays that start. The ad is the stub InterstitialAd, whose load, shown and dismissed reports
 * each arrive as tasks posted to the main looper. Each test therefore steps that looper to choose
 * how far the ad flow gets before it asserts. The fragment's mInterstitialAd field is read and
 * overwritten directly to test both with and without a loaded ad.
 */
package br.com.landario.imagensemensagens.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import br.com.landario.imagensemensagens.Categorias;
import br.com.landario.imagensemensagens.MainActivity;
import br.com.landario.imagensemensagens.R;
import br.com.landario.imagensemensagens.SearchableActivity;

import com.google.android.gms.ads.interstitial.InterstitialAd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class CategoriasFragmentTest {

    /**
     * JUnit builds a new instance for every test, so each test gets its own freshly set-up
     * activity and fragment; the ad test expects the first ad to be loaded already when setup
     * returns.
     */
    private final MainActivity activity = Robolectric.setupActivity(MainActivity.class);
    private final CategoriasFragment fragment =
            (CategoriasFragment) activity.getSupportFragmentManager().getFragments().get(0);

    /**
     * Returns the intent that the click started synchronously, or null when nothing was started
     * yet, as while an ad is shown first; reading the intent also takes it off the shadow's queue,
     * so a later read sees only newer starts.
     */
    private Intent click(int card) {
        activity.findViewById(card).performClick();
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void startShowsTheCategoryCards() {
        String[] titles = {"Bom Dia", "Boa Tarde", "Boa Noite", "Segunda-feira", "Terça-feira", "Quarta-feira",
                "Quinta-feira", "Sexta-feira", "Sábado", "Domingo", "Fim de semana", "Boa semana", "Amor",
                "Engraçadas", "Feliz Aniversário", "Grupo WhatsApp", "Madrugada", "Reflexão", "Obrigado",
                "Orações", "Diversas", "Religioso"};
        // Card ids are looked up by name, cv_cat1 to cv_cat22, so titles[i - 1] is card i's title,
        // and the title must be the card's first child.
        for (int i = 1; i <= titles.length; i++) {
            int id = activity.getResources().getIdentifier("cv_cat" + i, "id", activity.getPackageName());
            CardView card = activity.findViewById(id);
            assertEquals(titles[i - 1], ((TextView) card.getChildAt(0)).getText().toString());
        }
    }

    @Test
    public void categoryCardWithALoadedAdOpensCategoriasWhenTheAdIsDismissed() {
        InterstitialAd ad = fragment.mInterstitialAd;
        assertNotNull(ad);
        // With an ad loaded, the click starts nothing yet. Idling then runs the stub's shown and
        // dismissed reports and, once dismissed, Categorias starts. The next load, posted along
        // the way, also runs, which the last two asserts check as a different ad object.
        assertNull(click(R.id.cv_cat1));
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Categorias.class.getName(), intent.getComponent().getClassName());
        assertEquals("6", intent.getStringExtra("nCategoria"));
        assertEquals("Bom Dia", intent.getStringExtra("tituloCategoria"));
        assertNotNull(fragment.mInterstitialAd);
        assertNotSame(ad, fragment.mInterstitialAd);
    }

    @Test
    public void cardTappedAgainBeforeTheNextAdLoadsOpensAtOnce() {
        assertNull(click(R.id.cv_cat1));
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        // These are exactly two tasks: the stub's shown and dismissed reports. The load of the
        // next ad is posted after them and stays queued, so the click below comes before any new
        // ad is delivered.
        looper.runOneTask();
        looper.runOneTask();
        assertNotNull(shadowOf(activity).getNextStartedActivity());
        Intent intent = click(R.id.cv_cat13);
        assertNotNull(intent);
        assertEquals("Amor", intent.getStringExtra("tituloCategoria"));
    }

    @Test
    public void categoryCardWithoutAnAdOpensCategoriasAtOnce() {
        // Clearing the field makes the click act as if no ad had loaded, so Categorias starts
        // synchronously.
        fragment.mInterstitialAd = null;
        Intent intent = click(R.id.cv_cat13);
        assertEquals(Categorias.class.getName(), intent.getComponent().getClassName());
        // nCategoria is sent as a string; card 13, Amor, carries 1 while card 1, Bom Dia, carries
        // 6, so card position and category number differ.
        assertEquals("1", intent.getStringExtra("nCategoria"));
        assertEquals("Amor", intent.getStringExtra("tituloCategoria"));
    }

    @Test
    public void dayCardOpensTheSearchForItsTerm() {
        fragment.mInterstitialAd = null;
        Intent intent = click(R.id.cv_cat4);
        // Weekday cards go to SearchableActivity instead, passing the card's title as the search
        // term in the same nCategoria extra.
        assertEquals(SearchableActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("Segunda-feira", intent.getStringExtra("nCategoria"));
    }
}
