/*
 * Saves a picture in the background: execute starts a thread that fetches mFoto with OkHttp and
 * writes the body to the public Pictures folder under mPhoto. It then posts a toast telling
 * whether the save worked.
 */
package br.com.landario.imagensemensagens.extra;

import android.content.Context;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import br.com.landario.imagensemensagens.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Downloads a picture into the device's Pictures folder under its photo name.
 */
public class DownImage {

	private final Context mContext;
	private final String mFoto;
	private final String mPhoto;

	public DownImage(Context context, String foto, String photo) {
		this.mContext = context;
		this.mFoto = foto;
		this.mPhoto = photo;
	}

	public void execute() {
		new Thread(this::doInBackground).start();
	}

	protected void doInBackground() {
		boolean saved = false;
		Request request = new Request.Builder().url(mFoto).build();
		try (Response response = new OkHttpClient().newCall(request).execute()) {
			if (response.isSuccessful()) {
				File folder = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
				// Creates the folder when it is missing; an existing one is left as is.
				folder.mkdirs();
				// An existing file of the same name is overwritten.
				try (OutputStream outputStream = new FileOutputStream(new File(folder, mPhoto))) {
					outputStream.write(response.body().bytes());
				}
				// Reached only when the write and close finish without an exception; an error HTTP
				// status also ends unsaved.
				saved = true;
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		int message = saved ? R.string.txt_imagem_salva : R.string.txt_erro_salvar;
		new Handler(Looper.getMainLooper()).post(() -> Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show());
	}
}
