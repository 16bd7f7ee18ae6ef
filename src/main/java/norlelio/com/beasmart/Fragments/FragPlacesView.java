/*
 * Fetches the place categories of the view screen and shows them in one list, with a loading state
 * until the answer arrives. Errors and empty answers show the same error state without a retry.
 */
package norlelio.com.beasmart.Fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import norlelio.com.beasmart.Adapters.AdapterPlaces;
import norlelio.com.beasmart.BLL.AppCommon;
import norlelio.com.beasmart.BLL.Model.LoginObj.ViewScreenObj;
import norlelio.com.beasmart.BLL.Model.PlacesObj.CategoryPlaceObj;
import norlelio.com.beasmart.BLL.Responses.BeasmartPlacesResponses;
import norlelio.com.beasmart.R;

import com.app.library.Abstracts.AppBroadcast;
import com.app.library.Utils.ProgressActivity;

import java.util.List;

/**
 * The places of every category of the screen, in one list.
 */
public class FragPlacesView extends Fragment implements AppBroadcast.IReceiverListener {
    ViewScreenObj ScreenData;
    BeasmartPlacesResponses beasmartPlaces;
    ProgressActivity progressActivity;
    /**
     * Created with the fragment and attached while still empty; SuccessReceiver fills it through
     * updateData instead of replacing it.
     */
    AdapterPlaces adapter = new AdapterPlaces();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.frag_list, container, false);
        ScreenData = (ViewScreenObj) getArguments().getSerializable("ScreenData");
        progressActivity = (ProgressActivity) v.findViewById(R.id.progressActivity);
        RecyclerView list = (RecyclerView) v.findViewById(R.id.list);
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        list.setAdapter(adapter);
        beasmartPlaces = new BeasmartPlacesResponses(getActivity(), this, FragPlacesView.class.getSimpleName());
        // Requested by the view screen id, not by the content as on the contest screen.
        beasmartPlaces.getPlaces(ScreenData.getVewScreenId(), true);
        progressActivity.showLoading();
        return v;
    }

    @Override
    public void SuccessReceiver(Bundle bu) {
        // The answer is a list of categories, handed to the adapter whole.
        adapter.updateData((List<CategoryPlaceObj>) bu.getSerializable("data"));
        progressActivity.showContent();
    }

    @Override
    public void ErrorReceiver(Bundle bu) {
        AppCommon.ShowError(progressActivity, getContext(), bu, null);
    }

    @Override
    public void EmptyReceiver(Bundle bu) {
        // Empty is treated exactly as an error, so both end in ShowError with a null click
        // listener.
        ErrorReceiver(bu);
    }

    @Override
    public void onDestroyView() {
        // Pairs with the responses object created in onCreateView.
        beasmartPlaces.onDestroy();
        super.onDestroyView();
    }
}
