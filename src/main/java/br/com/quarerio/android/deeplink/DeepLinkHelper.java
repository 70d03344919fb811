/*
 * Turns the URI that launched an activity into navigation. build classifies the link by one path
 * segment, then either opens a screen at once or looks up a category, a special list or a movie
 * through ApiClient and opens the first result from the callback. A blocking progress dialog is
 * shown before dispatch and held in a static field. Each branch dismisses it either straight away
 * or in the request's success or failure callback, so stopProgress must only run after
 * startProgress. The segment constants also serve as split delimiters when the id or slug is cut
 * out of the link text.
 */
package br.com.quarerio.android.deeplink;

import android.app.ProgressDialog;
import android.content.Context;
import android.net.Uri;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;

import br.com.alsavel.vodapiclient.ApiClient;
import br.com.alsavel.vodapiclient.model.CategoriesModelRest;
import br.com.alsavel.vodapiclient.model.MediaModelRest;
import br.com.alsavel.vodapiclient.model.SpecialItemModelRest;
import br.com.quarerio.android.R;
import br.com.quarerio.android.ScreenManager;
import br.com.quarerio.android.activities.MetadataSmartActivity;
import br.com.quarerio.android.activities.MetadataTabletActivity;
import br.com.quarerio.android.vodcomponents.app.Handlers.MetadataHandler;
import br.com.quarerio.android.vodcomponents.app.Helpers.GenericVOHelper;
import br.com.quarerio.android.vodcomponents.app.Models.GenericVO;
import br.com.quarerio.android.vodcomponents.app.Utils.Device;

import java.util.Arrays;
import java.util.Locale;

public class DeepLinkHelper {

    private static final String TAG = "DEEPLINK";
    /**
     * Shared by startProgress and stopProgress. Each build call that has launch data replaces the
     * previous reference with a new dialog.
     */
    private static ProgressDialog progressDialog;
    /**
     * Each name is compared whole against one path segment in sessionUrl. The getters also pass it
     * to String.split, which cuts at every occurrence anywhere in the link text.
     */
    private static final String CATEGORY = "generos";
    private static final String SPECIAL = "special";
    private static final String KNOW = "conheca";
    private static final String LANCAMENTOS = "lancamentos";
    private static final String MENUDEGUSTACAO = "filmes-liberados";
    /**
     * As a one-letter delimiter this splits at every v in the link, not only at the path segment.
     * getMetadadosID works on the text between the first and second v.
     */
    private static final String METADADOS = "v";
    private static final String MOVIE = "movie";

    /**
     * HOME is the fallback for unknown or too-short links. RELEASE and OPEN are produced only by
     * getSpecial.
     */
    private enum Session {
        CATEGORY, KNOW, METADADOS, SPECIAL, HOME, RELEASE, OPEN, MOVIE
    }

    /**
     * Metodo que monta o deeplink.
     *
     * @param activity
     */
    public static void build(AppCompatActivity activity) {
        Uri data = activity.getIntent().getData();
        // Without launch data nothing happens and no dialog is shown.
        if (null != data) {
            Log.d(TAG, data.toString());
            // The dialog goes up before dispatch. SPECIAL, KNOW and default dismiss it here.
            // CATEGORY, METADADOS and MOVIE leave it to their request callbacks. The special-slug
            // path dismisses it here and again in its callback.
            startProgress(activity);
            Session session = sessionUrl(data.toString());
            Log.d(TAG + " session", session.toString());
            switch (session) {
                case SPECIAL:
                    Session especial = getSpecial(data);
                    Log.d(TAG + " special", especial.toString());
                    // getSpecial only returns RELEASE, OPEN or SPECIAL, so these three cases cover
                    // every result.
                    switch (especial) {
                        case SPECIAL:
                            getSpecialBySlug(activity, data);
                            break;

                        case RELEASE:
                            ScreenManager.gotoReleases(activity);
                            break;

                        case OPEN:
                            ScreenManager.gotoOpen(activity);
                            break;
                    }
                    stopProgress();
                    break;

                case KNOW:
                    ScreenManager.gotoKnowFragment(activity);
                    stopProgress();
                    break;

                case CATEGORY:
                    // The category segment goes through slugfy before the lookup, unlike the
                    // special slug.
                    String slugCategory = slugfy(getCategory(data));
                    getCategoryBySlug(activity, slugCategory);
                    break;

                case METADADOS:
                    String idGloboVideos = getMetadadosID(data);
                    getMovieById(activity, idGloboVideos);
                    break;

                case MOVIE:
                    // Takes index 3 of the link split on "/". For the custom-scheme form this
                    // gives the scheme, an empty piece from the double slash, then movie, so index
                    // 3 is the id that follows movie.
                    getMovieById(activity, data.toString().split("/")[3]);
                    break;

                default:
                    stopProgress();
                    break;
            }
        }
    }

    /**
     * Metodo que busca o filme pelo globovideos.
     *
     * @param activity
     * @param idGloboVideos
     */
    private static void getMovieById(final AppCompatActivity activity, String idGloboVideos) {
        // The id is logged and sent to the request as given.
        Log.d(TAG, "idGlobovideos " + idGloboVideos);
        // Client settings come from string resources. The cache time must parse as an int, or
        // Integer.parseInt throws before any request is made.
        ApiClient client = new ApiClient(activity.getString(R.string.api_url), activity.getString(R.string.api_produto), activity.getString(R.string.api_auth_token), Integer.parseInt(activity.getString(R.string.api_cache_time)));
        client.getMovies(1, "", "", Arrays.asList(idGloboVideos), 1, new ApiClient.ApiCallback<MediaModelRest>() {
            @Override
            public void onResponse(MediaModelRest moviesModelRest) {
                // Only the first result is used. A null or empty response still reaches
                // stopProgress and leaves the current screen in place.
                if (moviesModelRest != null && moviesModelRest.getResults() != null && moviesModelRest.getResults().size() > 0) {

                    GenericVO genericVO = GenericVOHelper.mediaToGeneric(moviesModelRest.getResults().get(0));
                    // Tablets and phones open different metadata activities for the same
                    // GenericVO.
                    if (Device.isTablet(activity)) {
                        MetadataHandler.build(activity, genericVO, MetadataTabletActivity.class);
                    } else {
                        MetadataHandler.build(activity, genericVO, MetadataSmartActivity.class);
                    }
                }
                stopProgress();
            }

            @Override
            public void onFailure(Throwable t) {
                stopProgress();
            }
        });
    }

    /**
     * Metodo que busca a categoria pelo slug e abre a tela.
     *
     * @param activity
     * @param slugCategory
     */
    private static void getCategoryBySlug(final AppCompatActivity activity, String slugCategory) {

        Log.d(TAG, "Slug " + slugCategory);
        ApiClient client = new ApiClient(activity.getString(R.string.api_url), activity.getString(R.string.api_produto), activity.getString(R.string.api_auth_token), Integer.parseInt(activity.getString(R.string.api_cache_time)));
        client.getCategories(slugCategory, "", "", new ApiClient.ApiCallback<CategoriesModelRest>() {
            @Override
            public void onResponse(CategoriesModelRest categoriesModelRest) {
                // Opens the first category returned for the slug and ignores any further results.
                if (categoriesModelRest != null && categoriesModelRest.getResults() != null && categoriesModelRest.getResults().size() > 0) {

                    ScreenManager.gotoCategory(activity, categoriesModelRest.getResults().get(0));
                    Log.d(TAG, "FOI");
                }
                Log.d(TAG, "Success");
                stopProgress();
            }

            @Override
            public void onFailure(Throwable t) {
                // Failure only dismisses the dialog. No message or navigation follows.
                stopProgress();
            }
        });
    }

    /**
     * Metodo que busca o ID GlobovideoS.
     *
     * @param data
     * @return
     */
    private static String getMetadadosID(Uri data) {
        // Example: for a custom-scheme link with no v before the path v/123?x=1, index 1 of the
        // split is /123?x=1. Splitting that on / gives an empty piece and then 123?x=1.
        String metadadosVector[] = data.toString().split(METADADOS);
        String metadadosID[] = metadadosVector[1].split("/");
        String idGloboVideos = "";
        try {
            // The query string is cut at the first ?, so 123?x=1 becomes 123.
            if (metadadosID[1].contains("?")) {
                idGloboVideos = metadadosID[1].split("\\?")[0];
            } else {
                idGloboVideos = metadadosID[1];
            }
        } catch (Exception e) {
            idGloboVideos = metadadosID[1];
        }
        return idGloboVideos;
    }

    /**
     * Metodo que busca o nome da categoria.
     *
     * @param data
     * @return
     */
    private static String getCategory(Uri data) {
        // Takes the text after the first generos, removes every slash and cuts it at ?. For
        // example /acao?p=1 gives acao, and deeper segments such as /acao/x are joined into acaox.
        return data.toString().split(CATEGORY)[1].replace("/", "").split("\\?")[0];
    }

    /**
     * Metodo que identifica qual caminho do especial abrir.
     *
     * @param data
     * @return
     */
    private static Session getSpecial(Uri data) {

        // Same extraction as getCategory but after special, with no slugfy. The switch compares
        // the slug exactly, case included.
        String slugSpecial = data.toString().split(SPECIAL)[1].replace("/", "").split("\\?")[0];
        Session session;
        switch (slugSpecial) {
            case LANCAMENTOS:
                session = Session.RELEASE;
                break;

            case MENUDEGUSTACAO:
                session = Session.OPEN;
                break;

            default:
                session = Session.SPECIAL;
        }
        return session;
    }

    /**
     * Metodo que busca o slugs do especial.
     *
     * @param activity
     * @param data
     */
    private static void getSpecialBySlug(final AppCompatActivity activity, Uri data) {

        String specialVector[] = data.toString().split(SPECIAL);
        // The slug is recomputed the same way as in getSpecial and handed to gotoSpecial along
        // with the first result.
        final String slug = specialVector[1].replace("/", "").split("\\?")[0];
        Log.d(TAG, "Slug " + slug);
        ApiClient client = new ApiClient(activity.getString(R.string.api_url), activity.getString(R.string.api_produto), activity.getString(R.string.api_auth_token), Integer.parseInt(activity.getString(R.string.api_cache_time)));
        client.getList(slug, 1, new ApiClient.ApiCallback<SpecialItemModelRest>() {
            @Override
            public void onResponse(SpecialItemModelRest specialItemModelRest) {
                if (specialItemModelRest != null && specialItemModelRest.getResults() != null && specialItemModelRest.getResults().size() > 0) {
                    ScreenManager.gotoSpecial(activity, specialItemModelRest.getResults().get(0), slug);
                    Log.d(TAG, "FOI");
                }
                Log.d(TAG, "Success");
                stopProgress();
            }

            @Override
            public void onFailure(Throwable t) {
                stopProgress();
            }
        });
    }

    /**
     * Metodo que inicia o progress.
     *
     * @param context
     */
    private static void startProgress(Context context) {

        // The dialog is indeterminate and not cancelable, so the user cannot close it and it stays
        // until stopProgress dismisses it. The static field holds the dialog, and with it the
        // given context, until the next call replaces it.
        progressDialog = new ProgressDialog(context);
        progressDialog.setMessage("Carregando...");
        progressDialog.setIndeterminate(true);
        progressDialog.setCancelable(false);
        progressDialog.show();
        Log.d(TAG, "starting progress");
    }

    /**
     * Metodo que para o progress.
     */
    private static void stopProgress() {

        // Needs startProgress to have run at least once, since the field starts null.
        progressDialog.dismiss();
        Log.d(TAG, "stopping progress");
    }

    /**
     * Metodo que identifica a url ao clicar na midia.
     *
     * @param url
     * @return
     */
    private static Session sessionUrl(String url) {

        // The defaults assume a scheme followed by a host: the segment is at index 4, and more
        // than four pieces are required.
        int position = 4;
        String url_vector[] = url.split("/");
        int size = 4;
        // The quarerio: scheme has no host, so index 2 is used and more than three pieces are
        // required. Example: a custom-scheme link with path generos/acao splits into quarerio:, an
        // empty piece, generos and acao. That is four pieces, and index 2 gives CATEGORY.
        if (url_vector[0].equals("quarerio:")) {
            size = 3;
            position = size - 1;
        }

        Session session;
        // String.split drops trailing empty pieces. A custom-scheme link ending in generos/ with
        // nothing after it therefore has only three pieces and falls to HOME.
        if (url_vector.length > size) {
            switch (url_vector[position]) {
                case CATEGORY:
                    session = Session.CATEGORY;
                    break;

                case SPECIAL:
                    session = Session.SPECIAL;
                    break;

                case KNOW:
                    session = Session.KNOW;
                    break;

                case METADADOS:
                    session = Session.METADADOS;
                    break;

                case MOVIE:
                    session = Session.MOVIE;
                    break;

                default:
                    session = Session.HOME;
            }
        } else {
            session = Session.HOME;
        }
        return session;
    }

    /**
     * Metodo que formata a String.
     *
     * @param texto
     * @return
     */
    private static String slugfy(String texto) {
        // Trims and lower-cases first. Accented vowels, ç and ñ then become plain letters, &
        // becomes e, the listed punctuation becomes -, + is dropped and inner spaces become -.
        // Example: Ação & Aventura becomes ação & aventura, then açao e aventura, then acao e
        // aventura, and finally acao-e-aventura.
        return texto.trim().toLowerCase(Locale.ROOT).replaceAll("[ÃÂÀÁÄãâàáä]", "a").replaceAll("[ÊÈÉËêèéë&]", "e").replaceAll("[ÎÌÍÏîìíï]", "i").replaceAll("[ÕÔÒÓÖõôòóö]", "o").replaceAll("[ÛÙÚÜûúùü]", "u").replaceAll("[Çç]", "c").replaceAll("[Ññ]", "n").replaceAll("!", "-").replaceAll("[\\´\\`\\?!\\@\\#\\$\\%\\¨\\*]", "-").replaceAll("[\\(\\)\\=\\{\\}\\[\\]\\~\\^\\]]", "-").replaceAll("[\\.\\;\\_\\'\\:\\;]", "-").replaceAll("\\+", "").replaceAll(" ", "-");
    }
}
