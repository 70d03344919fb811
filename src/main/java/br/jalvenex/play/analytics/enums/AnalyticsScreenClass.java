/*
 * Maps each screen class to a lowercase, hyphenated slug returned by getType. CAST_AND_CREW, for
 * example, gives "atores-e-diretores".
 */
package br.jalvenex.play.analytics.enums;

public enum AnalyticsScreenClass {
    HOME("home"),
    GENRE("genero"),
    SUB_GENRE("sub-genero"),
    SPECIALS("especiais"),
    CAST_AND_CREW("atores-e-diretores"),
    ITEM_DETAILS("detalhes"),
    PLAYER("player"),
    ACCOUNT("minha-conta"),
    SEARCH("busca"),
    TV_CATALOGUE("catalogo");

    private String type;

    AnalyticsScreenClass(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }
}
