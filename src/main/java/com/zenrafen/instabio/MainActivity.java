/*
 * Sets up the main screen with two tabs, labelled Popular and Trending, each backed by its own
 * BioFragment. The pages sit in a ViewPager and the TabLayout strip is linked to it.
 */
package com.zenrafen.instabio;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.zenrafen.instabio.adapter.Pager;
import com.zenrafen.instabio.fragments.BioFragment;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;

public class MainActivity extends AppCompatActivity {
    TabLayout tabLayout;
    ViewPager viewPager;
    Pager pager;
    ArrayList<Fragment> fragmentArrayList;
    ArrayList<String> titleList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        bindView();
    }




    private void bindView() {
        tabLayout=findViewById(R.id.tabLayout);
        viewPager=findViewById(R.id.pager);
        fragmentArrayList=new ArrayList<>();
        titleList=new ArrayList<>();
        // fragmentArrayList and titleList are filled in step, so index i of each describes the
        // same page. Both lists go to the Pager.
        fragmentArrayList.add(new BioFragment());
        titleList.add("Popular");
        fragmentArrayList.add(new BioFragment());
        titleList.add("Trending");
        pager=new Pager(getSupportFragmentManager(), fragmentArrayList, titleList);
        viewPager.setAdapter(pager);
        // This has to follow setAdapter, because setupWithViewPager builds its tabs from the
        // adapter already set on the ViewPager.
        tabLayout.setupWithViewPager(viewPager);


    }


}
