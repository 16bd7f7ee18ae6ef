/*
 * Lists gallery albums for an AdapterView, one row per FbGalleryObj showing its trimmed name and
 * cover picture. Rows are recycled through a ViewHolder kept in each view's tag.
 * updateReceiptsList replaces the contents in place and refreshes the view.
 */
package norlelio.com.beasmart.Adapters;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.URLUtil;
import android.widget.BaseAdapter;
import android.widget.TextView;

import norlelio.com.beasmart.BLL.Model.FbGalleryObj;
import norlelio.com.beasmart.R;

import com.theartofdev.fastimageloader.target.TargetImageView;

import java.util.List;

public class AdapterGallery extends BaseAdapter {

    LayoutInflater mLayoutInflater;
    /**
     * The constructor's list is used directly, so updateReceiptsList also changes the list the
     * caller passed in.
     */
    public List<FbGalleryObj> items;
    Context context;

    public AdapterGallery(Context context,List<FbGalleryObj> items) {
        mLayoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.context =context;
        this.items = items;

    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // If binding throws, for example on a null name, the error is swallowed. The row is then
        // returned as far as it was filled, possibly still showing a recycled row's old content.
        try {
            ViewHolder eHolder;
            // A row is inflated only when no recycled view is offered; otherwise its holder comes
            // back from the tag, so the findViewById lookups run once per row view.
            if (convertView == null) {
                convertView = mLayoutInflater.inflate(R.layout.adapter_gallery, parent, false);
                eHolder = new ViewHolder();
                eHolder.imageContent = (TargetImageView) convertView.findViewById(R.id.imageContent);
                eHolder.msgLabel = (TextView) convertView.findViewById(R.id.msgLabel);

                convertView.setTag(eHolder);
            } else {
                eHolder = (ViewHolder) convertView.getTag();
            }

            FbGalleryObj data = items.get(position);


            eHolder.msgLabel.setText(data.getName().trim());

            // An empty cover picture, or one that is not a valid URL, falls back to the launcher
            // icon.
            if(!TextUtils.isEmpty(data.getCoverPic())){
                if(URLUtil.isValidUrl(data.getCoverPic())){
                    eHolder.imageContent.loadImage(data.getCoverPic(),"ImgIXImage");
                }else {
                    eHolder.imageContent.setImageDrawable(context.getResources().getDrawable(R.mipmap.ic_launcher));

                }

            }else {
                eHolder.imageContent.setImageDrawable(context.getResources().getDrawable(R.mipmap.ic_launcher));

            }


        } catch (Exception e) {
            e.getMessage();
        }


        return convertView;
    }

    /**
     * Items are cleared before the new ones are added, so newlist must be a different list object
     * from items; passing items itself leaves the adapter empty.
     */
    public void updateReceiptsList(List<FbGalleryObj> newlist) {
        items.clear();
        items.addAll(newlist);
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public FbGalleryObj getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }


    static class ViewHolder {

        TextView msgLabel;
        TargetImageView imageContent;

    }

}
