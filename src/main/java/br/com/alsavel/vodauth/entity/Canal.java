/*
 * Holds one channel's two numeric ids, a ceid string, its name and slug, a light-background logo
 * reference and its list of acls, all as plain mutable fields. A no-argument constructor serves
 * deserializers and a full constructor serves direct building. The two ids are Integer, so either
 * can be null when not supplied.
 */
package br.com.alsavel.vodauth.entity;

import java.io.Serializable;
import java.util.List;

public class Canal implements Serializable {

    private Integer id_cms;
    private Integer id_globo_videos;
    private String logo_fundo_claro;
    private String ceid;
    private String nome;
    /**
     * The constructor and setAcls store the caller's list itself, and getAcls hands that same list
     * back. Changes made through any holder are therefore seen by all of them, and the field may
     * also be null.
     */
    private List<String> acls;
    private String slug;

    public Canal() {
    }

    public Canal(Integer id_cms, Integer id_globo_videos, String logo_fundo_claro, String ceid, String nome, List<String> acls, String slug) {
        this.id_cms = id_cms;
        this.id_globo_videos = id_globo_videos;
        this.logo_fundo_claro = logo_fundo_claro;
        this.ceid = ceid;
        this.nome = nome;
        this.acls = acls;
        this.slug = slug;
    }

    public Integer getId_cms() {

        return id_cms;
    }

    public void setId_cms(Integer id_cms) {
        this.id_cms = id_cms;
    }

    public Integer getId_globo_videos() {
        return id_globo_videos;
    }

    public void setId_globo_videos(Integer id_globo_videos) {
        this.id_globo_videos = id_globo_videos;
    }

    public String getLogo_fundo_claro() {
        return logo_fundo_claro;
    }

    public void setLogo_fundo_claro(String logo_fundo_claro) {
        this.logo_fundo_claro = logo_fundo_claro;
    }

    public String getCeid() {
        return ceid;
    }

    public void setCeid(String ceid) {
        this.ceid = ceid;
    }

    public String getNome() {
        return nome;
    }

    public void setNome(String nome) {
        this.nome = nome;
    }

    public List<String> getAcls() {
        return acls;
    }

    public void setAcls(List<String> acls) {
        this.acls = acls;
    }

    public String getSlug() {
        return slug;
    }

    public void setSlug(String slug) {
        this.slug = slug;
    }

    /**
     * Writes the ids and acls unquoted and the string fields in single quotes; acls prints through
     * the list's own toString.
     */
    @Override
    public String toString() {
        return "Canal{" +
                "id_cms=" + id_cms +
                ", id_globo_videos=" + id_globo_videos +
                ", logo_fundo_claro='" + logo_fundo_claro + '\'' +
                ", ceid='" + ceid + '\'' +
                ", nome='" + nome + '\'' +
                ", acls=" + acls +
                ", slug='" + slug + '\'' +
                '}';
    }
}
