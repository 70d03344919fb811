/*
 * Portuguese display labels for the app's vertical (side) and horizontal menu entries, kept as
 * public string constants so menus and screens can share the same titles.
 */
package br.com.quarerio.android;

public class MenuTitleType {
    public final static String MENU_VERTICAL_HOME = "INÍCIO";
    public final static String MENU_VERTICAL_PROFILE = "PERFIL";
    public final static String MENU_VERTICAL_LOGIN = "ENTRAR";
    public final static String MENU_VERTICAL_CATEGORIES = "GÊNEROS";
    /**
     * Same text as MENU_HORIZONTAL_RELEASES, so comparing titles by string cannot tell the two
     * menus' release entries apart.
     */
    public final static String MENU_VERTICAL_RELEASES = "LANÇAMENTOS";
    public final static String MENU_VERTICAL_SPECIALS = "ESPECIAIS";
    public final static String MENU_VERTICAL_ERROR = "ENCONTROU ALGUM ERRO?";
    public final static String MENU_VERTICAL_KNOW = "CONHEÇA";
    /**
     * Same text as MENU_HORIZONTAL_TASTING, so a string comparison matches either constant.
     */
    public final static String MENU_VERTICAL_OPEN = "FILMES LIBERADOS";
    public final static String MENU_HORIZONTAL_FEATURED = "DESTAQUES";
    public final static String MENU_HORIZONTAL_RECOMMENDED = "RECOMENDADOS";
    public final static String MENU_HORIZONTAL_RELEASES = "LANÇAMENTOS";
    public final static String MENU_HORIZONTAL_SPECIALS = "ESPECIAIS";
    public final static String MENU_HORIZONTAL_FAVORITE = "FAVORITOS";
    public final static String MENU_HORIZONTAL_TASTING = "FILMES LIBERADOS";
    public final static String MENU_HORIZONTAL_SETTINGS = "CONFIGURAÇÕES";
    public final static String MENU_HORIZONTAL_RECENTLY = "HISTÓRICO";
    public final static String MENU_HORIZONTAL_MY_LIST = "ASSISTIR MAIS TARDE";
}
