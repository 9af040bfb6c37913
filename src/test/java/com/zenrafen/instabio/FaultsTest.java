/*
 * Robolectric tests over HomeActivity's latest list, the bio row adapter, the language adapter,
 * and screens whose requests fail. setUp starts the service, stores the first visit as done,
 * launches Home and waits until the latest list shows bios. Most checks compare the texts shown in
 * a list with bios() for a category, a language and a gender argument, using the statically
 * imported Screens helpers.
 */
package com.zenrafen.instabio;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.RadioGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.zenrafen.instabio.adapter.BioWithNativAddAdapter;
import com.zenrafen.instabio.adapter.LanguageAdapter;
import com.zenrafen.instabio.model.ResponseModel;
import com.zenrafen.instabio.utils.CommonUtils;
import com.zenrafen.instabio.view.HashTagBioActivity;
import com.zenrafen.instabio.view.HomeActivity;
import com.zenrafen.instabio.view.MyFavActivity;
import com.zenrafen.instabio.view.SearchActivity;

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
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

/** Faults that were mended in the lists and in the answers they are built from. */
@RunWith(RobolectricTestRunner.class)
public class FaultsTest {
    private final Context app = RuntimeEnvironment.getApplication();
    private HomeActivity home;

    @Before
    public void setUp() throws Exception {
        startService();
        // Stores false for the first-visit flag before Home starts; without it the flag reads
        // true.
        CommonUtils.markFirstVisit(app);
        home = launch(HomeActivity.class, new Intent());
        await(() -> !shown(latest()).isEmpty());
    }

    /**
     * Looked up again on each call, so checks after a refetch read the view as it is now.
     */
    private RecyclerView latest() {
        return home.findViewById(R.id.latestFragment);
    }

    /**
     * Opens the language dialog from the toolbar, checks one radio button and confirms. It then
     * waits until the latest list equals that language's Home bios, with the gender argument left
     * null.
     */
    private void chooseLanguage(int button, String lang) throws Exception {
        home.findViewById(R.id.menuLanguage).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((RadioGroup) dialog.findViewById(R.id.rg)).check(button);
        dialog.findViewById(R.id.dialog_button).performClick();
        await(() -> shown(latest()).equals(bios("Home", lang, null)));
    }

    @Test
    public void everyBioShowsOnceAndATapAfterTheAdSlotActsOnItsRow() {
        List<String> bios = bios("Home", "eng", null);
        // Six bios are needed so that adapter position 6 exists below.
        assertTrue(bios.size() >= 6);
        // Equality with the whole list requires every bio to appear once, in order.
        assertEquals(bios, shown(latest()));
        // Row 4 is the ad slot; row 6 holds the sixth bio.
        latest().findViewHolderForAdapterPosition(6).itemView.findViewById(R.id.imgCopy).performClick();
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        // Positions 0 to 3 hold bios 0 to 3 and position 4 holds the ad, so bios 4 and 5 sit at
        // positions 5 and 6. The copy must therefore put bios.get(5) on the clipboard, not a
        // neighbour's text.
        assertEquals(bios.get(5), clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void aNewFavouriteStaysMarkedAfterARefetchAndIsKeptOnce() throws Exception {
        String bio = bios("Home", "eng", null).get(0);
        // Marks the first bio as a favourite. Switching to Hindi and back to English then fetches
        // the list twice more, and the mark must still show afterwards.
        row(latest(), bio).findViewById(R.id.imgFavraioute).performClick();
        chooseLanguage(R.id.rbHindi, "hin");
        chooseLanguage(R.id.rbEng, "eng");
        assertTrue(row(latest(), bio).findViewById(R.id.imgDelFavraioute).isShown());
        MyFavActivity favourites = launch(MyFavActivity.class, new Intent());
        await(() -> !shown(favourites.findViewById(R.id.recycleBio)).isEmpty());
        // The favourites screen must hold that bio exactly once.
        assertEquals(java.util.Collections.singletonList(bio), shown(favourites.findViewById(R.id.recycleBio)));
    }

    /**
     * The bio text equals the tag string, so each row can be told apart by its text; isFav is set
     * to "no".
     */
    private static ResponseModel.Items tagged(String tag) {
        ResponseModel.Items items = new ResponseModel.Items();
        items.setBiotext(tag);
        items.setTag(tag);
        items.setIsFav("no");
        return items;
    }

    @Test
    public void aReboundRowShowsOnlyItsOwnTags() {
        // Three items: one with two tags, one with an empty tag string, and one with only commas.
        BioWithNativAddAdapter adapter = new BioWithNativAddAdapter(home, Arrays.asList(tagged("#love,#cute"), tagged(""), tagged(",,")), null, null);
        // A single holder is bound to different positions in turn, as a recycled row would be.
        RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(latest(), 0);
        RecyclerView tags = holder.itemView.findViewById(R.id.recyclerViewTagHorizontal);
        adapter.onBindViewHolder(holder, 0);
        adapter.onBindViewHolder(holder, 1);
        // After binding the empty-tag item, the tag strip must not be visible.
        assertNotEquals(View.VISIBLE, tags.getVisibility());
        adapter.onBindViewHolder(holder, 2);
        adapter.onBindViewHolder(holder, 0);
        assertEquals(View.VISIBLE, tags.getVisibility());
        // Binding the comma-only item and then the first item again must show the strip with
        // exactly the two tags from "#love,#cute", with nothing left over from earlier binds.
        assertEquals(2, tags.getAdapter().getItemCount());
    }

    @Test
    public void theLanguageListNamesEachLanguage() {
        RecyclerView.Adapter adapter = new LanguageAdapter(home, new String[]{"English", "Hindi"});
        RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(latest(), 0);
        // Binds position 1, so the row must read "Hindi", the second name in the array.
        adapter.onBindViewHolder(holder, 1);
        assertEquals("Hindi", ((android.widget.TextView) holder.itemView).getText().toString());
    }

    @Test
    public void anErrorAnswerLeavesEachScreenStandingWithItsDialogClosed() throws Exception {
        // Adds "gone/" to the base URL, so the screens launched below send their requests to a
        // different path under the service.
        System.setProperty("instabio.service", service.baseUrl() + "gone/");
        HomeActivity failed = launch(HomeActivity.class, new Intent());
        // The loading dialog must close even though the request failed, and Home's latest list
        // must stay empty.
        await(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertTrue(shown(failed.findViewById(R.id.latestFragment)).isEmpty());
        launch(SearchActivity.class, new Intent().putExtra("searchText", "#love"));
        launch(HashTagBioActivity.class, new Intent().putExtra("tag", "#love"));
        await(() -> !ShadowDialog.getLatestDialog().isShowing());
        // Search and HashTagBio use the same base URL; the test passes if both reach a settled
        // state without throwing.
        settle();
    }
}
