/*
 * Loads the movie categories and a trimmed list of tracks in two parallel API requests built from
 * string resources, and stores the results on the shared CustomApplication instance. On success or
 * failure, each request calls the synchronized fetched method. The first call only counts; the
 * second invokes OnFinish with whether the categories arrived. Callers start both requests through
 * fetch.
 */
package br.com.quarerio.android;

import android.support.v7.app.AppCompatActivity;
import android.util.Log;

import br.com.alsavel.vodapiclient.ApiClient;
import br.com.alsavel.vodapiclient.entity.Track;
import br.com.alsavel.vodapiclient.model.CategoriesModelRest;
import br.com.alsavel.vodapiclient.model.TracksModelRest;

import java.util.ArrayList;

public class FetchData {

    private boolean isFetchedCategories = false;
    private int count = 0;

    private AppCompatActivity activity;
    private final OnFetchData listener;

    public FetchData(AppCompatActivity activity, OnFetchData fetchData) {
        this.activity = activity;
        listener = fetchData;
    }

    public void fetch()
    {
        getCategories();
        getTracks();
    }

    private void getCategories() {

        new ApiClient(activity.getString(R.string.api_url), activity.getString(R.string.api_produto), activity.getString(R.string.api_auth_token), Integer.parseInt(activity.getString(R.string.api_cache_time)))
                .getCategories(null, "filme", "title", new ApiClient.ApiCallback<CategoriesModelRest>() {
                    @Override
                    public void onResponse(CategoriesModelRest result) {
                        CustomApplication.sharedInstance().setCategoriesModelRest(result);
                        // Set before fetched runs, so the flag passed to OnFinish reflects this
                        // success even when this is the second request to finish.
                        isFetchedCategories = true;
                        fetched();
                    }

                    @Override
                    public void onFailure(Throwable t) {
                        fetched();
                    }
                });
    }

    private void getTracks() {

        new ApiClient(activity.getString(R.string.api_url), activity.getString(R.string.api_produto), activity.getString(R.string.api_auth_token), Integer.parseInt(activity.getString(R.string.api_cache_time)))
                .getTracks(null, "movies", new ApiClient.ApiCallback<TracksModelRest>() {
                    @Override
                    public void onResponse(TracksModelRest result) {

                        ArrayList<Track> newList = new ArrayList<>();

                        // An empty result is not stored, so the application keeps whatever track
                        // model it already held.
                        if (!result.getResults().isEmpty()) {
                            // Copies at most editorial_count items; with 10 results and a count of
                            // 6, indices 0 to 5 are kept and the rest are dropped.
                            for (int i = 0; i < activity.getResources().getInteger(R.integer.editorial_count) && i < result.getResults().size(); i++) {
                                newList.add(result.getResults().get(i));
                            }
                            result.setResults(newList);

                            CustomApplication.sharedInstance().setTrackModelRest(result);
                        }

                        fetched();
                    }

                    @Override
                    public void onFailure(Throwable t) {
                        fetched();
                    }
                });
    }

    // Notifies the listener once both requests have finished
    synchronized private void fetched()
    {
        Log.d("Fetched", "fetch count " + count);
        // The two callbacks can finish in either order; count tells whether the other one has
        // finished yet.
        if(count == 0)
        {
            count++;
        }
        else
        {
            listener.OnFinish(isFetchedCategories);
        }
    }

    public interface OnFetchData{
        void OnFinish(boolean isFetchedCategories);
    }

}
