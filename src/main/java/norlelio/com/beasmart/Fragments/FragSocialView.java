/*
 * Shows a social or RSS feed in two lists built from one fetched list: a horizontal strip with its
 * first items and a full vertical list filtered by the search box. The navigation code picks which
 * feed request is sent with the screen's content. Row taps are wired as rows attach, so the click
 * reads whichever adapter exists at click time. Failures offer a retry through bind_Data.
 */
package norlelio.com.beasmart.Fragments;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import norlelio.com.beasmart.Activities.ArticleActivity;
import norlelio.com.beasmart.Adapters.AdapterSocial;
import norlelio.com.beasmart.Adapters.AdapterSocialTop;
import norlelio.com.beasmart.BLL.AppCommon;
import norlelio.com.beasmart.BLL.Model.LoginObj.ViewScreenObj;
import norlelio.com.beasmart.BLL.Model.SocialObj;
import norlelio.com.beasmart.BLL.Responses.BeasmartSocialResponses;
import norlelio.com.beasmart.R;

import com.app.library.Abstracts.AppBroadcast;
import com.app.library.Utils.ProgressActivity;

import java.util.List;

/**
 * A feed screen (FACEBOOK_VIEW, TWITTER_VIEW, RSS_VIEW, YOUTUBE_VIEW): the three newest items on
 * top, all of them below with a search over their content; a tap opens the article.
 */
public class FragSocialView extends Fragment implements AppBroadcast.IReceiverListener {
    /**
     * Size of the top strip; shorter lists show all their items.
     */
    static final int TOP_ITEMS = 3;
    ViewScreenObj ScreenData;
    BeasmartSocialResponses beasmartSocial;
    ProgressActivity progressActivity;
    RecyclerView listTop;
    RecyclerView list;
    AdapterSocial adapter;
    AdapterSocialTop adapterTop;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.frag_social_view, container, false);
        ScreenData = (ViewScreenObj) getArguments().getSerializable("ScreenData");
        progressActivity = (ProgressActivity) v.findViewById(R.id.progressActivity);
        listTop = (RecyclerView) v.findViewById(R.id.listTop);
        listTop.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        list = (RecyclerView) v.findViewById(R.id.list);
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        // Wired before any adapter exists; rows appear only once SuccessReceiver sets the
        // adapters.
        OpenOnTap(listTop);
        OpenOnTap(list);
        ((EditText) v.findViewById(R.id.txtSearch)).addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Typing before the first answer does nothing, since the adapter is still null.
                if (adapter != null)
                    adapter.getFilter().filter(s);
            }

            public void afterTextChanged(Editable s) {}
        });
        beasmartSocial = new BeasmartSocialResponses(getActivity(), this, FragSocialView.class.getSimpleName() + ScreenData.getCode());
        bind_Data();
        return v;
    }

    void bind_Data() {
        progressActivity.showLoading();
        // Any other navigation code sends no request and leaves the loading state shown.
        switch (ScreenData.getNavigationCode()) {
            case "FACEBOOK_VIEW":
                beasmartSocial.FacebookFeed(ScreenData.getContent(), true);
                break;
            case "TWITTER_VIEW":
                beasmartSocial.TwitterFeed(ScreenData.getContent(), true);
                break;
            case "RSS_VIEW":
                beasmartSocial.RssFeed(ScreenData.getContent(), true);
                break;
            case "YOUTUBE_VIEW":
                beasmartSocial.YouTubeFeed(ScreenData.getContent(), true);
                break;
        }
    }

    /**
     * Each row that appears in the list opens its item, as the list shows it now, in ArticleActivity.
     */
    private void OpenOnTap(final RecyclerView recyclerView) {
        recyclerView.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            // A recycled row is attached again and gets a new listener in place of the old one, so
            // the position is looked up at click time.
            public void onChildViewAttachedToWindow(final View view) {
                view.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        // Both lists read their adapter's filtered items, so after a search the
                        // position maps into the filtered list, not the full one.
                        List<SocialObj> items = recyclerView == list ? adapter.mItemsfiltert : adapterTop.mItemsfiltert;
                        SocialObj feed = items.get(recyclerView.getChildAdapterPosition(view));
                        // The view is reported to analytics before the article opens.
                        AppCommon.SendAnalytics(feed, "View");
                        startActivity(new Intent(getActivity(), ArticleActivity.class).putExtra("feed", feed));
                    }
                });
            }

            public void onChildViewDetachedFromWindow(View view) {}
        });
    }

    @Override
    public void SuccessReceiver(Bundle bu) {
        List<SocialObj> data = (List<SocialObj>) bu.getSerializable("data");
        adapter = new AdapterSocial(data);
        // subList is a view over the same list: five items give positions 0 to 2 on top, two items
        // give 0 and 1, and none gives an empty strip.
        adapterTop = new AdapterSocialTop(data.subList(0, Math.min(TOP_ITEMS, data.size())));
        // Each success replaces both adapters, leaving the new list unfiltered even if the search
        // box still holds text.
        list.setAdapter(adapter);
        listTop.setAdapter(adapterTop);
        progressActivity.showContent();
    }

    @Override
    public void ErrorReceiver(Bundle bu) {
        AppCommon.ShowError(progressActivity, getContext(), bu, new View.OnClickListener() {
            public void onClick(View v) {
                bind_Data();
            }
        });
    }

    @Override
    public void EmptyReceiver(Bundle bu) {
        // An empty feed shows the error state with a null click listener.
        AppCommon.ShowError(progressActivity, getContext(), bu, null);
    }

    @Override
    public void onDestroyView() {
        beasmartSocial.onDestroy();
        super.onDestroyView();
    }
}
