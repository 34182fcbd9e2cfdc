/*
 * Checks CheckPermissionUtil.checkWriteSd from FavoritosActivity, with a callback that appends
 * each answer to a list. Without the storage permission, the check asks for it and reports only
 * when the screen receives the request's result. With the permission granted, it reports true at
 * once.
 */
package br.com.landario.imagensemensagens.permission;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.pm.PackageManager;

import br.com.landario.imagensemensagens.FavoritosActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/** The storage check that rows use below API 33, from a screen that shows rows. */
@RunWith(RobolectricTestRunner.class)
public class CheckPermissionUtilTest {

    @Test
    public void storageCheckAsksThenReportsTheAnswer() {
        FavoritosActivity screen = Robolectric.setupActivity(FavoritosActivity.class);
        List<Boolean> answers = new ArrayList<>();
        CheckPermissionUtil.checkWriteSd(screen, answers::add);
        ShadowActivity.PermissionsRequest request = shadowOf(screen).getLastRequestedPermission();
        // 201 is the request code the util asks with; the result below is sent back with that same
        // code.
        assertEquals(201, request.requestCode);
        assertEquals(List.of(), answers);

        // Robolectric does not answer permission requests by itself, so the test calls the
        // activity's result handler directly to simulate a denial.
        screen.onRequestPermissionsResult(201, request.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals(List.of(false), answers);
        assertEquals("Não podemos salvar ou compartilhar imagens sem permissão de armazenamento",
                ShadowToast.getTextOfLatestToast());

        // Once the permission is granted, the second check reports true synchronously, without a
        // new request.
        shadowOf(screen.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        CheckPermissionUtil.checkWriteSd(screen, answers::add);
        assertEquals(List.of(false, true), answers);
    }
}
