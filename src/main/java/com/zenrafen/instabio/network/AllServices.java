/*
 * Retrofit endpoint that fetches bios as a ResponseModel with a GET to exec, passing the requested
 * action as a query parameter.
 */
package com.zenrafen.instabio.network;

import com.zenrafen.instabio.model.ResponseModel;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface AllServices {
    @GET("exec?")
    Call<ResponseModel> getBios(@Query("action") String action);
}
