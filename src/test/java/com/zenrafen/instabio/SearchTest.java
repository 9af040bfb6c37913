/*
 * Checks the two ways bios are found by tag, against the bio service. One is SearchActivity,
 * opened with a searchText extra and searched again through its MaterialSearchView. The other is
 * HashTagBioActivity, opened from the first tag in FindHashTagActivity. tagged() builds the
 * expected list straight from the service's store, and every list shown must equal it in content
 * and order. The last test first stores a favourite, then checks that only that bio's row shows
 * the remove button.
 */
package com.zenrafen.instabio;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.miguelcatalan.materialsearchview.MaterialSearchView;
import com.zenrafen.instabio.database.DBAdapter;
import com.zenrafen.instabio.model.ResponseModel;
import com.zenrafen.instabio.view.FindHashTagActivity;
import com.zenrafen.instabio.view.HashTagBioActivity;
import com.zenrafen.instabio.view.SearchActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static com.zenrafen.instabio.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Bios found by tag: the search screen, and the bios of a tag from Find HashTag. */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {

    @Before
    public void setUp() throws Exception {
        startService();
    }

    /**
     * Uses substring matching, so "#love" also matches any longer tag that contains it. The
     * screens must follow the same rule and keep the store's order.
     */
    private static List<String> tagged(String tag) {
        List<String> texts = new ArrayList<>();
        for (Map<String, String> item : service.items()) {
            if (item.get("tag").contains(tag)) {
                texts.add(item.get("biotext"));
            }
        }
        return texts;
    }

    @Test
    public void searchListsTaggedBiosSearchesAgainAndSaysWhenNoneMatch() throws Exception {
        SearchActivity search = launch(SearchActivity.class, new Intent().putExtra("searchText", "#love"));
        RecyclerView list = search.findViewById(R.id.recycleBio);
        // Waiting for equality, not just for any rows, means the test passes only once exactly the
        // expected bios show in order.
        await(() -> shown(list).equals(tagged("#love")));
        row(list, tagged("#love").get(0)).performClick();
        assertEquals("view", started(search).getStringExtra("action"));
        MaterialSearchView searchView = search.findViewById(R.id.search_view);
        // With submit set to true, setQuery calls onQueryTextSubmit at once, and the screen must
        // replace the list with that tag's bios.
        searchView.setQuery("#study", true);
        await(() -> shown(list).equals(tagged("#study")));
        searchView.setQuery("#nothing", true);
        // A tag with no bios must be reported by toast; the list itself is not checked.
        await(() -> "No Bios Found".equals(toast()));
        // In the stub, closeSearch always calls onSearchViewClosed, and the screen must finish
        // when that happens.
        searchView.closeSearch();
        assertTrue(search.isFinishing());
    }

    @Test
    public void aTagFromFindHashTagListsItsBios() throws Exception {
        FindHashTagActivity find = launch(FindHashTagActivity.class, new Intent());
        RecyclerView tags = find.findViewById(R.id.recycleBio);
        // The tag list is read right after launch, without await, so it must be filled during the
        // activity's setup.
        tags.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent intent = started(find);
        assertEquals("#love", intent.getStringExtra("tag"));
        // The captured intent is replayed into a new HashTagBioActivity. That screen must fetch
        // and list the bios for the tag and show the tag as its toolbar title.
        HashTagBioActivity hashTag = launch(HashTagBioActivity.class, intent);
        await(() -> shown(hashTag.findViewById(R.id.recycleBio)).equals(tagged("#love")));
        assertEquals("#love", hashTag.<android.widget.TextView>findViewById(R.id.titleToolbar).getText().toString());
        row(hashTag.findViewById(R.id.recycleBio), tagged("#love").get(0)).performClick();
        assertEquals("view", started(hashTag).getStringExtra("action"));
    }

    @Test
    public void aFavouriteFoundByASearchShowsAsOneAndIsRemovedThere() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // The stored favourite has only an id and a bio text. The search row showing that text
        // must show the remove button, while another #love bio must not.
        ResponseModel.Items favourite = new ResponseModel.Items();
        favourite.setId(2);
        favourite.setBiotext("Queen of my own little world");
        new DBAdapter(app).openDB().addItems(favourite);
        SearchActivity search = launch(SearchActivity.class, new Intent().putExtra("searchText", "#love"));
        RecyclerView list = search.findViewById(R.id.recycleBio);
        await(() -> shown(list).equals(tagged("#love")));
        View row = row(list, "Queen of my own little world");
        assertTrue(row.findViewById(R.id.imgDelFavraioute).isShown());
        assertFalse(row(list, "Pretty in pink, wild at heart").findViewById(R.id.imgDelFavraioute).isShown());
        row.findViewById(R.id.imgDelFavraioute).performClick();
        // Removing the favourite from the search row must leave the favourites table empty.
        assertEquals(0, new DBAdapter(app).openDB().getFavList().getCount());
    }
}
