/*
 * Drives MainActivity end to end. It checks the two tab titles, then the bio list on the pager's
 * first page. It then taps each button of the third row: preview, copy, share, edit, favourite and
 * remove. After each tap it checks the started intent, the toast or the favourites table.
 */
package com.zenrafen.instabio;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.zenrafen.instabio.database.DBAdapter;
import com.zenrafen.instabio.view.PreviewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import static com.zenrafen.instabio.Screens.*;
import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void twoTabsListTheBundledBiosAndPreviewOne() throws Exception {
        MainActivity main = launch(MainActivity.class, new Intent());
        // settle runs five rounds of 50 ms looper time so the pager and its list can lay out rows.
        // findViewHolderForAdapterPosition only finds rows that are laid out.
        settle();
        TabLayout tabs = main.findViewById(R.id.tabLayout);
        assertEquals(Arrays.asList("Popular", "Trending"), Arrays.asList(tabs.getTabAt(0).getText().toString(), tabs.getTabAt(1).getText().toString()));
        // getChildAt(0) is the first page view the ViewPager holds, and that page's list is
        // searched for recycleBio.
        RecyclerView list = ((ViewPager) main.findViewById(R.id.pager)).getChildAt(0).findViewById(R.id.recycleBio);
        assertEquals(6, list.getAdapter().getItemCount());
        assertEquals("Living my best life, one smile at a time", shown(list).get(0));
        View row = row(list, shown(list).get(2));
        row.findViewById(R.id.imgPreview).performClick();
        Intent preview = started(main);
        assertEquals(PreviewActivity.class.getName(), preview.getComponent().getClassName());
        row.findViewById(R.id.imgCopy).performClick();
        assertEquals("Bio Copied", toast());
        // Sharing starts a chooser, so the bio text is read from the intent wrapped in its
        // EXTRA_INTENT.
        row.findViewById(R.id.imgShare).performClick();
        assertEquals(shown(list).get(2), started(main).<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getStringExtra(Intent.EXTRA_TEXT));
        row.findViewById(R.id.imgEdit).performClick();
        assertEquals("edit", started(main).getStringExtra("action"));
        row.findViewById(R.id.imgFavraioute).performClick();
        assertEquals("Added", toast());
        // A new DBAdapter on the same context reads the same favourites table, so the count shows
        // what the tap wrote.
        assertEquals(1, new DBAdapter(main).openDB().getFavList().getCount());
        row.findViewById(R.id.imgDelFavraioute).performClick();
        assertEquals("Removed From Favorite", toast());
        assertEquals(0, new DBAdapter(main).openDB().getFavList().getCount());
    }
}
