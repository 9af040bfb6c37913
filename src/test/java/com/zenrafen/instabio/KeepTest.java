/*
 * Robolectric tests for bios stored through DBAdapter, as shown in EditActivity, MySavedBio and
 * MyFavActivity. bio() builds an Items with a given id and text and the tag #love. Each test opens
 * its own DBAdapter on the application context, and setUp only starts the service. The direct
 * DBAdapter checks count rows in the favourites and saved lists after each add or delete.
 */
package com.zenrafen.instabio;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.zenrafen.instabio.database.DBAdapter;
import com.zenrafen.instabio.database.DBHelper;
import com.zenrafen.instabio.model.ResponseModel;
import com.zenrafen.instabio.view.EditActivity;
import com.zenrafen.instabio.view.MyFavActivity;
import com.zenrafen.instabio.view.MySavedBio;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.Collections;

import static com.zenrafen.instabio.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Bios kept on the device: edited and saved ones, and favourites. */
@RunWith(RobolectricTestRunner.class)
public class KeepTest {
    private final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        startService();
    }

    private static ResponseModel.Items bio(int id, String text) {
        ResponseModel.Items items = new ResponseModel.Items();
        items.setId(id);
        items.setBiotext(text);
        items.setTag("#love");
        return items;
    }

    @Test
    public void anEditedBioIsSavedAndListedInMySavedBios() throws Exception {
        // With the edit action, the field must load the model's text.
        EditActivity edit = launch(EditActivity.class, new Intent().putExtra("model", bio(4, "Old words")).putExtra("action", "edit"));
        EditText text = edit.findViewById(R.id.etBio);
        assertEquals("Old words", text.getText().toString());
        text.setText("New words");
        edit.findViewById(R.id.btnSave).performClick();
        // Save shows "Saved" only when addItemsToSave returned 1.
        assertEquals("Saved", toast());
        MySavedBio saved = launch(MySavedBio.class, new Intent());
        // The saved list must hold the typed text, not the original "Old words".
        await(() -> shown(saved.findViewById(R.id.recycleBio)).equals(Collections.singletonList("New words")));
        row(saved.findViewById(R.id.recycleBio), "New words").performClick();
        // Tapping a saved row must open it with action "view".
        assertEquals("view", started(saved).getStringExtra("action"));
    }

    @Test
    public void aViewedBioCannotBeTyped() {
        EditActivity view = launch(EditActivity.class, new Intent().putExtra("model", bio(4, "Old words")).putExtra("action", "view"));
        // View mode removes the key listener, so getKeyListener returns null.
        assertNull(view.<EditText>findViewById(R.id.etBio).getKeyListener());
    }

    @Test
    public void myFavoritesListsAndRemovesFavouritesAndBackCloses() throws Exception {
        DBAdapter db = new DBAdapter(app).openDB();
        // Favourites are added straight through DBAdapter before the screen opens.
        db.addItems(bio(1, "First favourite"));
        db.addItems(bio(2, "Second favourite"));
        MyFavActivity favourites = launch(MyFavActivity.class, new Intent());
        RecyclerView list = favourites.findViewById(R.id.recycleBio);
        await(() -> shown(list).equals(Arrays.asList("First favourite", "Second favourite")));
        row(list, "Second favourite").findViewById(R.id.imgShare).performClick();
        // Share on a row starts a chooser whose inner intent carries exactly that row's bio text.
        assertEquals("Second favourite", started(favourites).<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getStringExtra(Intent.EXTRA_TEXT));
        View remove = row(list, "First favourite").findViewById(R.id.imgDelFavraioute);
        remove.performClick();
        // Two taps on the same remove button must delete only one row. Afterwards one row is
        // shown, and getFavList counts one.
        remove.performClick();
        settle();
        assertEquals(Collections.singletonList("Second favourite"), shown(list));
        assertEquals(1, new DBAdapter(app).openDB().getFavList().getCount());
        favourites.onBackPressed();
        // Back must finish the activity.
        assertTrue(favourites.isFinishing());
    }

    @Test
    public void favouritesAndSavedBiosShareATableButStayApart() {
        DBAdapter db = new DBAdapter(app).openDB();
        db.addItems(bio(7, "Liked"));
        db.addItemsToSave(bio(7, "Kept"));
        db.addItemsToSave(bio(8, "Also kept"));
        assertEquals(1, db.getFavList().getCount());
        // Id 7 is both a favourite and a saved bio, yet the favourites count is 1 and the saved
        // count is 2.
        assertEquals(2, db.getSavedList().getCount());
        db.deleteFav(7);
        assertEquals(0, db.getFavList().getCount());
        // Deleting favourite 7 empties the favourites but leaves both saved rows.
        assertEquals(2, db.getSavedList().getCount());
        assertEquals(1, db.addToFav(8));
        // addToFav(8) must return 1 and bring the favourites count back to 1.
        assertEquals(1, db.getFavList().getCount());
    }

    @Test
    public void anUpgradedDatabaseStillKeepsFavourites() {
        DBHelper helper = new DBHelper(app);
        // Runs the upgrade from version 1 to 2 on the open database and closes the helper. A fresh
        // DBAdapter must then still add and count a favourite.
        helper.onUpgrade(helper.getWritableDatabase(), 1, 2);
        helper.close();
        DBAdapter db = new DBAdapter(app).openDB();
        assertEquals(1, db.addItems(bio(3, "Kept through an upgrade")));
        assertEquals(1, db.getFavList().getCount());
    }
}
