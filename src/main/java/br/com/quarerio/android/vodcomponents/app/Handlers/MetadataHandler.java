package br.com.quarerio.android.vodcomponents.app.Handlers;

import android.app.Activity;
import android.content.Intent;

import br.com.quarerio.android.vodcomponents.app.Models.GenericVO;

/**
 * Opens a detail screen for a GenericVO.
 */
public class MetadataHandler
{
    /**
     * Request code for the startActivityForResult call below. Results must be matched on this
     * value.
     */
    public static final int REQUEST_CODE_DEVICE = 100;

    /**
     * Abre redirectActivity aguardando resultado, passando genericVO no extra "generic.data".
     * @param context Activity atual a partir da qual o redirecionamento é iniciado
     * @param genericVO Objeto generico que contem as informações a serem transferidas para a nova
     *                  activity
     */
    public static void build(Activity context, GenericVO genericVO, Class redirectActivity){
        // With a null redirectActivity nothing is started.
        if(redirectActivity != null) {
            Intent myIntent = new Intent(context, redirectActivity);
            if (myIntent != null)
                myIntent.putExtra("generic.data", genericVO);

            context.startActivityForResult(myIntent, REQUEST_CODE_DEVICE);
        }
    }
}
