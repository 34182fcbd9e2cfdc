/*
 * Shows one Image that arrives serialized in the intent: its title goes to both the window and a
 * text view, and its picture is fetched through ImageAdapter's shared loader.
 */
package br.com.landario.imagensemensagens;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import br.com.landario.imagensemensagens.adapter.ImageAdapter;
import br.com.landario.imagensemensagens.domain.Image;

/**
 * Shows the picture and the title of the Image in extra "value".
 */
public class ImageActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image);
        // A missing "value" extra leaves image null, so the next line throws.
        Image image = (Image) getIntent().getSerializableExtra("value");
        setTitle(image.getTitulo());
        ((TextView) findViewById(R.id.tv_titulo)).setText(image.getTitulo());
        ImageAdapter.loadPicture(findViewById(R.id.iv_image), image.getFoto());
    }
}
