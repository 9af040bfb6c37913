/*
 * Shows the trending bios list. The hosting HomeActivity pushes a list of ResponseModel.Items
 * through onTrendingDataReceived, and the fragment wraps it in a BioWithNativAddAdapter that also
 * receives the Facebook native ads manager. onCreate registers the fragment as the activity's
 * listener, and onCreateView inflates the layout, starts loading ads and binds the RecyclerView,
 * so data delivery relies on the view already being bound. Each row action reports a position back
 * here, which is looked up in the stored bioList to preview, share, favourite, unfavourite, copy,
 * edit or view that bio.
 */
package com.zenrafen.instabio.fragments;

import android.app.ProgressDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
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
import com.zenrafen.instabio.roomdatabase.DatabaseClient;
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

public class TrendingBioFragment extends Fragment implements HomeActivity.OnTrendingDataListner, NativeAdsManager.Listener {
    RecyclerView recyclerView;
    HomeActivity activity;
    private TrendingBioViewModel bioViewModel;
    private BioAdapter bioAdapter;
    ProgressDialog loading;

    /**
     * Holds the latest list received from the activity and is replaced on each delivery. The row
     * callbacks read from it by position.
     */
    private ArrayList<ResponseModel.Items> bioList;

    /**
     * Created in onCreateView and handed to each adapter built in onTrendingDataReceived.
     */
    NativeAdsManager nativeAdsManager;

    public TrendingBioFragment() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The cast assumes the host is HomeActivity; any other host throws ClassCastException
        // here, before the listener is registered.
        activity = (HomeActivity) getActivity();
        activity.setTrendingDataListener(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_bio, container, false);
        AudienceNetworkAds.initialize(getActivity());
        // Requests up to five native ads for the placement id held in the string resources;
        // results arrive through onAdsLoaded or onAdError.
        nativeAdsManager = new NativeAdsManager(getActivity(), getResources().getString(R.string.facebook_add_id), 5);
        nativeAdsManager.loadAds();
        nativeAdsManager.setListener(this);
        bindView(view);
        return view;
    }

    private void bindView(View v) {
        MobileAds.initialize(getActivity(), new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
        recyclerView = v.findViewById(R.id.recycleBio);
        // Uses a vertical linear list; no adapter is set until data arrives.
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

    }


    /**
     * Runs the Room insert on a background thread through AsyncTask, then shows the toast from
     * onPostExecute on the main thread once the insert has finished.
     */
    private void saveBio(final ResponseModel.Items bio) {
        class SaveTask extends AsyncTask<Void, Void, Void> {

            @Override
            protected Void doInBackground(Void... voids) {
                DatabaseClient.getInstance(getActivity()).getAppDatabase()
                        .taskDao()
                        .insert(bio);
                return null;
            }

            @Override
            protected void onPostExecute(Void aVoid) {
                super.onPostExecute(aVoid);
                Toast.makeText(getActivity(), "Saved", Toast.LENGTH_LONG).show();
            }
        }
        new SaveTask().execute();
    }


    /**
     * Builds a new adapter on every delivery instead of updating the old one. It needs
     * recyclerView to have been set by onCreateView first.
     */
    @Override
    public void onTrendingDataReceived(ArrayList<ResponseModel.Items> list) {
        bioList = list;
        BioWithNativAddAdapter mAdapter = new BioWithNativAddAdapter(getActivity(), list, new OnItemClickListener() {
            @Override
            public void onPreviewButtonClick(View v, int pos) {
                // Passes the whole item as a Serializable extra under "model".
                startActivity(new Intent(getActivity(), PreviewActivity.class).putExtra("model", bioList.get(pos)));
                getActivity().overridePendingTransition(R.anim.slide_in_top, R.anim.slide_out_top);
            }

            @Override
            public void onShareButtonClick(View v, int pos) {
                CommonUtils.shareBio(getActivity(), bioList.get(pos).getBiotext());
            }

            @Override
            public void onFavButtonClick(View v, int pos) {

                DBAdapter db = new DBAdapter(getActivity()).openDB();
                // The toast shown depends on addItems returning exactly 1; every other return
                // value shows the failure message.
                long id = db.addItems(bioList.get(pos));
                db.closeDB();
                if (id == 1) {
                    Toast.makeText(activity, "Added", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(activity, "Something Went Wrong", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onDeleteFavButtonClick(View v, int pos) {
                DBAdapter db = new DBAdapter(getActivity()).openDB();
                // Deletes by the bio's own id field, not by its list position.
                int id = bioList.get(pos).getId();
                db.deleteFav(id);
                db.closeDB();
                Toast.makeText(activity, "Removed From Favorite", Toast.LENGTH_SHORT).show();

            }

            @Override
            public void onCopyButtonClick(View v, int pos) {
                ClipboardManager clipboard = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData clip = ClipData.newPlainText("Copied Text", bioList.get(pos).getBiotext());
                clipboard.setPrimaryClip(clip);
                Toast.makeText(activity, "Bio Copied", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onEditButtonClick(View v, int pos) {
                // Opens the same activity as onItemClick; only the "action" extra differs, "edit"
                // here and "view" there.
                startActivity(new Intent(getActivity(), EditActivity.class).putExtra("model", bioList.get(pos)).putExtra("action", "edit"));
                getActivity().overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
            }

            @Override
            public void onItemClick(View v, int pos) {
                startActivity(new Intent(getActivity(), EditActivity.class).putExtra("model", bioList.get(pos)).putExtra("action", "view"));
                getActivity().overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
            }
        }, nativeAdsManager);
        recyclerView.setAdapter(mAdapter);
    }

    @Override
    public void onAdsLoaded() {
        // Ad load results are only logged; the adapter already holds the manager itself.
        Log.d("fbAdLoad", "onAdsLoaded");
    }

    @Override
    public void onAdError(AdError adError) {
        Log.d("fbAdEroor", adError.getErrorMessage() + "");
    }
}
