/*
 * Robolectric tests for HomeActivity against the service. setUp starts the service and stores the
 * first visit as done. home(gender) stores a gender, launches Home and waits for its latest list
 * to fill. The tests cover the three category lists, favourite marks seeded through DBAdapter, the
 * gender and language dialogs, search, the offline toast and the destinations reached from the
 * drawer.
 */
package com.zenrafen.instabio;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.view.MenuItem;
import android.widget.RadioGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.zenrafen.instabio.database.DBAdapter;
import com.zenrafen.instabio.model.ResponseModel;
import com.zenrafen.instabio.utils.CommonUtils;
import com.zenrafen.instabio.view.FindHashTagActivity;
import com.zenrafen.instabio.view.HomeActivity;
import com.zenrafen.instabio.view.MyFavActivity;
import com.zenrafen.instabio.view.MySavedBio;
import com.zenrafen.instabio.view.SearchActivity;
import com.zenrafen.instabio.view.SubmitBioActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.List;

import static com.zenrafen.instabio.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    private final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        startService();
        CommonUtils.markFirstVisit(app);
    }

    private HomeActivity home(String gender) throws Exception {
        // Stored before the launch, so the value is already in preferences when Home starts.
        CommonUtils.addSelectedGender(app, gender);
        HomeActivity home = launch(HomeActivity.class, new Intent());
        await(() -> !shown(list(home, R.id.latestFragment)).isEmpty());
        return home;
    }

    private static RecyclerView list(HomeActivity home, int fragment) {
        return home.findViewById(fragment);
    }

    /**
     * Reads the item from the toolbar's own menu, so the title checked is the one Home last set on
     * it.
     */
    private static MenuItem menuItem(HomeActivity home, int id) {
        Toolbar toolbar = home.findViewById(R.id.toolbar);
        return toolbar.getMenu().findItem(id);
    }

    @Test
    public void listsSplitByCategoryLanguageAndStoredGender() throws Exception {
        HomeActivity home = home("BOY");
        // With BOY stored, each list must equal that category's English bios for the gender
        // argument "1".
        assertEquals(bios("Home", "eng", "1"), shown(list(home, R.id.latestFragment)));
        assertEquals(bios("Trending", "eng", "1"), shown(list(home, R.id.trendingFragment)));
        assertEquals(bios("Popular", "eng", "1"), shown(list(home, R.id.popularFragment)));
        // The filter item's title must show the stored gender.
        assertEquals("BOY", menuItem(home, R.id.menuFilter).getTitle().toString());
    }

    @Test
    public void bothTurnsTheGenderCheckOffAndFavouritesAreMarked() throws Exception {
        ResponseModel.Items favourite = new ResponseModel.Items();
        // The id comes from the second item the service holds. Storing it as a favourite before
        // launch means only that bio's row should show the remove-favourite icon.
        favourite.setId(Integer.parseInt(service.items().get(1).get("id")));
        new DBAdapter(app).openDB().addItems(favourite);
        HomeActivity home = home("BOTH");
        // BOTH must give the list that bios() returns for a null gender argument.
        List<String> latest = bios("Home", "eng", null);
        assertEquals(latest, shown(list(home, R.id.latestFragment)));
        // The check relies on latest.get(1) being the bio of service item 1, so its row shows
        // imgDelFavraioute and the first row's does not.
        assertTrue(row(list(home, R.id.latestFragment), latest.get(1)).findViewById(R.id.imgDelFavraioute).isShown());
        assertFalse(row(list(home, R.id.latestFragment), latest.get(0)).findViewById(R.id.imgDelFavraioute).isShown());
    }

    @Test
    public void genderDialogChangesTitleAndRefetches() throws Exception {
        HomeActivity home = home("BOTH");
        home.findViewById(R.id.menuFilter).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Tapping the girl option must refetch the list as the bios for gender "0".
        dialog.findViewById(R.id.girLayout).performClick();
        await(() -> shown(list(home, R.id.latestFragment)).equals(bios("Home", "eng", "0")));
        assertEquals("GIRL", menuItem(home, R.id.menuFilter).getTitle().toString());
        // The same tap also sets the filter title to GIRL and closes the dialog.
        assertFalse(dialog.isShowing());
    }

    @Test
    public void languageDialogRefetchesInThatLanguage() throws Exception {
        HomeActivity home = home("BOTH");
        home.findViewById(R.id.menuLanguage).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((RadioGroup) dialog.findViewById(R.id.rg)).check(R.id.rbHindi);
        dialog.findViewById(R.id.dialog_button).performClick();
        // Waits on the trending list and then expects the latest list in Hindi too, so a single
        // confirm refetches more than one category.
        await(() -> shown(list(home, R.id.trendingFragment)).equals(bios("Trending", "hin", null)));
        assertEquals(bios("Home", "hin", null), shown(list(home, R.id.latestFragment)));
    }

    @Test
    public void searchSubmitsTheQueryToTheResultsScreen() throws Exception {
        HomeActivity home = home("BOTH");
        home.findViewById(R.id.menuSearch).performClick();
        assertTrue(home.findViewById(R.id.transparentSearchOverlay).isShown());
        // The second argument submits the query. That must start SearchActivity with the text in
        // searchText and hide the overlay shown when search opened.
        home.<com.miguelcatalan.materialsearchview.MaterialSearchView>findViewById(R.id.search_view).setQuery("#love", true);
        Intent search = started(home);
        assertEquals(SearchActivity.class.getName(), search.getComponent().getClassName());
        assertEquals("#love", search.getStringExtra("searchText"));
        assertFalse(home.findViewById(R.id.transparentSearchOverlay).isShown());
    }

    @Test
    public void withoutNetworkATextSaysSo() throws Exception {
        // The shadow's active network becomes null, which makes CommonUtils.isNetworkAvailable
        // false; launching Home must then show this toast.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        launch(HomeActivity.class, new Intent());
        assertEquals("No Internet Connection..!", toast());
    }

    @Test
    public void drawerAndButtonOpenTheirScreens() throws Exception {
        HomeActivity home = home("BOTH");
        RecyclerView drawer = home.findViewById(R.id.navList);
        // The floating button must open SubmitBioActivity.
        home.findViewById(R.id.fab).performClick();
        assertEquals(SubmitBioActivity.class.getName(), started(home).getComponent().getClassName());
        List<Class<?>> screens = Arrays.asList(FindHashTagActivity.class, MyFavActivity.class, MySavedBio.class, SubmitBioActivity.class);
        // Drawer rows 0 to 3 must open these four screens, in this order.
        for (int i = 0; i < screens.size(); i++) {
            drawer.findViewHolderForAdapterPosition(i).itemView.performClick();
            assertEquals(screens.get(i).getName(), started(home).getComponent().getClassName());
        }
        drawer.findViewHolderForAdapterPosition(4).itemView.performClick();
        // The started intent is the chooser; the share intent sits inside it as EXTRA_INTENT,
        // carrying the store link with this package's id.
        Intent share = started(home).getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("details?id=com.zenrafen.instabio"));
        drawer.findViewHolderForAdapterPosition(5).itemView.performClick();
        // Row 5 opens the market: link, and row 6 below opens an https page.
        assertEquals(Uri.parse("market://details?id=com.zenrafen.instabio"), started(home).getData());
        drawer.findViewHolderForAdapterPosition(6).itemView.performClick();
        assertEquals("https", started(home).getData().getScheme());
    }

    @Test
    public void rateUsFallsBackToTheWebWithoutAStore() throws Exception {
        HomeActivity home = home("BOTH");
        // checkActivities makes startActivity throw when no activity resolves the intent. The
        // market: link therefore fails, and only the https intent registered below can start.
        shadowOf(home.getApplication()).checkActivities(true);
        Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.zenrafen.instabio"));
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(web, new android.content.pm.ResolveInfo());
        RecyclerView drawer = home.findViewById(R.id.navList);
        drawer.findViewHolderForAdapterPosition(5).itemView.performClick();
        // The recorded intent must be the web link, so Home has to handle the failed market:
        // launch and try the web instead.
        assertEquals(web.getData(), started(home).getData());
    }
}
