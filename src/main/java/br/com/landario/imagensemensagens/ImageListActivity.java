/*
 * Base screen for the image lists, showing a RecyclerView whose adapter reads one list directly;
 * subclasses change that list only through show. Network screens arrive at doAfter, which turns
 * the server's JSON array into Images and passes them to show, while FavoritosActivity calls show
 * with database rows. Permission answers are handed on to PermissionUtils so its pending callbacks
 * run.
 */
package br.com.landario.imagensemensagens;

import android.app.Activity;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import br.com.landario.imagensemensagens.adapter.ImageAdapter;
import br.com.landario.imagensemensagens.database.Database;
import br.com.landario.imagensemensagens.domain.Image;
import br.com.landario.imagensemensagens.permission.PermissionUtils;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * A screen that lists images in rows. Its subclasses that are Transactions get doAfter from here.
 */
public class ImageListActivity extends Activity {

    /**
     * The same list object the adapter holds; show edits it in place, so it must never be
     * replaced.
     */
    private final ArrayList<Image> mList = new ArrayList<>();
    private ImageAdapter mAdapter;
    protected Database database;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created before the adapter, which queries it for the heart state on every bind.
        database = new Database(this);
        mAdapter = new ImageAdapter(this, mList, database);
        RecyclerView recyclerView = new RecyclerView(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(mAdapter);
        setContentView(recyclerView);
    }

    /**
     * Replaces every row at once; an empty list clears the screen.
     */
    protected void show(List<Image> images) {
        mList.clear();
        mList.addAll(images);
        mAdapter.notifyDataSetChanged();
    }

    /**
     * The image server's array; each object's keys are the Database column names.
     */
    public void doAfter(JSONArray jsonArray) {
        ArrayList<Image> images = new ArrayList<>();
        for (int i = 0; i < jsonArray.length(); i++) {
            // Each entry must be a JSON object; keys it lacks read as 0 for the int fields and as
            // an empty string for the rest.
            JSONObject o = jsonArray.optJSONObject(i);
            images.add(new Image(o.optInt(Database.COLUMN_ID), o.optString(Database.COLUMN_TITULO),
                    o.optString(Database.COLUMN_DESC), o.optString(Database.COLUMN_TAG),
                    o.optString(Database.COLUMN_CLIQUES), o.optInt(Database.COLUMN_CAT),
                    o.optString(Database.COLUMN_NOMECAT), o.optString(Database.COLUMN_URLSITE),
                    o.optString(Database.COLUMN_FOTO), o.optString(Database.COLUMN_PHOTO),
                    o.optString(Database.COLUMN_CLSITE), o.optString(Database.COLUMN_CLWHAT),
                    o.optString(Database.COLUMN_CLFACE), o.optString(Database.COLUMN_CLSHARE),
                    o.optString(Database.COLUMN_CLFAV), o.optString(Database.COLUMN_CLDOWN),
                    o.optInt(Database.COLUMN_WEBSITE)));
        }
        show(images);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Without this forwarding, a permission request started from a list screen would never
        // reach its callback.
        PermissionUtils.onRequestPermissionsResult(requestCode, grantResults);
    }
}
