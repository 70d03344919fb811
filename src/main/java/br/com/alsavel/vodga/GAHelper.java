/*
 * Sends Google Analytics hits for an Android app through one shared static tracker. init builds
 * that tracker, and every other public method depends on it having run first, because tracker
 * stays null until then. Each event method builds a label from its arguments, with fields joined
 * by sep, and cleans most free text with slugfy and comma lists with categoryGaFormat. It then
 * passes a fixed category from Constants, an action and that label to eventGeneric, which
 * lowercases the label, logs all three and sends the event. Screen methods set the tracker's
 * screen name and then send a screen view, while the dimension and metric methods send events that
 * carry only custom dimensions or one metric.
 */
package br.com.alsavel.vodga;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import java.text.Normalizer;
import java.util.ArrayList;
import java.util.Locale;

/**
 * Every member is static, so callers never create an instance, and the tracker and separator are
 * shared by the whole process.
 */
public class GAHelper {

    /**
     * Set by init from GoogleAnalytics.getInstance and null before that; because it is public and
     * static, all code in the process reads the same instance.
     */
    public static GoogleAnalytics analytics;
    /**
     * Every send in this class goes through this one tracker, so an event, screen, dimension or
     * metric call made before init throws NullPointerException; calling init again replaces it
     * with a new tracker for the id given.
     */
    public static Tracker tracker;
    private static String TAG = "GOOGLE ANALYTICS - GAHelper";
    /**
     * Labels pass this through slugfy, which gives "android", while dimension 4 builds its own
     * "|Android" suffix with the original capital.
     */
    public static final String OS = "Android";

    /**
     * Joins the fields of every label, and because it is mutable and protected, a change applies
     * to every label built after it. Slugged fields can never contain it, since slugfy turns '|'
     * into '-', but fields appended raw (rede_social, nome_editorioal, nome_tela, nome_da_pagina)
     * can, and that would add a field to the label.
     */
    protected static String sep = "|";

    /**
     * Holds the event category names. The enclosing class reads these private constants directly
     * as Constants.X, which Java allows for nested classes. Categories reach the tracker
     * unchanged, so their accents and capitals are kept, unlike labels, which eventGeneric
     * lowercases.
     */
    public class Constants {
        // CATEGORIAS
        private static final String CLICK_POSITION_CARD = "Clique - Posição Card";
        private static final String CLICK_EDITORIAL = "Clique - Editorial";
        private static final String CLICK_PLAY = "Clique - Play";
        private static final String CLICK_LOGIN = "Clique - Entrar";
        private static final String CLICK_ADD_LIST_WATCH_LATER = "Clique - Adicionar à Lista Assistir Mais Tarde";
        private static final String CLICK_DELETE_LIST_WATCH_LATER = "Clique - Remover da Lista Assistir Mais Tarde";
        private static final String CLICK_ADD_LIST_FAVORITE = "Clique - Adicionar à Lista Favoritos";
        private static final String CLICK_DELETE_LIST_FAVORITE = "Clique - Remover da Lista Favoritos";
        private static final String CLICK_DELETE_HISTORY = "Clique - Remover do Histórico";
        private static final String CLICK_SHARE = "Clique - Compartilhamento";
        private static final String CLICK_RESULT_SEARCH = "Clique - Resultado de Busca";
        private static final String CLICK_CAST = "Clique - Atores e Diretores";
        private static final String CLICK_ORDER = "Clique - Ordenação";
        private static final String CLICK_CATEGORY = "Clique - Gênero";
        private static final String CLICK_VIDEO_CATEGORY = "Clique - Vídeo Gênero";
        private static final String CLICK_MENU_DEGISTATION = "Clique - Menu Degustação";
        /**
         * Has the same text as CLICK_LIVE_CHANNEL, so eventChannelLive and eventClickLiveChannel
         * report under one category but with different label layouts ("3|canal-um" versus
         * "canal-um|3|opcao").
         */
        private static final String CLICK_CHANNEL_LIVE = "Clique - Canal Live";
        private static final String CLICK_RELATED = "Clique - Relacionados";
        private static final String VIDEO_PLAY = "Video - Play";
        private static final String VIDEO_STOP = "Video - Stop";
        private static final String VIDEO_FINISH = "Video - Finalizado";
        private static final String VIDEO_PAUSE = "Video - Pause";
        private static final String VIDEO_FIRST_PLAY = "Video - Primeiro Play";
        private static final String VIDEO_TIME = "Video - Tempo";
        private static final String RT_PROVIDER = "RT - Operadora";
        private static final String RT_CONTENT = "RT - Conteudo";
        private static final String GERAL_FIRST = "Geral - Primeiro Acesso";
        private static final String GERAL_SEARCH = "Geral - Busca";
        private static final String PROFILE = "Clique - Perfil";
        private static final String POSITION_FEATURE_HOME = "Posicao - Destaque na Home";
        private static final String CLICK_LIVE_FEATURE = "Clique - Destaque Live";
        private static final String CLICK_ON_AIR = "Clique - No Ar";
        private static final String CLICK_CROSS_APP = "Clique - Cross App";
        private static final String POSITION_CARD_CHANNEL_HOME = "Posicao - Card Home de Canal";
        /**
         * Used by eventClickLiveChannel, whose label starts with the channel slug, while
         * eventChannelLive's label under the same text starts with the position.
         */
        private static final String CLICK_LIVE_CHANNEL = "Clique - Canal Live";
        private static final String CLICK_HOME_CHANNEL = "Posicao - Canal na Home";
        private static final String CLICK_MENU = "Clique - Menu";
        private static final String CLICK_ABOUT_PROGRAM = "Clique - Sobre Programa";
        private static final String CLICK_EPISODE = "Clique - Episódio";
        private static final String VIEW_REVIEW = "Tela de avaliação";
        /**
         * Differs from CLICK_POSITION_CARD by the word "do", so eventClickCardPosition and
         * eventPositionCard report under two separate categories.
         */
        private static final String CLICK_CARD_POSITION = "Clique - Posição do Card";
    }

    /**
     * Must run before any other method here. It takes the shared GoogleAnalytics instance for the
     * given context, sets local dispatch to every 1800 seconds (30 minutes), and creates the
     * single tracker for the tracking id in uaStr.
     */
    public static void init(Context context, String uaStr) {
        // Obtendo instância singleton
        analytics = GoogleAnalytics.getInstance(context);

        // Configurando a flush a cada 30 minutos
        analytics.setLocalDispatchPeriod(1800);

        // Usando somente um tracker para rastrear toda a aplicação
        tracker = analytics.newTracker(uaStr);

        // Exception reporting makes the tracker report uncaught exceptions as hits as well as the
        // explicit events below.
        tracker.enableExceptionReporting(true);
        // Turns on advertising id collection for hits from this tracker.
        tracker.enableAdvertisingIdCollection(true);
        // With automatic activity tracking off, screen views come only from sendScreen and
        // sendScreenGsat, so an Activity that calls neither records no screen.
        tracker.enableAutoActivityTracking(false);

        // Writes the tracking id to the debug log on each init.
        Log.d("GOOGLE ANALYTICS", "=========================================================");
        Log.d("GOOGLE ANALYTICS", "UA - " + uaStr);
        Log.d("GOOGLE ANALYTICS", "=========================================================");
    }


    /**
     * Central sender for every event method. Category and action go out exactly as passed. The
     * label is trimmed and lowercased with the device's default locale, and a null label becomes
     * "". For example, "  Home|VOD " is sent as "home|vod". Slugged parts are already lowercase,
     * so this step mainly changes fields that callers add raw.
     */
    public static void eventGeneric(final String category, final String action, final String label) {

        String labelInternal = "";
        // Without this default a null label would reach the builder, so the event is instead sent
        // with an empty label.
        if (label != null) labelInternal = label.trim().toLowerCase(Locale.getDefault());

        // Logs after normalization, so the logged label matches the one that is sent.
        Log.d("GOOGLE ANALYTICS", "=========================================================");
        Log.d("GOOGLE ANALYTICS", "category - " + category);
        Log.d("GOOGLE ANALYTICS", "action   - " + action);
        Log.d("GOOGLE ANALYTICS", "label    - " + labelInternal);
        Log.d("GOOGLE ANALYTICS", "=========================================================");

        // Enviando o evento
        tracker.send(new HitBuilders.EventBuilder().setCategory(category).setAction(action).setLabel(labelInternal).build());
    }


    //customdimension1 = 	operadora
    //customdimension2 = 	usuário e operadora
    //customdimension3 = 	status de login
    public static void setDimensionsGsat(final String operadora, final String userid, final String idDispositivo, boolean isFirstLogin) {

        // Dimensions 2 and 7 join two values with "_": userid "u42" and operadora "op" give
        // "u42_op". A null argument becomes the text "null" through Java string concatenation, as
        // in "null_op". Dimension 3 is always "logado", whatever is passed.
        HitBuilders.EventBuilder event = new HitBuilders.EventBuilder()
                .setCustomDimension(1, operadora)
                .setCustomDimension(2, userid + "_" + operadora)
                .setCustomDimension(3, "logado")
                .setCustomDimension(7, idDispositivo + "_" + operadora);

        Log.d("GOOGLE ANALYTICS", "=========================================================");
        Log.d("GOOGLE ANALYTICS", "setDimensions");
        Log.d("GOOGLE ANALYTICS", "customdimension1 = " + operadora);
        Log.d("GOOGLE ANALYTICS", "customdimension2 = " + userid + "_" + operadora);
        Log.d("GOOGLE ANALYTICS", "customdimension3 = " + "logado");

        // Dimension 4 is added only on first login and holds raw Build values, for example "Acme-X
        // 1|Android", not slugged the way labels are.
        if (isFirstLogin) {
            event.setCustomDimension(4, Build.MANUFACTURER + "-" + Build.MODEL + "|Android");
            Log.d("GOOGLE ANALYTICS", "customdimension4 = " + Build.MANUFACTURER + "-" + Build.MODEL + "|Android");
        }

        Log.d("GOOGLE ANALYTICS", "customdimension7 = " + idDispositivo + "_" + operadora);
        Log.d("GOOGLE ANALYTICS", "=========================================================");

        // Sends one event hit that carries only the dimensions set above, with no category, action
        // or label.
        tracker.send(event.build());
    }

    /**
     * Logged-out variant: it sends "indefinida" for dimensions 1, 2 and 7 and "não logado" for 3,
     * and it never sets 4. The no-argument setDimensions uses "indefinida_indefinida" for 2 and 7
     * instead, so the two sentinels are not the same text.
     */
    public static void setDimensionsGsat() {
        tracker.send(new HitBuilders.EventBuilder()
                .setCustomDimension(1, "indefinida")
                .setCustomDimension(2, "indefinida")
                .setCustomDimension(3, "não logado")
                .setCustomDimension(7, "indefinida")
                .build());

        Log.d("GOOGLE ANALYTICS", "=========================================================");
        Log.d("GOOGLE ANALYTICS", "setDimensions");
        Log.d("GOOGLE ANALYTICS", "customdimension1 = " + "indefinida");
        Log.d("GOOGLE ANALYTICS", "customdimension2 = " + "indefinida");
        Log.d("GOOGLE ANALYTICS", "customdimension3 = " + "não logado");
        Log.d("GOOGLE ANALYTICS", "customdimension7 = " + "indefinida");
        Log.d("GOOGLE ANALYTICS", "=========================================================");
    }

    //customdimension1 = 	operadora
    //customdimension2 = 	usuário e operadora
    //customdimension3 = 	status de login
    //customdimension4 = 	fabricante-modelo|Android
    //customdimension5 = 	número de dispositivos registrados
    //customdimension6 = 	mídias compartilhadas + assinou
    // customdimension7 =  idDispositivo + operadora
    public static void setDimensions(final String operadora, final String userid, final int numDispositivos, final boolean promover, final boolean newsletter, String idDispositivo) {
        // Sends all seven dimensions in one event hit. Dimension 5 is the device count as text (3
        // gives "3"). Dimension 6 joins two yes/no flags with "|": promover true and newsletter
        // false give "sim|não". Dimension 4 is built the same way as in setDimensionsGsat, but
        // here it is sent on every call.
        tracker.send(new HitBuilders.EventBuilder()
                .setCustomDimension(1, operadora)
                .setCustomDimension(2, userid + "_" + operadora)
                .setCustomDimension(3, "logado")
                .setCustomDimension(4, Build.MANUFACTURER + "-" + Build.MODEL + "|Android")
                .setCustomDimension(5, String.valueOf(numDispositivos))
                .setCustomDimension(6, (promover ? "sim" : "não") + "|" + (newsletter ? "sim" : "não"))
                .setCustomDimension(7, idDispositivo + "_" + operadora)
                .build());

        Log.d("GOOGLE ANALYTICS", "=========================================================");
        Log.d("GOOGLE ANALYTICS", "setDimensions");
        Log.d("GOOGLE ANALYTICS", "customdimension1 = " + operadora);
        Log.d("GOOGLE ANALYTICS", "customdimension2 = " + userid + "_" + operadora);
        Log.d("GOOGLE ANALYTICS", "customdimension3 = " + Build.MANUFACTURER + "-" + Build.MODEL + "|Android");
        Log.d("GOOGLE ANALYTICS", "customdimension4 = " + String.valueOf(numDispositivos));
        Log.d("GOOGLE ANALYTICS", "customdimension5 = " + String.valueOf(numDispositivos));
        Log.d("GOOGLE ANALYTICS", "customdimension6 = " + (promover ? "sim" : "não") + "|" + (newsletter ? "sim" : "não"));
        Log.d("GOOGLE ANALYTICS", "customdimension7 = " + idDispositivo + "_" + operadora);
        Log.d("GOOGLE ANALYTICS", "=========================================================");
    }

    public static void setDimensions() {
        // Logged-out sentinel set. It still sends the real manufacturer and model in dimension 4
        // and fills 2 and 7 with "indefinida_indefinida", which keeps the "a_b" shape of the
        // logged-in values.
        tracker.send(new HitBuilders.EventBuilder()
                .setCustomDimension(1, "indefinida")
                .setCustomDimension(2, "indefinida_indefinida")
                .setCustomDimension(3, "não logado")
                .setCustomDimension(4, Build.MANUFACTURER + "-" + Build.MODEL + "|Android")
                .setCustomDimension(5, "indefinida")
                .setCustomDimension(6, "indefinida")
                .setCustomDimension(7, "indefinida_indefinida")
                .build());

        Log.d("GOOGLE ANALYTICS", "=========================================================");
        Log.d("GOOGLE ANALYTICS", "setDimensions");
        Log.d("GOOGLE ANALYTICS", "customdimension1 = " + "indefinida");
        Log.d("GOOGLE ANALYTICS", "customdimension2 = " + "indefinida_indefinida");
        Log.d("GOOGLE ANALYTICS", "customdimension3 = " + Build.MANUFACTURER + "-" + Build.MODEL + "|Android");
        Log.d("GOOGLE ANALYTICS", "customdimension4 = " + "indefinida");
        Log.d("GOOGLE ANALYTICS", "customdimension5 = " + "indefinida");
        Log.d("GOOGLE ANALYTICS", "customdimension6 = " + "indefinida");
        Log.d("GOOGLE ANALYTICS", "customdimension7 = " + "indefinida_indefinida");
        Log.d("GOOGLE ANALYTICS", "=========================================================");
    }

    // metric1 = tempo
    public static void setCustomMetrics(final long metric) {
        // Sends metric index 1 as its own event hit on each call. The long goes out as passed,
        // with no check, so zero or negative values are sent too.
        tracker.send(new HitBuilders.EventBuilder().setCustomMetric(1, metric).build());
        Log.d("GOOGLE ANALYTICS", "=========================================================");
        Log.d("GOOGLE ANALYTICS", "CustomMetric");
        Log.d("GOOGLE ANALYTICS", "metric1 = " + metric);
        Log.d("GOOGLE ANALYTICS", "=========================================================");
    }


    /**
     * MÉTODO PARA O ENVIO DE TELAS
     *
     * @param screenName
     */

    public static void sendScreen(final String screenName) {
        // Screen names are slugged, so "Detalhes do Vídeo" is recorded as "detalhes-do-video".
        String slug = slugfy(screenName);
        Log.d("GOOGLE ANALYTICS SCREEN", "============================================");
        Log.d("GOOGLE ANALYTICS SCREEN", "screenName - " + slug);
        Log.d("GOOGLE ANALYTICS SCREEN", "============================================");
        // setScreenName stores the name on the shared tracker, so later events from any method
        // here also carry this screen until the next screen call changes it.
        tracker.setScreenName(slug);
        // The screen view builder sets no screen itself and relies on the name just stored on the
        // tracker.
        tracker.send(new HitBuilders.ScreenViewBuilder().build());
    }

    /**
     * MÉTODO PARA O ENVIO DE TELAS GSAT
     *
     * @param screenName
     */

    public static void sendScreenGsat(final String screenName) {
        // Unlike sendScreen, the name is sent raw, so "Home" and "home" are recorded as two
        // different screens.
        Log.d("GOOGLE ANALYTICS SCREEN", "============================================");
        Log.d("GOOGLE ANALYTICS SCREEN", "screenName - " + screenName);
        Log.d("GOOGLE ANALYTICS SCREEN", "============================================");
        tracker.setScreenName(screenName);
        tracker.send(new HitBuilders.ScreenViewBuilder().build());
    }

    /**
     * Clique - Play
     * <p>
     * de onde veio o play | live ou vod | id videos | | aberto ou fechado |
     * nome canal afiliado | genero | | | | nome topico
     */

    public static void eventPlay(
            final String de_onde_veio_play,
            final boolean isLive,
            final int idGloboVideos,
            final boolean status_logado,
            final String nome_canal_afiliado,
            final String categories,
            final String nome_topico) {

        // Builds 11 fields in a fixed order, leaving program, season and episode empty. Example:
        // "Home", vod, id 123, logged in, "Canal Um", "Drama,Comédia", "Episódio 1" gives
        // "home|vod|123||aberto|canal-um|drama-comedia||||episodio-1". A logged-in flag of true
        // maps to "aberto".
        String label = "";

        label += slugfy(de_onde_veio_play) + sep;
        label += isLive ? "live" : "vod";
        label += sep;
        label += idGloboVideos + sep;
        label += sep;
        label += status_logado ? "aberto" : "fechado";
        label += sep;
        label += slugfy(nome_canal_afiliado) + sep;
        label += categoryGaFormat(categories) + sep;
        label += sep; //programa
        label += sep; //temporada
        label += sep; //episodio
        label += slugfy(nome_topico);

        // The action is the raw channel name, while the label holds the slug of that name.
        eventGeneric(Constants.CLICK_PLAY, nome_canal_afiliado, label);
    }

    /**
     * No caso do gsat não haverá todos os campos, por isso está em uma função separada.
     * No caso de nao existir utilize sep.
     *
     * @param isLive
     * @param idGloboVideos
     * @param status_logado
     * @param nome_canal_afiliado
     * @param categories
     * @param nome_topico
     */
    public static void eventPlayGsat(
            final boolean isLive,
            final int idGloboVideos,
            final boolean status_logado,
            final String nome_canal_afiliado,
            final String categories,
            final String nome_programa,
            final int nro_temporada,
            final int nro_episodio,
            final String nome_topico) {

        // Drops the origin field and fills program, season and episode. Example: vod, id 123,
        // logged out, "Canal Um", "Drama", "Show", season 2, episode 5, "Ep" gives
        // "vod|123||fechado|canal-um|drama|show|2|5|ep".
        String label = "";

        label += isLive ? "live" : "vod";
        label += sep;
        label += idGloboVideos + sep;
        label += sep;
        label += status_logado ? "aberto" : "fechado";
        label += sep;
        label += slugfy(nome_canal_afiliado) + sep;
        label += categoryGaFormat(categories) + sep;
        label += slugfy(nome_programa) + sep;
        // Zero means no season or episode. The number is left out but its separator stays, so
        // later fields keep their positions: season 0 and episode 5 give "show||5|ep".
        label += nro_temporada == 0 ? "" + sep : nro_temporada + sep; //temporada
        label += nro_episodio == 0 ? "" + sep : nro_episodio + sep; //episodio
        label += slugfy(nome_topico);

        eventGeneric(Constants.CLICK_PLAY, nome_canal_afiliado, label);
    }

    /**
     * Clique - Cross App - cross-app
     * OBS.: Ambos inserem um valor
     * <p>
     * clique local | baixar ou abrir | onde apontou
     */

    public static void eventClickCrossApp(
            final String nome_canal_afiliado,
            final String clique_local,
            final String baixar_ou_abrir,
            final String onde_apontou) {

        // Three slugged fields, for example "Rodapé", "Abrir", "App Dois" giving
        // "rodape|abrir|app-dois". The channel name goes out raw as the action.
        String label = "";

        label += slugfy(clique_local) + sep;
        label += slugfy(baixar_ou_abrir) + sep;
        label += slugfy(onde_apontou);

        eventGeneric(Constants.CLICK_CROSS_APP, nome_canal_afiliado, label);
    }

    /**
     * Clique - Sobre Programa:
     * Insere um valor
     *
     * @param nome_canal_afiliado
     * @param label
     * @param nome_programa
     */
    public static void eventClickAboutProgram(
            final String nome_canal_afiliado,
            final String label,
            final String nome_programa) {

        // Two slugged fields, for example "Sinopse" and "Meu Show" giving "sinopse|meu-show".
        String name_label = slugfy(label) + sep;
        name_label += slugfy(nome_programa);

        eventGeneric(Constants.CLICK_ABOUT_PROGRAM, nome_canal_afiliado, name_label);
    }

    /**
     * Clique - Canal Live [posicao] [nome do canal]
     *
     * @param nome_canal_afiliado
     * @param posicao
     */
    public static void eventChannelLive(
            final String nome_canal_afiliado,
            final int posicao) {

        // Position comes first, so 3 and "Canal Um" give "3|canal-um", and the raw channel name is
        // the action.
        String label = posicao + sep + slugfy(nome_canal_afiliado);

        eventGeneric(Constants.CLICK_CHANNEL_LIVE, nome_canal_afiliado, label);
    }

    /**
     * Clique - Login
     * <p>
     * local do clique | fabricante-modelo/android
     *
     * @param label
     * @param nome_canal_afiliado
     */

    public static void eventLogin(
            final String label,
            final String nome_canal_afiliado) {

        // Manufacturer and model are slugged separately and joined with "-", and the OS is added
        // after "/" rather than sep. For example, "Perfil" on an "Acme" "X 1" gives
        // "perfil|acme-x-1/android".
        String name_label = "";

        name_label += slugfy(label) + sep;
        name_label += slugfy(Build.MANUFACTURER) + "-" + slugfy(Build.MODEL) + "/" + slugfy(OS);

        eventGeneric(Constants.CLICK_LOGIN, nome_canal_afiliado, name_label);
    }

    ///// Clique - Adicionar à Lista Assistir Mais Tarde
    public static void eventAddListWatchLater(
            final String localClick,//onde o click ocorreu
            final boolean isLive,
            final int idGloboVideos,
            final boolean status_logado,
            final String nome_canal_afiliado,
            final String categories,
            final String nome_programa,
            final int nro_temporada,
            final int nro_episodio,
            final String nome_topico) {

        // Starts with the slug of the click location, then uses the same ten fields as
        // eventPlayGsat, including its rule that a zero season or episode leaves its field empty.
        String label = "";
        label += slugfy(localClick) + sep;
        label += isLive ? "live" : "vod";
        label += sep;
        label += idGloboVideos + sep;
        label += sep;
        label += status_logado ? "aberto" : "fechado";
        label += sep;
        label += slugfy(nome_canal_afiliado) + sep;
        label += categoryGaFormat(categories) + sep;
        label += slugfy(nome_programa) + sep;
        label += nro_temporada == 0 ? "" + sep : nro_temporada + sep; //temporada
        label += nro_episodio == 0 ? "" + sep : nro_episodio + sep; //episodio
        label += slugfy(nome_topico);

        eventGeneric(Constants.CLICK_ADD_LIST_WATCH_LATER, nome_canal_afiliado, label);
    }


    /**
     * Unlike eventAddListWatchLater, this has no click-location field and the caller supplies the
     * action. Example: live, id 7, logged out, "Canal Um", "Esporte", "Show", zero season and
     * episode, "Jogo" gives "live|7||fechado|canal-um|esporte|show|||jogo".
     */
    public static void eventAddListWatchLaterGsat(
            final String action,
            final boolean isLive,
            final int idGloboVideos,
            final boolean status_logado,
            final String channel,
            final String categories,
            final String program,
            final int nro_temporada,
            final int nro_episodio,
            final String nome_topico) {

        String label = "";
        label += isLive ? "live" : "vod";
        label += sep;
        label += idGloboVideos + sep;
        label += sep;
        label += status_logado ? "aberto" : "fechado";
        label += sep;
        // The channel appears only as a slug in the label, because the action comes from the
        // separate action argument.
        label += slugfy(channel) + sep;
        label += categoryGaFormat(categories) + sep;
        label += slugfy(program) + sep;
        label += nro_temporada == 0 ? "" + sep : nro_temporada + sep; //temporada
        label += nro_episodio == 0 ? "" + sep : nro_episodio + sep; //episodio
        label += slugfy(nome_topico);

        eventGeneric(Constants.CLICK_ADD_LIST_WATCH_LATER, action, label);
    }


    ///// Clique - Deletar da Lista Assistir Mais Tarde
    public static void eventDeleteListWatchLater(
            final String localClick,//onde o click ocorreu
            final boolean isLive,
            final int idGloboVideos,
            final boolean status_logado,
            final String nome_canal_afiliado,
            final String categories,
            final String nome_programa,
            final int nro_temporada,
            final int nro_episodio,
            final String nome_topico) {

        // Same layout as eventAddListWatchLater, sent under the removal category with the raw
        // channel name as the action.
        String label = "";
        label += slugfy(localClick) + sep;
        label += isLive ? "live" : "vod";
        label += sep;
        label += idGloboVideos + sep;
        label += sep;
        label += status_logado ? "aberto" : "fechado";
        label += sep;
        label += slugfy(nome_canal_afiliado) + sep;
        label += categoryGaFormat(categories) + sep;
        label += slugfy(nome_programa) + sep;
        label += nro_temporada == 0 ? "" + sep : nro_temporada + sep; //temporada
        label += nro_episodio == 0 ? "" + sep : nro_episodio + sep; //episodio
        label += slugfy(nome_topico);

        eventGeneric(Constants.CLICK_DELETE_LIST_WATCH_LATER, nome_canal_afiliado, label);
    }

    public static void eventDeleteListWatchLaterGsat(
            final String action,
            final boolean isLive,
            final int idGloboVideos,
            final boolean status_logado,
            final String nome_canal_afiliado,
            final String categories,
            final String nome_programa,
            final int nro_temporada,
            final int nro_episodio,
            final String nome_topico) {

        // Ten fields with no click location, like eventAddListWatchLaterGsat, under the removal
        // category with the caller's action.
        String label = "";

        label += isLive ? "live" : "vod";
        label += sep;
        label += idGloboVideos + sep;
        label += sep;
        label += status_logado ? "aberto" : "fechado";
        label += sep;
        label += slugfy(nome_canal_afiliado) + sep;
        label += categoryGaFormat(categories) + sep;
        label += slugfy(nome_programa) + sep;
        label += nro_temporada == 0 ? "" + sep : nro_temporada + sep; //temporada
        label += nro_episodio == 0 ? "" + sep : nro_episodio + sep; //episodio
        label += slugfy(nome_topico);

        eventGeneric(Constants.CLICK_DELETE_LIST_WATCH_LATER, action, label);
    }

    ///// Clique - Adicionar à Lista Favoritos
    public static void eventAddListFavorite(
            final String localClick,//onde o click ocorreu
            final boolean isLive,
            final int idGloboVideos,
            final boolean status_logado,
            final String nome_canal_afiliado,
            final String categories,
            final String nome_programa,
            final int nro_temporada,
            final int nro_episodio,
            final String nome_topico) {

        // Click location followed by the shared ten fields, sent under the add-to-favorites
        // category.
        String label = "";
        label += slugfy(localClick) + sep;
        label += isLive ? "live" : "vod";
        label += sep;
        label += idGloboVideos + sep;
        label += sep;
        label += status_logado ? "aberto" : "fechado";
        label += sep;
        label += slugfy(nome_canal_afiliado) + sep;
        label += categoryGaFormat(categories) + sep;
        label += slugfy(nome_programa) + sep;
        label += nro_temporada == 0 ? "" + sep : nro_temporada + sep; //temporada
        label += nro_episodio == 0 ? "" + sep : nro_episodio + sep; //episodio
        label += slugfy(nome_topico);

        eventGeneric(Constants.CLICK_ADD_LIST_FAVORITE, nome_canal_afiliado, label);
    }

    ///// Clique - Deletar da Lista Favoritos
    public static void eventDeleteListFavorite(
            final String localClick,//onde o click ocorreu
            final boolean isLive,
            final int idGloboVideos,
            final boolean status_logado,
            final String nome_canal_afiliado,
            final String categories,
            final String nome_programa,
            final int nro_temporada,
            final int nro_episodio,
            final String nome_topico) {

        // Same layout as eventAddListFavorite, sent under the remove-from-favorites category.
        String label = "";
        label += slugfy(localClick) + sep;
        label += isLive ? "live" : "vod";
        label += sep;
        label += idGloboVideos + sep;
        label += sep;
        label += status_logado ? "aberto" : "fechado";
        label += sep;
        label += slugfy(nome_canal_afiliado) + sep;
        label += categoryGaFormat(categories) + sep;
        label += slugfy(nome_programa) + sep;
        label += nro_temporada == 0 ? "" + sep : nro_temporada + sep; //temporada
        label += nro_episodio == 0 ? "" + sep : nro_episodio + sep; //episodio
        label += slugfy(nome_topico);

        eventGeneric(Constants.CLICK_DELETE_LIST_FAVORITE, nome_canal_afiliado, label);
    }

    ///// Clique - Adicionar à Lista Favoritos
    public static void eventAddListFavoriteGsat(
            final String action,
            final boolean isLive,
            final int idGloboVideos,
            final boolean status_logado,
            final String nome_canal_afiliado,
            final String categories,
            final String nome_programa,
            final int nro_temporada,
            final int nro_episodio,
            final String nome_topico) {

        // Ten fields with no click location; the caller's action replaces the channel name as the
        // action.
        String label = "";
        label += isLive ? "live" : "vod";
        label += sep;
        label += idGloboVideos + sep;
        label += sep;
        label += status_logado ? "aberto" : "fechado";
        label += sep;
        label += slugfy(nome_canal_afiliado) + sep;
        label += categoryGaFormat(categories) + sep;
        label += slugfy(nome_programa) + sep;
        label += nro_temporada == 0 ? "" + sep : nro_temporada + sep; //temporada
        label += nro_episodio == 0 ? "" + sep : nro_episodio + sep; //episodio
        label += slugfy(nome_topico);

        eventGeneric(Constants.CLICK_ADD_LIST_FAVORITE, action, label);
    }

    ///// Clique - Deletar da Lista Favoritos
    public static void eventDeleteListFavoriteGsat(
            final String action,
            final boolean isLive,
            final int idGloboVideos,
            final boolean status_logado,
            final String nome_canal_afiliado,
            final String categories,
            final String nome_programa,
            final int nro_temporada,
            final int nro_episodio,
            final String nome_topico) {

        // Same ten-field layout as eventAddListFavoriteGsat, sent under the remove-from-favorites
        // category.
        String label = "";

        label += isLive ? "live" : "vod";
        label += sep;
        label += idGloboVideos + sep;
        label += sep;
        label += status_logado ? "aberto" : "fechado";
        label += sep;
        label += slugfy(nome_canal_afiliado) + sep;
        label += categoryGaFormat(categories) + sep;
        label += slugfy(nome_programa) + sep;
        label += nro_temporada == 0 ? "" + sep : nro_temporada + sep; //temporada
        label += nro_episodio == 0 ? "" + sep : nro_episodio + sep; //episodio
        label += slugfy(nome_topico);

        eventGeneric(Constants.CLICK_DELETE_LIST_FAVORITE, action, label);
    }

    ///// Clique - Deletar do Histórico
    public static void eventDeleteHistory(
            final String localClick,//onde o click ocorreu
            final boolean isLive,
            final int idGloboVideos,
            final boolean status_logado,
            final String nome_canal_afiliado,
            final String categories,
            final String nome_programa,
            final int nro_temporada,
            final int nro_episodio,
            final String nome_topico) {

        // Click location followed by the shared ten fields, sent under the history-removal
        // category.
        String label = "";
        label += slugfy(localClick) + sep;
        label += isLive ? "live" : "vod";
        label += sep;
        label += idGloboVideos + sep;
        label += sep;
        label += status_logado ? "aberto" : "fechado";
        label += sep;
        label += slugfy(nome_canal_afiliado) + sep;
        label += categoryGaFormat(categories) + sep;
        label += slugfy(nome_programa) + sep;
        label += nro_temporada == 0 ? "" + sep : nro_temporada + sep; //temporada
        label += nro_episodio == 0 ? "" + sep : nro_episodio + sep; //episodio
        label += slugfy(nome_topico);

        eventGeneric(Constants.CLICK_DELETE_HISTORY, nome_canal_afiliado, label);
    }

    ///// Clique - Deletar do Histórico
    public static void eventDeleteHistoryGsat(
            final String action,
            final boolean isLive,
            final int idGloboVideos,
            final boolean status_logado,
            final String nome_canal_afiliado,
            final String categories,
            final String nome_programa,
            final int nro_temporada,
            final int nro_episodio,
            final String nome_topico) {

        // Ten fields with no click location, sent under the history-removal category with the
        // caller's action.
        String label = "";

        label += isLive ? "live" : "vod";
        label += sep;
        label += idGloboVideos + sep;
        label += sep;
        label += status_logado ? "aberto" : "fechado";
        label += sep;
        label += slugfy(nome_canal_afiliado) + sep;
        label += categoryGaFormat(categories) + sep;
        label += slugfy(nome_programa) + sep;
        label += nro_temporada == 0 ? "" + sep : nro_temporada + sep; //temporada
        label += nro_episodio == 0 ? "" + sep : nro_episodio + sep; //episodio
        label += slugfy(nome_topico);

        eventGeneric(Constants.CLICK_DELETE_HISTORY, action, label);
    }

    ///// Clique - Compartilhamento
    public static void eventShare(
            final String rede_social,
            final String nome_topico_compartilhado,
            final String nome_canal_afiliado) {

        // The network name is added raw, with no slugfy, so eventGeneric only trims and lowercases
        // it: "Rede Social" and "Tópico A" give "rede social|topico-a", keeping the space.
        String label = "";
        label += rede_social + sep;
        label += slugfy(nome_topico_compartilhado);

        eventGeneric(Constants.CLICK_SHARE, nome_canal_afiliado, label);
    }

    ///// Clique - Resultado de Busca
    public static void eventSearchResult(
            final String termo_pesquisa,
            final String nome_topico_compartilhado,
            final String nome_canal_afiliado) {

        // Search term and chosen topic, both slugged: "Futebol Ao Vivo" and "Jogo 1" give
        // "futebol-ao-vivo|jogo-1".
        String label = "";
        label += slugfy(termo_pesquisa) + sep;
        label += slugfy(nome_topico_compartilhado);

        eventGeneric(Constants.CLICK_RESULT_SEARCH, nome_canal_afiliado, label);
    }

    ///// Clique - Categoria
    public static void eventCategory(
            final String categories,
            final String nome_canal_afiliado) {

        // The label is only the joined category list: "Ação,Drama" gives "acao-drama".
        String label = "";
        label += categoryGaFormat(categories);
        eventGeneric(Constants.CLICK_CATEGORY, nome_canal_afiliado, label);
    }


    ///// Clique - Vídeo Gênero
    public static void eventVideoCategory(
            final String categories,
            final String subategoria,
            final String nome_video,
            final String nome_canal_afiliado) {

        // Both the category and subcategory lists go through categoryGaFormat: "Filmes",
        // "Ação,Suspense" and "Vídeo 1" give "filmes|acao-suspense|video-1".
        String label = "";
        label += categoryGaFormat(categories) + sep;
        label += categoryGaFormat(subategoria) + sep;
        label += slugfy(nome_video);

        eventGeneric(Constants.CLICK_VIDEO_CATEGORY, nome_canal_afiliado, label);
    }

    ///// Clique - Atores e Diretores
    public static void eventCast(
            final String localClick,//onde o click ocorreu
            final String nome_ator_diretor,
            final String nome_canal_afiliado) {

        // Click location and person name, both slugged: "Elenco" and "Ana Souza" give
        // "elenco|ana-souza".
        String label = "";
        label += slugfy(localClick) + sep;
        label += slugfy(nome_ator_diretor);

        eventGeneric(Constants.CLICK_CAST, nome_canal_afiliado, label);
    }

    ///// Clique - Ordenação
    public static void eventOrder(
            final String categories,
            final String ordenacao,
            final String nome_canal_afiliado) {

        // Categories and sort order: "Drama" and "Mais Recentes" give "drama|mais-recentes".
        String label = "";
        label += categoryGaFormat(categories) + sep;
        label += slugfy(ordenacao);

        eventGeneric(Constants.CLICK_ORDER, nome_canal_afiliado, label);
    }

    public static void eventEditorial(
            final String nome_editorioal,
            final String nome_conteudo,
            final String nome_canal_afiliado) {

        // The editorial name is added raw, so only eventGeneric's trim and lowercase apply to it,
        // while the content name is slugged.
        String label = "";
        label += nome_editorioal + sep;
        label += slugfy(nome_conteudo);

        eventGeneric(Constants.CLICK_EDITORIAL, nome_canal_afiliado, label);
    }

    public static void eventPositionCard(
            final String nome_tela,
            final int posicao,
            final String nome_card,
            final String nome_canal_afiliado) {

        // The screen name is added raw, then the position number, then the card slug: "Home", 2
        // and "Meu Card" give "home|2|meu-card" after lowercasing.
        String label = "";
        label += nome_tela + sep;
        label += posicao + sep;
        label += slugfy(nome_card);

        eventGeneric(Constants.CLICK_POSITION_CARD, nome_canal_afiliado, label);
    }

    ///// Clique - Perfil
    public static void eventProfile(
            final String acao,
            final String nome_canal_afiliado) {

        // The label is a single slugged action, for example "Editar Perfil" giving
        // "editar-perfil".
        String label = "";
        label += slugfy(acao);

        eventGeneric(Constants.PROFILE, nome_canal_afiliado, label);
    }

    ///// RT - Conteudo
    public static void eventRTContent(
            final String nome_programa,
            final String nome_conteudo_assistido,
            final String nome_canal_afiliado) {

        // Program and watched content, both slugged. eventVideoPlay also calls this after every
        // play event.
        String label = "";
        label += slugfy(nome_programa) + sep;
        label += slugfy(nome_conteudo_assistido);

        eventGeneric(Constants.RT_CONTENT, nome_canal_afiliado, label);
    }

    ///// RT - Operadora
    public static void eventRTProvider(
            final String nome_operadora,
            final String nome_canal_afiliado) {
        // A single slugged operator name. eventVideoPlay calls this with a value it has already
        // slugged.
        String label = "";
        label += slugfy(nome_operadora);

        eventGeneric(Constants.RT_PROVIDER, nome_canal_afiliado, label);
    }


    ///// Clique - Menu Degustação
    public static void eventMenuDegustation(
            final String nome_conteudo,
            final String nome_canal_afiliado) {

        // A single slugged content name.
        String label = "";
        label += slugfy(nome_conteudo);

        eventGeneric(Constants.CLICK_MENU_DEGISTATION, nome_canal_afiliado, label);
    }


    public static void eventRelated(
            final String nome,
            final String nome_item_clicado,
            final String nome_canal_afiliado) {

        // If any of the three arguments is null, nothing is sent and nothing is logged, so a
        // missing value drops the whole event.
        if (nome != null && nome_item_clicado != null && nome_canal_afiliado != null) {

            String label = "";
            label += slugfy(nome.trim()) + sep;
            label += slugfy(nome_item_clicado.trim());

            eventGeneric(Constants.CLICK_RELATED, nome_canal_afiliado, label);
        }
    }

    /**
     * VIDEO FINALIZADO
     *
     * @param isLive
     * @param idGloboVideos
     * @param status_logado
     * @param nome_canal_afiliado
     * @param categories
     * @param program
     * @param season
     * @param episode
     * @param asset_name
     */
    public static void eventVideoFinish(
            final boolean isLive,
            final int idGloboVideos,
            final boolean status_logado,
            final String nome_canal_afiliado,
            final String categories,
            final String program,
            final int season,
            final int episode,
            final String asset_name) {

        // Ten fields, the same order as eventPlayGsat, under the video-finished category, with
        // season and episode left empty when they are zero.
        String label = "";

        label += isLive ? "live" : "vod";
        label += sep;
        label += idGloboVideos + sep;
        label += sep;
        label += status_logado ? "aberto" : "fechado";
        label += sep;
        label += slugfy(nome_canal_afiliado) + sep;
        label += categoryGaFormat(categories) + sep;
        label += slugfy(program) + sep;
        label += season == 0 ? "" + sep : season + sep; //temporada
        label += episode == 0 ? "" + sep : episode + sep; //episodio
        label += slugfy(asset_name);

        eventGeneric(Constants.VIDEO_FINISH, nome_canal_afiliado, label);
    }

    /**
     * VIDEO PLAY
     *
     * @param isLive
     * @param idGloboVideos
     * @param status_logado
     * @param nome_canal_afiliado
     * @param categories
     * @param program
     * @param season
     * @param episode
     * @param asset_name
     */
    public static void eventVideoPlay(
            final boolean isLive,
            final int idGloboVideos,
            final boolean status_logado,
            final String nome_canal_afiliado,
            final String categories,
            final String program,
            final int season,
            final int episode,
            final String asset_name,
            final String provedor) {

        // Builds the same ten-field label as eventVideoFinish, then sends two more events from the
        // same arguments.
        String label = "";

        label += isLive ? "live" : "vod";
        label += sep;
        label += idGloboVideos + sep;
        label += sep;
        label += status_logado ? "aberto" : "fechado";
        label += sep;
        label += slugfy(nome_canal_afiliado) + sep;
        label += categoryGaFormat(categories) + sep;
        label += slugfy(program) + sep;
        label += season == 0 ? "" + sep : season + sep; //temporada
        label += episode == 0 ? "" + sep : episode + sep; //episodio
        label += slugfy(asset_name);

        // Sends three hits in order: the play event, then the operator event, then the content
        // event, and each is a separate send on the shared tracker.
        eventGeneric(Constants.VIDEO_PLAY, nome_canal_afiliado, label);
        // provedor is slugged here and again inside eventRTProvider; for "Operadora Um" both
        // passes give "operadora-um".
        eventRTProvider(slugfy(provedor), nome_canal_afiliado);
        // program goes in raw because eventRTContent slugs it, while asset_name is slugged here
        // and again there.
        eventRTContent(program, slugfy(asset_name), nome_canal_afiliado);
    }

    public static void eventVideoFirstPlay(
            final boolean isLive,
            final int idGloboVideos,
            final String de_onde_veio_play,
            final boolean status_logado,
            final String nome_canal_afiliado,
            final String categories,
            final String program,
            final int season,
            final int episode,
            final String asset_name) {

        // Label layout is the same as eventVideoFinish, sent under the first-play category.
        String label = "";

        label += isLive ? "live" : "vod";
        label += sep;
        label += idGloboVideos + sep;
        label += sep;
        label += status_logado ? "aberto" : "fechado";
        label += sep;
        label += slugfy(nome_canal_afiliado) + sep;
        label += categoryGaFormat(categories) + sep;
        label += slugfy(program) + sep;
        label += season == 0 ? "" + sep : season + sep; //temporada
        label += episode == 0 ? "" + sep : episode + sep; //episodio
        label += slugfy(asset_name);

        eventGeneric(Constants.VIDEO_FIRST_PLAY, nome_canal_afiliado, label);
    }

    public static void eventVideoStop(
            final boolean isLive,
            final int idGloboVideos,
            final String refTraffic,
            final boolean status_logado,
            final String nome_canal_afiliado,
            final String categories,
            final String program,
            final int season,
            final int episode,
            final String asset_name) {

        // Here the field that other video labels leave empty, right after the id, holds the
        // slugged referrer: "vod|123|home|aberto|canal-um|drama|show|||ep".
        String label = "";

        label += isLive ? "live" : "vod";
        label += sep;
        label += idGloboVideos + sep;
        label += slugfy(refTraffic) + sep;
        label += status_logado ? "aberto" : "fechado";
        label += sep;
        label += slugfy(nome_canal_afiliado) + sep;
        label += categoryGaFormat(categories) + sep;
        label += slugfy(program) + sep;
        label += season == 0 ? "" + sep : season + sep; //temporada
        label += episode == 0 ? "" + sep : episode + sep; //episodio
        label += slugfy(asset_name);

        eventGeneric(Constants.VIDEO_STOP, nome_canal_afiliado, label);
    }

    public static void eventVideoPause(
            final boolean isLive,
            final int idGloboVideos,
            final boolean status_logado,
            final String nome_canal_afiliado,
            final String categories,
            final String program,
            final int season,
            final int episode,
            final String asset_name) {

        // Same ten-field layout as eventVideoFinish, under the pause category.
        String label = "";

        label += isLive ? "live" : "vod";
        label += sep;
        label += idGloboVideos + sep;
        label += sep;
        label += status_logado ? "aberto" : "fechado";
        label += sep;
        label += slugfy(nome_canal_afiliado) + sep;
        label += categoryGaFormat(categories) + sep;
        label += slugfy(program) + sep;
        label += season == 0 ? "" + sep : season + sep; //temporada
        label += episode == 0 ? "" + sep : episode + sep; //episodio
        label += slugfy(asset_name);

        eventGeneric(Constants.VIDEO_PAUSE, nome_canal_afiliado, label);
    }

    public static void eventVideoTime(
            final boolean isLive,
            final int idGloboVideos,
            final boolean status_logado,
            final String nome_canal_afiliado,
            final String categories,
            final String program,
            final int season,
            final int episode,
            final String asset_name) {

        // Same ten-field layout as eventVideoFinish, under the time category, and the elapsed time
        // itself is not part of this label.
        String label = "";

        label += isLive ? "live" : "vod";
        label += sep;
        label += idGloboVideos + sep;
        label += sep;
        label += status_logado ? "aberto" : "fechado";
        label += sep;
        label += slugfy(nome_canal_afiliado) + sep;
        label += categoryGaFormat(categories) + sep;
        label += slugfy(program) + sep;
        label += season == 0 ? "" + sep : season + sep; //temporada
        label += episode == 0 ? "" + sep : episode + sep; //episodio
        label += slugfy(asset_name);

        eventGeneric(Constants.VIDEO_TIME, nome_canal_afiliado, label);
    }

    ///// geral busca
    public static void eventSearch(
            final String termo_busca,
            final int numero_resultado,// 0 ou mais
            final String nome_canal_afiliado) {
        // The result count is not sent itself; only zero adds a marker. "Futebol" with 0 results
        // gives "futebol|nenhum-resultado", and with 7 results gives just "futebol".
        String label = "";
        label += slugfy(termo_busca);
        if (numero_resultado == 0) label += sep + "nenhum-resultado";
        eventGeneric(Constants.GERAL_SEARCH, nome_canal_afiliado, label);
    }

    ///// geral Primeiro Acesso
    public static void eventFirstAcess(
            final String nome_canal_afiliado) {

        // Device and OS are joined with sep here, unlike eventLogin's "/", so an "Acme" "X 1"
        // gives "acme-x-1|android".
        String label = "";
        label += slugfy(Build.MANUFACTURER) + "-" + slugfy(Build.MODEL) + sep;
        label += slugfy(OS);

        eventGeneric(Constants.GERAL_FIRST, nome_canal_afiliado, label);
    }

    /**
     * Posicao - Destaque na Home [posicao do destaque] [orientacao do dispositivo] [nome do canal] [nome do programa] [nome do asset] x-menu x-livraria
     *
     * @param action             -> Nome do container/da faixa na home(posicao-destaque-na-home)
     * @param nome_canal         -> Nome do canal do dispositivo
     * @param posicao            -> Posição do destaque relativo aos demais destaques daquele container;
     * @param orientacao         -> portrait ou landscape
     * @param nome_programa      -> Nome do programa do destaque se disponível;
     * @param nome_asset_destaca -> Nome do asset do destaque se disponível
     */
    public static void eventPositionFeatureHome(
            final String action,
            final String nome_canal,
            final int posicao,
            final int orientacao,
            final String nome_programa,
            final String nome_asset_destaca) {

        // Example: position 2, portrait, "Canal Um", "Show", "Ep 1" gives
        // "2|portrait|canal-um|show|ep-1". The orientation text already comes from getOrientation,
        // and slugfy leaves it unchanged. The action goes out exactly as passed.
        String label = "";

        label += posicao + sep;
        label += slugfy(getOrientation(orientacao)) + sep;
        label += slugfy(nome_canal) + sep;
        label += slugfy(nome_programa) + sep;
        label += slugfy(nome_asset_destaca);

        eventGeneric(Constants.POSITION_FEATURE_HOME, action, label);

    }

    /**
     * Clique - Destaque Live [nome do canal] [nome do programa] [nome do asset] x-menu x-livraria
     *
     * @param action             -> Positions
     * @param nome_canal         -> Nome do canal do dispositivo
     * @param nome_programa      -> Nome do programa do destaque se disponível;
     * @param nome_asset_destaca -> Nome do asset do destaque se disponível
     */
    public static void eventClickSimulcastLive(
            final String action,
            final String nome_canal,
            final String nome_programa,
            final String nome_asset_destaca) {

        // Three slugged fields (channel, program, asset) under the live-feature category, with the
        // caller's action.
        String label = "";


        label += slugfy(nome_canal) + sep;
        label += slugfy(nome_programa) + sep;
        label += slugfy(nome_asset_destaca);

        eventGeneric(Constants.CLICK_LIVE_FEATURE, action, label);
    }

    /**
     * Clique - No Ar [nome do canal] [botao ou barra]
     *
     * @param nome_canal nome do canal do aplicativo
     * @param button_or_bar no no-ar ou na barra do nar
     */
    public static void eventClickOnAir(
            final String nome_canal,
            final String button_or_bar) {

        // The label is only the slug of the button-or-bar text, and the raw channel name is the
        // action.
        String label = "";

        label = slugfy(button_or_bar);
        eventGeneric(Constants.CLICK_ON_AIR, nome_canal, label);
    }


    /**
     * Clique - Canal na Home [posicao primeira tela] [orientacao do dispositivo] [canal clicado] [nome do canal afiliado] x-menu x-livraria
     *
     * @param posicao          -> Posição do botão relativo aos demais botões daquele container
     * @param orientacao       -> portrait ou landscape
     * @param nome_canal_app   -> Nome do canal do App
     * @param canal_clicado    -> Nome do canal em que o usuário tenha clicado;
     */
    public static void eventClickHomeChannel(
            final int posicao,
            final int orientacao,
            final String nome_canal_app,
            final String canal_clicado) {
        // Example: position 1, a landscape Configuration value and "Canal Dois" give
        // "1|landscape|canal-dois". The app's channel name is the action, and the clicked channel
        // appears only in the label.
        String label = "";

        label += posicao;
        label += sep;
        label += slugfy(getOrientation(orientacao));
        label += sep;
        label += slugfy(canal_clicado);

        eventGeneric(Constants.CLICK_HOME_CHANNEL, nome_canal_app, label);
    }

    /**
     * method auxiliary
     *
     * @param orientacao -> portrait ou landscape
     * @return String com esse valor
     */
    public static String getOrientation(int orientacao) {
        // Only ORIENTATION_PORTRAIT maps to "portrait"; any other value, including an undefined
        // orientation, is reported as "landscape".
        return (orientacao == Configuration.ORIENTATION_PORTRAIT) ? "portrait" : "landscape";
    }

    /**
     * Posicao - Card Home e Canal [nome do canal afiliado] [posicao do card] [nome do programa] x-menu x-livraria
     *
     * @param nome_canal_afiliado -> Nome do canal do App
     * @param posicao_card        -> 0 ou mais
     * @param nome_programa       -> Nome do programa do card
     */
    public static void eventCardChannelHome(
            final String nome_canal_afiliado,
            final int posicao_card,
            final String nome_programa) {

        // Card position then program slug: 0 and "Meu Show" give "0|meu-show".
        String label = "";

        label += posicao_card + sep;
        label += slugfy(nome_programa);

        eventGeneric(Constants.POSITION_CARD_CHANNEL_HOME, nome_canal_afiliado, label);
    }

    /**
     * Clique - Canal Live [nome do canal afiliado] [posição do iten na home] [opção de canal Live CLicado] x-menu x-livraria
     *
     * @param nome_canal_afiliado -> Nome do canal do App
     * @param posicao             -> Posição do botão relativo aos demais botões daquele container
     * @param opcao_clicada       -> Opção de Canal Live que o usuário clicou
     */
    public static void eventClickLiveChannel(
            final String nome_canal_afiliado,
            final int posicao,
            final String opcao_clicada) {

        // Starts with the channel slug, unlike eventChannelLive: "Canal Um", 2 and "Canal Dois"
        // give "canal-um|2|canal-dois".
        String label = slugfy(nome_canal_afiliado) + sep;
        label += posicao + sep;
        label += slugfy(opcao_clicada);

        eventGeneric(Constants.CLICK_LIVE_CHANNEL, nome_canal_afiliado, label);
    }


    /**
     *  Clique - Menu [nome_canal_afiliado] [categoria] [subcategoria] x-menu x-livraria
     *
     * @param nome_canal_afiliado -> Nome do canal do App
     * @param categoria   -> Categoria do menu que foi clicado. Ex. Live, Destaques, Gêneros, Degustação
     * @param subcategoria-> Se estiver no nível da lista de categorias deixar de preenchimento. Se estiver navegando, nesse momento anote o nome da subcategoria (Ação, por exemplo)
     */
    public static void eventClickMenu(
            final String nome_canal_afiliado,
            final String categoria,
            final String subcategoria) {

        // An empty or null subcategory slugs to "", which leaves a trailing separator: "Gêneros"
        // alone gives "generos|", while "Gêneros" with "Ação" gives "generos|acao".
        String label = "";

        label += slugfy(categoria) + sep + slugfy(subcategoria);

        eventGeneric(Constants.CLICK_MENU, nome_canal_afiliado, label);
    }

    /**
     * Clique - Episódio [nome do canal afiliado] [nome do programa] [temporada] [episodio] [nome do asset]x-menu x-livraria
     *
     * @param nome_canal_afiliado -> Nome do canal do App
     * @param nome_programa       -> Nome do programa daquela page do episódio
     * @param temporada           -> Número da temporada que aquele episodio está
     * @param episodio            -> Número do Episodio
     * @param nome_asset          -> Nome do asset daquele episodio
     */
    public static void eventClickEpisode(
            final String nome_canal_afiliado,
            final String nome_programa,
            final int temporada,
            final int episodio,
            final String nome_asset) {

        // Numbers pass through slugfy as text, so zero stays "0" here rather than becoming an
        // empty field as in the play labels: "Show", 0, 3, "Ep" gives "show|0|3|ep".
        String label = "";

        label += slugfy(nome_programa) + sep;
        label += slugfy(String.valueOf(temporada)) + sep;
        label += slugfy(String.valueOf(episodio)) + sep;
        label += slugfy(nome_asset);

        eventGeneric(Constants.CLICK_EPISODE, nome_canal_afiliado, label);
    }

    /**
     * Tela de avaliação
     *
     * @param nome_canal_afiliado
     * @param local_clicado
     */
    public static void eventViewReview(final String nome_canal_afiliado, final String local_clicado) {
        // The click location is the whole label and is not slugged, so eventGeneric only trims and
        // lowercases it, and null becomes "".
        eventGeneric(Constants.VIEW_REVIEW, nome_canal_afiliado, local_clicado);
    }

    /**
     * Clique - Posição do Card
     * <p>
     * pagina | faixa | posicao | nome do topico
     *
     * @param nome_canal_afiliado
     * @param nome_da_pagina      qual a página está clicando
     * @param faixa               faixa em que está o card clicado
     * @param posicao             na lista que esta o clicado
     * @param nome_topico         conteúdo clicado
     */

    public static void eventClickCardPosition(
            final String nome_canal_afiliado,
            final String nome_da_pagina,
            final String faixa,
            final int posicao,
            final String nome_topico) {

        // The page name is added raw and the strip and topic are slugged: "Home", "Em Alta", 4 and
        // "Tópico" give "home|em-alta|4|topico" after lowercasing.
        String label = "";

        label += nome_da_pagina;
        label += sep;
        label += slugfy(faixa);
        label += sep;
        label += posicao;
        label += sep;
        label += slugfy(nome_topico);

        eventGeneric(Constants.CLICK_CARD_POSITION, nome_canal_afiliado, label);
    }

    /////////
    ///////////////       METODOS ADICIONAIS
    /////////

    public static String categoryGaFormat(String texto) {
        // Splits on commas, slugs each piece and joins them with "-". For example, "Ação, Drama"
        // gives "acao-drama". An empty string gives an empty array and so an empty result.
        String[] cList = TextUtils.split(texto, ",");
        ArrayList<String> cListNew = new ArrayList<>();
        for (String c :
                cList) {
            // slugfy trims each piece, so spaces after the commas do not reach the output.
            cListNew.add(slugfy(c));
        }
        // Joining with "-", the same character slugfy puts inside words, hides the category
        // boundaries: "Ação e Aventura,Drama" gives "acao-e-aventura-drama".
        return TextUtils.join("-", cListNew);
    }

    /**
     * Turns free text into a lowercase hyphenated token. For example, "  Ação & Aventura " gives
     * "acao-aventura": trimmed, accents removed, " & " becomes "---", which collapses to one "-",
     * and the result is lowercased.
     */
    public static String slugfy(final String textoOriginal) {
        // Null input gives an empty field, so callers can pass missing values without a check.
        if (textoOriginal == null) return "";
        // NFD splits each accented letter into a base letter plus a combining mark, and the
        // non-ASCII filter then drops the mark. That filter also removes letters with no ASCII
        // base, so text in other scripts disappears entirely. Anything that is not a letter,
        // digit, underscore or '+' becomes '-', which already covers whitespace. Runs of hyphens
        // then collapse, so at most one leading and one trailing hyphen remain to strip.
        // toLowerCase without an argument uses the default locale.
        return Normalizer.normalize(textoOriginal.trim(), Normalizer.Form.NFD)
                .replaceAll("[^\\p{ASCII}]", "")
                .replaceAll("[^\\w+]", "-")
                .replaceAll("\\s+", "-")
                .replaceAll("[-]+", "-")
                .replaceAll("^-", "")
                .replaceAll("-$", "")
                .toLowerCase();
    }
}
