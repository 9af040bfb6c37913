/*
 * Shows the bios whose tag contains the hashtag passed in the launching intent, with native ads
 * supplied to the list adapter. onCreate inflates the layout and calls bindView, which starts ad
 * loading, sets up the toolbar, builds the web service, reads the "tag" extra and calls
 * getRequest. getRequest fetches every bio asynchronously, keeps the matches, marks each one as
 * favourite or not from the local database, and installs an adapter. The adapter's click callbacks
 * open the edit, view or preview screens, share or copy the text, or add and remove favourites.
 */
package com.zenrafen.instabio.view;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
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

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Listens to the native ads manager created in bindView, which is the same manager handed to the
 * list adapter.
 */
public class HashTagBioActivity extends Activity implements NativeAdsManager.Listener {

    /**
     * Created in bindView before getRequest is first called, so getRequest can rely on it.
     */
    AllServices allServices;
    RecyclerView recyclerView;
    /**
     * Replaced on each request and dismissed in both the response and failure callbacks.
     */
    ProgressDialog progressDialog;
    String tag;
    NativeAdsManager nativeAdsManager;

    /**
     * Static list of 25 hashtag strings.
     */
    static String titles[] = { "#love", "#student", "#study", "#crazy", "#model", "#fashion", "#cute", "#royal", "#beauty", "#attitude", "#nature", "#summer", "#party", "#hard", "#bike", "#ride", "#simple", "#motivation", "#confident", "#attitude", "#selfie", "#respect", "#happy", "#sad", "#money"};
    /**
     * Colour resource ids: a cycle of seven colours repeated four times, 28 entries in all.
     */
    int colors[] = { R.color.greenColor, R.color.redColor, R.color.blueColor, R.color.orangeColor, R.color.purpleColor, R.color.yellowColor, R.color.blueColor1,R.color.greenColor, R.color.redColor, R.color.blueColor, R.color.orangeColor, R.color.purpleColor, R.color.yellowColor, R.color.blueColor1, R.color.greenColor, R.color.redColor, R.color.blueColor, R.color.orangeColor, R.color.purpleColor, R.color.yellowColor, R.color.blueColor1,R.color.greenColor, R.color.redColor, R.color.blueColor, R.color.orangeColor, R.color.purpleColor, R.color.yellowColor, R.color.blueColor1};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before bindView, because its findViewById calls look up views in
        // this layout.
        setContentView(R.layout.activity_find_hash_tag);
        bindView();
    }

    private void bindView() {
        // The ads SDK is initialised before the manager is built; the manager asks for up to five
        // native ads using the placement id from string resources.
        AudienceNetworkAds.initialize(HashTagBioActivity.this);
        nativeAdsManager = new NativeAdsManager(this, getResources().getString(R.string.facebook_add_id), 5);
        nativeAdsManager.loadAds();
        nativeAdsManager.setListener(this);

        Toolbar toolbar = findViewById(R.id.toolbar);
        final TextView title = findViewById(R.id.titleToolbar);
        // This placeholder title is replaced by the tag once the intent extra is read below.
        title.setText("Find HashTag");
        toolbar.setNavigationIcon(getResources().getDrawable(R.drawable.ic_arrow_back_black_24dp));
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        recyclerView = findViewById(R.id.recycleBio);
        allServices = ApiUtils.getApiService().create(AllServices.class);

        // getExtras returns null when the intent has no extras, so the launching intent must carry
        // a "tag" string.
        final Bundle bundle = getIntent().getExtras();
        tag = bundle.getString("tag");
        title.setText(tag);
        getRequest(tag);
    }

    /**
     * Loads the full bio list and keeps the entries whose tag contains searchText; without a
     * network connection it only shows a toast.
     */
    public void getRequest(final String searchText) {
        if (CommonUtils.isNetworkAvailable(this)) {
            progressDialog = CommonUtils.showLoadingDialog(this);
            // The service is asked for the whole list and the filtering happens on the device, so
            // each search downloads every bio.
            final Call<ResponseModel> call = allServices.getBios("get");
            call.enqueue(new Callback<ResponseModel>() {
                @Override
                public void onResponse(Call<ResponseModel> call, Response<ResponseModel> response) {
                    // The dialog is dismissed before the body check, so it also closes when the
                    // early return is taken.
                    progressDialog.dismiss();
                    // An error status has no body, and nothing is listed.
                    if (response.body() == null) return;
                    ArrayList<ResponseModel.Items> matchList = new ArrayList<>();
                    final ArrayList<ResponseModel.Items> itemsArrayList = response.body().getArrayList();
                    // Favourite ids are read afresh for each answer, as HomeActivity does.
                    ArrayList<Integer> favIds = new ArrayList<>();
                    DBAdapter favDb = new DBAdapter(HashTagBioActivity.this).openDB();
                    Cursor cursor = favDb.getFavList();
                    while (cursor.moveToNext()) {
                        favIds.add(cursor.getInt(0));
                    }
                    cursor.close();
                    favDb.closeDB();
                    for (int i= 0;i<itemsArrayList.size();i++){
                        // This is a case-sensitive substring test: "#love" matches the tags
                        // "#lovely" and "#love #life", but not "#Love".
                        if (itemsArrayList.get(i).getTag().contains(searchText)){
                            // Each match is marked from the favourites database.
                            itemsArrayList.get(i).setIsFav(favIds.contains(itemsArrayList.get(i).getId()) ? "yes" : "no");
                            matchList.add(itemsArrayList.get(i));
                        }
                    }

                    // The click handlers capture matchList and index it with the position the
                    // adapter reports.
                    BioWithNativAddAdapter adapter = new BioWithNativAddAdapter(HashTagBioActivity.this, matchList, new OnItemClickListener() {
                        @Override
                        public void onItemClick(View v, int pos) {
                            // EditActivity receives the same model for viewing and for editing,
                            // and the "action" extra tells the two apart ("view" here, "edit"
                            // below).
                            startActivity(new Intent(HashTagBioActivity.this, EditActivity.class).putExtra("model", matchList.get(pos)).putExtra("action", "view"));
                            overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                        }

                        @Override
                        public void onPreviewButtonClick(View v, int pos) {
                            startActivity(new Intent(HashTagBioActivity.this, PreviewActivity.class).putExtra("model", matchList.get(pos)));
                            overridePendingTransition(R.anim.slide_in_top, R.anim.slide_out_top);
                        }

                        @Override
                        public void onShareButtonClick(View v, int pos) {
                            CommonUtils.shareBio(HashTagBioActivity.this, matchList.get(pos).getBiotext());
                        }

                        @Override
                        public void onFavButtonClick(View v, int pos) {
                            DBAdapter dbAdapter = new DBAdapter(HashTagBioActivity.this).openDB();
                            // Only a return value of 1 counts as success, and any other value
                            // shows the error toast; the database is closed on both paths.
                            if (dbAdapter.addItems(matchList.get(pos)) == 1) {
                                Toast.makeText(HashTagBioActivity.this, "Added To Favorite", Toast.LENGTH_SHORT).show();
                            } else {
                                Toast.makeText(HashTagBioActivity.this, "Something Went Wrong", Toast.LENGTH_SHORT).show();
                            }
                            dbAdapter.closeDB();
                        }

                        @Override
                        public void onDeleteFavButtonClick(View v, int pos) {
                            DBAdapter dbAdapter = new DBAdapter(HashTagBioActivity.this).openDB();
                            // The row is deleted by the bio's id, and the toast does not depend on
                            // the deletion result.
                            dbAdapter.deleteFav(matchList.get(pos).getId());
                            dbAdapter.closeDB();
                            Toast.makeText(HashTagBioActivity.this, "Removed From Favorite", Toast.LENGTH_SHORT).show();
                        }



                        @Override
                        public void onCopyButtonClick(View v, int pos) {
                            ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                            // "Copied Text" is the clip's label; only the bio text is placed on
                            // the clipboard.
                            ClipData clip = ClipData.newPlainText("Copied Text", matchList.get(pos).getBiotext());
                            clipboard.setPrimaryClip(clip);
                            Toast.makeText(HashTagBioActivity.this, "Bio Copied", Toast.LENGTH_SHORT).show();
                        }

                        @Override
                        public void onEditButtonClick(View v, int pos) {
                            startActivity(new Intent(HashTagBioActivity.this, EditActivity.class).putExtra("model", matchList.get(pos)).putExtra("action", "edit"));
                            overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                        }
                    },nativeAdsManager);

                    // The layout manager is always set, but the adapter is installed only when
                    // there are matches, so an empty result leaves the list blank and shows a
                    // toast instead.
                    recyclerView.setLayoutManager(new LinearLayoutManager(HashTagBioActivity.this));
                    if (matchList.size()>0){
                        recyclerView.setAdapter(adapter);
                        // The animation runs after the adapter is set, so it applies to the rows
                        // that were just bound.
                        CommonUtils.layoutAnimation(recyclerView);
                    }else{
                        Toast.makeText(HashTagBioActivity.this,"No Bios Found",Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onFailure(Call<ResponseModel> call, Throwable t) {
                    // Prefixing the message with an empty string makes a null message log as
                    // "null" instead of throwing.
                    Log.d("Response", "" + t.getMessage());
                    progressDialog.dismiss();
                }
            });
        } else {
            // Without a connection no request is made and no dialog is shown.
            Toast.makeText(this, "No Internet Connection..!", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onAdsLoaded() {
        Log.d("fbAdLoad", "onAdsLoaded");

    }

    @Override
    public void onAdError(AdError adError) {
        Log.d("fbAdEroor", "" + adError.getErrorMessage());

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The toolbar's navigation button also calls this method, so both the back key and the
        // arrow close the screen the same way.
        finish();
    }
}
