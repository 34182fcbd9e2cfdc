/*
 * Binds Image rows for the list screens and loads pictures from their URLs. Each bind fills the
 * holder, starts a fresh download and reads the favorite state from the database, so a row's heart
 * reflects the database at the time it is bound. loadPicture is static and also serves
 * ImageActivity.
 */
package br.com.landario.imagensemensagens.adapter;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import br.com.landario.imagensemensagens.R;
import br.com.landario.imagensemensagens.database.Database;
import br.com.landario.imagensemensagens.domain.Image;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;

/**
 * Creates an ImageViewHolder per row and binds its title, picture and heart.
 */
public class ImageAdapter extends RecyclerView.Adapter<ImageViewHolder> {

    private final Activity mActivity;
    private final ArrayList<Image> mList;
    private final Database database;

    public ImageAdapter(Activity activity, ArrayList<Image> list, Database database) {
        mActivity = activity;
        mList = list;
        this.database = database;
    }

    @Override
    public ImageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mActivity).inflate(R.layout.item_image, parent, false);
        // The holder gets the activity, list and database so its buttons can act on their own row.
        return new ImageViewHolder(view, mActivity, mList, database);
    }

    @Override
    public void onBindViewHolder(ImageViewHolder holder, int position) {
        Image image = mList.get(position);
        holder.setImage(image);
        holder.tvTitulo.setText(image.getTitulo());
        loadPicture(holder.ivImage, image.getFoto());
        boolean favorite = database.isFavorite(image.getId());
        // The tag mirrors the drawable as "red" or "grey", a state that can be read back without
        // comparing images.
        holder.ivMenuFavorite.setTag(favorite ? "red" : "grey");
        holder.ivMenuFavorite.setImageResource(favorite ? R.drawable.ico_heart_on : R.drawable.ico_heart_off);
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * Downloads foto off the main thread; the view shows it unless it was bound to another picture
     * meanwhile.
     */
    public static void loadPicture(final ImageView imageView, final String foto) {
        // Cleared first so a reused row doesn't show its previous picture while the new one
        // downloads.
        imageView.setImageDrawable(null);
        imageView.setTag(foto);
        new Thread(() -> {
            Bitmap bitmap = null;
            try (InputStream inputStream = new URL(foto).openStream()) {
                bitmap = BitmapFactory.decodeStream(inputStream);
            } catch (IOException e) {
                // On failure bitmap stays null, and the view is left empty.
                e.printStackTrace();
            }
            final Bitmap picture = bitmap;
            new Handler(Looper.getMainLooper()).post(() -> {
                // Drops stale results: if a row is bound to a.png and then to b.png, and a.png
                // finishes last, the tag reads b.png, so a.png is discarded.
                if (foto.equals(imageView.getTag())) {
                    imageView.setImageBitmap(picture);
                }
            });
        }).start();
    }
}
