/*
 * Shows social feed items in a RecyclerView card list and lets the user narrow them with a text
 * search. The adapter keeps the full list in data and the visible list in mItemsfiltert. Rows are
 * bound from the visible list, and the filter replaces that list with either a new list of matches
 * or with data itself. Binding relies on context, which onCreateViewHolder sets from the parent
 * before any row is bound. The add, insert and remove helpers change only the visible list, while
 * clear and addAll change both.
 */
package norlelio.com.beasmart.Adapters;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.URLUtil;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import norlelio.com.beasmart.BLL.AppCommon;
import norlelio.com.beasmart.BLL.AppPreferences;
import norlelio.com.beasmart.BLL.Model.SocialObj;
import norlelio.com.beasmart.R;

import com.app.library.Utils.UtilsString;
import com.github.curioustechizen.ago.RelativeTimeTextView;
import com.theartofdev.fastimageloader.target.TargetImageView;

import java.util.ArrayList;
import java.util.List;

public class AdapterSocial extends RecyclerView.Adapter<AdapterSocial.ViewHolder> implements Filterable {

    /**
     * Taken from the RecyclerView parent when rows are created, then used for resources, app
     * preferences and starting the share chooser.
     */
    Context context;
private Filter filter;
    /**
     * Raw text of the last filter constraint, stored before it is lowercased.
     */
    String SearchValue = "";
   /**
    * Rows actually shown. It starts as a copy of data, so edits to one do not reach the other
    * until a filter with an empty constraint makes it the same object as data.
    */
   public  ArrayList<SocialObj> mItemsfiltert = new ArrayList<>();



    public List<SocialObj> data;


    public AdapterSocial(List<SocialObj> data) {
        this.data = data;
        mItemsfiltert.clear();
        mItemsfiltert.addAll(data);

    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        TargetImageView picture;
        TextView  txtTitle;
        RelativeTimeTextView timestamp;
        ImageView share;
        LinearLayout shareLayout;
        CardView card_container;


        public ViewHolder(View itemView) {
            super(itemView);

            picture = (TargetImageView) itemView.findViewById(R.id.picture);
            share = (ImageView) itemView.findViewById(R.id.share);
            txtTitle = (TextView) itemView.findViewById(R.id.txtTitle);
            timestamp = (RelativeTimeTextView) itemView.findViewById(R.id.timestamp);
            shareLayout = (LinearLayout) itemView.findViewById(R.id.Layoutshare);
            card_container=(CardView)itemView.findViewById(R.id.card_container);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_social, parent, false);
        return new ViewHolder(view);
    }


    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {

        try {


            final SocialObj feed = mItemsfiltert.get(position);

            String tokenLine = "";

            // The title is bolded and put on its own line above the content before the shared
            // styling helper runs; the whole string is then rendered as HTML.
            String txt = UtilsString.StyleContent1(("<strong>" + feed.getTitle() + "</strong> <br/> " + feed.getContent()).trim());
            // Longer texts are cut to their first ten words
            String[] rowtxt = txt.split(" ");
            // Tags and entities count as part of the space-separated words. A text of 12 tokens
            // has its first 10 rejoined with single spaces and "..." appended, while 9 tokens are
            // shown unchanged.
            if (rowtxt.length < 10) {
                holder.txtTitle.setText(Html.fromHtml(txt));
            } else {
                for (int i =0; i < 10; i++) {

                    tokenLine += " " + rowtxt[i].toString();

                }
                holder.txtTitle.setText(Html.fromHtml(tokenLine.trim() + "..."));
            }



            // A non-empty, valid URL is loaded under the "ImgIXImage" spec key. An empty or
            // invalid one falls back to the item's default drawable, so a recycled row never keeps
            // the previous item's picture.
            if (!TextUtils.isEmpty(feed.getPicUrl()))
            {
                if (URLUtil.isValidUrl(feed.getPicUrl()))
                    holder.picture.loadImage(feed.getPicUrl(), "ImgIXImage");
                else
                    holder.picture.setImageDrawable(context.getResources().getDrawable(feed.getDefaultPic()));
            }
            else
            {
                holder.picture.setImageDrawable(context.getResources().getDrawable(feed.getDefaultPic()));
            }




            // Gives the view the item's time in milliseconds, which it shows as an age relative to
            // now.
            holder.timestamp.setReferenceTime(feed.getDateTime().getTime());




            // Sharing records a "Share" analytics event, then sends the item's link as plain text
            // through a chooser.
            holder.shareLayout.setOnClickListener(new View.OnClickListener() {
            @Override
                public void onClick(View view) {
                Intent shareIntent = new   Intent(android.content.Intent.ACTION_SEND);
                    shareIntent.setType("text/plain");

                shareIntent.putExtra(android.content.Intent.EXTRA_TEXT, feed.getLink());
                AppCommon.SendAnalytics(feed,"Share");
               context.startActivity(Intent.createChooser(shareIntent, "Share feed using"));
            }
            });



            // Tints the share icon with the accent colour from app settings. A colour string that
            // Color.parseColor cannot read throws and ends up in the catch below.
            holder.share.setColorFilter( Color.parseColor(AppPreferences.ReturnAppSettings(context).getSettings().getAccentcolour()));



        } catch (Exception e) {

     // Any exception ends binding for this row, so every step after the failing one keeps whatever
     // the recycled view showed before.
     e.getMessage();

        }
    }



    @Override
    public Filter getFilter() {
        // One filter is created on first use and reused for every later call.
        if (filter == null) {
            filter = new ResultFilter();
        }
        return filter;
    }
    private class ResultFilter extends Filter {
        @Override protected Filter.FilterResults performFiltering(CharSequence constraint) {
            Filter.FilterResults results = new Filter.FilterResults();
            SearchValue = constraint.toString();
            // Matching ignores case because both the constraint and each item's content are
            // lowercased. Only the content is searched, not the title.
            String filterText = constraint.toString().toLowerCase();
            if (filterText != null && filterText.length() != 0) {
                ArrayList<SocialObj> gefilterteListe = new ArrayList<SocialObj>();
                ArrayList<SocialObj> ungefilterteListe = new ArrayList<SocialObj>();
                // data is copied while holding a lock on the filter object, and the loop then
                // works on that copy.
                synchronized (this) {
                    ungefilterteListe.addAll(data);

                }
               final int l = ungefilterteListe.size();

                for (int i = 0; i < l; i++) {
                    SocialObj m = ungefilterteListe.get(i);

                    String FullName = m.getContent().toLowerCase();
                    if (FullName.contains(filterText)) {
                        gefilterteListe.add(m);
                    }
                }

                results.values = gefilterteListe;
                results.count = gefilterteListe.size();

            } else {
                // An empty constraint returns data itself rather than a copy, so after publishing,
                // the visible list and data are the same object.
                synchronized (this) {
                    results.values = data;
                    results.count = data.size();

                }

            }



            return results;
        }


        @Override protected void publishResults(CharSequence constraint, Filter.FilterResults results) {
            // Both branches refresh the whole list; zero matches simply leave an empty visible
            // list.
            mItemsfiltert = (ArrayList<SocialObj>) results.values;
            if (results.count > 0) {
                notifyDataSetChanged();
            } else {

                notifyDataSetChanged();

            }

        }

    }
    @Override
    public int getItemCount() {
        return mItemsfiltert.size();
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so an item's id changes whenever it moves.
        return position;
    }

    public void add(SocialObj item) {
        insert(item, mItemsfiltert.size());
    }

    public void insert(SocialObj item, int position) {
        mItemsfiltert.add(position, item);
        notifyItemInserted(position);
    }

    public void remove(int position) {
       try {

           mItemsfiltert.remove(position);
        notifyItemRemoved(position);
        // Rebinds every row after the removed one so their positions stay current. With 5 rows,
        // removing position 1 leaves 4 rows and refreshes positions 1 to 3. An index out of range
        // is caught and ignored.
        notifyItemRangeChanged(position, getItemCount() - position);

       } catch (Exception e) {
           e.getMessage();
       }
    }
    public void clear() {

        // The visible count is read before clearing, since it is 0 afterwards.
        final int size = mItemsfiltert.size();

        data.clear();
        // When data and the visible list are one list, this second clear does nothing.
        mItemsfiltert.clear();
        notifyItemRangeRemoved(0, size);


    }


    public void addAll(List<SocialObj> dataList) {
        // The new items go to the end of data and of the visible list, once when both are the
        // same list.
        final int startIndex = mItemsfiltert.size();
        data.addAll(dataList);
        if (mItemsfiltert != data) {
            mItemsfiltert.addAll(dataList);
        }
        notifyItemRangeInserted(startIndex, dataList.size());
    }
}
