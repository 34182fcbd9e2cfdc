/*
 * Loads an image list: the WrapObjToNetwork from doBefore becomes the method and value fields of a
 * form posted to url_imagens, and the response body must be a JSON array. A failure at any step
 * ends in one error toast, and doAfter is then not called.
 */
package br.com.landario.imagensemensagens.network;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import br.com.landario.imagensemensagens.R;
import br.com.landario.imagensemensagens.domain.WrapObjToNetwork;

import org.json.JSONArray;
import org.json.JSONException;

import java.io.IOException;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Runs a Transaction: doBefore on the caller's thread, the request on a new thread, and doAfter
 * with the server's JSON array on the main thread.
 */
public class NetworkConnection {

	private final Context mContext;
	private final Transaction mTransaction;

	public NetworkConnection(Context context, Transaction transaction) {
		this.mContext = context;
		this.mTransaction = transaction;
	}

	public void execute() {
		// Called before the thread starts, so doBefore reads activity state on the caller's
		// thread.
		WrapObjToNetwork wrap = mTransaction.doBefore();
		new Thread(() -> doInBackground(wrap)).start();
	}

	private void doInBackground(WrapObjToNetwork wrap) {
		Handler main = new Handler(Looper.getMainLooper());
		FormBody formBody = new FormBody.Builder()
				.add("method", wrap.getMethod())
				.add("value", wrap.getValue())
				.build();

		Request request = new Request.Builder()
			.url(mContext.getString(R.string.url_imagens))
			.post(formBody)
			.build();

		try (Response response = new OkHttpClient().newCall(request).execute()) {
			if (!response.isSuccessful()) {
				// Non-success statuses join the IOException path, so they too end in the toast.
				throw new IOException("HTTP " + response.code());
			}
			// A body that is an object rather than an array throws JSONException here.
			JSONArray jsonArray = new JSONArray(response.body().string());
			main.post(() -> mTransaction.doAfter(jsonArray));
		} catch (IOException | JSONException e) {
			e.printStackTrace();
			main.post(() -> Toast.makeText(mContext, R.string.error_new_refresh, Toast.LENGTH_SHORT).show());
		}
	}
}
