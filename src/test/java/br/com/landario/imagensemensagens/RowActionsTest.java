/*
 * Taps each button of the row and checks what the app does, meaning the activity started or the
 * toast shown. It also checks the event count that ImageServer records for image 1. setUp opens
 * the category fresh for every test, so each one starts from the row's first state with the server
 * running.
 */
package br.com.landario.imagensemensagens;

import static br.com.landario.imagensemensagens.Screens.fromCard;
import static br.com.landario.imagensemensagens.Screens.next;
import static br.com.landario.imagensemensagens.Screens.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import br.com.landario.imagensemensagens.domain.Image;

import imageserver.ImageServer;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The buttons of the first row of "Bom Dia": image 1, "Bom dia com café", picture cafe.png. */
@RunWith(RobolectricTestRunner.class)
public class RowActionsTest {

    /**
     * The category screen and its first row, rebuilt by setUp before each test.
     */
    private Categorias screen;
    private View row;

    @Before
    public void setUp() throws Exception {
        // FileProvider keeps the folders of the first app it served in a static map; each test's
        // app has folders of its own.
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
        Screens.startServer();
        screen = fromCard(R.id.cv_cat1, Categorias.class);
        row = Screens.rows(screen).get(0);
    }

    /**
     * Returns the intent of the activity the tap started, or null if it only showed a toast or did
     * nothing; each call consumes that intent.
     */
    private Intent click(int button) {
        row.findViewById(button).performClick();
        return shadowOf(screen).getNextStartedActivity();
    }

    /**
     * Registers a package with Robolectric's package manager, so the app finds that share target
     * installed.
     */
    private void install(String packageName) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        shadowOf(screen.getPackageManager()).installPackage(info);
    }

    /**
     * The share must go to the expected package (null for the chooser's inner intent) with the
     * picture as a content URI, not a file path.
     */
    private void assertSharedTo(String packageName, Intent intent) {
        assertEquals(Intent.ACTION_SEND, intent.getAction());
        assertEquals(packageName, intent.getPackage());
        assertEquals("content", ((Uri) intent.getParcelableExtra(Intent.EXTRA_STREAM)).getScheme());
    }

    @Test
    public void tappingThePictureOpensItAndRegistersTheEvent() {
        int before = ImageServer.count(1, "app");
        ImageActivity image = next(screen, row.findViewById(R.id.iv_image), ImageActivity.class);
        // The Image serialized into the intent must be the row's image, id 1.
        assertEquals(1, (int) ((Image) image.getIntent().getSerializableExtra("value")).getId());
        // Waits for the background download to put a picture in the view.
        waitFor(() -> ((ImageView) image.findViewById(R.id.iv_image)).getDrawable() != null);
        assertEquals("Bom dia com café", ((TextView) image.findViewById(R.id.tv_titulo)).getText().toString());
        // Opening the picture must also register an "app" event on the server.
        waitFor(() -> ImageServer.count(1, "app") == before + 1);
    }

    @Test
    public void whatsAppAndFacebookGetThePictureWhenInstalled() {
        // Before anything is installed, each tap starts nothing and shows a toast saying the app
        // is missing.
        assertEquals(null, click(R.id.iv_buttom_whats));
        assertEquals("WhatsApp não instalado", ShadowToast.getTextOfLatestToast());
        assertEquals(null, click(R.id.iv_buttom_face));
        assertEquals("Facebook não instalado", ShadowToast.getTextOfLatestToast());

        int whats = ImageServer.count(1, "whats");
        install("com.whatsapp.w4b");
        // With only com.whatsapp.w4b installed, that package is used; once com.whatsapp is also
        // installed, com.whatsapp is chosen.
        assertSharedTo("com.whatsapp.w4b", click(R.id.iv_buttom_whats));
        install("com.whatsapp");
        assertSharedTo("com.whatsapp", click(R.id.iv_buttom_whats));
        install("com.facebook.katana");
        assertSharedTo("com.facebook.katana", click(R.id.iv_buttom_face));
        // There were two WhatsApp shares, so the count rises by two.
        waitFor(() -> ImageServer.count(1, "whats") == whats + 2 && ImageServer.count(1, "facebook") > 0);
    }

    @Test
    public void shareWaitsForThePictureThenOpensTheChooser() {
        ImageView picture = row.findViewById(R.id.iv_image);
        int before = ImageServer.count(1, "share");
        Intent chooser = click(R.id.iv_buttom_share);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("image/*", send.getType());
        // The inner intent carries no package, so any app can be chosen.
        assertSharedTo(null, send);

        // As before the picture arrives: the row's picture has no size.
        picture.setImageDrawable(null);
        waitFor(() -> picture.getHeight() == 0);
        // With no drawable, the tap starts nothing and shows the loading toast.
        assertEquals(null, click(R.id.iv_buttom_share));
        assertEquals(screen.getString(R.string.msg_img_carregando), ShadowToast.getTextOfLatestToast());
        // Both taps count, including the one that only showed the toast, so the expected count is
        // before + 2.
        waitFor(() -> ImageServer.count(1, "share") == before + 2);
    }

    @Test
    public void saveWritesThePictureToPictures() throws Exception {
        File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "cafe.png");
        click(R.id.iv_buttom_save);
        String saved = screen.getString(R.string.txt_imagem_salva);
        waitFor(() -> saved.equals(ShadowToast.getTextOfLatestToast()));
        // The saved file must equal the server's picture byte for byte, since DownImage writes the
        // body unchanged.
        assertArrayEquals(Files.readAllBytes(Paths.get("stubs/server/fotos/cafe.png")), Files.readAllBytes(file.toPath()));
        assertTrue(ImageServer.count(1, "down") > 0);
    }
}
