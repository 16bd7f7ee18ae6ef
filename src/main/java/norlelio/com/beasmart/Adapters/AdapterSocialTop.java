/*
 * Shows social feed items as cards in a RecyclerView, each with a shortened title, a picture, a
 * share button and a label naming the feed source. The adapter copies the given list once in the
 * constructor and binds rows from that copy. The add, insert and clear methods change only the
 * copy and send the matching change notices. Binding relies on context, which onCreateViewHolder
 * sets before rows are bound.
 */
package norlelio.com.beasmart.Adapters;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.URLUtil;
import android.widget.RelativeLayout;
import android.widget.TextView;

import norlelio.com.beasmart.BLL.AppCommon;
import norlelio.com.beasmart.BLL.AppPreferences;
import norlelio.com.beasmart.BLL.Model.SocialObj;
import norlelio.com.beasmart.R;

import com.app.library.Utils.CircularContactView;
import com.app.library.Utils.UtilsString;
import com.theartofdev.fastimageloader.target.TargetImageView;

import java.util.ArrayList;
import java.util.List;

public class AdapterSocialTop extends RecyclerView.Adapter<AdapterSocialTop.ViewHolder> {

    Context context;
    /**
     * This adapter's own copy of the list passed to the constructor; add, insert and clear never
     * touch the caller's list.
     */
    public  ArrayList<SocialObj> mItemsfiltert = new ArrayList<>();
    public AdapterSocialTop(List<SocialObj> data) {
        mItemsfiltert.clear();
        mItemsfiltert.addAll(data);
    }


    public static class ViewHolder extends RecyclerView.ViewHolder {
        TargetImageView picture;
        CircularContactView share;
        TextView txtTitle;
        TextView txtSocialFeed;
        RelativeLayout relative_layout;
           public ViewHolder(View itemView) {
            super(itemView);
            picture = (TargetImageView) itemView.findViewById(R.id.topImage);
            share = (CircularContactView) itemView.findViewById(R.id.share_top);
            txtTitle = (TextView) itemView.findViewById(R.id.TxtName);
            txtSocialFeed = (TextView) itemView.findViewById(R.id.txtSocialFeed);
            relative_layout = (RelativeLayout) itemView.findViewById(R.id.relativeLayout3);
        }
    }
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_social_top, parent, false);
        return new ViewHolder(view);
    }
    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        try {
            final SocialObj feed = mItemsfiltert.get(position);
            String tokenLine = "";
            // The title is bolded above the content, and the whole string is rendered as HTML
            // below.
            String txt = UtilsString.StyleContent1(("<strong>" + feed.getTitle() + "</strong> <br/> " + feed.getContent()).trim());

            // Longer texts are cut to their first ten words
            String[] rowtxt = txt.split(" ");
            // A text of 15 space-separated tokens shows tokens 0 to 9 followed by "..."; a text
            // with fewer than 10 tokens is shown in full.
            if (rowtxt.length < 10) {
                holder.txtTitle.setText(Html.fromHtml(txt));
            } else {
                for (int i = 0; i < 10; i++) {
                    tokenLine += " " + rowtxt[i].toString();
                }
                holder.txtTitle.setText(Html.fromHtml(tokenLine.trim() + "..."));
            }



            // Empty or invalid picture URLs fall back to the item's default drawable, so recycled
            // rows never keep an old image.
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

            // The share button gets the share drawable with the primary colour from resources.
            holder.share.setImageResource(R.drawable.share, context.getResources().getColor(R.color.colorPrimary));

            // Logs a "Share" analytics event, then sends the item's link as plain text through a
            // chooser.
            holder.share.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND);
                    shareIntent.setType("text/plain");
                    shareIntent.putExtra(android.content.Intent.EXTRA_TEXT, feed.getLink());
                    AppCommon.SendAnalytics(feed,"Share");
                    context.startActivity(Intent.createChooser(shareIntent, "Share feed using"));
                }
            });

           // The label is chosen by comparing enum names. A type outside these four leaves the
           // label text as it was in the recycled row.
           if (feed.getType().name().equals(SocialObj.Types.FacebookFeed.name())) {

            holder.txtSocialFeed.setText(context.getResources().getString(R.string.facebook_feed));

           } else if (feed.getType().name().equals(SocialObj.Types.TwitterFeed.name())) {
             holder.txtSocialFeed.setText(context.getResources().getString(R.string.twitter_feed));
           } else if (feed.getType().name().equals(SocialObj.Types.RssFeed.name())) {
            holder.txtSocialFeed.setText(context.getResources().getString(R.string.rss_feed));
           }
            else if (feed.getType().name().equals(SocialObj.Types.YouTubeFeed.name())) {
            holder.txtSocialFeed.setText(context.getResources().getString(R.string.youtube_feed));
           }
            // The label colour comes from the accent colour in app settings; a colour string that
            // cannot be parsed throws into the catch below.
            holder.txtSocialFeed.setTextColor(Color.parseColor(AppPreferences.ReturnAppSettings(context).getSettings().getAccentcolour()));
        } catch (Exception e) {
            // A failure anywhere in binding skips the remaining steps for this row only.
            e.getMessage();
        }
    }


    @Override
    public int getItemCount() {
        return mItemsfiltert.size();
    }
    @Override
    public long getItemId(int position) {
        // The position doubles as the id.
        return position;
    }
    public void add(SocialObj item) {
        insert(item, mItemsfiltert.size());
    }

    public void insert(SocialObj item, int position) {
        mItemsfiltert.add(position, item);
        notifyItemInserted(position);
    }
    public void clear() {

        // The count is read before clearing so the removal notice covers every row that was shown.
        final int size = mItemsfiltert.size();
        mItemsfiltert.clear();
        notifyItemRangeRemoved(0, size);

    }




}
