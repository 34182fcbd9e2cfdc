/*
 * checkPermission stores a callback under the request code, then asks for the permission either
 * directly or after a rationale dialog. onRequestPermissionsResult removes that callback and calls
 * it with the answer.
 */
package br.com.landario.imagensemensagens.permission;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.pm.PackageManager;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.HashMap;
import java.util.Map;

/**
 * Asks for a permission and calls back with the answer. The activities forward their permission
 * results to onRequestPermissionsResult.
 */
public class PermissionUtils {

	public interface ReqPermissionCallback {
		void onResult(boolean isGranted);
	}

	/**
	 * Static and keyed by request code, so a second request with the same code replaces the first
	 * callback.
	 */
	private static final Map<Integer, ReqPermissionCallback> pending = new HashMap<>();

	public static void checkPermission(final Activity activity, final String permission, final int requestCode,
									   String rationale, final String deniedMessage, final ReqPermissionCallback callback) {
		// Already granted: the callback runs at once and nothing is stored.
		if (ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED) {
			callback.onResult(true);
			return;
		}
		pending.put(requestCode, isGranted -> {
			if (!isGranted) {
				Toast.makeText(activity, deniedMessage, Toast.LENGTH_LONG).show();
			}
			callback.onResult(isGranted);
		});
		if (ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
			// The request is sent only when OK is pressed; dismissing the dialog leaves the
			// callback stored.
			new AlertDialog.Builder(activity)
					.setMessage(rationale)
					.setPositiveButton(android.R.string.ok, (dialog, which) ->
							ActivityCompat.requestPermissions(activity, new String[]{permission}, requestCode))
					.show();
		} else {
			ActivityCompat.requestPermissions(activity, new String[]{permission}, requestCode);
		}
	}

	public static void onRequestPermissionsResult(int requestCode, int[] grantResults) {
		// Removed so each callback runs at most once; unknown codes are ignored.
		ReqPermissionCallback callback = pending.remove(requestCode);
		if (callback != null) {
			// An empty result, as for an interrupted request, counts as denied.
			callback.onResult(grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED);
		}
	}
}
