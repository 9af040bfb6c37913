/*
 * RecyclerView counterpart of the drawer list: parallel title and icon arrays drive nav_list_item
 * rows, and each tap goes to an OnItemClick callback with the row's position. The caller decides
 * what happens on a tap; the adapter only reports the index that was tapped. That index is the
 * same one used for titles and images. Each holder registers its click listener once, and the
 * position is read at click time, so recycled rows report the item they currently show.
 */
package com.zenrafen.instabio.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenrafen.instabio.R;

public class NavigationRecycleAdapter extends RecyclerView.Adapter<NavigationRecycleAdapter.BioViewHolder> {


    Context context;
    String[] titles;
    int[] images;
    private OnItemClick onItemClickListener;

    /**
     * Index i of titles and index i of images describe the same row, so images needs at least
     * titles.length entries.
     */
    public NavigationRecycleAdapter(Context context, OnItemClick onItemClickListener, String[] titles, int[] images) {
        this.context = context;
        this.onItemClickListener = onItemClickListener;
        this.titles = titles;
        this.images = images;
    }

    @Override
    public BioViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.nav_list_item, parent, false);
        return new BioViewHolder(view, onItemClickListener);
    }

    @Override
    public void onBindViewHolder(BioViewHolder holder, int position) {
        holder.img.setImageResource(images[position]);
        holder.txt.setText(titles[position]);
    }

    @Override
    public int getItemCount() {
        // Logs the item count under the tag "count" each time RecyclerView asks for it.
        Log.d("count", "" + titles.length);
        return titles.length;
    }

    class BioViewHolder extends RecyclerView.ViewHolder {

        ImageView img;
        TextView txt;
        LinearLayout layout;
        private final OnItemClick onItemClickListener;

        BioViewHolder(View itemView, final OnItemClick onItemClickListener) {
            super(itemView);
            this.onItemClickListener = onItemClickListener;
            img = itemView.findViewById(R.id.img);
            txt = itemView.findViewById(R.id.txt);
            layout = itemView.findViewById(R.id.layout);
            layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getAdapterPosition returns RecyclerView.NO_POSITION (-1) when a tap lands
                    // while the row is being removed or before layout, and the callback receives
                    // that value unchanged.
                    onItemClickListener.onNavigationItemClick(v, getAdapterPosition());
                }
            });
        }
    }


    /**
     * Implemented by the host to react to a tapped row; view is the clicked row layout and
     * position is its index.
     */
    public interface OnItemClick {

        void onNavigationItemClick(View view, int position);

    }
}
