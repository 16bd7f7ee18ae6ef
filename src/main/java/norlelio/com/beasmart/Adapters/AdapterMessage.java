/*
 * Shows beacon messages in a RecyclerView, one card per BeaconActionObj with a shortened HTML
 * title and its notify time. updateData swaps the whole list and redraws everything. add, insert,
 * clear and addAll edit the list in place and send the matching fine-grained notifications.
 */
package norlelio.com.beasmart.Adapters;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import norlelio.com.beasmart.BLL.Model.BeaconActionObj;
import norlelio.com.beasmart.R;

import com.app.library.Utils.UtilsDateTime;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class AdapterMessage extends RecyclerView.Adapter<AdapterMessage.ViewHolder> {


    /**
     * Held by reference, so add, insert, clear and addAll also change the caller's list, which
     * must therefore accept changes.
     */
    public List<BeaconActionObj> data;
    Context context;

    public AdapterMessage(List<BeaconActionObj> data) {

        this.data = data;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();
        // create a new view
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.adapter_message, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        try {

            final BeaconActionObj dataSet = data.get(position);

            String stringText = "";
            // A title of six words or fewer is shown whole. A longer one keeps its first six
            // space-separated words followed by "...", so "a b c d e f g" becomes "a b c d e
            // f...". Because the split is on a single space, repeated spaces count as extra empty
            // words.
            String[] rowtxt = dataSet.getNotificationTitle().split(" ");
            if (rowtxt.length <= 6) {
                holder.txtTitle.setText(Html.fromHtml(dataSet.getNotificationTitle()));

            } else {
                for(int a = 0; a< 6; a ++){
                    stringText+=" "+rowtxt[a].toString();
                }

                holder.txtTitle.setText(Html.fromHtml(stringText.trim()+"..."));

            }

            // getTimeNotify is read as milliseconds since the epoch, and the card shows the time
            // followed by the date.
            Date resultdate = new Date(dataSet.getTimeNotify());

            holder.txtCreatedDateTime.setText(UtilsDateTime.formattedTime(resultdate) +" "+ UtilsDateTime.formattedDate(resultdate));

        } catch (Exception e) {

            // A failure while binding leaves the holder showing whatever it held before.
            e.getMessage();
        }


    }

    public void updateData(List<BeaconActionObj> data) {
        this.data = data;
        notifyDataSetChanged();

    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }


    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView txtTitle;
        TextView txtCreatedDateTime;
        CardView cardView;


        public ViewHolder(View view) {
            super(view);

            this.txtTitle = (TextView) view.findViewById(R.id.txtTitle);
            this.txtCreatedDateTime = (TextView) view.findViewById(R.id.txtCreatedDateTime);
            this.cardView = (CardView) view.findViewById(R.id.cardView);


        }
    }

    public void add(BeaconActionObj item) {
        insert(item, data.size());
    }


    /**
     * The position must be between 0 and the current size; later items shift down by one.
     */
    public void insert(BeaconActionObj item, int position) {
        data.add(position, item);

        notifyItemInserted(position);



    }

    public void clear() {
        // The size is read before clearing because notifyItemRangeRemoved needs the number of rows
        // that were present.
        final int size = data.size();
        data.clear();
        notifyItemRangeRemoved(0, size);
    }

    /**
     * New items go at the end, so the inserted range starts at the old size. With 3 rows and 2 new
     * items, the call is notifyItemRangeInserted(3, 2).
     */
    public void addAll(ArrayList<BeaconActionObj> newDatas) {
        int currentSize = data.size();

        data.addAll(currentSize,newDatas);

        notifyItemRangeInserted(currentSize, newDatas.size());
    }


}
