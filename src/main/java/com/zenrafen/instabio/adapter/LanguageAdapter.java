/*
 * Lists language names from a String array as radio-button rows, inflating custom_dialog_list_item
 * for each holder and using the array entry as its label. Binding sets only the label. This
 * adapter sets no checked state and no click handling.
 */
package com.zenrafen.instabio.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import androidx.recyclerview.widget.RecyclerView;

import com.zenrafen.instabio.R;
import com.zenrafen.instabio.interfaces.OnItemClickListener;

public class LanguageAdapter extends RecyclerView.Adapter<LanguageAdapter.BioViewHolder> {


    Context context;
    private OnItemClickListener onItemClickListener;
    String[] lang;

    /**
     * The array is kept by reference and its length is the item count, so a null array fails in
     * getItemCount.
     */
    public LanguageAdapter(Context context, String[] lang) {
        this.context = context;
        this.lang = lang;
    }

    @Override
    public BioViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.custom_dialog_list_item, parent, false);
        return new BioViewHolder(view);
    }

    @Override
    public void onBindViewHolder(BioViewHolder holder, int position) {

        holder.radioButton.setText(lang[position]);
    }

    @Override
    public int getItemCount() {
        return lang.length;
    }


    class BioViewHolder extends RecyclerView.ViewHolder {

        RadioButton radioButton;
        private OnItemClickListener onItemClickListener;

        /**
         * The cast depends on the inflated root being the RadioButton itself; a layout that wraps
         * it in another view throws ClassCastException here.
         */
        BioViewHolder(View itemView) {
            super(itemView);
            // custom_dialog_list_item is a single RadioButton.
            radioButton = (RadioButton) itemView;
        }
    }
}
