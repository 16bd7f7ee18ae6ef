/*
 * Adapts a list of image URLs to a RecyclerView. Each cell's TargetImageView loads its URL, and a
 * tap is handed to the optional OnImageClickListener together with the cell's current adapter
 * position.
 */
package norlelio.com.beasmart.Adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import norlelio.com.beasmart.R;

import com.theartofdev.fastimageloader.target.TargetImageView;

import java.util.ArrayList;

/**
 * Grid of an album's photos; a tap reports the photo's position.
 */
public class AdapterPhoto extends RecyclerView.Adapter<AdapterPhoto.ViewHolder> {

    /**
     * The caller's list, kept by reference; its size sets the item count.
     */
    private final ArrayList<String> mImagesURL;
    Context context;
    private OnImageClickListener mOnImageClickListener;

    public interface OnImageClickListener {
        void onImageClick(int position);
    }

    public AdapterPhoto(ArrayList<String> imagesURL, Context context) {
        this.mImagesURL = imagesURL;
        this.context = context;
    }

    public void setOnImageClickListener(OnImageClickListener listener) {
        mOnImageClickListener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_photo, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        holder.image.loadImage(mImagesURL.get(position), "ImgIXImage");
        // A fresh listener is set on every bind. It reads the holder's position at click time
        // rather than capturing position, so it stays correct after items move.
        holder.image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, taps do nothing.
                if (mOnImageClickListener != null) {
                    // getAdapterPosition gives NO_POSITION (-1) while the item is being removed,
                    // so a listener may receive -1.
                    mOnImageClickListener.onImageClick(holder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mImagesURL.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        TargetImageView image;

        public ViewHolder(View view) {
            super(view);
            // R.id.iv in adapter_photo must be a TargetImageView, or this cast fails.
            image = (TargetImageView) view.findViewById(R.id.iv);
        }
    }
}
