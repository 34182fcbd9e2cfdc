/*
 * Shares the picture exactly as it is shown, without downloading it again: the bitmap is written
 * as a PNG and offered to other apps through a content URI that grants read access.
 */
package br.com.landario.imagensemensagens.extra;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import br.com.landario.imagensemensagens.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Shares the picture an ImageView shows, through a cache file and the app's FileProvider.
 */
public class Sharer {

	/**
	 * target "share" opens the chooser; any other target is the package the picture is sent to.
	 */
	public static void superShare(ImageView imageView, String foto, Context context, String target) {
		// A null or non-bitmap drawable means the picture hasn't arrived yet, so a toast is shown
		// instead of sharing.
		if (!(imageView.getDrawable() instanceof BitmapDrawable)) {
			Toast.makeText(context, R.string.msg_img_carregando, Toast.LENGTH_LONG).show();
			return;
		}
		Bitmap bitmap = ((BitmapDrawable) imageView.getDrawable()).getBitmap();
		// Named after the URL's last segment, so .../fotos/cafe.png becomes cafe.png; a later
		// share with the same name overwrites it.
		File file = new File(context.getCacheDir(), Uri.parse(foto).getLastPathSegment());
		try (FileOutputStream outputStream = new FileOutputStream(file)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
		} catch (IOException e) {
			e.printStackTrace();
			return;
		}
		// getUriForFile throws IllegalArgumentException unless a provider with this authority
		// covers the cache folder.
		Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);

		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("image/*");
		intent.putExtra(Intent.EXTRA_STREAM, uri);
		intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
		if (target.equals("share")) {
			context.startActivity(Intent.createChooser(intent, context.getString(R.string.txt_compartilhar)));
		} else {
			intent.setPackage(target);
			context.startActivity(intent);
		}
	}
}
