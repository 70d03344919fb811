/*
 * Maps each screen name to the string returned by getType. Most values are lowercase and
 * hyphenated, but LANCAMENTOS and HOME start with a capital.
 */
package br.jalvenex.play.analytics.enums;

public enum AnalyticsScreenName {
    HISTORICO("historico"),
    ATIVAR_DISPOSITIVO("ativar-dispositivo"),
    CONTROLE_DOS_PAIS("controle-dos-pais"),
    EDITAR_INFORMACORES("editar-informacores"),
    GERENCIAR_DISPOSITIVOS("gerenciar-dispositivos"),
    GERENCIAR_PERFIS("gerenciar-perfis"),
    EDITAR_PREFERENCIAS("editar-preferencias"),
    /**
     * These two values are capitalised, so a case-sensitive match against the hyphenated ones will
     * miss them.
     */
    LANCAMENTOS("Lancamentos"),
    HOME("Home"),
    MEUS_FILMES("meus-filmes");

    private String type;

    AnalyticsScreenName(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }
}
