/*
 * Shows a list of favourite bios from ResponseModel.Items, one row each with its text, a hashtag
 * strip built from the comma-separated tags, and the remove-favourite icon. There are no extra
 * rows, so a row's adapter position equals its index in bioList. Button taps report that index to
 * the OnItemClickListener. A remove tap also deletes the item from bioList through removeAt, which
 * animates the row away.
 */
package com.zenrafen.instabio.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenrafen.instabio.R;
import com.zenrafen.instabio.interfaces.OnItemClickListener;
import com.zenrafen.instabio.model.ResponseModel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class FavBioAdapter extends RecyclerView.Adapter<FavBioAdapter.BioViewHolder> implements HashTagRecycleAdapter.OnItemClick {

    Context context;
    /**
     * The caller's list, used directly. removeAt deletes from it, so the caller sees the removal
     * as well.
     */
    List<ResponseModel.Items> bioList;
    private OnItemClickListener onItemClickListener;

    public FavBioAdapter(Context context, List<ResponseModel.Items> bioList, OnItemClickListener onItemClickListener) {
        this.context = context;
        this.bioList = bioList;
        this.onItemClickListener = onItemClickListener;
    }

    @NonNull
    @Override
   public BioViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Reuses the main list's bio row layout. The viewType argument is ignored.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_bio, parent, false);
        return new BioViewHolder(v,onItemClickListener);
    }

    @Override
    public void onBindViewHolder(@NonNull BioViewHolder holder, int position) {
        ResponseModel.Items items=bioList.get(position);
        holder.tvBioText.setText(items.getBiotext());
        // Same tag rules as the main list: a tag made only of commas splits to zero entries and
        // hides the tag row, as an empty tag does.
        if(!items.getTag().equals("")) {
            ArrayList<String> tags = new ArrayList<>(Arrays.asList(items.getTag().split(",")));
            if (tags.size() > 0) {
                // A fresh hashtag adapter is built on each bind, with this adapter as its click
                // target.
                HashTagRecycleAdapter hashTagRecycleAdapter = new HashTagRecycleAdapter(context, this, tags);
                holder.recyclerView.setAdapter(hashTagRecycleAdapter);
                holder.recyclerView.setVisibility(View.VISIBLE);
            }
            else
                holder.recyclerView.setVisibility(View.GONE);
        }
        else
            holder.recyclerView.setVisibility(View.GONE);

        // Every row here is a favourite, so the bind always shows only the remove icon.
        holder.imgFav.setVisibility(View.GONE);
        holder.imgDelFavraioute.setVisibility(View.VISIBLE);
    }

    @Override
    public int getItemCount() {
        return bioList.size();
    }

    /**
     * position must be within 0 to size - 1, or List.remove throws IndexOutOfBoundsException. The
     * item is removed before notifying, so the adapter's count already matches when RecyclerView
     * asks for it.
     */
    public  void removeAt(int position)
    {
        bioList.remove(position);
        notifyItemRemoved(position);
        // Rebinds the rows from position onward so their holders refresh. Example: removing index
        // 1 of 4 items leaves 3, and rows from 1 are marked changed.
        notifyItemRangeChanged(position,bioList.size());
    }
    @Override
    public int getItemViewType(int position) {
        // Each position gets its own view type, so the pool only hands a recycled holder to a
        // position with the same number. onCreateViewHolder still builds the same row for every
        // type.
        return position;
    }

    @Override
    public void onNavigationItemClick(View view, int position) {

    }

    /**
     * Non-static, so the constructor can use the adapter's context and the remove handler can call
     * removeAt.
     */
    class BioViewHolder extends RecyclerView.ViewHolder{
        private OnItemClickListener onItemClickListener;
        TextView tvBioText;
        ImageView imgFav, imgDelFavraioute;
        RecyclerView recyclerView;
        BioViewHolder(@NonNull View itemView, OnItemClickListener onItemClickListener) {
            super(itemView);
            this.onItemClickListener=onItemClickListener;
            tvBioText=itemView.findViewById(R.id.etBioText);
            ImageView imgPre=itemView.findViewById(R.id.imgPreview);
            ImageView img_copy=itemView.findViewById(R.id.imgCopy);
            ImageView img_edit=itemView.findViewById(R.id.imgEdit);
            ImageView img_share=itemView.findViewById(R.id.imgShare);
            imgFav=itemView.findViewById(R.id.imgFavraioute);
            imgDelFavraioute=itemView.findViewById(R.id.imgDelFavraioute);
            recyclerView=itemView.findViewById(R.id.recyclerViewTagHorizontal);
            // reverseLayout is true, as in the main list, so the tags are laid out from the end
            // side of the strip.
            recyclerView.setLayoutManager(new LinearLayoutManager(context,LinearLayoutManager.HORIZONTAL,true));
            imgPre.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Here the adapter position is already the index in bioList, so no mapping is
                    // needed.
                    int pos=getAdapterPosition();
                    onItemClickListener.onPreviewButtonClick(view,pos);
                }
            });


            imgFav.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int pos=getAdapterPosition();
                    // Only reports the tap. The icons are left as they are, since the bind always
                    // hides this one.
                    onItemClickListener.onFavButtonClick(view,pos);
                }
            });
            imgDelFavraioute.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int pos=getAdapterPosition();
                    // A second tap while the row is being removed has no position left.
                    if (pos == RecyclerView.NO_POSITION) return;
                    // The listener is told before removal, so pos still names the tapped item in
                    // bioList when the listener reads it.
                    onItemClickListener.onDeleteFavButtonClick(view,pos);
                    removeAt(pos);
                }
            });


            img_copy.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int pos=getAdapterPosition();
                    // Copy, edit and share pass the current list index on. The listener does the
                    // work.
                    onItemClickListener.onCopyButtonClick(view,pos);
                }
            });
            img_edit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int pos=getAdapterPosition();
                    onItemClickListener.onEditButtonClick(view,pos);
                }
            });
            img_share.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int pos=getAdapterPosition();
                    onItemClickListener.onShareButtonClick(view,pos);
                }
            });
        }
    }
}
