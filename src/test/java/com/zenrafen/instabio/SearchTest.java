package com.zenrafen.instabio;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.miguelcatalan.materialsearchview.MaterialSearchView;
import com.zenrafen.instabio.view.FindHashTagActivity;
import com.zenrafen.instabio.view.HashTagBioActivity;
import com.zenrafen.instabio.view.SearchActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static com.zenrafen.instabio.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Bios found by tag: the search screen, and the bios of a tag from Find HashTag. */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {

    @Before
    public void setUp() throws Exception {
        startService();
    }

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
        await(() -> shown(list).equals(tagged("#love")));
        MaterialSearchView searchView = search.findViewById(R.id.search_view);
        searchView.setQuery("#study", true);
        await(() -> shown(list).equals(tagged("#study")));
        searchView.setQuery("#nothing", true);
        await(() -> "No Bios Found".equals(toast()));
        searchView.closeSearch();
        assertTrue(search.isFinishing());
    }

    @Test
    public void aTagFromFindHashTagListsItsBios() throws Exception {
        FindHashTagActivity find = launch(FindHashTagActivity.class, new Intent());
        RecyclerView tags = find.findViewById(R.id.recycleBio);
        tags.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent intent = started(find);
        assertEquals("#love", intent.getStringExtra("tag"));
        HashTagBioActivity hashTag = launch(HashTagBioActivity.class, intent);
        await(() -> shown(hashTag.findViewById(R.id.recycleBio)).equals(tagged("#love")));
        assertEquals("#love", hashTag.<android.widget.TextView>findViewById(R.id.titleToolbar).getText().toString());
    }
}
