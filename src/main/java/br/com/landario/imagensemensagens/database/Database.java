/*
 * Keeps the user's favorite images in a SQLite file that the constructor copies from the app
 * assets into the app data directory whenever that file is missing. Each of the four favorite
 * methods opens the file directly with openDatabase, runs one statement and closes it again. No
 * connection is held between calls, and the database field only points at the latest one.
 * addFavorite writes a full row stamped with the current time, removeFavorite and isFavorite match
 * on the item id, and getFavoriteImage rebuilds Image objects newest first. The SQLiteOpenHelper
 * callbacks describe the favorite table through the COLUMN_ constants.
 */
package br.com.landario.imagensemensagens.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import br.com.landario.imagensemensagens.domain.Favorite;
import br.com.landario.imagensemensagens.domain.Image;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

/**
 * Helper para gerenciar esquema de banco de dados.
 */
public class Database extends SQLiteOpenHelper {

    /**
     * Version handed to SQLiteOpenHelper; if the helper ever runs onUpgrade for a higher version,
     * the stored favorites are dropped.
     */
    private static final int VERSAO = 1;
    /**
     * One name serves both as the asset to copy and as the file name in the data directory.
     */
    private static final String databaseName = "imApp.sqlite";

    private final Context mContext;
    private SQLiteDatabase database;
    private String databasePath = "";

    public Database(Context context) {
        super(context, databaseName, null, VERSAO);
        mContext = context;

        database = SQLiteDatabase.openDatabase("", null, SQLiteDatabase.OPEN_READWRITE);
        Cursor cursor = database.rawQuery("PRAGMA journal_mode = WAL;", null);
        cursor.close();
        // The app's private data directory plus the file name; every favorite method opens this
        // path.
        databasePath = mContext.getApplicationInfo().dataDir + "/" + databaseName;
        File file = new File(databasePath);
        // Copia o banco dos assets na primeira execução
        if (!file.exists()) {
            // A failed copy is printed and its partial file removed, so the next start copies again.
            try {
                deployDataBase(databasePath);
            } catch (IOException e) {
                e.printStackTrace();
                file.delete();
            }
        }
        database.close();

    }

    /**
     * The fields are fixed width and run from year down to second, so text order equals time order
     * and ORDER BY date DESC returns the newest first. Locale.ENGLISH keeps the digits ASCII
     * whatever the device locale.
     */
    private String getDateTime() {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
        Date date = new Date();
        return simpleDateFormat.format(date);
    }

    /**
     * Copies the asset in 1024-byte chunks until read returns -1. Any IOException, including one
     * from a missing asset, propagates to the constructor's catch.
     */
    private void deployDataBase(String databasePath) throws IOException {
        InputStream inputStream = mContext.getAssets().open(databaseName);
        OutputStream outputStream = new FileOutputStream(databasePath);
        byte[] buffer = new byte[1024];
        int length;
        while ((length = inputStream.read(buffer)) > 0) {
            outputStream.write(buffer, 0, length);
        }
        outputStream.flush();
        outputStream.close();
        inputStream.close();
    }


    /**
     * Binds 18 values in the statement's column order, with date taken from getDateTime() rather
     * than from the Favorite. Nothing here checks for an existing row with that id.
     */
    public void addFavorite(Favorite favorite) {
        database = SQLiteDatabase.openDatabase(databasePath, null, SQLiteDatabase.OPEN_READWRITE);
        String sql = "INSERT INTO favorite (id, titulo, descricao, tag, cliques, cat, nomeCat, urlSite, foto, Photo, date, cliqueSite, cliqueWhats, cliqueFacebook, cliqueShare, cliqueFavoritos, cliqueDown, webSite) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?);";
        database.execSQL(sql, new Object[]{favorite.getId(), favorite.getTitulo(), favorite.getDescricao(), favorite.getTag(), favorite.getCliques(), favorite.getCat(), favorite.getNomeCat(), favorite.getUrlSite(), favorite.getFoto(), favorite.getPhoto(), getDateTime(), favorite.getCliqueSite(), favorite.getCliqueWhats(), favorite.getCliqueFacebook(), favorite.getCliqueShare(), favorite.getCliqueFavoritos(), favorite.getCliqueDown(), favorite.getWebSite()});
        database.close();

    }

    /**
     * Deletes all rows with the Favorite's id, so any duplicate rows with that id go too. An
     * exception from the delete is swallowed, and the connection is still closed.
     */
    public void removeFavorite(Favorite favorite) {
        database = SQLiteDatabase.openDatabase(databasePath, null, SQLiteDatabase.OPEN_READWRITE);
        try {
            String sql = "DELETE FROM favorite WHERE id = ?;";
            database.execSQL(sql, new Object[]{favorite.getId()});
        } catch (Exception ignored) {
        }
        database.close();
    }

    /**
     * count(*) returns a single row, so total is the number of matching rows. For example, two
     * rows with id 7 give total 2 and true; none give 0 and false.
     */
    public boolean isFavorite(int id) {
        database = SQLiteDatabase.openDatabase(databasePath, null, SQLiteDatabase.OPEN_READWRITE);

        int total = 0;
        String sql = "SELECT count(*) as total FROM favorite WHERE id = '" + id + "';";
        Cursor cursor = database.rawQuery(sql, new String[0]);
        if (cursor == null || cursor.getCount() == 0) {
            cursor.close();
            database.close();
            return false;
        }
        cursor.moveToFirst();
        total = cursor.getInt(cursor.getColumnIndexOrThrow("total"));
        cursor.close();

        database.close();

        return total > 0;
    }


    /**
     * Returns an empty list when the table has no rows. Otherwise each row, in descending date
     * order, is read into a Favorite and converted with getImage(); id_fav and date are not read
     * back.
     */
    public ArrayList<Image> getFavoriteImage() {
        ArrayList<Image> images = new ArrayList<>();

        database = SQLiteDatabase.openDatabase(databasePath, null, SQLiteDatabase.OPEN_READWRITE);
        String sql = "SELECT * FROM favorite ORDER BY date DESC;";
        Cursor cursor = database.rawQuery(sql, new String[0]);
        if (cursor == null || cursor.getCount() == 0) {
            cursor.close();
        } else {
            cursor.moveToFirst();
            do {
                Favorite favorite = new Favorite();
                // getColumnIndexOrThrow throws IllegalArgumentException if the table lacks a
                // column, so these names must match the columns that addFavorite writes.
                favorite.setId(cursor.getInt(cursor.getColumnIndexOrThrow(COLUMN_ID)));
                favorite.setTitulo(cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_TITULO)));
                favorite.setDescricao(cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_DESC)));
                favorite.setTag(cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_TAG)));
                favorite.setCliques(cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_CLIQUES)));
                favorite.setCat(cursor.getInt(cursor.getColumnIndexOrThrow(COLUMN_CAT)));
                favorite.setNomeCat(cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_NOMECAT)));
                favorite.setUrlSite(cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_URLSITE)));
                favorite.setFoto(cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_FOTO)));
                favorite.setPhoto(cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_PHOTO)));
                favorite.setCliqueSite(cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_CLSITE)));
                favorite.setCliqueWhats(cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_CLWHAT)));
                favorite.setCliqueFacebook(cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_CLFACE)));
                favorite.setCliqueShare(cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_CLSHARE)));
                favorite.setCliqueFavoritos(cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_CLFAV)));
                favorite.setCliqueDown(cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_CLDOWN)));
                favorite.setWebSite(cursor.getInt(cursor.getColumnIndexOrThrow(COLUMN_WEBSITE)));
                images.add(favorite.getImage());

            } while (cursor.moveToNext());
            cursor.close();
        }

        database.close();

        return images;
    }


    /**
     * Declares id_fav as INTEGER PRIMARY KEY and date as NOT NULL, taking every column name from
     * the constants below.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        database.execSQL("CREATE TABLE " + TABLE_NAME + "( "
                + COLUMN_IDFAV + " INTEGER PRIMARY KEY, "
                + COLUMN_ID + "INTEGER, "
                + COLUMN_TITULO + "VARCHAR, "
                + COLUMN_DESC + "TEXT, "
                + COLUMN_TAG + "VARCHAR, "
                + COLUMN_CLIQUES + "INTEGER, "
                + COLUMN_CAT + "NUMERIC, "
                + COLUMN_NOMECAT + "VARCHAR, "
                + COLUMN_URLSITE + "VARCHAR, "
                + COLUMN_FOTO + "VARCHAR, "
                + COLUMN_PHOTO + "VARCHAR, "
                + COLUMN_DATE + "DATETIME NOT NULL, "
                + COLUMN_CLSITE + " INTEGER, "
                + COLUMN_CLWHAT + " INTEGER, "
                + COLUMN_CLFACE + " INTEGER, "
                + COLUMN_CLSHARE + " INTEGER, "
                + COLUMN_CLFAV + " INTEGER, "
                + COLUMN_CLDOWN + " INTEGER, "
                + COLUMN_WEBSITE + "INTEGER"
                + " )");


    }

    /**
     * Drops the favorite table and rebuilds it through onCreate, so every stored favorite is lost
     * on upgrade.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        database.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);
        onCreate(database);
    }

    /**
     * onCreate and getFavoriteImage use these names, but the INSERT in addFavorite spells them out
     * literally, so renaming one here also means changing that string.
     */
    public static final String TABLE_NAME = "favorite";
    public static final String COLUMN_IDFAV = "id_fav";
    public static final String COLUMN_ID = "id";
    public static final String COLUMN_TITULO = "titulo";
    public static final String COLUMN_DESC = "descricao";
    public static final String COLUMN_TAG = "tag";
    public static final String COLUMN_CLIQUES = "cliques";
    public static final String COLUMN_CAT = "cat";
    public static final String COLUMN_NOMECAT = "nomeCat";
    public static final String COLUMN_URLSITE = "urlSite";
    public static final String COLUMN_FOTO = "foto";
    public static final String COLUMN_PHOTO = "Photo";
    public static final String COLUMN_DATE = "date";
    public static final String COLUMN_CLSITE = "cliqueSite";
    public static final String COLUMN_CLWHAT = "cliqueWhats";
    public static final String COLUMN_CLFACE = "cliqueFacebook";
    public static final String COLUMN_CLSHARE = "cliqueShare";
    public static final String COLUMN_CLFAV = "cliqueFavoritos";
    public static final String COLUMN_CLDOWN = "cliqueDown";
    public static final String COLUMN_WEBSITE = "webSite";


}
