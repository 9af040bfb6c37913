/*
 * Loads the trending bio list from a bundled JSON asset into LiveData. getBio creates the LiveData
 * on its first call and fills it synchronously through fetchBio. Later calls return that same
 * instance without reading the file again.
 */
package com.zenrafen.instabio.fragments;

import android.app.Application;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.zenrafen.instabio.model.PopularBioModel;
import com.zenrafen.instabio.utils.CommonUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class TrendingBioViewModel extends AndroidViewModel {

    private MutableLiveData<List<PopularBioModel>> popularBioList;
    Context context;
    private Gson mGson;

    public TrendingBioViewModel(@NonNull Application application) {
        super(application);
        context = application.getApplicationContext();
        mGson = new Gson();
    }

    public MutableLiveData<List<PopularBioModel>> getBio() {
        if (popularBioList == null) {
            popularBioList = new MutableLiveData<List<PopularBioModel>>();
            // loads the bios from the bundled asset file
            fetchBio();
        }
        return popularBioList;
    }

    private void fetchBio() {

        List<PopularBioModel> popularBioModel = new ArrayList<>();
        // TypeToken captures the generic List<PopularBioModel> type, which a plain class literal
        // cannot express because of type erasure.
        Type type = new TypeToken<List<PopularBioModel>>() {
        }.getType();
        try {
            String json = CommonUtils.loadJSONFromAsset(context, "trending/boys_bio_eng_trending.json");
            popularBioModel = mGson.fromJson(json, type);
        } catch (IOException e) {
            e.printStackTrace();
        }
        popularBioList.setValue(popularBioModel);
    }

}
