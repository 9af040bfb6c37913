package com.zenrafen.instabio;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.widget.RadioGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.zenrafen.instabio.utils.CommonUtils;
import com.zenrafen.instabio.view.HomeActivity;
import com.zenrafen.instabio.view.MyFavActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import static com.zenrafen.instabio.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The two faults that were mended: bios behind ad slots, and stale favourite marks. */
@RunWith(RobolectricTestRunner.class)
public class FaultsTest {
    private final Context app = RuntimeEnvironment.getApplication();
    private HomeActivity home;

    @Before
    public void setUp() throws Exception {
        startService();
        CommonUtils.markFirstVisit(app);
        home = launch(HomeActivity.class, new Intent());
        await(() -> !shown(latest()).isEmpty());
    }

    private RecyclerView latest() {
        return home.findViewById(R.id.latestFragment);
    }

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
        assertTrue(bios.size() >= 6);
        assertEquals(bios, shown(latest()));
        // Row 4 is the ad slot; row 6 holds the sixth bio.
        latest().findViewHolderForAdapterPosition(6).itemView.findViewById(R.id.imgCopy).performClick();
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(bios.get(5), clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void aNewFavouriteStaysMarkedAfterARefetchAndIsKeptOnce() throws Exception {
        String bio = bios("Home", "eng", null).get(0);
        row(latest(), bio).findViewById(R.id.imgFavraioute).performClick();
        chooseLanguage(R.id.rbHindi, "hin");
        chooseLanguage(R.id.rbEng, "eng");
        assertTrue(row(latest(), bio).findViewById(R.id.imgDelFavraioute).isShown());
        MyFavActivity favourites = launch(MyFavActivity.class, new Intent());
        await(() -> !shown(favourites.findViewById(R.id.recycleBio)).isEmpty());
        assertEquals(java.util.Collections.singletonList(bio), shown(favourites.findViewById(R.id.recycleBio)));
    }
}
