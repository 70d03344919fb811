/*
 * Asks a REST endpoint, through Retrofit 1, whether this app version needs an update, then acts on
 * the answer inside the calling Activity. A critical answer opens the mandatory-update screen and
 * closes the current Activity. A simple or medium answer shows a dialog that lets the user
 * continue or go to the store. Any other answer is handed straight to the caller's callback. The
 * base URL comes from a string resource. The optional texts given to the constructor replace the
 * model's messages only on the critical path.
 */
package br.com.alsavel.avcapiclient.rest;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import br.com.alsavel.avcapiclient.AtualizacaoObrigatoriaActivity;
import br.com.alsavel.avcapiclient.R;
import br.com.alsavel.avcapiclient.entity.AvcModel;

import retrofit.Callback;
import retrofit.RestAdapter;
import retrofit.RetrofitError;
import retrofit.client.Response;
import retrofit.http.GET;
import retrofit.http.Path;
import retrofit.http.Query;

public class ApiClientAvc {
    private String URL_BASE = null;
    private final ApiInterface service;
    private final String TAG = "ApiClientAvc";
    private String message1;
    private String message2;
    /**
     * Used both to build the Retrofit endpoint and, later inside the async callback, to start
     * screens, inflate the dialog and finish the Activity.
     */
    private Activity activity;


    public interface ApiInterface {
        @GET("/plataforma/{plataforma}/aplicacao/{aplicacao}/versao/{versao}")
        void getAvc(@Path("plataforma") Integer plataforma, @Path("aplicacao") Integer aplicacao, @Path("versao") Integer versao, @Query("player") String versaoPlayer, Callback<AvcModel> callback);
    }

    public ApiClientAvc(Activity activity){
        this.activity = activity;
        URL_BASE = activity.getResources().getString(R.string.URL_BASE);
        RestAdapter.Builder builder = new RestAdapter.Builder();
        RestAdapter restAdapter = builder.setEndpoint(URL_BASE).build();
        service = restAdapter.create(ApiInterface.class);
    }

    /**
     * Same setup as the one-argument constructor, but it also keeps two texts that are passed to
     * the mandatory-update screen when both are non-null and non-empty.
     */
    public ApiClientAvc(Activity activity, String message1, String message2){
        this.activity = activity;
        URL_BASE = activity.getResources().getString(R.string.URL_BASE);
        RestAdapter.Builder builder = new RestAdapter.Builder();
        RestAdapter restAdapter = builder.setEndpoint(URL_BASE).build();
        service = restAdapter.create(ApiInterface.class);
        this.message1 = message1;
        this.message2 = message2;
    }

    /**
     * Fires the request asynchronously and returns at once. cb.success runs only when the user
     * dismisses or cancels the dialog, or when no update is needed. Neither the critical path nor
     * the store button ever calls cb, so callers must not wait for it there. Network errors go to
     * cb.failure.
     */
    public void getAvc(final Integer plataforma, final Integer aplicacao, final Integer versao, String versaoPlayer, final Callback<AvcModel> cb) {

        service.getAvc(plataforma, aplicacao,versao,versaoPlayer, new Callback<AvcModel>() {
            @Override
            public void success(final AvcModel avcModel, final Response response) {
            	// isCritico is checked first, so an up-to-date model skips both update branches
            	// and falls through to the final else.
            	if( avcModel.isCritico() ){
                    avcModel.setPackageName(activity.getPackageName());

                    // The custom texts are applied only as a pair. If either one is null or empty,
                    // the model keeps its own message1 and message2.
                    if(message1 != null && !message1.isEmpty() && message2 != null && !message2.isEmpty()){
                        avcModel.setMessage1(message1);
                        avcModel.setMessage2(message2);
                    }

            		Intent it = new Intent(activity.getApplicationContext(),AtualizacaoObrigatoriaActivity.class);
            		Bundle extras = new Bundle();
            		// The whole model goes under the key "avcmodel", which the update screen has
            		// to read back by that same key.
            		extras.putSerializable("avcmodel", avcModel);
            		it.putExtras(extras);
                    activity.startActivity(it);
                    // Finishing after the new screen starts removes the calling Activity from the
                    // back stack, so Back cannot skip the mandatory update.
                    activity.finish();            		
            	}else if( avcModel.isSimplesOuMedio() ) {
                	Log.d(TAG, "Atualização Simples ou Media");
                	// Configura o Objeto do Layout
                    LayoutInflater inflater = activity.getLayoutInflater();
                    View dialogLayout = inflater.inflate(R.layout.dialog_atualizacao, null);
                    final Dialog dialog = new Dialog(activity, R.style.CustomAlertDialog);
                    dialog.setContentView(dialogLayout);
                    // Cancelling, for example with the Back key, continues the same way as the
                    // close button, so the caller still gets the result.
                    dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                        @Override
                        public void onCancel(DialogInterface d) {
                            cb.success(avcModel,response);
                        }
                    });
                    
                    
                    
                	LinearLayout btFechar = (LinearLayout) dialog.findViewById(R.id.lnFechar);
                	LinearLayout btAtualizar = (LinearLayout) dialog.findViewById(R.id.lnAtualizar);
                	btFechar.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
                            dialog.dismiss();
							cb.success(avcModel,response);
						}
					});
                	btAtualizar.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							Log.d(TAG,"Clicou em Atualizar");
				            Intent intent = new Intent(Intent.ACTION_VIEW);
			                // Opens the store's page for this app's own package through a market:
			                // URI. The Activity then finishes and cb is not called.
			                intent.setData(Uri.parse("market://details?id=" + activity.getPackageName()));
			                activity.startActivity(intent);
			                activity.finish();
			                dialog.dismiss();		
						}
					});
                	dialog.show();
                }else{
                    Log.d(TAG, "Não precisa atualizar");
                    // Also reached for level values other than 0, 1 or 2, and for any up-to-date
                    // model.
                    cb.success(avcModel,response);
                }
            	Log.d(TAG,"FINALIZOU");
            }

            @Override
            public void failure(RetrofitError error) {
                Log.d(TAG, "Error: "+ error);
                cb.failure(error);
            }
        });
    }

}
