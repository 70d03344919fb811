/*
 * Sends analytics click events through the inherited eventGeneric call, each under a fixed action
 * string from ConstantsTC. The methods that take several parts join them in argument order into
 * one label, with the inherited sep between neighbours, and pass on the caller's channel.
 * eventReview and eventSendError instead take a ready label and always use the fixed Jalvenex Play
 * channel.
 */
package br.com.quarerio.android.analytics;

import br.com.alsavel.vodga.GAHelper;

public class GAJalvenex extends GAHelper {

    /**
     * The action strings are compile-time constants, so the static methods can read them without
     * an instance of this inner class.
     */
    public class ConstantsTC extends Constants {
        private static final String CLICK_DOWNLOAD = "Clique - Remover do Histórico";
        private static final String CLICK_RELEASES = "Clique - Lançamentos";
        private static final String CLICK_SPECIAL = "Clique - Especiais";
        private static final String CLICK_RENT_MOVIE = "Clique - Alugar Filme";
        private static final String CLICK_RELATED = "Clique - Relacionados";
        private static final String CLICK_REVIEW = "Clique - Avaliação";
        private static final String CLICK_ERROR = "Clique - Enviar Erro";
        private static final String CHANNEL = "Jalvenex Play";
    }

    /**
     * Reports under the "Clique - Remover do Histórico" action string. The label is status, place
     * and asset name, with sep after the first two parts only, so nothing trails the last part.
     */
    public static void eventDownload(String statusdownload, String localClick, String nameAsset, String channel) {
        String label = "";
        label += statusdownload + sep;
        label += localClick + sep;
        label += nameAsset;
        eventGeneric(ConstantsTC.CLICK_DOWNLOAD, channel, label);
    }

    /**
     * eventRelease and eventSpecial build the same three-part label and differ only in the action
     * string they send.
     */
    public static void eventRelease(String localClick, String special, String nameAsset, String channel) {
        String label = "";
        label += localClick + sep;
        label += special + sep;
        label += nameAsset;
        eventGeneric(ConstantsTC.CLICK_RELEASES, channel, label);
    }

    public static void eventSpecial(String localClick, String special, String nameAsset, String channel) {
        String label = "";
        label += localClick + sep;
        label += special + sep;
        label += nameAsset;
        eventGeneric(ConstantsTC.CLICK_SPECIAL, channel, label);
    }

    public static void eventRent(String program, String nameAsset, String channel) {
        String label = "";
        label += program + sep;
        label += nameAsset;
        eventGeneric(ConstantsTC.CLICK_RENT_MOVIE, channel, label);
    }

    /**
     * Four parts give three separators: session, position, program, then the asset name with
     * nothing after it.
     */
    public static void eventRelated(String session, String position, String program, String nameAsset, String channel) {
        String label = "";
        label += session + sep;
        label += position + sep;
        label += program + sep;
        label += nameAsset;
        eventGeneric(ConstantsTC.CLICK_RELATED, channel, label);
    }

    public static void eventReview(String label) {
        eventGeneric(ConstantsTC.CLICK_REVIEW, ConstantsTC.CHANNEL, label);
    }

    public static void eventSendError(String label) {
        eventGeneric(ConstantsTC.CLICK_ERROR, ConstantsTC.CHANNEL, label);
    }
}
