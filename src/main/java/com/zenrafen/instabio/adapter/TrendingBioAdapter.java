/*
 * Shows bio entries from a list of ResponseModel.Items as list_item_bio cards with preview, copy,
 * edit, share and favourite controls. Each button passes its view and the holder's current adapter
 * position to one OnItemClickListener method. The adapter itself does no copying, sharing or
 * storing. The pair of favourite icons is switched in two places: on bind from the item's isFav
 * value, and on click right after the callback. Because getItemViewType returns the position, a
 * holder is only reused for the same position number.
 */
package com.zenrafen.instabio.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenrafen.instabio.R;
import com.zenrafen.instabio.interfaces.OnItemClickListener;
import com.zenrafen.instabio.model.ResponseModel;

import java.util.List;

public class TrendingBioAdapter extends RecyclerView.Adapter<TrendingBioAdapter.BioViewHolder> {


    List<ResponseModel.Items> bioList;
    Context context;

    /**
     * The list is held by reference, so the caller must notify the adapter after changing it.
     */
    public TrendingBioAdapter(Context context, List<ResponseModel.Items> bioList, OnItemClickListener onItemClickListener) {
        this.context = context;
        this.bioList = bioList;
        this.onItemClickListener = onItemClickListener;
    }

    private OnItemClickListener onItemClickListener;

    @Override
    public BioViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_bio, parent, false);
        return new BioViewHolder(view, onItemClickListener);
    }

    @Override
    public void onBindViewHolder(BioViewHolder holder, int position) {
        ResponseModel.Items items = bioList.get(position);
        holder.tvBioText.setText(items.getBiotext());
        // isFav is compared with "yes" ignoring case, and any other value, including "no", shows
        // the add icon. A null isFav throws here. Exactly one of the two favourite icons is
        // visible after binding.
        if (items.getIsFav().equalsIgnoreCase("yes"))
        {
            holder.imgFav.setVisibility(View.GONE);
            holder.imgDelFavraioute.setVisibility(View.VISIBLE);
        } else {
            holder.imgFav.setVisibility(View.VISIBLE);
            holder.imgDelFavraioute.setVisibility(View.GONE);
        }
    }

    @Override
    public long getItemId(int position) {
        // Defers to the base adapter, which returns RecyclerView.NO_ID unless stable ids are set
        // up.
        return super.getItemId(position);
    }

    @Override
    public int getItemCount() {
        return bioList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The position is used as the view type, so position 5 gets type 5. onCreateViewHolder
        // therefore runs for each distinct position, and a holder is shared only between binds of
        // that same position.
        return position;
    }

    class BioViewHolder extends RecyclerView.ViewHolder {

        TextView tvBioText;
        /**
         * imgFav is the add-to-favourites icon and imgDelFavraioute the remove icon; the holder
         * keeps both so its click handlers can swap their visibility.
         */
        ImageView imgFav,imgDelFavraioute;
        private OnItemClickListener onItemClickListener;

        BioViewHolder(View itemView, final OnItemClickListener onItemClickListener) {
            super(itemView);
            this.onItemClickListener = onItemClickListener;
            tvBioText = itemView.findViewById(R.id.etBioText);
            ImageView previewButton = itemView.findViewById(R.id.imgPreview);
            ImageView copyButton = itemView.findViewById(R.id.imgCopy);
            ImageView editButton = itemView.findViewById(R.id.imgEdit);
            ImageView shareButton = itemView.findViewById(R.id.imgShare);
            imgFav = itemView.findViewById(R.id.imgFavraioute);
            imgDelFavraioute = itemView.findViewById(R.id.imgDelFavraioute);
            previewButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The position is read at click time so it matches the item the row currently
                    // shows, not the one it was created for.
                    int position = getAdapterPosition();
                    onItemClickListener.onPreviewButtonClick(view, position);
                }
            });
            imgFav.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = getAdapterPosition();
                    onItemClickListener.onFavButtonClick(v, position);
                    // The icons swap right after the callback returns. The item's isFav value is
                    // not changed here, so the next bind shows whatever the list holds.
                    imgFav.setVisibility(View.GONE);
                    imgDelFavraioute.setVisibility(View.VISIBLE);
                }
            });
            imgDelFavraioute.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = getAdapterPosition();
                    // Mirror of the add handler: the callback is told about the removal, then the
                    // add icon is shown again.
                    onItemClickListener.onDeleteFavButtonClick(v, position);
                    imgFav.setVisibility(View.VISIBLE);
                    imgDelFavraioute.setVisibility(View.GONE);
                }
            });
            copyButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int position = getAdapterPosition();
                    // Copy, edit and share only report the position; the listener reads the bio
                    // from its own data.
                    onItemClickListener.onCopyButtonClick(view, position);
                }
            });
            editButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int position = getAdapterPosition();
                    onItemClickListener.onEditButtonClick(view, position);
                }
            });
            shareButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int position = getAdapterPosition();
                    onItemClickListener.onShareButtonClick(view, position);
                }
            });
        }
    }

}
