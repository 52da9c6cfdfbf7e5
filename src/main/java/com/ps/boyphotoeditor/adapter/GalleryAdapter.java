/*
 * Binds a list of photos to square grid cells, each a third of the screen wide, and keeps a
 * selection over them. A tap or long press on a cell goes either to the listener's onItemClick or
 * to toggle. toggle flips the Photo's selected flag, keeps selectedPhotos in step with it, redraws
 * the cell and tells the listener. The photos list is held by reference, not copied, so after the
 * caller changes it, refresh must run before the grid shows the change.
 */
package com.ps.boyphotoeditor.adapter;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.ps.boyphotoeditor.model.Photo;
import com.ps.boyphotoeditor.util.ItemActionListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows the photos as small squares. A long press toggles a photo's selection, and so does a tap
 * while any photo is selected; otherwise a tap opens the photo.
 */
public class GalleryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The list is kept in the order photos were selected. Whether it is empty, not the photos'
     * flags, decides if a tap opens a photo or toggles it.
     */
    public ArrayList<Photo> selectedPhotos = new ArrayList<Photo>();

    private Context context;

    private List<Photo> photos;

    private ItemActionListener listener;

    public GalleryAdapter(Context context, List<Photo> photos, ItemActionListener listener) {
        this.context = context;
        this.photos = photos;
        this.listener = listener;
    }

    public void refresh() {
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ImageView view = new ImageView(context);
        // Integer division: a 1080 px wide screen gives 360 px cells, and 1081 px also gives 360.
        int size = context.getResources().getDisplayMetrics().widthPixels / 3;
        view.setLayoutParams(new RecyclerView.LayoutParams(size, size));
        view.setScaleType(ImageView.ScaleType.CENTER_CROP);
        view.setPadding(4, 4, 4, 4);
        // The empty body is needed because RecyclerView.ViewHolder is abstract.
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Photo photo = photos.get(position);
        ImageView view = (ImageView) holder.itemView;
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Decodes at a quarter of the width and height, so a 4000x3000 photo becomes 1000x750, a
        // sixteenth of the pixels.
        options.inSampleSize = 4;
        view.setImageBitmap(BitmapFactory.decodeFile(photo.getPath(), options));
        // Both unselected values are set explicitly, because a recycled cell may still carry the
        // colour and alpha of a selected photo.
        view.setBackgroundColor(photo.selected ? 0xFF2196F3 : 0);
        view.setAlpha(photo.selected ? 0.5f : 1f);
        // Listeners are replaced on every bind so that they capture this photo. The position is
        // read from the holder at click time, so it reflects where the cell is then.
        view.setOnClickListener(v -> {
            if (selectedPhotos.isEmpty()) listener.onItemClick(photo);
            else toggle(photo, holder.getAdapterPosition());
        });
        view.setOnLongClickListener(v -> {
            toggle(photo, holder.getAdapterPosition());
            return true;
        });
    }

    private void toggle(Photo photo, int position) {
        photo.selected = !photo.selected;
        if (photo.selected) selectedPhotos.add(photo);
        else selectedPhotos.remove(photo);
        notifyItemChanged(position);
        // The listener runs after both the flag and selectedPhotos have changed, so it sees the
        // new selection.
        listener.onItemSelected(photo);
    }

    @Override
    public int getItemCount() {
        return photos.size();
    }

}
