/*
 * Taps each button of one row in HomeActivity's Popular list: copy, share, favourite and its
 * removal, preview, edit, a plain tap and a hashtag. The tests run against the bio service that
 * Screens starts. setUp picks the row by its text: the second Popular English bio in the service's
 * order. That way every test acts on a known bio whatever rows sit around it. Results are read
 * from the clipboard, the latest toast, the favourites table and the intents Home starts. The
 * intents are taken one at a time in click order.
 */
package com.zenrafen.instabio;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenrafen.instabio.database.DBAdapter;
import com.zenrafen.instabio.model.ResponseModel;
import com.zenrafen.instabio.utils.CommonUtils;
import com.zenrafen.instabio.view.EditActivity;
import com.zenrafen.instabio.view.HashTagBioActivity;
import com.zenrafen.instabio.view.HomeActivity;
import com.zenrafen.instabio.view.PreviewActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static com.zenrafen.instabio.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The buttons of a bio row, as a user taps them in Home's Popular list. */
@RunWith(RobolectricTestRunner.class)
public class RowActionsTest {
    private final Context app = RuntimeEnvironment.getApplication();
    private HomeActivity home;
    private String bio;
    private View row;

    @Before
    public void setUp() throws Exception {
        // The service and its address property must exist before Home is created and asks for
        // bios.
        startService();
        CommonUtils.markFirstVisit(app);
        home = launch(HomeActivity.class, new Intent());
        RecyclerView popular = home.findViewById(R.id.popularFragment);
        // await polls the looper and real time until the fetched bios reach the list. row() below
        // throws if the wanted bio is not laid out yet.
        await(() -> !shown(popular).isEmpty());
        // Index 1 with a null gender filter is the second Popular English bio of any gender.
        // Because the row is found by text, not position, any ad rows in the list do not shift it.
        bio = bios("Popular", "eng", null).get(1);
        row = row(popular, bio);
    }

    /**
     * Opens a new adapter on each call, so each count reflects every tap made so far.
     */
    private int favourites() {
        return new DBAdapter(app).openDB().getFavList().getCount();
    }

    @Test
    public void copyShareAndFavourite() {
        row.findViewById(R.id.imgCopy).performClick();
        assertEquals("Bio Copied", toast());
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(bio, clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        row.findViewById(R.id.imgShare).performClick();
        // Each started(home) takes the next intent Home started, so reads must follow the same
        // order as the clicks.
        Intent chooser = started(home);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals(bio, chooser.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getStringExtra(Intent.EXTRA_TEXT));
        // Sharing from the Latest list as well checks that its rows share their own text, not the
        // Popular row's.
        RecyclerView latest = home.findViewById(R.id.latestFragment);
        String latestBio = shown(latest).get(0);
        row(latest, latestBio).findViewById(R.id.imgShare).performClick();
        assertEquals(latestBio, started(home).<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getStringExtra(Intent.EXTRA_TEXT));

        row.findViewById(R.id.imgFavraioute).performClick();
        assertEquals("Added", toast());
        assertEquals(1, favourites());
        // The remove button must be visible only while the bio is a favourite. isShown also needs
        // the row attached, so the row must still be on screen.
        assertTrue(row.findViewById(R.id.imgDelFavraioute).isShown());
        row.findViewById(R.id.imgDelFavraioute).performClick();
        assertEquals("Removed From Favorite", toast());
        assertEquals(0, favourites());
        assertFalse(row.findViewById(R.id.imgDelFavraioute).isShown());
    }

    @Test
    public void previewEditTapAndTagOpenTheirScreens() {
        row.findViewById(R.id.imgPreview).performClick();
        Intent preview = started(home);
        assertEquals(PreviewActivity.class.getName(), preview.getComponent().getClassName());
        // Replaying the captured intent into a real PreviewActivity checks that the intent carries
        // the bio the preview displays.
        PreviewActivity previewScreen = launch(PreviewActivity.class, preview);
        assertEquals(bio, ((TextView) previewScreen.findViewById(R.id.tvPreviewBio)).getText().toString());

        row.findViewById(R.id.imgEdit).performClick();
        Intent edit = started(home);
        assertEquals(EditActivity.class.getName(), edit.getComponent().getClassName());
        assertEquals("edit", edit.getStringExtra("action"));
        // The edit intent carries the row's ResponseModel.Items as a Serializable under "model",
        // and its text must be the row's bio.
        assertEquals(bio, ((ResponseModel.Items) edit.getSerializableExtra("model")).getBiotext());

        // A tap on the row itself starts a screen with the action extra "view" rather than "edit".
        row.performClick();
        assertEquals("view", started(home).getStringExtra("action"));

        // Takes the row's first hashtag. The click goes to the parent of the tag's TextView, not
        // to the TextView itself.
        RecyclerView tags = row.findViewById(R.id.recyclerViewTagHorizontal);
        TextView tag = tags.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tvHashTag);
        ((View) tag.getParent()).performClick();
        Intent hashTag = started(home);
        assertEquals(HashTagBioActivity.class.getName(), hashTag.getComponent().getClassName());
        // The tag screen receives the tapped tag's text under "tag".
        assertEquals(tag.getText().toString(), hashTag.getStringExtra("tag"));
    }
}
