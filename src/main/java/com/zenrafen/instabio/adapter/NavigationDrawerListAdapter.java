/*
 * Backs a ListView-style widget with two parallel arrays, titles and drawable resource ids, and
 * each row is a nav_list_item showing an icon and a label. The titles array sets the count. The
 * images array must hold at least as many entries, or getView throws for the extra positions.
 */
package com.zenrafen.instabio.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenrafen.instabio.R;

public class NavigationDrawerListAdapter extends BaseAdapter {

    String[] titles;
    int[] images;
    Context context;

    public NavigationDrawerListAdapter(Context context, String[] titles, int[] images) {
        this.titles = titles;
        this.context = context;
        this.images = images;
    }

    @Override
    public int getCount() {
        return titles.length;
    }

    @Override
    public Object getItem(int position) {
        return titles[position];
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so row ids do not tell items apart.
        return 0;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {

        // Each call inflates a fresh row and ignores the passed-in view argument.
        LayoutInflater inflater = LayoutInflater.from(context);
        View v = inflater.inflate(R.layout.nav_list_item, parent, false);
        ImageView imgItem = v.findViewById(R.id.img);
        TextView textView = v.findViewById(R.id.txt);
        textView.setText(titles[position]);
        imgItem.setImageResource(images[position]);
        return v;
    }
}
