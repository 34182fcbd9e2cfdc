/*
 * Thin wrappers over PermissionUtils.checkPermission for external storage write and read access.
 * Each passes its own request code, two Portuguese user messages and the caller's callback, so the
 * permission flow itself stays inside PermissionUtils.
 */
package br.com.landario.imagensemensagens.permission;

import android.Manifest;
import android.app.Activity;

public class CheckPermissionUtil {

	/**
	 * The two codes differ, so a write request and a read request are never given the same code.
	 */
	private static final int WRITE_SD_REQ_CODE = 201;
	private static final int READ_SD_REQ_CODE = 202;

	public static void checkWriteSd(Activity activity, PermissionUtils.ReqPermissionCallback callback) {
		PermissionUtils.checkPermission(activity,
				Manifest.permission.WRITE_EXTERNAL_STORAGE,
				WRITE_SD_REQ_CODE,
				"Precisamos de permissão de armazenamento externo para salvar e compartilhar imagens.",
				"Não podemos salvar ou compartilhar imagens sem permissão de armazenamento",
				callback);
	}

	public static void checkReadSd(Activity activity, PermissionUtils.ReqPermissionCallback callback) {
		PermissionUtils.checkPermission(activity,
				Manifest.permission.READ_EXTERNAL_STORAGE,
				READ_SD_REQ_CODE,
				"Precisamos de permissão de leitura externo para salvar e compartilhar imagens.",
				"Não podemos salvar ou compartilhar imagens sem permissão de leitura",
				callback);
	}
}
