/*
 * Sends a usage event to a remote endpoint. execute starts a new thread that POSTs the click label
 * and id as form fields to a URL read from string resources. Nothing is returned to the caller.
 */
package br.com.landario.imagensemensagens.network;

import android.content.Context;

import br.com.landario.imagensemensagens.R;

import java.io.IOException;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class RegisterEvent {

	private final Context mContext;
	private final String mClick;
	private final Integer mId;

	public RegisterEvent(Context context, String click, Integer id) {
		this.mContext = context;
		this.mClick = click;
		this.mId = id;
	}

	private void startBackground() {
		// Each call starts a separate thread, so calling execute twice sends the event twice.
		new Thread(this::doInBackground).start();
	}

	public void execute() {
		startBackground();
	}

	protected void doInBackground() {

		OkHttpClient client = new OkHttpClient();
		// The id is turned into text by concatenation, so a null id is sent as "null".
		FormBody formBody = new FormBody.Builder()
				.add("mClick", mClick)
				.add("mId", mId + "")
				.build();

		Request request = new Request.Builder()
			.url(mContext.getString(R.string.caminho_site_registro))
			.post(formBody)
			.build();

		// Network failures are only printed; nothing is retried or reported back.
		try {
			Response response = client.newCall(request).execute();
			if (response.isSuccessful()) {
				response.body().string();
			} else {
				response.body().close();
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
