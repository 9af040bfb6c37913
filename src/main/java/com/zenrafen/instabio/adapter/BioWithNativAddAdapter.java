/*
 * Shows ResponseModel.Items bios in a RecyclerView, with a Facebook native ad row at every fourth
 * position after position 0. getItemViewType picks the row kind, and onCreateViewHolder and
 * onBindViewHolder switch on that kind. bioIndex turns a row position into a bio index by
 * subtracting the ad slots before it. The first time an ad slot is bound, it takes an ad from the
 * supplied NativeAdsManager and caches it in nativeAdList, so a rebound slot shows the same ad.
 * Bio rows show a hashtag strip built from the comma-separated tags and report button taps to the
 * OnItemClickListener using the bio index.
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

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenrafen.instabio.R;
import com.zenrafen.instabio.interfaces.OnItemClickListener;
import com.zenrafen.instabio.model.ResponseModel;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdsManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Passed as the click target of each nested HashTagRecycleAdapter that a bio row creates.
 */
public class BioWithNativAddAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements HashTagRecycleAdapter.OnItemClick {

    Context context;
    List<ResponseModel.Items> bioList;
    private OnItemClickListener onItemClickListener;
    NativeAdsManager nativeAdsManager;
    /**
     * Spacing of ad slots. getItemViewType, bioIndex, the ad cache index and getItemCount all
     * derive from it, so they stay in agreement if it changes.
     */
    private static int AD_DISPLAY_FREQ = 4;
    private final static int POST_TYPE = 0;
    /**
     * A view-type code that only needs to differ from POST_TYPE. It is compared with view types,
     * never with positions.
     */
    private final static int AD_TYPE = 4;
    /**
     * Ads fetched so far. Entry k is read for the slot at position 4 * (k + 1), and entries are
     * only added by onBindViewHolder.
     */
    List<NativeAd> nativeAdList;

    public BioWithNativAddAdapter(Context context, List<ResponseModel.Items> bioList, OnItemClickListener onItemClickListener, NativeAdsManager nativeAdsManager) {
        this.context = context;
        this.bioList = bioList;
        this.onItemClickListener = onItemClickListener;
        this.nativeAdsManager = nativeAdsManager;
        nativeAdList = new ArrayList<>();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // The ad layout's root is a NativeAdLayout, which is why the cast is valid here.
        // FbNativHolder requires that type.
        if (viewType == AD_TYPE) {
            View nativ = LayoutInflater.from(parent.getContext()).inflate(R.layout.nativ_ad_unit_item, parent, false);
            return new FbNativHolder((NativeAdLayout) nativ);
        }
        // Every view type other than AD_TYPE gets a bio row.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_bio, parent, false);
        return new BioViewHolder(v, onItemClickListener);

    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Stays null when the cache has no entry and the manager returns none. The ad row then
        // keeps the old text and has only its ad-choices container cleared.
        NativeAd nativeAd = null;
        FbNativHolder nativeHolder;
        // The holder casts below are valid because onCreateViewHolder built the holder for this
        // same view type.
        switch (getItemViewType(position)) {
            case POST_TYPE:
                // The bio index is the position less the ad slots before it. An index at or past
                // the bio count leaves the holder unbound.
                if (bioIndex(position) < bioList.size()) {
                    BioViewHolder bioViewHolder = (BioViewHolder) holder;
                    // Example: position 5 comes after one ad slot (4), so it shows bio 5 - 5 / 4 =
                    // 4. Position 3 shows bio 3.
                    ResponseModel.Items items = bioList.get(bioIndex(position));
                    bioViewHolder.tvBioText.setText(items.getBiotext());

                    // Tags are comma-separated. A string of only commas splits to an empty array
                    // because trailing empty strings are dropped: ",," gives 0 entries, so the tag
                    // row is hidden, as it is for an empty tag.
                    if (!items.getTag().equals("")) {
                        ArrayList<String> tags = new ArrayList<>(Arrays.asList(items.getTag().split(",")));
                        if (tags.size() > 0) {
                            // A new hashtag adapter is built on every bind, with this adapter as
                            // its click target, so a reused row never shows the previous bio's
                            // tags.
                            HashTagRecycleAdapter hashTagRecycleAdapter = new HashTagRecycleAdapter(context, this, tags);
                            bioViewHolder.recyclerView.setAdapter(hashTagRecycleAdapter);
                            bioViewHolder.recyclerView.setVisibility(View.VISIBLE);
                        } else
                            bioViewHolder.recyclerView.setVisibility(View.GONE);
                    } else
                        bioViewHolder.recyclerView.setVisibility(View.GONE);

                    // Both icons are set on every bind because holders are reused. A stored "yes"
                    // in any letter case shows the remove icon, and any other value shows the add
                    // icon.
                    if (items.getIsFav().equalsIgnoreCase("yes")) {
                        bioViewHolder.imgFav.setVisibility(View.GONE);
                        bioViewHolder.imgDelFavraioute.setVisibility(View.VISIBLE);
                    } else {
                        bioViewHolder.imgFav.setVisibility(View.VISIBLE);
                        bioViewHolder.imgDelFavraioute.setVisibility(View.GONE);
                    }

                }
                break;

            case AD_TYPE:
                // Maps an ad slot to its cache index: position 8 gives 8 / 4 - 1 = 1, as the first
                // slot, 4, holds the first cached ad. An ad already cached at that index is reused
                // when the row is rebound.
                if (nativeAdList.size() > position / AD_DISPLAY_FREQ - 1) {
                    nativeAd = nativeAdList.get(position / AD_DISPLAY_FREQ - 1);
                } else {
                    // An ad that is null or already invalidated is not cached, so this slot asks
                    // the manager again the next time it is bound.
                    nativeAd = nativeAdsManager.nextNativeAd();
                    if (nativeAd != null && !nativeAd.isAdInvalidated())
                        nativeAdList.add(nativeAd);
                }
                nativeHolder = (FbNativHolder) holder;
                // Cleared before a new AdOptionsView is added, so a reused ad holder does not pile
                // up option views.
                nativeHolder.adChoiceContainer.removeAllViews();

                if (nativeAd != null) {
                    nativeHolder.tvAdTitle.setText(nativeAd.getAdvertiserName());
                    nativeHolder.tvAdBody.setText(nativeAd.getAdBodyText());
                    // The label is fixed text and is not taken from the ad.
                    nativeHolder.tvAdSponceredLable.setText("Sponsored");
                    nativeHolder.tvSocialContext.setText(nativeAd.getAdSocialContext());
                    nativeHolder.btnCallToAction.setText(nativeAd.getAdCallToAction());
                    nativeHolder.btnCallToAction.setVisibility(
                            nativeAd.hasCallToAction() ? View.VISIBLE : View.GONE);

                    // Built for this ad inside this row's NativeAdLayout. The next line places it
                    // first in the container.
                    AdOptionsView adOptionsView = new AdOptionsView(context, nativeAd, nativeHolder.nativeAdLayout);
                    nativeHolder.adChoiceContainer.addView(adOptionsView, 0);

                    // Only the icon, the media view and the call-to-action button are registered
                    // as clickable. The title and body text are not.
                    List<View> clickableViewlist = new ArrayList<>();
                    clickableViewlist.add(nativeHolder.adIcon);
                    clickableViewlist.add(nativeHolder.mediaView);
                    clickableViewlist.add(nativeHolder.btnCallToAction);

                    // Registration binds the ad's media and icon to these views and makes the list
                    // above respond to ad clicks.
                    nativeAd.registerViewForInteraction(nativeHolder.nativeAdLayout, nativeHolder.mediaView, nativeHolder.adIcon, clickableViewlist);
                }
                break;

        }
    }

    // Every AD_DISPLAY_FREQ-th position except the first is an ad slot
    @Override
    public int getItemViewType(int position) {
        // Example: positions 4 and 8 are ads, while positions 0, 3 and 5 are bios.
        if ((position % AD_DISPLAY_FREQ == 0) && position != 0)
            return AD_TYPE;
        return POST_TYPE;
    }

    @Override
    public int getItemCount() {
        // String concatenation joins the two sizes with no separator, so 10 bios and 2 cached ads
        // log "102". For the count below, 10 bios give 10 + 8 / 3 = 12 rows, with ads at 4 and 8.
        // One bio gives 1 + (-1) / 3 = 1 and none gives 0 + (-2) / 3 = 0, because integer division
        // truncates toward zero.
        Log.d("count", "" + bioList.size() + nativeAdList.size());
        // Every bio and each ad slot between two bios: 4 bios before the first slot, then 3
        // between slots.
        return bioList.size() + (bioList.size() - 2) / (AD_DISPLAY_FREQ - 1);

    }

    /**
     * The list index of the bio at a POST_TYPE position: the position less the ad slots before
     * it. The click callbacks get this index too.
     */
    private int bioIndex(int position) {
        // Example: at position 9, slots 4 and 8 come before it, so 9 - 9 / 4 = 7. NO_POSITION (-1)
        // gives -1 - 0 = -1, unchanged.
        return position - position / AD_DISPLAY_FREQ;
    }

    @Override
    public void onNavigationItemClick(View view, int position) {

    }

    /**
     * Non-static, so its listeners can call the enclosing adapter's bioIndex and its constructor
     * can use the adapter's context.
     */
    class BioViewHolder extends RecyclerView.ViewHolder {
        private OnItemClickListener onItemClickListener;
        TextView tvBioText;
        RecyclerView recyclerView;
        LinearLayout linearLayout;
        ImageView imgFav, imgDelFavraioute;

        BioViewHolder(@NonNull View itemView, OnItemClickListener onItemClickListener) {
            super(itemView);
            this.onItemClickListener = onItemClickListener;
            tvBioText = itemView.findViewById(R.id.etBioText);
            ImageView imgPre = itemView.findViewById(R.id.imgPreview);
            recyclerView = itemView.findViewById(R.id.recyclerViewTagHorizontal);
            // A horizontal layout with reverseLayout set to true lays the tags out from the end
            // side of the strip.
            recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, true));
            linearLayout = itemView.findViewById(R.id.layout);
            ImageView img_copy = itemView.findViewById(R.id.imgCopy);
            ImageView img_edit = itemView.findViewById(R.id.imgEdit);
            ImageView img_share = itemView.findViewById(R.id.imgShare);
            imgFav = itemView.findViewById(R.id.imgFavraioute);
            imgDelFavraioute = itemView.findViewById(R.id.imgDelFavraioute);
            // The row container and the bio text both report onItemClick, so a tap on either one
            // counts as a row tap.
            linearLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Read at tap time and turned into a bio index, so the listener can index
                    // bioList directly.
                    int pos = bioIndex(getAdapterPosition());
                    onItemClickListener.onItemClick(view, pos);
                }
            });
            tvBioText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int pos = bioIndex(getAdapterPosition());
                    onItemClickListener.onItemClick(view, pos);
                }
            });

            imgPre.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int pos = bioIndex(getAdapterPosition());
                    onItemClickListener.onPreviewButtonClick(view, pos);
                }
            });


            imgFav.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int pos = bioIndex(getAdapterPosition());
                    onItemClickListener.onFavButtonClick(view, pos);
                    // The icons flip at once on the row itself. bioList is not changed here, so a
                    // later rebind shows whatever getIsFav returns then.
                    imgFav.setVisibility(View.GONE);
                    imgDelFavraioute.setVisibility(View.VISIBLE);
                }
            });
            imgDelFavraioute.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int pos = bioIndex(getAdapterPosition());
                    onItemClickListener.onDeleteFavButtonClick(view, pos);
                    // Mirrors the add handler: the add icon comes back at once, and a later rebind
                    // still follows getIsFav.
                    imgFav.setVisibility(View.VISIBLE);
                    imgDelFavraioute.setVisibility(View.GONE);
                }
            });


            img_copy.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int pos = bioIndex(getAdapterPosition());
                    // Copy, edit and share only pass the bio index on. The listener does the work.
                    onItemClickListener.onCopyButtonClick(view, pos);
                }
            });
            img_edit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int pos = bioIndex(getAdapterPosition());
                    onItemClickListener.onEditButtonClick(view, pos);
                }
            });
            img_share.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int pos = bioIndex(getAdapterPosition());
                    onItemClickListener.onShareButtonClick(view, pos);
                }
            });
        }
    }
}
