/*
 * Shows the bios returned by DBAdapter.getFavList in a list where each one can be previewed,
 * shared, copied, edited or removed from favourites. onCreate starts loading an interstitial ad
 * and sets up the RecyclerView and toolbar. It then calls getTasks, whose AsyncTask reads the
 * cursor on a background thread and builds a FavBioAdapter in onPostExecute on the main thread.
 * Every adapter callback looks up the list read from the database by position. Leaving the screen
 * always goes through onBackPressed, which shows the interstitial first if it has finished
 * loading.
 */
package com.zenrafen.instabio.view;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.database.Cursor;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenrafen.instabio.R;
import com.zenrafen.instabio.adapter.FavBioAdapter;
import com.zenrafen.instabio.database.DBAdapter;
import com.zenrafen.instabio.interfaces.OnItemClickListener;
import com.zenrafen.instabio.model.ResponseModel;
import com.zenrafen.instabio.utils.CommonUtils;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;
import java.util.List;

public class MyFavActivity extends Activity {

    /**
     * Gets its layout manager in onCreate, but gets an adapter only once a non-empty list has been
     * read.
     */
    RecyclerView recyclerView;
    /**
     * Starts loading in onCreate; onBackPressed shows it only if loading has completed by then.
     */
    InterstitialAd interstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_fav);

        // The ad loads in the background, and if it hasn't finished when the user leaves, the
        // screen closes without it.
        AdRequest adRequest = new AdRequest.Builder().build();
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(R.string.interstialId));
        interstitialAd.loadAd(adRequest);

        recyclerView = findViewById(R.id.recycleBio);
        // Set before any adapter exists, so the list is laid out vertically as soon as
        // onPostExecute attaches one.
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        Toolbar toolbar = findViewById(R.id.toolbar);
        TextView title = findViewById(R.id.titleToolbar);
        title.setText("My Favorites");
        toolbar.setNavigationIcon(getResources().getDrawable(R.drawable.ic_arrow_back_black_24dp));
        // The toolbar arrow and the system back key both end in onBackPressed, so either one may
        // show the interstitial.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // Called last, after recyclerView has been found, because onPostExecute later uses that
        // field.
        getTasks();

    }


    private void getTasks() {


        // A local class, so its methods reach the activity's fields and methods through
        // MyFavActivity.this.
        class GetTasks extends AsyncTask<Void, Void, List<ResponseModel.Items>> {

            @Override
            protected List<ResponseModel.Items> doInBackground(Void... voids) {
                Cursor cursor;
                ResponseModel.Items items;
                List<ResponseModel.Items> itemList = new ArrayList<>();

                // This DBAdapter is opened and closed within this one background read.
                DBAdapter dbAdapter = new DBAdapter(MyFavActivity.this);
                dbAdapter.openDB();
                cursor = dbAdapter.getFavList();
                // Column 0 is read as the integer id and columns 1 to 8 as strings in the order
                // below, so the query behind getFavList must return its columns in that order;
                // with no rows the list stays empty.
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
                // Both are released before returning, and the list holds plain objects, so nothing
                // later depends on the cursor.
                cursor.close();
                dbAdapter.closeDB();
                return itemList;
            }

            @Override
            protected void onPostExecute(final List<ResponseModel.Items> itemsArrayList) {
                super.onPostExecute(itemsArrayList);

                // Built on the main thread; every callback indexes itemsArrayList, the final list
                // handed over from doInBackground.
                FavBioAdapter favBioAdapter = new FavBioAdapter(MyFavActivity.this, itemsArrayList, new OnItemClickListener() {
                    @Override
                    public void onPreviewButtonClick(View view, int position) {
                        // ResponseModel.Items is Serializable. PreviewActivity receives it under
                        // the "model" key.
                        startActivity(new Intent(MyFavActivity.this, PreviewActivity.class).putExtra("model", itemsArrayList.get(position)));
                        overridePendingTransition(R.anim.slide_in_top, R.anim.slide_out_top);
                    }

                    @Override
                    public void onShareButtonClick(View view, int position) {
                        CommonUtils.shareBio(MyFavActivity.this, itemsArrayList.get(position).getBiotext());
                    }

                    // Add-to-favorite does nothing on this screen.
                    @Override
                    public void onFavButtonClick(View view, int position) {

                    }

                    @Override
                    public void onDeleteFavButtonClick(View view, int position) {

                        // Removes the stored row by id; FavBioAdapter then drops the row from
                        // itemsArrayList, which it shares.
                        DBAdapter dbAdapter = new DBAdapter(MyFavActivity.this).openDB();
                        dbAdapter.deleteFav(itemsArrayList.get(position).getId());
                        dbAdapter.closeDB();
                        Toast.makeText(MyFavActivity.this, "Removed From Favorite", Toast.LENGTH_SHORT).show();


                    }

                    @Override
                    public void onCopyButtonClick(View view, int position) {
                        // Puts the bio text on the system clipboard as plain text, replacing
                        // whatever was there.
                        ClipboardManager clipboard = (ClipboardManager)  getSystemService(CLIPBOARD_SERVICE);
                        ClipData clip = ClipData.newPlainText("Copied Text", itemsArrayList.get(position).getBiotext());
                        clipboard.setPrimaryClip(clip);
                        Toast.makeText(MyFavActivity.this, "Bio Copied", Toast.LENGTH_SHORT).show();

                    }

                    @Override
                    public void onEditButtonClick(View view, int position) {
                        // EditActivity gets the item and the action "edit"; the other two screens
                        // send "view" for a tap on the row.
                        startActivity(new Intent(MyFavActivity.this, EditActivity.class).putExtra("model", itemsArrayList.get(position)).putExtra("action", "edit"));
                        overridePendingTransition(R.anim.slide_in, R.anim.slide_out);

                    }

                    // A tap on the row itself does nothing on this screen.
                    @Override
                    public void onItemClick(View view, int position) {

                    }
                });
                // With no favourites the adapter is never attached, so the list stays blank and
                // only the toast appears.
                if (itemsArrayList.size() > 0) {
                    recyclerView.setAdapter(favBioAdapter);
                    CommonUtils.layoutAnimation(recyclerView);

                } else {
                    Toast.makeText(MyFavActivity.this, "No Bios Found", Toast.LENGTH_SHORT).show();
                }

            }

        }
        GetTasks gt = new GetTasks();
        gt.execute();
    }


    /**
     * With a loaded ad, finish waits for onAdClosed, so the screen stays under the ad until it is
     * dismissed; otherwise it finishes at once. Both branches request the transition before
     * finish.
     */
    @Override
    public void onBackPressed() {
        if (interstitialAd.isLoaded()) {
            interstitialAd.show();
            interstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                    finish();
                }
            });
        } else {
            overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
            finish();
        }
    }
}
