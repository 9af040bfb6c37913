/*
 * Shows a list of PopularBioModel entries in a RecyclerView, with one inflated row per entry that
 * displays its bio text. A tap on a row's preview image sends the row's adapter position, read at
 * tap time, to the OnItemClickListener given to the constructor.
 */
package com.zenrafen.instabio.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zenrafen.instabio.R;
import com.zenrafen.instabio.interfaces.OnItemClickListener;
import com.zenrafen.instabio.model.PopularBioModel;

import java.util.List;

public class BioAdapter extends RecyclerView.Adapter<BioAdapter.BioViewHolder> {

    Context context;
    /**
     * Kept as the caller's list rather than a copy of it. Rows read it at each bind, so the list
     * only shows changes once the adapter is notified.
     */
    List<PopularBioModel>popularBioModelList;
    private OnItemClickListener onItemClickListener;

    public BioAdapter(Context context, List<PopularBioModel> popularBioModelList, OnItemClickListener onItemClickListener) {
        this.context = context;
        this.popularBioModelList = popularBioModelList;
        this.onItemClickListener = onItemClickListener;
    }

    @NonNull
    @Override
    public BioAdapter.BioViewHolder onCreateViewHolder( @NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself. parent is still passed
        // so the row gets that parent's layout params.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_popular_bio_layout, parent, false);
        return new  BioViewHolder(v,onItemClickListener);
    }

    @Override
    public void onBindViewHolder( @NonNull BioAdapter.BioViewHolder holder, int position) {
        PopularBioModel popularBioModel=popularBioModelList.get(position);
        // Only the bio text is bound. The preview listener lives in the holder, so a reused holder
        // needs no rebinding for clicks.
        holder.tvBioText.setText(popularBioModel.getBio_text());
    }

    @Override
    public int getItemCount() {
        return popularBioModelList.size();
    }

    /**
     * An inner, non-static class, so each holder keeps the listener handed to it at creation.
     */
    class BioViewHolder extends RecyclerView.ViewHolder{
        private OnItemClickListener onItemClickListener;
        TextView tvBioText;
        BioViewHolder( @NonNull View itemView, OnItemClickListener onItemClickListener) {
            super(itemView);
            this.onItemClickListener=onItemClickListener;
            tvBioText=itemView.findViewById(R.id.etBioText);
            ImageView imgPre=itemView.findViewById(R.id.imgPreview);
            imgPre.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The position is read when the tap happens, not when the row is bound, so it
                    // follows the row if items move.
                    int pos=getAdapterPosition();
                    onItemClickListener.onPreviewButtonClick(view,pos);
                }
            });
        }
    }
}
