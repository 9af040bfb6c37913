/*
 * Holds the views of one native ad row. The NativeAdLayout root is kept, and its media, icon,
 * text, button and ad-choices views are looked up once in the constructor, so each bind only sets
 * their content. The fields are public so the adapter can fill them and register them for ad
 * interaction.
 */
package com.zenrafen.instabio.adapter;

import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenrafen.instabio.R;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAdLayout;

 public class FbNativHolder extends RecyclerView.ViewHolder {

    public NativeAdLayout nativeAdLayout;
    public MediaView mediaView,adIcon;
    public TextView tvAdTitle,tvAdBody,tvSocialContext,tvAdSponceredLable;
    public Button btnCallToAction;
    public LinearLayout adChoiceContainer;

    /**
     * The root must itself be a NativeAdLayout, so callers cast the inflated view before passing
     * it in. Every lookup below searches inside that root.
     */
    public FbNativHolder(NativeAdLayout itemView) {
        super(itemView);

        nativeAdLayout=itemView;
        mediaView=nativeAdLayout.findViewById(R.id.native_ad_media);
        tvAdBody=nativeAdLayout.findViewById(R.id.native_ad_body);
        tvAdTitle=nativeAdLayout.findViewById(R.id.native_ad_title);
        tvSocialContext=nativeAdLayout.findViewById(R.id.native_ad_social_context);
        tvAdSponceredLable=nativeAdLayout.findViewById(R.id.native_ad_sponsored_label);
        btnCallToAction=nativeAdLayout.findViewById(R.id.native_ad_call_to_action);
        adChoiceContainer=nativeAdLayout.findViewById(R.id.ad_choices_container);
        adIcon=nativeAdLayout.findViewById(R.id.native_ad_icon);
    }
}
