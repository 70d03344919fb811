// Stand-in for Firebase (firebase-analytics, -dynamic-links, -perf; the served versions are androidx-era and do not fit the support library 28 build).
package com.google.firebase.perf.network;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import java.io.IOException;

/** Runs OkHttp calls; the stand-in measures nothing. */
public class FirebasePerfOkHttpClient {
    public static void enqueue(Call call, Callback callback) {
        call.enqueue(callback);
    }

    public static Response execute(Call call) throws IOException {
        return call.execute();
    }
}
