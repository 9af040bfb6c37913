/*
 * Shows the popular bio list from BioViewModel in a vertical RecyclerView and rebuilds a
 * TrendingBioAdapter each time the LiveData delivers. bindView runs from onCreateView: it finds
 * the recycler and then subscribes an observer. The first getBio call parses the asset, so the
 * observer receives the list once the fragment is started. Row callbacks take an adapter position
 * and index popularBioList to preview, favorite, unfavorite, copy, edit or share that item.
 */
package com.zenrafen.instabio.fragments;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenrafen.instabio.R;
import com.zenrafen.instabio.adapter.BioAdapter;
import com.zenrafen.instabio.adapter.TrendingBioAdapter;
import com.zenrafen.instabio.database.DBAdapter;
import com.zenrafen.instabio.interfaces.OnItemClickListener;
import com.zenrafen.instabio.model.ResponseModel;
import com.zenrafen.instabio.utils.CommonUtils;
import com.zenrafen.instabio.view.EditActivity;
import com.zenrafen.instabio.view.PreviewActivity;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.util.List;

/**
 * Shows the bundled popular bio list from BioViewModel, with the row actions of the Home lists.
 */
public class BioFragment extends Fragment {
    private BioViewModel bioViewModel;
    private BioAdapter bioAdapter;
    private List<ResponseModel.Items> popularBioList ;
    @Override
    public View onCreateView (LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){
        // Inflates with attachToRoot false, because the fragment manager adds the returned view to
        // the container itself.
        View view = inflater.inflate(R.layout.fragment_bio, container, false);
        bindView(view);
        return view;
    }

    private void bindView(View view) {
        // Starts Mobile Ads SDK initialization with an empty completion callback, so nothing here
        // waits for it to finish before the list is built.
        MobileAds.initialize(getActivity(), new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {

            }
        });

        final RecyclerView recyclerView = view.findViewById(R.id.recycleBio);


        // LinearLayoutManager defaults to a vertical list; without a layout manager the
        // RecyclerView would lay out no rows.
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        // Get a new or existing ViewModel from the ViewModelProvider.
        bioViewModel = ViewModelProviders.of(this).get(BioViewModel.class);

        // Each list delivered rebuilds the adapter and replaces popularBioList. Click
        // positions are therefore read against the most recently delivered list.
        final Observer<List<ResponseModel.Items>> popularBioListObserver = new Observer<List<ResponseModel.Items>>() {
            @Override
            public void onChanged(List<ResponseModel.Items> s) {
                popularBioList = s;


                // The adapter gets this fragment's activity as its context, the list and one
                // listener whose methods each read popularBioList at the clicked position.
                TrendingBioAdapter trendingBioAdapter = new TrendingBioAdapter(getActivity(), popularBioList, new OnItemClickListener() {
                    @Override
                    public void onPreviewButtonClick(View view, int pos) {
                        // ResponseModel.Items is Serializable. PreviewActivity receives the item
                        // under the key "model".
                        startActivity(new Intent(getActivity(), PreviewActivity.class).putExtra("model",
                                popularBioList.get(pos)));
                        // overridePendingTransition applies to the transition just started, so it
                        // must follow startActivity; here the preview slides in from the top.
                        getActivity().overridePendingTransition(R.anim.slide_in_top, R.anim.slide_out_top);

                    }

                    @Override
                    public void onFavButtonClick(View view, int pos) {
                        // openDB returns the adapter, so the chained call yields an opened
                        // DBAdapter; each click opens and closes its own instance.
                        DBAdapter dbAdapter = new DBAdapter(getActivity()).openDB();
                        long isAdded = dbAdapter.addItems(popularBioList.get(pos));
                        // Only a return of exactly 1 counts as success; any other value from
                        // addItems shows the failure toast.
                        if (isAdded == 1) {
                            Toast.makeText(getActivity(), "Added", Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(getActivity(), "Something Went Wrong", Toast.LENGTH_SHORT).show();
                        }
                        dbAdapter.closeDB();
                    }

                    @Override
                    public void onDeleteFavButtonClick(View view, int pos) {
                        DBAdapter dbAdapter = new DBAdapter(getActivity()).openDB();
                        // The favorite is removed by item id, and the confirmation toast shows
                        // without checking what deleteFav did.
                        dbAdapter.deleteFav(popularBioList.get(pos).getId());
                        dbAdapter.closeDB();
                        Toast.makeText(getActivity(), "Removed From Favorite", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onCopyButtonClick(View view, int pos) {
                        ClipboardManager clipboard = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                        // Copied Text is the clip's label; the clip content is the item's bio
                        // text.
                        clipboard.setPrimaryClip(ClipData.newPlainText("Copied Text", popularBioList.get(pos).getBiotext()));
                        Toast.makeText(getActivity(), "Bio Copied", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onEditButtonClick(View view, int pos) {
                        // EditActivity receives the item under "model" and the mode under
                        // "action", which is "edit" here.
                        startActivity(new Intent(getActivity(), EditActivity.class).putExtra("model", popularBioList.get(pos)).putExtra("action", "edit"));
                        getActivity().overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                    }

                    @Override
                    public void onShareButtonClick(View view, int pos) {
                        CommonUtils.shareBio(getActivity(), popularBioList.get(pos).getBiotext());
                    }

                    // A plain row tap does nothing in this list.
                    @Override
                    public void onItemClick(View view, int pos) {


                    }
                });


                // Setting a new adapter replaces the previous one, so the recycler always shows
                // the latest delivered list.
                recyclerView.setAdapter(trendingBioAdapter);


            }
        };

        // The fragment is the lifecycle owner, so delivery happens only while it is started, and
        // the observer is removed when it is destroyed.
        bioViewModel.getBio().observe(this, popularBioListObserver);


    }
}
