/*
 * Shows a toolbar with a back arrow over a three-column grid of the tags held in
 * HashTagBioActivity.titles, then plays the shared fade-in on the grid. The activity passes itself
 * to HashTagRecycleAdapter both as the context and as the listener for item clicks.
 */
package com.zenrafen.instabio.view;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenrafen.instabio.R;
import com.zenrafen.instabio.adapter.HashTagRecycleAdapter;
import com.zenrafen.instabio.utils.CommonUtils;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Lists the hashtags of HashTagBioActivity; a tapped tag opens HashTagBioActivity with it.
 */
public class FindHashTagActivity extends Activity implements HashTagRecycleAdapter.OnItemClick {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_find_hash_tag);
        Toolbar toolbar = findViewById(R.id.toolbar);
        TextView title = findViewById(R.id.titleToolbar);
        title.setText("Find HashTag");
        toolbar.setNavigationIcon(getResources().getDrawable(R.drawable.ic_arrow_back_black_24dp));
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // onBackPressed finishes this activity and returns to the screen that opened it.
                onBackPressed();
            }
        });

        RecyclerView recyclerView = findViewById(R.id.recycleBio);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        // Arrays.asList gives a fixed-size view of the shared array. Wrapping it in a new
        // ArrayList gives the adapter its own resizable list, so changes to that list leave
        // HashTagBioActivity.titles untouched.
        recyclerView.setAdapter(new HashTagRecycleAdapter(this, this, new ArrayList<>(Arrays.asList(HashTagBioActivity.titles))));
        // Runs after setAdapter, so the animation covers the grid's first layout of rows.
        CommonUtils.layoutAnimation(recyclerView);
    }

    @Override
    public void onNavigationItemClick(View view, int position) {

    }
}
