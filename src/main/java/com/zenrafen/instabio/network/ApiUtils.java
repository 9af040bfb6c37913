package com.zenrafen.instabio.network;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the Retrofit for the bio service. The system property "instabio.service" replaces the
 * service's base URL, so runs on a machine can point the app at a local service.
 */
public class ApiUtils {
    private static final String BASE_URL = "https://script.google.com/macros/s/YOUR_SCRIPT_ID/";

    public static String getBaseUrl() {
        return System.getProperty("instabio.service", BASE_URL);
    }

    public static Retrofit getApiService() {
        final Handler handler = new Handler(Looper.getMainLooper());
        return new Retrofit.Builder()
                .baseUrl(getBaseUrl())
                .addConverterFactory(GsonConverterFactory.create())
                // Callbacks run on the main thread, as on Android, so they may touch the views.
                .callbackExecutor(new Executor() {
                    @Override
                    public void execute(Runnable command) {
                        handler.post(command);
                    }
                })
                .build();
    }
}
