/*
 * Runs the main screen: a toolbar with search and with gender and language filters, a navigation
 * drawer, and a button that opens the bio submission screen. getRequest fetches every bio from the
 * server and marks each one as a favorite or not, using ids read from the local database. It then
 * splits the bios by category into latest, trending and popular lists, filtered on the client by
 * the chosen language and gender. The three lists go to listeners that other code registers
 * through the setters, and getRequest calls each one without a null check. The filter fields are
 * shared state that getRequest reads when each answer arrives, not when the request is sent.
 */
package com.zenrafen.instabio.view;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.navigation.ui.AppBarConfiguration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenrafen.instabio.R;
import com.zenrafen.instabio.adapter.NavigationRecycleAdapter;
import com.zenrafen.instabio.database.DBAdapter;
import com.zenrafen.instabio.model.ResponseModel;
import com.zenrafen.instabio.network.AllServices;
import com.zenrafen.instabio.network.ApiUtils;
import com.zenrafen.instabio.utils.CommonUtils;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.navigation.NavigationView;
import com.miguelcatalan.materialsearchview.MaterialSearchView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Serves as the drawer list's click target through onNavigationItemClick.
 */
public class HomeActivity extends AppCompatActivity implements NavigationRecycleAdapter.OnItemClick {
    private AppBarConfiguration mAppBarConfiguration;
    String[] lang = {"All", "English", "Hindi", "Gujrati", "Punjabi", "Marathi", "Malayalam", "Tamil", "Bengali", "Kannada", "Haryanvi", "Telugu"};
    /**
     * Drawer entries in display order. onNavigationItemClick matches these exact texts, so
     * renaming an entry here changes which action its row triggers.
     */
    String[] titles = {"Find HashTag", "My Favorites", "My Saved Bios", "Submit Bio", "Share", "Rate Us", "Privacy Policy"};

    /**
     * Holds one icon per entry of titles, at the same index, so both arrays must keep the same
     * order and length.
     */
    int[] images = {R.drawable.hashtag, R.drawable.fav1, R.drawable.edit, R.drawable.send, R.drawable.share, R.drawable.rateus, R.drawable.privacypolicy};

    String category = "boy";
    /**
     * Gender code that getRequest compares with each item's gender field, where "3" skips that
     * check. While it is still empty, the other branch keeps only items whose gender field is
     * empty.
     */
    String genderSelected = "";
    /**
     * Compared case-insensitively with each item's language, so this starting "eng" matches the
     * same items as the "Eng" set by checkLanguage.
     */
    String langSelected = "eng";
    /**
     * Receivers of the three filtered lists. Each must be set before the first answer arrives,
     * because getRequest calls it directly.
     */
    private OnTrendingDataListner mTrendingDataListener;
    private OnLatestDataListner mLatestDataListener;
    private OnPopularDataListner mPopularDataListener;
    DrawerLayout drawer;
    AllServices allServices;
    MaterialSearchView searchView;
    FrameLayout transparentSearchOverlay;
    ProgressDialog progressDialog;
    /**
     * Ids of favorited bios. getFavIds appends to this list, so a refresh has to clear it first or
     * the ids repeat.
     */
    ArrayList<Integer> favIds;
    DBAdapter dbAdapter;
    MenuItem genderFilter;

    /**
     * Assigned only by setSchedulerForAds.
     */
    ScheduledExecutorService scheduler;
    InterstitialAd interstitialAd;

    static {
        // Runs once when the class loads, before any instance inflates its layout, so AppCompat
        // can load vector drawables from resources.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        // Opened for the activity's whole life and closed in onDestroy. getFavIds uses its own
        // separate adapter instead.
        dbAdapter = new DBAdapter(this).openDB();
        // getFavIds appends to this list, so it has to exist before getFavIds runs.
        favIds = new ArrayList<>();
        getFavIds();
        // The service proxy that every getRequest call goes through.
        allServices = ApiUtils.getApiService().create(AllServices.class);

        Toolbar toolbar = findViewById(R.id.toolbar);
        searchView = findViewById(R.id.search_view);
        transparentSearchOverlay = findViewById(R.id.transparentSearchOverlay);
        // Clears the title text so the toolbar shows only the drawer toggle and the menu items.
        toolbar.setTitle("");
        setSupportActionBar(toolbar);

        FloatingActionButton fab = findViewById(R.id.fab);
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(HomeActivity.this, SubmitBioActivity.class));
                overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
            }
        });

        // Submitting opens SearchActivity with the query under "searchText" and closes the open
        // search bar. Returning false leaves the event unconsumed.
        searchView.setOnQueryTextListener(new MaterialSearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                startActivity(new Intent(HomeActivity.this, SearchActivity.class).putExtra("searchText", query));
                if (searchView.isSearchOpen()) {
                    searchView.closeSearch();
                }
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {

                return false;
            }
        });

        // The overlay is visible exactly while the search bar is open.
        searchView.setOnSearchViewListener(new MaterialSearchView.SearchViewListener() {
            @Override
            public void onSearchViewShown() {
                transparentSearchOverlay.setVisibility(View.VISIBLE);
            }

            @Override
            public void onSearchViewClosed() {
                transparentSearchOverlay.setVisibility(View.GONE);
            }
        });
        drawer = findViewById(R.id.drawer_layout);
        NavigationView navigationView = findViewById(R.id.nav_view);
        // syncState makes the toolbar icon match the drawer's current open or closed state.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.addDrawerListener(toggle);
        toggle.syncState();

        RecyclerView navList = navigationView.findViewById(R.id.navList);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        navList.setLayoutManager(linearLayoutManager);
        // Passes this activity as the click listener, which routes row taps to
        // onNavigationItemClick.
        navList.setAdapter(new NavigationRecycleAdapter(this, this, titles, images));
        CommonUtils.layoutAnimationSlideRight(navList);
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.home, menu);
        // Binds the search bar to the toolbar's search item, so tapping that item opens the bar.
        MenuItem item = menu.findItem(R.id.menuSearch);
        searchView.setMenuItem(item);
        // The first fetch starts here: onPrepareOptionsMenu, which sets genderSelected from the
        // stored choice, runs right after this and before any answer can arrive.
        getRequest();
        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // Kept in a field so the gender dialog can change its title and icon later. It is
        // refreshed each time the menu is prepared.
        genderFilter = menu.findItem(R.id.menuFilter);
        checkGenderSelected();
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here.
        int id = item.getItemId();

        switch (id) {
            case R.id.menuFilter:
                openGenderDialogBox();
                return true;
            case R.id.menuLanguage:
                openLanguageDialogBox();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }

    }

    /**
     * Gender codes are "3" for both, "1" for boy and "0" for girl, as tested in getRequest; each
     * choice is stored, so that onPrepareOptionsMenu keeps it, and refetches the data right away.
     */
    private void openGenderDialogBox() {
        Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.custom_dialog_gender);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        LinearLayout bothLayout = dialog.findViewById(R.id.BothLayout);
        LinearLayout girlLayout = dialog.findViewById(R.id.girLayout);
        LinearLayout boyLayout = dialog.findViewById(R.id.boyLayout);
        LinearLayout linearLayout = dialog.findViewById(R.id.layout);
        TextView textView = dialog.findViewById(R.id.tvLable);
        textView.setText("Bios For");
        // The content row uses the gradient background, unlike the language dialog.
        linearLayout.setBackground(getResources().getDrawable(R.drawable.my_gradient_drawable));

        bothLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The title, icon, field and stored text change together. The stored "BOTH" is
                // what checkGenderSelected reads back to restore the code "3".
                genderFilter.setTitle("BOTH");
                genderFilter.setIcon(getResources().getDrawable(R.drawable.bothiconwhite));
                genderSelected = "3";
                CommonUtils.addSelectedGender(HomeActivity.this, "BOTH");
                getRequest();
                dialog.dismiss();
            }
        });
        girlLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                genderFilter.setTitle("GIRL");
                genderFilter.setIcon(getResources().getDrawable(R.drawable.girliconwhite));
                genderSelected = "0";
                CommonUtils.addSelectedGender(HomeActivity.this, "GIRL");
                getRequest();
                dialog.dismiss();
            }
        });
        boyLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                genderFilter.setTitle("BOY");
                genderFilter.setIcon(getResources().getDrawable(R.drawable.boyiconwhite));
                genderSelected = "1";
                CommonUtils.addSelectedGender(HomeActivity.this, "BOY");
                getRequest();
                dialog.dismiss();
            }
        });
        dialog.show();
    }


    /**
     * Unlike the gender choice, the language lives only in langSelected, so it goes back to the
     * starting value when the activity is recreated.
     */
    private void openLanguageDialogBox() {
        Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.custom_dialog);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        RadioGroup radioGroup = dialog.findViewById(R.id.rg);
        Button dialogButton = dialog.findViewById(R.id.dialog_button);
        dialogButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Returns -1 when no button is checked. checkLanguage ignores that value in its
                // default case, so the refetch keeps the previous language.
                int selectedId = radioGroup.getCheckedRadioButtonId();
                checkLanguage(selectedId);
                getRequest();
                dialog.dismiss();
            }
        });

        dialog.show();

    }

    /**
     * Maps a radio button id to the short language code compared in getRequest. An unknown id
     * leaves langSelected unchanged.
     */
    private void checkLanguage(int id) {
        switch (id) {
            case R.id.rbEng:
                langSelected = "Eng";
                break;
            case R.id.rbHindi:
                langSelected = "Hin";
                break;
            case R.id.rbMarathi:
                langSelected = "Mar";
                break;
            case R.id.rbMal:
                langSelected = "Mal";
                break;
            case R.id.rbTamil:
                langSelected = "Tam";
                break;
            case R.id.rbBengali:
                langSelected = "Ben";
                break;
            case R.id.rbKanada:
                langSelected = "Kan";
                break;
            case R.id.rbHarya:
                langSelected = "Har";
                break;
            case R.id.rbTelugu:
                langSelected = "Tel";
                break;
            case R.id.rbPunjabi:
                langSelected = "Pun";
                break;
            case R.id.rbAll:
                langSelected = "All";
                break;
            default:
                break;
        }
    }


    /**
     * Only shows a toast when offline. Otherwise it shows a loading dialog, fetches all bios with
     * the "get" action and filters them here. Example: with genderSelected "1" and langSelected
     * "Hin", an item with category "trending", lang "HIN" and boy "1" goes into trendingList. An
     * item whose category is not Home, Trending or Popular lands in no list.
     */
    public void getRequest() {
        if (CommonUtils.isNetworkAvailable(this)) {
            progressDialog = CommonUtils.showLoadingDialog(this);
            allServices.getBios("get").enqueue(new Callback<ResponseModel>() {
                @Override
                public void onResponse(@NonNull Call<ResponseModel> call, @NonNull Response<ResponseModel> response) {
                    // Dismissed before the body check, so the dialog also closes on an error
                    // status.
                    progressDialog.dismiss();
                    ResponseModel body = response.body();
                    // An error status has no body; the lists shown stay as they were.
                    if (body == null) return;
                    ArrayList<ResponseModel.Items> latestList = new ArrayList<>();
                    ArrayList<ResponseModel.Items> trendingList = new ArrayList<>();
                    ArrayList<ResponseModel.Items> popList = new ArrayList<>();
                    ArrayList<ResponseModel.Items> items = body.getArrayList();
                    // Rereads the favorites for each answer, so changes made on other screens
                    // since the last fetch show up. Clearing first stops getFavIds' appending from
                    // doubling the ids.
                    favIds.clear();
                    getFavIds();
                    // Each item is marked and then placed in at most one list, because its single
                    // category matches at most one of the three tests.
                    for (int i = 0; i < items.size(); i++) {
                        String type = items.get(i).getCategory();
                        String gender = items.get(i).getBoy();
                        String language = items.get(i).getLang();
                        Log.d("size", "" + favIds.toString());
                        // Marks favorites from the ids read afresh above for this answer.
                        if (favIds.contains(items.get(i).getId()))
                            items.get(i).setIsFav("yes");
                        else items.get(i).setIsFav("no");
                        // With "3", only category and language decide. Otherwise the item's gender
                        // must also equal the code.
                        if (genderSelected.equalsIgnoreCase("3")) {
                            if (type.equalsIgnoreCase("Home") && language.equalsIgnoreCase(langSelected))
                                latestList.add(items.get(i));
                            if (type.equalsIgnoreCase("Trending") && language.equalsIgnoreCase(langSelected))
                                trendingList.add(items.get(i));
                            if (type.equalsIgnoreCase("Popular") && language.equalsIgnoreCase(langSelected))
                                popList.add(items.get(i));
                        } else {
                            if (type.equalsIgnoreCase("Home") && language.equalsIgnoreCase(langSelected) && gender.equalsIgnoreCase(genderSelected))
                                latestList.add(items.get(i));
                            if (type.equalsIgnoreCase("Trending") && language.equalsIgnoreCase(langSelected) && gender.equalsIgnoreCase(genderSelected))
                                trendingList.add(items.get(i));
                            if (type.equalsIgnoreCase("Popular") && language.equalsIgnoreCase(langSelected) && gender.equalsIgnoreCase(genderSelected))
                                popList.add(items.get(i));
                        }
                    }
                    // The listeners are called even with empty lists, so a filter that matches
                    // nothing clears the shown lists.
                    mTrendingDataListener.onTrendingDataReceived(trendingList);
                    mLatestDataListener.onLatestDataReceived(latestList);
                    mPopularDataListener.onPopDataReceived(popList);

                }

                @Override
                public void onFailure(@NonNull Call<ResponseModel> call, @NonNull Throwable t) {
                    // A failed call only logs and closes the dialog, and the lists shown stay as
                    // they were.
                    Log.d("Response", "" + t.getMessage());
                    progressDialog.dismiss();
                }
            });
        } else
            Toast.makeText(this, "No Internet Connection..!", Toast.LENGTH_SHORT).show();

    }

    @Override
    public void onNavigationItemClick(View view, int position) {
        // Each check compares the tapped row's title. The titles are distinct, so at most one
        // branch runs.
        if (titles[position].equalsIgnoreCase("Submit Bio"))
            startActivity(new Intent(HomeActivity.this, SubmitBioActivity.class));
        if (titles[position].equalsIgnoreCase("Find HashTag"))
            startActivity(new Intent(HomeActivity.this, FindHashTagActivity.class));
        if (titles[position].equalsIgnoreCase("My Favorites"))
            startActivity(new Intent(HomeActivity.this, MyFavActivity.class));
        if (titles[position].equalsIgnoreCase("My Saved Bios"))
            startActivity(new Intent(HomeActivity.this, MySavedBio.class));
        if (titles[position].equalsIgnoreCase("Share"))
            CommonUtils.shareApp(this);
        // Opens the privacy page in whatever app handles web links.
        if (titles[position].equalsIgnoreCase("Privacy Policy"))
            startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://privacy.example/home")));
        if (titles[position].equalsIgnoreCase("Rate Us")) {
            // Tries the store app first through the market scheme. If no app handles that scheme,
            // the catch opens the same listing as a web page.
            Uri uri = Uri.parse("market://details?id=" + this.getPackageName());
            Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
            try {
                startActivity(goToMarket);
            } catch (ActivityNotFoundException e) {
                startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("https://play.google.com/store/apps/details?id=" + this.getPackageName())));
            }
        }
        // Closes the drawer without animation, then applies the slide animations to the activity
        // just started, if any.
        drawer.closeDrawer(GravityCompat.START, false);
        overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
    }


    /**
     * Registers the receiver for the trending list, replacing any earlier one.
     */
    public void setTrendingDataListener(OnTrendingDataListner listener) {
        mTrendingDataListener = listener;
    }

    /**
     * Registers the receiver for the latest list, which holds the items of category "Home".
     */
    public void setLatestDataListener(OnLatestDataListner listener) {
        mLatestDataListener = listener;
    }

    /**
     * Registers the receiver for the popular list, replacing any earlier one.
     */
    public void setPopularDataListener(OnPopularDataListner listener) {
        mPopularDataListener = listener;
    }


    @Override
    protected void onDestroy() {
        // Closes the database opened in onCreate before the activity is torn down.
        dbAdapter.closeDB();
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {

        // Back first closes an open search bar and leaves the screen only when the bar is closed.
        if (searchView.isSearchOpen()) {
            searchView.closeSearch();
        } else
            super.onBackPressed();
    }

    /**
     * Reads column 0 of each favorites row through its own adapter, which it opens and closes
     * here. Each id is appended to favIds without clearing, and the same list object is returned.
     */
    public ArrayList<Integer> getFavIds() {
        DBAdapter dbAdapter = new DBAdapter(this);
        dbAdapter.openDB();
        Cursor cursor = dbAdapter.getFavList();
        while (cursor.moveToNext()) {
            int item = cursor.getInt(0);
            favIds.add(item);
        }
        cursor.close();
        dbAdapter.closeDB();
        return favIds;
    }


    /**
     * Reads the favorite ids on a background thread, the same way getFavIds does, and logs their
     * count on the main thread. The list it reads is not kept.
     */
    private void getTasks() {
        class GetTasks extends AsyncTask<Void, Void, List<Integer>> {

            @Override
            protected List<Integer> doInBackground(Void... voids) {
                ArrayList<Integer> intArray = new ArrayList<>();
                DBAdapter dbAdapter = new DBAdapter(HomeActivity.this);
                dbAdapter.openDB();
                Cursor cursor = dbAdapter.getFavList();
                while (cursor.moveToNext()) {
                    int item = cursor.getInt(0);

                    intArray.add(item);
                }
                return intArray;
            }

            @Override
            protected void onPostExecute(List<Integer> tasks) {
                super.onPostExecute(tasks);
                Log.d("size1", "" + tasks.size());
            }
        }

        GetTasks gt = new GetTasks();
        gt.execute();
    }

    /**
     * Restores the filter from the stored text, case-insensitively. Any other stored value changes
     * nothing, so genderSelected keeps its current value, empty at first.
     */
    private void checkGenderSelected() {
        String gender = CommonUtils.getSelectedGender(this);
        if (gender.equalsIgnoreCase("BOTH")) {
            genderFilter.setTitle("BOTH");
            genderFilter.setIcon(getResources().getDrawable(R.drawable.bothiconwhite));
            genderSelected = "3";
        }
        if (gender.equalsIgnoreCase("BOY")) {
            genderFilter.setTitle("BOY");
            genderFilter.setIcon(getResources().getDrawable(R.drawable.boyiconwhite));
            genderSelected = "1";
        }
        if (gender.equalsIgnoreCase("GIRL")) {
            genderFilter.setTitle("GIRL");
            genderFilter.setIcon(getResources().getDrawable(R.drawable.girliconwhite));
            genderSelected = "0";
        }
    }

    /**
     * Receives the items whose category is "Trending".
     */
    public interface OnTrendingDataListner {
        void onTrendingDataReceived(ArrayList<ResponseModel.Items> list);
    }

    /**
     * Receives the items whose category is "Home".
     */
    public interface OnLatestDataListner {
        void onLatestDataReceived(ArrayList<ResponseModel.Items> list);
    }

    /**
     * Receives the items whose category is "Popular".
     */
    public interface OnPopularDataListner {
        void onPopDataReceived(ArrayList<ResponseModel.Items> list);
    }


    /**
     * Starts loading an ad, then tries to show one on the main thread after 30 seconds and every
     * 60 seconds after that.
     */
    private void setSchedulerForAds() {
        prepareAds();
        scheduler = Executors.newSingleThreadScheduledExecutor();
        scheduler.scheduleAtFixedRate
                (new Runnable() {
                    public void run() {
                        Log.i("hello", "world");
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Shows the ad only while the app's process lifecycle is at least
                                // STARTED, which means some activity of the app is visible.
                                if (ProcessLifecycleOwner.get().getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
                                    showInterstialAds();
                                } else {
                                    Log.d("AppInBackground", "App Is In Background Ad Is Not Going To Show");
                                }
                            }
                        });
                    }
                }, 30, 60, TimeUnit.SECONDS);
    }

    /**
     * Builds a new interstitial on each call, replacing the previous one, and starts loading it
     * with a default request.
     */
    public void prepareAds() {
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getResources().getString(R.string.interstialId));
        AdRequest adRequest = new AdRequest.Builder().build();
        interstitialAd.loadAd(adRequest);

    }

    /**
     * When no ad has finished loading, this starts a fresh load instead, so a later scheduler tick
     * can show it.
     */
    public void showInterstialAds() {
        if (interstitialAd.isLoaded()) {
            interstitialAd.show();
        } else {
            prepareAds();
        }

    }


}
