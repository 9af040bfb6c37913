/*
 * Callbacks that a bio list adapter uses to report which row action was tapped. Each method gets
 * the tapped view and the row position, which the implementer maps back to its own data list.
 */
package com.zenrafen.instabio.interfaces;

import android.view.View;

public interface OnItemClickListener {
    public void onPreviewButtonClick(View v, int pos);
    public void onShareButtonClick(View v, int pos);
    public void onFavButtonClick(View v, int pos);
    public void onDeleteFavButtonClick(View v, int pos);
    public void onCopyButtonClick(View v, int pos);
    public void onEditButtonClick(View v, int pos);
    public void onItemClick(View v, int pos);
    }
