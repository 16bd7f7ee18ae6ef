/*
 * Shows places in a RecyclerView as rows with a name and a thumbnail. updateData flattens a list
 * of categories into one list of places and redraws. Each bind loads the thumbnail through
 * Universal Image Loader, using options from AppCommon.
 */
package norlelio.com.beasmart.Adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import norlelio.com.beasmart.BLL.AppCommon;
import norlelio.com.beasmart.BLL.Model.PlacesObj.CategoryPlaceObj;
import norlelio.com.beasmart.BLL.Model.PlacesObj.PlaceObj;
import norlelio.com.beasmart.R;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.util.ArrayList;
import java.util.List;

public class AdapterPlaces extends RecyclerView.Adapter<AdapterPlaces.ViewHolder> {


    /**
     * Starts empty, so nothing is shown until updateData is called.
     */
    public List<PlaceObj> PlaceList;
    Context context;

    public AdapterPlaces() {

        PlaceList = new ArrayList<PlaceObj>();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Saved here because onBindViewHolder needs a Context for the image loader options, and a
        // holder is always created before it is bound.
        context = parent.getContext();
        // create a new view
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.adapter_places, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        try {

            final PlaceObj row = PlaceList.get(position);
            holder.txtPlace.setText(row.getName());
            ImageLoader.getInstance().displayImage(row.getImageThumbSrc(), holder.icon, AppCommon.InitializeImageLoader(context), new SimpleImageLoadingListener());

        } catch (Exception e) {

            e.getMessage();
        }


    }

    /**
     * Builds a fresh list instead of clearing the old one, keeping categories and their places in
     * order. For example, categories with 2 and 3 places give 5 rows, with the first category's
     * two rows first. An old PlaceList reference held elsewhere is left unchanged.
     */
    public void updateData(List<CategoryPlaceObj> data) {

        PlaceList = new ArrayList<PlaceObj>();
        for (CategoryPlaceObj _Item:data) {
            for(PlaceObj place:_Item.getPlaces()){
                PlaceList.add(place);

            }
        }
        notifyDataSetChanged();

    }

    @Override
    public int getItemCount() {
        return PlaceList.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }


    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView txtPlace;
        ImageView icon;

        public ViewHolder(View view) {
            super(view);

            this.txtPlace = (TextView) view.findViewById(R.id.txt_place);
            this.icon = (ImageView) view.findViewById(R.id.marker_icon);
        }
    }



}
