/*
 * Feeds a list of strings into an adapter view, one text row per string. The adapter keeps the
 * list it was given rather than a copy, and updateReceiptsList refills that same list in place
 * before asking the view to redraw.
 */
package norlelio.com.beasmart.Adapters;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import norlelio.com.beasmart.R;

import java.util.ArrayList;
import java.util.List;

public class StringAdapter extends BaseAdapter {
    LayoutInflater mLayoutInflater;
    Context context;
    private List<String> items = new ArrayList<String>();

    public StringAdapter(Context context, List<String> items) {
        // From here on this is the caller's own list, so changes made through either side are
        // shared.
        this.items = items;
        this.context = context;
       this.mLayoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public void updateReceiptsList(List<String> newlist) {
        items.clear();
        items.addAll(newlist);
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself; the string for a row is at items.get(position).
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = null;
        final String add = items.get(position);

        try {
            // A new row is inflated on every call with no parent, and convertView is ignored, so
            // the holder stored as the tag is never read back here.
            row = mLayoutInflater.inflate(R.layout.adapter_string, null);
            ViewHolder eHolder = new ViewHolder();
            eHolder.txtItem = (TextView)row.findViewById(R.id.txtItem);
            row.setTag(eHolder);
            eHolder.txtItem.setText(add);
        } catch (Exception e) {
            // If inflating or finding the text view fails, the error is logged and the returned
            // row may be null.
            Log.e("pubDate_adapter_error", e.getMessage());
        }
        return row;

    }

    private static class ViewHolder {
        TextView txtItem;


    }
}
