/*
 * Binds one row of an image list and turns taps on its picture and buttons into actions: opening a
 * detail screen, sharing to a given app package or through a generic share, downloading, and
 * toggling a favorite. The constructor points every view it finds at this one listener. onClick
 * then dispatches on the tapped view's id and reads the item from the shared list at the holder's
 * current binding-adapter position. Most actions first fire a RegisterEvent with an action label
 * and the item id, then hand off to Sharer, DownImage or Database. Below API 33, the share-to-app
 * and save actions wait for the CheckPermissionUtil.checkWriteSd callback; from API 33 they run at
 * once.
 */
package br.com.landario.imagensemensagens.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import br.com.landario.imagensemensagens.ImageActivity;
import br.com.landario.imagensemensagens.R;
import br.com.landario.imagensemensagens.database.Database;
import br.com.landario.imagensemensagens.domain.Image;
import br.com.landario.imagensemensagens.extra.DownImage;
import br.com.landario.imagensemensagens.extra.Sharer;
import br.com.landario.imagensemensagens.network.RegisterEvent;
import br.com.landario.imagensemensagens.permission.CheckPermissionUtil;
import br.com.landario.imagensemensagens.permission.PermissionUtils;

import java.util.ArrayList;

/**
 * RecyclerView reuses one holder for many rows, so onClick looks up the item by position at click
 * time instead of caching it.
 */
public class ImageViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    /**
     * List shared with the adapter and indexed by getBindingAdapterPosition() on every click, so
     * its order must match what the adapter shows.
     */
    private final ArrayList<Image> mList;
    ImageView ivImage;
    ImageView ivMenuFavorite;
    TextView tvTitulo;
    private Context mContext;
    /**
     * The constructor casts the given context to Activity, so a non-Activity context throws
     * ClassCastException at construction; this activity is what checkWriteSd receives.
     */
    public Activity mActivity;
    /**
     * Set only through setImage; onClick declares its own local image from mList, so this field
     * plays no part in any click.
     */
    private Image image;
    /**
     * Receives the add and remove calls from the favorite button.
     */
    private final Database database;

    public Context getContext() {
        return mContext;
    }

    public void setContext(Context context) {
        mContext = context;
    }


    ImageViewHolder(View itemView, final Context context, ArrayList<Image> list, final Database database) {
        super(itemView);
        this.database = database;
        mContext = context;
        mActivity = (Activity) context;
        mList = list;

        ivImage = itemView.findViewById(R.id.iv_image);
        // CENTER_CROP fills the view while keeping the aspect ratio and cuts off whatever
        // overflows.
        ivImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
        tvTitulo = itemView.findViewById(R.id.tv_titulo);
        TextView menuWhat = itemView.findViewById(R.id.iv_buttom_whats);
        TextView menuFace = itemView.findViewById(R.id.iv_buttom_face);
        TextView menuShare = itemView.findViewById(R.id.iv_buttom_share);
        TextView menuSave = itemView.findViewById(R.id.iv_buttom_save);
        ivMenuFavorite = itemView.findViewById(R.id.iv_buttom_favorite);

        //Listeners
        if (ivImage != null) {
            ivImage.setOnClickListener(this);
        }
        if (menuWhat != null) {
            menuWhat.setOnClickListener(this);
        }
        if (menuFace != null) {
            menuFace.setOnClickListener(this);
        }
        if (menuShare != null) {
            menuShare.setOnClickListener(this);
        }
        if (menuSave != null) {
            menuSave.setOnClickListener(this);
        }
        if (ivMenuFavorite != null) {
            ivMenuFavorite.setOnClickListener(this);
        }



    }


    @Override
    public void onClick(View v) {
        // Shadows the image field; only the favorite branch uses this local.
        final Image image = mList.get(getBindingAdapterPosition());
        // Evaluated for every click before the id dispatch, so the favorite view must carry a
        // non-null tag before any button is tapped.
        String tagFavorite = ivMenuFavorite.getTag().toString();
        int id = v.getId();
        if (id == R.id.iv_image) {
            // Logs the "app" event, then opens ImageActivity with the item as the "value" extra;
            // putExtra requires Image to be Serializable or Parcelable.
            new RegisterEvent(mContext, "app", mList.get(getBindingAdapterPosition()).getId()).execute();
            Intent intent = new Intent(mContext, ImageActivity.class);
            intent.putExtra("value", mList.get(getBindingAdapterPosition()));
            mContext.startActivity(intent);
        } else if (id == R.id.iv_buttom_whats) {
            // From API 33 (TIRAMISU) no permission step is used; below it, the same steps run only
            // inside checkWriteSd's callback when isGranted is true.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                // The first package is tried, then the second. If both are installed, only the
                // first receives the share; if neither is, a toast is shown and no event is
                // logged.
                if (isPackageInstalled("com.whatsapp")) {
                    new RegisterEvent(mContext, "whats", mList.get(getBindingAdapterPosition()).getId()).execute();
                    Sharer.superShare(ivImage, mList.get(getBindingAdapterPosition()).getFoto(), mContext, "com.whatsapp");
                } else if (isPackageInstalled("com.whatsapp.w4b")) {
                    new RegisterEvent(mContext, "whats", mList.get(getBindingAdapterPosition()).getId()).execute();
                    Sharer.superShare(ivImage,
                            mList.get(getBindingAdapterPosition()).getFoto(),
                            mContext,
                            "com.whatsapp.w4b");
                } else {
                    Toast.makeText(mContext, "WhatsApp não instalado", Toast.LENGTH_SHORT).show();
                }
            } else {
                // The callback reads the position again when it runs, so the item shared is
                // whatever sits at that position at that moment.
                CheckPermissionUtil.checkWriteSd(mActivity, new PermissionUtils.ReqPermissionCallback() {
                    @Override
                    public void onResult(boolean isGranted) {
                        if (isGranted) {
                            if (isPackageInstalled("com.whatsapp")) {
                                new RegisterEvent(mContext, "whats", mList.get(getBindingAdapterPosition()).getId()).execute();
                                Sharer.superShare(ivImage,
                                        mList.get(getBindingAdapterPosition()).getFoto(),
                                        mContext,
                                        "com.whatsapp");
                            } else if (isPackageInstalled("com.whatsapp.w4b")) {
                                new RegisterEvent(mContext, "whats", mList.get(getBindingAdapterPosition()).getId()).execute();
                                Sharer.superShare(ivImage,
                                        mList.get(getBindingAdapterPosition()).getFoto(),
                                        mContext,
                                        "com.whatsapp.w4b");
                            } else {
                                Toast.makeText(mContext, "WhatsApp não instalado", Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            // On denied permission, only the msg_permissao_adicional string is
                            // shown; nothing is logged or shared.
                            Toast.makeText(mContext, R.string.msg_permissao_adicional, Toast.LENGTH_LONG).show();
                        }
                    }
                });
            }
        } else if (id == R.id.iv_buttom_face) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                // Same pattern with a single package: if it is not installed, a toast is shown and
                // no event is logged.
                if (isPackageInstalled("com.facebook.katana")) {
                    new RegisterEvent(mContext, "facebook", mList.get(getBindingAdapterPosition()).getId()).execute();
                    Sharer.superShare(ivImage,
                            mList.get(getBindingAdapterPosition()).getFoto(),
                            mContext,
                            "com.facebook.katana");
                } else {
                    Toast.makeText(mContext, "Facebook não instalado", Toast.LENGTH_SHORT).show();
                }
            } else {
                CheckPermissionUtil.checkWriteSd(mActivity, new PermissionUtils.ReqPermissionCallback() {
                    @Override
                    public void onResult(boolean isGranted) {
                        if (isGranted) {
                            if (isPackageInstalled("com.facebook.katana")) {
                                new RegisterEvent(mContext, "facebook", mList.get(getBindingAdapterPosition()).getId()).execute();
                                Sharer.superShare(ivImage, mList.get(getBindingAdapterPosition()).getFoto(), mContext, "com.facebook.katana");
                            } else {
                                Toast.makeText(mContext, "Facebook não instalado", Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Toast.makeText(mContext, R.string.msg_permissao_adicional, Toast.LENGTH_LONG).show();
                        }
                    }
                });
            }
        } else if (id == R.id.iv_buttom_share) {
            // The event is logged before the size check, so it is recorded even when nothing is
            // shared.
            new RegisterEvent(mContext, "share", mList.get(getBindingAdapterPosition()).getId()).execute();
            // A width or height of 0 means the view has no laid-out size, so only a toast is
            // shown; the generic "share" target is used once both are positive.
            if (ivImage.getWidth() == 0 || ivImage.getHeight() == 0) {
                Toast.makeText(mContext, R.string.msg_img_carregando, Toast.LENGTH_LONG).show();
            } else {
                Sharer.superShare(ivImage,
                        mList.get(getBindingAdapterPosition()).getFoto(),
                        mContext,
                        "share");
            }
        } else if (id == R.id.iv_buttom_save) {
            // On API 33+ the download starts at once with no size check. Below it, the event and
            // download wait for granted permission, and the download is also skipped while the
            // view has width or height 0.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                new RegisterEvent(mContext, "down", mList.get(getBindingAdapterPosition()).getId()).execute();
                // DownImage receives both getFoto() and getPhoto() of the item.
                new DownImage(mContext,
                        mList.get(getBindingAdapterPosition()).getFoto(),
                        mList.get(getBindingAdapterPosition()).getPhoto()
                ).execute();
            } else {
                CheckPermissionUtil.checkWriteSd(mActivity, new PermissionUtils.ReqPermissionCallback() {
                    @Override
                    public void onResult(boolean isGranted) {
                        if (isGranted) {
                            new RegisterEvent(mContext, "down", mList.get(getBindingAdapterPosition()).getId()).execute();
                            if (ivImage.getWidth() == 0 || ivImage.getHeight() == 0) {
                                Toast.makeText(mContext, R.string.msg_img_carregando, Toast.LENGTH_LONG).show();
                            } else {
                                new DownImage(mContext,
                                        mList.get(getBindingAdapterPosition()).getFoto(),
                                        mList.get(getBindingAdapterPosition()).getPhoto()
                                ).execute();
                            }
                        } else {
                            Toast.makeText(mContext, R.string.msg_permissao_adicional, Toast.LENGTH_LONG).show();
                        }
                    }
                });
            }
        } else if (id == R.id.iv_buttom_favorite) {
            // The tag holds the favorite state. "grey" in any letter case means not yet a
            // favorite, so this branch adds the item and flips the tag to "red"; any other tag
            // counts as a favorite and the item is removed. Only the add path logs an event.
            if (tagFavorite.equalsIgnoreCase("grey")) {
                new RegisterEvent(mContext, "favoritos", mList.get(getBindingAdapterPosition()).getId()).execute();
                // Database.addFavorite does not look for an existing row, so the tag is what stops
                // this row from being added twice in a row.
                database.addFavorite(image.getFavorite());
                Log.i("FAVORITO ADD: ", String.valueOf(image.getFavorite()));
                Toast.makeText(mContext, mContext.getResources().getString(R.string.txt_favorite_add), Toast.LENGTH_SHORT).show();
                ivMenuFavorite.setTag("red");
                ivMenuFavorite.setImageResource(R.drawable.ico_heart_on);


            } else {
                // Deletes every stored row that has this item's id.
                database.removeFavorite(image.getFavorite());
                ivMenuFavorite.setTag("grey");
                ivMenuFavorite.setImageResource(R.drawable.ico_heart_off);
                Toast.makeText(mContext, mContext.getResources().getString(R.string.txt_remove_favorite), Toast.LENGTH_SHORT).show();
            }

        }

    }

    /**
     * Returns true when getPackageInfo finds the package. On NameNotFoundException it falls back
     * to scanning getInstalledPackages(0) for an exact name match, so a name absent from both
     * gives false after one full scan.
     */
    private boolean isPackageInstalled(String packageName) {
        PackageManager packageManager = mContext.getPackageManager();
        boolean installed;
        try {
            packageManager.getPackageInfo(packageName, PackageManager.GET_META_DATA);
            installed = true;
        } catch (PackageManager.NameNotFoundException e) {
            // Caso o app não seja encontrado, buscar em todos os pacotes instalados
            installed = false;
            for (PackageInfo packageInfo : packageManager.getInstalledPackages(0)) {
                if (packageInfo.packageName.equals(packageName)) {
                    installed = true;
                    break;
                }
            }
        }
        return installed;
    }


    /**
     * onClick reads neither this getter nor setImage; clicks always take the item from mList.
     */
    public Image getImage() {
        return image;
    }

    public void setImage(Image image) {
        this.image = image;
    }
}
