package br.com.landario.imagensemensagens;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import imageserver.ImageServer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * Opens the app's screens as a person reaches them from MainActivity, with the image server up.
 */
final class Screens {

    static void startServer() throws IOException {
        String url = RuntimeEnvironment.getApplication().getString(R.string.url_imagens);
        ImageServer.start(Uri.parse(url).getPort());
    }

    /** Runs the main looper until the condition holds, while other threads do their work. */
    static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** The activity that a click on view opens from the activity from. */
    static <T extends Activity> T next(Activity from, View view, Class<T> type) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent = shadowOf(from).getNextStartedActivity();
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The screen that a category card of MainActivity opens, once its rows show their pictures. */
    static <T extends ImageListActivity> T fromCard(int card, Class<T> type) {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        T screen = next(main, main.findViewById(card), type);
        waitFor(() -> rows(screen).size() > 0 && rows(screen).stream().allMatch(row ->
                ((ImageView) row.findViewById(R.id.iv_image)).getHeight() > 0));
        return screen;
    }

    static List<View> rows(Activity activity) {
        ViewGroup list = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            rows.add(list.getChildAt(i));
        }
        return rows;
    }

    static List<String> titles(Activity activity) {
        List<String> titles = new ArrayList<>();
        for (View row : rows(activity)) {
            titles.add(((TextView) row.findViewById(R.id.tv_titulo)).getText().toString());
        }
        return titles;
    }
}
