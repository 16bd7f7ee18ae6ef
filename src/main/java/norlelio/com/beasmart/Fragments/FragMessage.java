/*
 * Shows the stored beacon notifications in a list, newest first, and reloads them from storage
 * whenever the observer key MESSAGES_NOTIFY is posted.
 */
package norlelio.com.beasmart.Fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import norlelio.com.beasmart.Adapters.AdapterMessage;
import norlelio.com.beasmart.BLL.Model.BeaconActionObj;
import norlelio.com.beasmart.R;

import com.app.library.Enum.Observers;
import com.app.library.Observers.Observer;
import com.app.library.Observers.ObserverMethods;

import java.util.List;

/**
 * The beacon notifications that BeaconDiscovery saved, newest first; reloaded whenever it posts
 * one.
 */
public class FragMessage extends Fragment implements Observer {
    AdapterMessage adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.frag_list, container, false);
        RecyclerView list = (RecyclerView) v.findViewById(R.id.list);
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new AdapterMessage(Messages());
        list.setAdapter(adapter);
        // Registered after the adapter exists because update uses it; the matching unregister is
        // in onDestroyView.
        ObserverMethods.register(this);
        return v;
    }

    private List<BeaconActionObj> Messages() {
        // No filter, grouping or limit is passed; only the ordering on TIME_NOTIFY descending is
        // set.
        return BeaconActionObj.find(BeaconActionObj.class, null, null, null, "TIME_NOTIFY DESC", null);
    }

    @Override
    public void update(Observers key, Bundle bu) {
        // Other observer keys are ignored; a matching key re-queries everything rather than
        // appending.
        if (key == Observers.MESSAGES_NOTIFY) {
            adapter.updateData(Messages());
        }
    }

    @Override
    public void onDestroyView() {
        // Pairs with the register call so each view lifetime holds one registration.
        ObserverMethods.unregister(this);
        super.onDestroyView();
    }
}
