/*
 * Shows the popular bio list that HomeActivity pushes in, interleaved with native ads, in the same
 * way as the latest list's fragment. onCreate casts the host to HomeActivity and registers this
 * fragment as its popular-data listener. onCreateView creates a NativeAdsManager requesting five
 * ads, starts the load and prepares the RecyclerView, without initializing the Audience Network
 * SDK itself. onPopDataReceived then builds a BioWithNativAddAdapter from the list, the click
 * listener and that manager, relying on onCreateView having set recyclerView and nativeAdsManager.
 * saveBio inserts one item through DatabaseClient's taskDao on a background AsyncTask and shows a
 * toast afterwards.
 */
package com.zenrafen.instabio.fragments;

import android.app.ProgressDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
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
import com.zenrafen.instabio.roomdatabase.DatabaseClient;
import com.zenrafen.instabio.utils.CommonUtils;
import com.zenrafen.instabio.view.EditActivity;
import com.zenrafen.instabio.view.HomeActivity;
import com.zenrafen.instabio.view.PreviewActivity;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAdsManager;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.util.ArrayList;

public class PopularBioFragment extends Fragment implements HomeActivity.OnPopularDataListner, NativeAdsManager.Listener {
    RecyclerView recyclerView;
    HomeActivity activity;
    private TrendingBioViewModel bioViewModel;
    private BioAdapter bioAdapter;
    ProgressDialog loading;
    private ArrayList<ResponseModel.Items> bioList;
    NativeAdsManager nativeAdsManager;

    public PopularBioFragment() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The cast fails with ClassCastException unless the host is HomeActivity.
        activity = (HomeActivity) getActivity();
        // onCreate runs before onCreateView, so HomeActivity holds this listener while
        // recyclerView is still null.
        activity.setPopularDataListener(this);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_bio, container, false);
        // Five native ads are requested for the facebook_add_id placement; the same manager is
        // later passed to every adapter this fragment builds.
        nativeAdsManager = new NativeAdsManager(getActivity(), getResources().getString(R.string.facebook_add_id), 5 /* number of ads */);
        nativeAdsManager.loadAds();
        // The ad callbacks below are empty, so load results have no effect in this fragment.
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


    private void saveBio(ResponseModel.Items bio) {

        // A local class may read bio because the parameter is effectively final.
        class SaveTask extends AsyncTask<Void, Void, Void> {

            /**
             * The insert runs on the AsyncTask worker thread, off the main thread where database
             * work would block the UI.
             */
            @Override
            protected Void doInBackground(Void... voids) {
                //adding to database
                DatabaseClient.getInstance(getActivity()).getAppDatabase()
                        .taskDao()
                        .insert(bio);
                return null;
            }

            @Override
            protected void onPostExecute(Void aVoid) {
                super.onPostExecute(aVoid);
                // onPostExecute runs on the main thread after the insert returns, so the Saved
                // toast shows only once doInBackground has finished; getActivity() is read then,
                // not when saveBio was called.
                Toast.makeText(getActivity(), "Saved", Toast.LENGTH_LONG).show();
            }
        }

        SaveTask st = new SaveTask();
        // Each call creates a fresh task, since an AsyncTask instance can be executed only once.
        st.execute();
    }


    @Override
    public void onPopDataReceived(ArrayList<ResponseModel.Items> response) {
        // Keeping the list the adapter is built from lets the callbacks resolve each position
        // against it.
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
                // Only an addItems return of exactly 1 shows Added; every other value shows the
                // failure toast, and the DBAdapter is closed either way.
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

                // Removal is by item id, and the toast does not depend on the delete's outcome.
                dbAdapter.deleteFav(bioList.get(pos).getId());
                dbAdapter.closeDB();

                Toast.makeText(activity, "Removed From Favorite",
                        Toast.LENGTH_SHORT).show();

            }

            @Override
            public void onCopyButtonClick(View view, int pos) {
                ClipboardManager clipboard = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                // The clip label is Copied Text, and its content is the bio text alone.
                ClipData clip = ClipData.newPlainText("Copied Text", bioList.get(pos).getBiotext());
                clipboard.setPrimaryClip(clip);

                Toast.makeText(activity, "Bio Copied",
                        Toast.LENGTH_SHORT).show();

            }

            @Override
            public void onEditButtonClick(View view, int pos) {
                startActivity(new Intent(getActivity(), EditActivity.class).putExtra("model", bioList.get(pos)).putExtra("action", "edit"));
                getActivity().overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
            }

            @Override
            public void onShareButtonClick(View view, int pos) {

                CommonUtils.shareBio(getActivity(), bioList.get(pos).getBiotext());
            }

            @Override
            public void onItemClick(View view, int pos) {
                // A plain row tap opens EditActivity in "view" mode, unlike the edit button's
                // "edit".
                startActivity(new Intent(getActivity(), EditActivity.class).putExtra("model", bioList.get(pos)).putExtra("action", "view"));
                getActivity().overridePendingTransition(R.anim.slide_in, R.anim.slide_out);

            }
        }, nativeAdsManager);

        // Each delivery replaces the adapter, so the recycler shows only the most recent list.
        recyclerView.setAdapter(bioWithNativAddAdapter);


    }

    @Override
    public void onAdsLoaded() {

    }

    @Override
    public void onAdError(AdError adError) {

    }
}
