/*
 * Shows a list of hashtag strings in a RecyclerView, one item_hashtag row per entry, and opens
 * HashTagBioActivity for the tag the user taps. The adapter reads straight from the caller's tags
 * list on every bind and count call. Changes to that list only appear after the caller notifies
 * the adapter. Each holder's click handler looks up its tag by the holder's current adapter
 * position and passes it on as the "tag" extra.
 */
package com.zenrafen.instabio.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenrafen.instabio.R;
import com.zenrafen.instabio.view.HashTagBioActivity;

import java.util.ArrayList;

public class HashTagRecycleAdapter extends RecyclerView.Adapter<HashTagRecycleAdapter.BioViewHolder> {


    int[] images;
    String[] titles;
    private OnItemClick onItemClickListener;
    Context context;
    ArrayList<String> tags;

    /**
     * The tags list is kept by reference, not copied, and its size is the item count.
     */
    public HashTagRecycleAdapter(Context context, OnItemClick onItemClickListener, ArrayList<String> tags) {
        this.context = context;
        this.onItemClickListener = onItemClickListener;
        this.tags = tags;
    }

    @Override
    public BioViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_hashtag, parent, false);
        return new BioViewHolder(view, onItemClickListener);
    }

    @Override
    public void onBindViewHolder(BioViewHolder holder, int position) {
        // Rows are recycled, so the label is set on every bind rather than once in the holder.
        holder.txt.setText(tags.get(position));
    }

    @Override
    public int getItemCount() {
        return tags.size();
    }

    /**
     * Non-static so the click handler can reach the adapter's context and tags.
     */
    class BioViewHolder extends RecyclerView.ViewHolder {

        TextView txt;
        LinearLayout layout;
        private final OnItemClick onItemClickListener;

        BioViewHolder(View itemView, final OnItemClick onItemClickListener) {
            super(itemView);
            this.onItemClickListener = onItemClickListener;
            txt = itemView.findViewById(R.id.tvHashTag);
            layout = itemView.findViewById(R.id.layout);
            // The listener is attached once per holder. It reads the adapter position at click
            // time, so the same listener serves whichever tag the recycled row currently shows.
            layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The tapped row's tag travels to the new activity as the string extra "tag",
                    // and the activity is started from the adapter's context.
                    context.startActivity(new Intent(context, HashTagBioActivity.class)
                            .putExtra("tag", tags.get(getAdapterPosition())));

                }
            });
        }


    }


   /**
    * Callback type taken by the constructor and handed to each holder; it declares one
    * navigation-click method.
    */
   public interface OnItemClick {

        void onNavigationItemClick(View view, int position);

    }
}
