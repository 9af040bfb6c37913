/*
 * Searches bios by tag. The query arrives as the "searchText" intent extra or from the search bar.
 * Each search fetches the whole bio list from the server and keeps only the items whose tag
 * contains the query. getRequest marks each match as favourite or not from the local database,
 * then shows the matches in a BioWithNativAddAdapter with native ads; each adapter's callbacks
 * work on that search's own match list. bindView sets up both ad types, the Retrofit service and
 * the search bar, and it must run before any getRequest because it creates allServices.
 */
package com.zenrafen.instabio.view;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenrafen.instabio.R;
import com.zenrafen.instabio.adapter.BioWithNativAddAdapter;
import com.zenrafen.instabio.database.DBAdapter;
import com.zenrafen.instabio.interfaces.OnItemClickListener;
import com.zenrafen.instabio.model.ResponseModel;
import com.zenrafen.instabio.network.AllServices;
import com.zenrafen.instabio.network.ApiUtils;
import com.zenrafen.instabio.utils.CommonUtils;
import com.facebook.ads.AdError;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.NativeAdsManager;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.miguelcatalan.materialsearchview.MaterialSearchView;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SearchActivity extends Activity implements NativeAdsManager.Listener {
    /**
     * Opens on start with the incoming query, and each submit runs a new search.
     */
    MaterialSearchView searchView;
    /**
     * The Retrofit service built in bindView; every call to getRequest uses it.
     */
    AllServices allServices;
    /**
     * Holds only the initial query from the intent; later searches pass their text straight to
     * getRequest and don't update this field.
     */
    String searchText;
    RecyclerView recycleBio;
    InterstitialAd interstitialAd;
    /**
     * Requests up to five native ads; the same manager is passed to every adapter that getRequest
     * builds.
     */
    NativeAdsManager nativeAdsManager;

    static {
        // Runs once when the class loads and lets vector drawable resources load through the
        // compat path.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);

        // All setup is in bindView, which also starts the first search.
        bindView();
    }

    private void bindView() {
        AdRequest adRequest = new AdRequest.Builder().build();
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(R.string.interstialId));
        interstitialAd.loadAd(adRequest);

        AudienceNetworkAds.initialize(this);
        nativeAdsManager = new NativeAdsManager(this, getResources().getString(R.string.facebook_add_id), 5);
        nativeAdsManager.loadAds();
        nativeAdsManager.setListener(this);

        // Must be set before the getRequest call below, which uses allServices.
        allServices = ApiUtils.getApiService().create(AllServices.class);
        searchView = findViewById(R.id.search_view);
        recycleBio = findViewById(R.id.recycleBio);
        // The launching intent must carry extras holding "searchText"; with no extras, getExtras()
        // returns null and this line throws.
        searchText = getIntent().getExtras().getString("searchText");
        // Starts the first search at once; the bar is filled separately in the posted Runnable
        // below.
        getRequest(searchText);


        /*
         * defining search view listeners
         */

        searchView.post(new Runnable() {
            @Override
            public void run() {
                // Posted to the view's queue, so this runs after the current setup finishes; the
                // search bar then opens showing the incoming query.
                searchView.showSearch();
                // Passing false sets the text without submitting it, so the first search isn't
                // sent a second time.
                searchView.setQuery(searchText, false);
                searchView.clearFocus();

            }
        });

        searchView.setOnQueryTextListener(new MaterialSearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String s) {
                // Each submit fetches the full list again and filters it. Clearing focus
                // afterwards leaves the field unfocused.
                getRequest(s);
                searchView.clearFocus();
                return true;
            }

            @Override
            public boolean onQueryTextChange(String s) {
                // Returning false and doing nothing means typing alone never starts a search; only
                // submit does.
                return false;
            }
        });

        searchView.setOnSearchViewListener(new MaterialSearchView.SearchViewListener() {
            @Override
            public void onSearchViewShown() {

            }

            @Override
            public void onSearchViewClosed() {
                // Closing the bar closes the screen, through the interstitial check in
                // onBackPressed.
                onBackPressed();

            }
        });

        searchView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {

            }
        });
    }

    /**
     * Without a network, this shows a toast and sends nothing, so earlier results stay. The
     * request always asks for the full list with the fixed argument "get", and the filtering is
     * done here. Retrofit delivers the answer on the main thread, and whichever answer arrives
     * last sets the list.
     */
    public void getRequest(final String searchText) {
        if (CommonUtils.isNetworkAvailable(SearchActivity.this)) {
            Call<ResponseModel> call = allServices.getBios("get");
            call.enqueue(new Callback<ResponseModel>() {
                @Override
                public void onResponse(Call<ResponseModel> call, Response<ResponseModel> response) {

                    // An error status has no body, and the list is left as it is.
                    if (response.body() == null) return;
                    final List<ResponseModel.Items> matchList = new ArrayList<>();
                    List<ResponseModel.Items> itemsArrayList = response.body().getArrayList();
                    // Favourite ids are read afresh for each answer, as HomeActivity does.
                    List<Integer> favIds = new ArrayList<>();
                    // Each id comes from column 0 of the favourites cursor, the column read as the
                    // id on the other screens.
                    DBAdapter favDb = new DBAdapter(SearchActivity.this).openDB();
                    Cursor cursor = favDb.getFavList();
                    while (cursor.moveToNext()) {
                        // Example: favourites with ids 3 and 7 give favIds [3, 7], so below a
                        // match with id 7 is marked "yes" and one with id 4 is marked "no".
                        favIds.add(cursor.getInt(0));
                    }
                    cursor.close();
                    favDb.closeDB();

                    // Matches keep the server's order and are the same item objects, now carrying
                    // the favourite mark.
                    for (int i = 0; i < itemsArrayList.size(); i++) {
                        // Example: with the query "love", the tags "love,life" and "lovely" match
                        // but "Love" does not, because contains is case-sensitive and matches any
                        // substring; an empty query matches every item.
                        if (itemsArrayList.get(i).getTag().contains(searchText)) {
                            // Each match is marked from the favourites in the local database.
                            itemsArrayList.get(i).setIsFav(favIds.contains(itemsArrayList.get(i).getId()) ? "yes" : "no");
                            matchList.add(itemsArrayList.get(i));
                        }

                    }
                    // Callbacks index matchList with position directly, so the adapter must
                    // pass list indices rather than row positions that count ad rows.
                    BioWithNativAddAdapter bioWithNativAddAdapter = new BioWithNativAddAdapter(SearchActivity.this, matchList, new OnItemClickListener() {
                        @Override
                        public void onPreviewButtonClick(View view, int position) {
                            startActivity(new Intent(SearchActivity.this, PreviewActivity.class).putExtra("model", matchList.get(position)));
                            overridePendingTransition(R.anim.slide_in_top, R.anim.slide_out_top);

                        }

                        @Override
                        public void onShareButtonClick(View view, int position) {
                            CommonUtils.shareBio(SearchActivity.this, matchList.get(position).getBiotext());
                        }

                        @Override
                        public void onFavButtonClick(View view, int position) {
                            DBAdapter dbAdapter = new DBAdapter(SearchActivity.this).openDB();
                            // The success toast appears only for a result of exactly 1; any other
                            // number shows the error toast.
                            long addItems = dbAdapter.addItems(matchList.get(position));
                            dbAdapter.closeDB();
                            if (addItems == 1) {
                                Toast.makeText(SearchActivity.this, "Added To Favorite", Toast.LENGTH_SHORT).show();
                            } else {
                                Toast.makeText(SearchActivity.this, "Something Went Wrong", Toast.LENGTH_SHORT).show();
                            }
                        }

                        @Override
                        public void onDeleteFavButtonClick(View view, int position) {
                            DBAdapter dbAdapter = new DBAdapter(SearchActivity.this).openDB();
                            // Removes by the match's id; the list on screen is not changed here,
                            // so the item keeps showing until the next search.
                            dbAdapter.deleteFav(matchList.get(position).getId());
                            dbAdapter.closeDB();
                            Toast.makeText(SearchActivity.this, "Removed From Favorite", Toast.LENGTH_SHORT).show();

                        }

                        @Override
                        public void onCopyButtonClick(View view, int position) {
                            ClipboardManager clipboard = (ClipboardManager)  getSystemService(CLIPBOARD_SERVICE);
                            ClipData clip = ClipData.newPlainText("Copied Text", matchList.get(position).getBiotext());
                            clipboard.setPrimaryClip(clip);
                            Toast.makeText(SearchActivity.this, "Bio Copied", Toast.LENGTH_SHORT).show();

                        }

                        @Override
                        public void onEditButtonClick(View view, int position) {
                            startActivity(new Intent(SearchActivity.this, EditActivity.class).putExtra("model", matchList.get(position)).putExtra("action", "edit"));
                            overridePendingTransition(R.anim.slide_in, R.anim.slide_out);

                        }

                        @Override
                        public void onItemClick(View view, int position) {
                            // A tap on the row opens EditActivity in "view" mode rather than
                            // "edit".
                            startActivity(new Intent(SearchActivity.this, EditActivity.class).putExtra("model", matchList.get(position)).putExtra("action", "view"));
                            overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                        }
                    },nativeAdsManager);
                    // A new layout manager is set on each answer, replacing the one from the
                    // previous search.
                    recycleBio.setLayoutManager(new LinearLayoutManager(SearchActivity.this));

                    // When nothing matches, the toast appears and the results of an earlier
                    // search are cleared.
                    if (matchList.size() > 0) {
                        recycleBio.setAdapter(bioWithNativAddAdapter);
                        CommonUtils.layoutAnimation(recycleBio);

                    } else {
                        recycleBio.setAdapter(null);
                        Toast.makeText(SearchActivity.this, "No Bios Found", Toast.LENGTH_SHORT).show();
                    }

                }

                @Override
                public void onFailure(Call<ResponseModel> call, Throwable t) {
                    // A failed call is only logged; no toast appears, and any earlier results stay
                    // on screen.
                    Log.d("Response", "" + t.getMessage());

                }
            });
        } else {
            // Nothing is sent while offline, so earlier results stay on screen.
            Toast.makeText(SearchActivity.this, "No Internet Connection..!", Toast.LENGTH_SHORT).show();
        }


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
