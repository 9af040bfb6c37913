/*
 * Shows the latest bio list that HomeActivity pushes in, interleaved with native ads. onCreate
 * casts the host to HomeActivity and registers this fragment as its latest-data listener.
 * onCreateView initializes the Audience Network SDK, starts a NativeAdsManager load for five ads
 * and prepares the RecyclerView. Each onLatestDataReceived call builds a BioWithNativAddAdapter
 * from the list, the click listener and that ad manager, so it relies on onCreateView having
 * already set recyclerView and nativeAdsManager. Row callbacks index bioList with the position the
 * adapter reports.
 */
package com.zenrafen.instabio.fragments;

import android.app.ProgressDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenrafen.instabio.R;
import com.zenrafen.instabio.adapter.BioAdapter;
import com.zenrafen.instabio.adapter.BioWithNativAddAdapter;
import com.zenrafen.instabio.database.DBAdapter;
import com.zenrafen.instabio.interfaces.OnItemClickListener;
import com.zenrafen.instabio.model.ResponseModel;
import com.zenrafen.instabio.utils.CommonUtils;
import com.zenrafen.instabio.view.EditActivity;
import com.zenrafen.instabio.view.HomeActivity;
import com.zenrafen.instabio.view.PreviewActivity;
import com.facebook.ads.AdError;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.NativeAdsManager;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.util.ArrayList;

public class LatestBioFragment extends Fragment implements HomeActivity.OnLatestDataListner , NativeAdsManager.Listener {
    RecyclerView recyclerView;
    HomeActivity activity;
    private TrendingBioViewModel bioViewModel;
    private BioAdapter bioAdapter;
    ProgressDialog loading;
    private ArrayList<ResponseModel.Items> bioList;
    NativeAdsManager nativeAdsManager;

    public LatestBioFragment() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The cast throws ClassCastException if the fragment is hosted by any activity other than
        // HomeActivity.
        activity = (HomeActivity) getActivity();
        // From here on HomeActivity holds this fragment as its latest-data listener; onCreate runs
        // before onCreateView, so recyclerView is still null at this point.
        activity.setLatestDataListener(this);

    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_bio, container, false);
        // The Audience Network SDK is initialized before the NativeAdsManager below is created and
        // asked to load.
        AudienceNetworkAds.initialize(getActivity());
        // The placement id comes from the facebook_add_id string resource, and the manager
        // requests five native ads.
        nativeAdsManager = new NativeAdsManager(getActivity(), getResources().getString(R.string.facebook_add_id), 5 /* number of ads */);
        nativeAdsManager.loadAds();
        nativeAdsManager.setListener(this);
        bindView(view);
        return view;
    }

    private void bindView(View view) {
        MobileAds.initialize(getActivity(), new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {

            }
        });

        recyclerView = view.findViewById(R.id.recycleBio);


        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));


    }

    @Override
    public void onLatestDataReceived(ArrayList<ResponseModel.Items> response) {


        // bioList is the same list passed to the adapter, so the callbacks below read items from
        // what is on screen.
        bioList = response;


        BioWithNativAddAdapter bioWithNativAddAdapter = new BioWithNativAddAdapter(getActivity(), response, new OnItemClickListener() {
            @Override
            public void onPreviewButtonClick(View view, int pos) {
                startActivity(new Intent(getActivity(), PreviewActivity.class).putExtra("model",
                        bioList.get(pos)));
                getActivity().overridePendingTransition(R.anim.slide_in_top, R.anim.slide_out_top);
            }

            @Override
            public void onFavButtonClick(View view, int pos) {
                DBAdapter dbAdapter = new DBAdapter(getActivity()).openDB();
                // Each favorite click opens its own DBAdapter and closes it after the insert; only
                // a return of exactly 1 shows Added.
                long isAdded = dbAdapter.addItems(bioList.get(pos));


                if (isAdded == 1) {
                    Toast.makeText(activity, "Added",
                            Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(activity, "Something Went Wrong",
                            Toast.LENGTH_SHORT).show();
                }

                dbAdapter.closeDB();

            }

            @Override
            public void onDeleteFavButtonClick(View view, int pos) {

                DBAdapter dbAdapter = new DBAdapter(getActivity()).openDB();

                // Deletion is by item id, and the Removed toast appears whatever deleteFav did.
                dbAdapter.deleteFav(bioList.get(pos).getId());
                dbAdapter.closeDB();

                Toast.makeText(activity, "Removed From Favorite",
                        Toast.LENGTH_SHORT).show();

            }

            @Override
            public void onCopyButtonClick(View view, int pos) {
                ClipboardManager clipboard = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                // The clip is labelled Copied Text and carries only the bio text.
                ClipData clip = ClipData.newPlainText("Copied Text", bioList.get(pos).getBiotext());
                clipboard.setPrimaryClip(clip);

                Toast.makeText(activity, "Bio Copied",
                        Toast.LENGTH_SHORT).show();

            }

            @Override
            public void onEditButtonClick(View view, int pos) {
                // The "action" extra tells EditActivity the mode: "edit" here, and "view" for a
                // plain row tap below.
                startActivity(new Intent(getActivity(), EditActivity.class).putExtra("model", bioList.get(pos)).putExtra("action", "edit"));
                getActivity().overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
            }

            @Override
            public void onShareButtonClick(View view, int pos) {
                CommonUtils.shareBio(getActivity(), bioList.get(pos).getBiotext());
            }

            @Override
            public void onItemClick(View view, int pos) {
                startActivity(new Intent(getActivity(), EditActivity.class).putExtra("model", bioList.get(pos)).putExtra("action", "view"));
                getActivity().overridePendingTransition(R.anim.slide_in, R.anim.slide_out);

            }
        },nativeAdsManager);

        // A new adapter is set on every delivery, replacing the previous list, while the same ad
        // manager is reused.
        recyclerView.setAdapter(bioWithNativAddAdapter);


    }

    @Override
    public void onAdsLoaded() {
        // Loaded ads are only logged here; nothing in this fragment refreshes the list when they
        // arrive.
        Log.d("fbAdLoad","onAdsLoaded" );
    }
    @Override
    public void onAdError(AdError adError) {
        // Concatenating with an empty string turns a null message into the text null, so Log.d
        // never gets a null argument.
        Log.d("fbAdEroor", ""+adError.getErrorMessage());
    }
}
