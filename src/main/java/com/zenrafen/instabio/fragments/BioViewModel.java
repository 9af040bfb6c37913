/*
 * Holds the popular bio list for the fragment, parsed with Gson from the asset
 * popular_file_list.json the first time getBio is called; later calls return the same LiveData
 * without rereading the file.
 */
package com.zenrafen.instabio.fragments;

import android.app.Application;
import android.content.Context;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.zenrafen.instabio.model.ResponseModel;
import com.zenrafen.instabio.utils.CommonUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class BioViewModel extends AndroidViewModel {
    private MutableLiveData<List<ResponseModel.Items>> popularBioList;
    private Gson mGson;
    Context context;


    public BioViewModel(Application application) {
        super(application);
        context = application.getApplicationContext();
        mGson = new Gson();
    }

    public MutableLiveData<List<ResponseModel.Items>> getBio() {
        // Lazy creation means the asset is parsed once per ViewModel, which survives configuration
        // changes.
        if (popularBioList == null) {
            popularBioList = new MutableLiveData<List<ResponseModel.Items>>();
            fetchBio();
        }

        return popularBioList;
    }

    private void fetchBio() {

        List<ResponseModel.Items> popularBioModelList = new ArrayList<>();
        // The anonymous TypeToken subclass keeps the generic List type that erasure would
        // otherwise hide from Gson.
        Type type = new TypeToken<List<ResponseModel.Items>>() {
        }.getType();
        try {
            popularBioModelList = mGson.fromJson(CommonUtils.loadJSONFromAsset(context, "popular_file_list.json"), type);
        } catch (IOException e) {
            // On an IOException the empty ArrayList is kept, so observers get an empty list.
            e.printStackTrace();
        }
        popularBioList.setValue(popularBioModelList);
    }

}
