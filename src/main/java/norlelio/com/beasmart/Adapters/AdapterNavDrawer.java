/*
 * Backs an ExpandableListView with a list of NavDrawerObj. Each top-level entry is a group, and
 * its getChildren list supplies the rows under it. Groups and children share one row layout, and
 * row fills its single TextView with the entry's title.
 */
package norlelio.com.beasmart.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import norlelio.com.beasmart.BLL.Model.NavDrawerObj;
import norlelio.com.beasmart.R;

import java.util.List;

/**
 * The drawer's entries as groups, each with its children, showing their titles.
 */
public class AdapterNavDrawer extends BaseExpandableListAdapter {
    private final Context context;
    /**
     * The caller's list is kept by reference; after changing it, notifyDataSetChanged must be
     * called for the rows to update.
     */
    private final List<NavDrawerObj> data;

    public AdapterNavDrawer(Context context, List<NavDrawerObj> data) {
        this.context = context;
        this.data = data;
    }

    @Override
    public int getGroupCount() {
        return data.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Every group entry needs a non-null children list, even when empty, since its size is
        // read here.
        return data.get(groupPosition).getChildren().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return data.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return data.get(groupPosition).getChildren().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Child ids restart at 0 in each group, so they are unique only together with the group
        // position.
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        // Ids are bare positions, which cannot follow an entry when the list changes, so they are
        // declared unstable.
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        return row(((NavDrawerObj) getGroup(groupPosition)).getTitle(), convertView, parent);
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        return row(((NavDrawerObj) getChild(groupPosition, childPosition)).getTitle(), convertView, parent);
    }

    private View row(String title, View convertView, ViewGroup parent) {
        // A recycled row from the list is reused as is; only its text is replaced.
        if (convertView == null) {
            // attachToRoot false lets the layout's params resolve against the list without adding
            // the row to it.
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_nav_drawer, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.txtItem)).setText(title);
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Every child row can be tapped, so child clicks reach the list's child-click listener.
        return true;
    }
}
