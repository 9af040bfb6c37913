/*
 * Lists the bios returned by DBAdapter.getSavedList mixed with native ads, and lets each be
 * previewed, shared, copied, edited, opened for viewing, or added to or removed from favourites.
 * onCreate starts a native ads manager and an interstitial, then sets up the list and toolbar.
 * getTasks reads the cursor on a background thread and, in onPostExecute, hands the rows and the
 * ads manager to a BioWithNativAddAdapter. Every callback indexes the list read from the database
 * by position. onBackPressed shows the interstitial first when it has loaded.
 */
package com.zenrafen.instabio.view;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.database.Cursor;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenrafen.instabio.R;
import com.zenrafen.instabio.adapter.BioWithNativAddAdapter;
import com.zenrafen.instabio.database.DBAdapter;
import com.zenrafen.instabio.interfaces.OnItemClickListener;
import com.zenrafen.instabio.model.ResponseModel;
import com.zenrafen.instabio.utils.CommonUtils;
import com.facebook.ads.AdError;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.NativeAdsManager;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;
import java.util.List;

public class MySavedBio extends Activity implements NativeAdsManager.Listener {

    RecyclerView recyclerView;
    InterstitialAd interstitialAd;
    /**
     * Asks for up to five native ads and is handed to the list adapter; this activity is its
     * listener but only logs the outcome.
     */
    NativeAdsManager nativeAdsManager;

    static {
        // Runs once when the class loads, before any instance exists, and lets vector drawable
        // resources load through the compat path.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Uses the same layout as MyFavActivity, so the view ids found below are the same ones.
        setContentView(R.layout.activity_my_fav);

        // The SDK is initialised before the manager is built from the ad id string and told to
        // load.
        AudienceNetworkAds.initialize(this);
        nativeAdsManager = new NativeAdsManager(this, getResources().getString(R.string.facebook_add_id), 5);
        nativeAdsManager.loadAds();
        // onAdsLoaded and onAdError below receive the result of this load.
        nativeAdsManager.setListener(this);


        AdRequest adRequest = new AdRequest.Builder().build();
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(R.string.interstialId));
        interstitialAd.loadAd(adRequest);

        recyclerView = findViewById(R.id.recycleBio);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        Toolbar toolbar = findViewById(R.id.toolbar);
        TextView title = findViewById(R.id.titleToolbar);
        title.setText("My Saved Bios");
        toolbar.setNavigationIcon(getResources().getDrawable(R.drawable.ic_arrow_back_black_24dp));
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // Called after recyclerView has been found, since onPostExecute uses it.
        getTasks();

    }


    private void getTasks() {


        class GetTasks extends AsyncTask<Void, Void, List<ResponseModel.Items>> {

            @Override
            protected List<ResponseModel.Items> doInBackground(Void... voids) {
                Cursor cursor;
                ResponseModel.Items items;
                List<ResponseModel.Items> itemList = new ArrayList<>();

                // Opened and closed within this background read; each write triggered from the
                // list opens its own DBAdapter.
                DBAdapter dbAdapter = new DBAdapter(MySavedBio.this);
                dbAdapter.openDB();
                cursor = dbAdapter.getSavedList();
                // Same column layout as the favourites read: column 0 is the integer id, and
                // columns 1 to 8 are strings in the order below.
                while (cursor.moveToNext()) {
                    items = new ResponseModel.Items();
                    items.setId(cursor.getInt(0));
                    items.setBiotext(cursor.getString(1));
                    items.setBoy(cursor.getString(2));
                    items.setLang(cursor.getString(3));
                    items.setPostby(cursor.getString(4));
                    items.setCategory(cursor.getString(5));
                    items.setTag(cursor.getString(6));
                    items.setDate(cursor.getString(7));
                    items.setIsFav(cursor.getString(8));
                    itemList.add(items);
                }
                cursor.close();
                dbAdapter.closeDB();
                return itemList;
            }

            @Override
            protected void onPostExecute(final List<ResponseModel.Items> itemsArrayList) {
                super.onPostExecute(itemsArrayList);

                // The ads manager is the last argument. The callbacks still index itemsArrayList,
                // which holds only database rows, so every position they receive must be an index
                // into that list.
                BioWithNativAddAdapter bioWithNativAddAdapter = new BioWithNativAddAdapter(MySavedBio.this, itemsArrayList, new OnItemClickListener() {
                    @Override
                    public void onPreviewButtonClick(View view, int position) {
                        startActivity(new Intent(MySavedBio.this, PreviewActivity.class).putExtra("model", itemsArrayList.get(position)));
                        overridePendingTransition(R.anim.slide_in_top, R.anim.slide_out_top);
                    }

                    @Override
                    public void onShareButtonClick(View view, int position) {
                        CommonUtils.shareBio(MySavedBio.this, itemsArrayList.get(position).getBiotext());
                    }

                    @Override
                    public void onFavButtonClick(View view, int position) {
                        DBAdapter dbAdapter = new DBAdapter(MySavedBio.this).openDB();
                        // Only a result of exactly 1 counts as success; 0, -1 or any other number
                        // shows the error toast.
                        long addItems = dbAdapter.addItems(itemsArrayList.get(position));
                        dbAdapter.closeDB();
                        if (addItems == 1) {
                            Toast.makeText(MySavedBio.this, "Added To Favorite", Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(MySavedBio.this, "Something Went Wrong", Toast.LENGTH_SHORT).show();
                        }

                    }

                    @Override
                    public void onDeleteFavButtonClick(View view, int position) {
                        DBAdapter dbAdapter = new DBAdapter(MySavedBio.this).openDB();
                        // Deletes by the item's id; nothing here removes the item from
                        // itemsArrayList or refreshes the adapter.
                        dbAdapter.deleteFav(itemsArrayList.get(position).getId());
                        dbAdapter.closeDB();
                        Toast.makeText(MySavedBio.this, "Removed From Favorite", Toast.LENGTH_SHORT).show();

                    }

                    @Override
                    public void onCopyButtonClick(View view, int position) {
                        ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                        ClipData clip = ClipData.newPlainText("Copied Text", itemsArrayList.get(position).getBiotext());
                        clipboard.setPrimaryClip(clip);
                        Toast.makeText(MySavedBio.this, "Bio Copied", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onEditButtonClick(View view, int position) {
                        startActivity(new Intent(MySavedBio.this, EditActivity.class).putExtra("model", itemsArrayList.get(position)).putExtra("action", "edit"));
                        overridePendingTransition(R.anim.slide_in, R.anim.slide_out);

                    }

                    @Override
                    public void onItemClick(View view, int position) {
                        // A tap on the row opens the same EditActivity, but with action "view"
                        // instead of "edit".
                        startActivity(new Intent(MySavedBio.this, EditActivity.class).putExtra("model", itemsArrayList.get(position)).putExtra("action", "view"));
                        overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                    }
                }, nativeAdsManager);
                // An empty result leaves the list without an adapter, so no native ads appear
                // either; only the toast is shown.
                if (itemsArrayList.size() > 0) {
                    recyclerView.setAdapter(bioWithNativAddAdapter);
                    CommonUtils.layoutAnimation(recyclerView);

                } else {
                    Toast.makeText(MySavedBio.this, "No Bios Found", Toast.LENGTH_SHORT).show();
                }

            }

        }
        GetTasks gt = new GetTasks();
        gt.execute();
    }

    @Override
    public void onAdsLoaded() {
        // Only logged; nothing here refreshes the list when the ads arrive.
        Log.d("fbAdLoad", "onAdsLoaded");
    }

    @Override
    public void onAdError(AdError adError) {
        Log.d("fbAdEroor", "" + adError.getErrorMessage());
    }

    /**
     * When the interstitial has loaded, finish is deferred to onAdClosed, where it runs before the
     * transition request; the fallback branch requests the transition first.
     */
    @Override
    public void onBackPressed() {
        if (interstitialAd.isLoaded()) {
            interstitialAd.show();
            interstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    finish();
                    overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                }
            });
        } else {
            overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
            finish();
        }
    }
}
