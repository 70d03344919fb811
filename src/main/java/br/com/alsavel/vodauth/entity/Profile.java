/*
 * Models one user profile: display names, avatar, email, a numeric id, the owning usuario number,
 * a peid string and whether it is the principal profile. Fields are plain mutable values with a
 * no-argument constructor and an all-fields constructor; nothing here checks or links them.
 */
package br.com.alsavel.vodauth.entity;

import java.io.Serializable;

public class Profile implements Serializable {

    private String avatar;
    /**
     * As a primitive this defaults to false when no value is set or deserialized, unlike the
     * Integer fields, which default to null.
     */
    private boolean principal;
    private String primeiro_nome;
    private String nome_formatado;
    private Integer id;
    private String peid;
    private Integer usuario;
    private String nome;
    private String email;

    public Profile() {
    }

    /**
     * The principal argument is a Boolean but the field is a boolean, so passing null throws
     * NullPointerException while unboxing at the assignment below; every other argument may be
     * null.
     */
    public Profile(String avatar, Boolean principal, String primeiro_nome, String nome_formatado, Integer id, String peid, Integer usuario, String nome, String email) {
        this.avatar = avatar;
        this.principal = principal;
        this.primeiro_nome = primeiro_nome;
        this.nome_formatado = nome_formatado;
        this.id = id;
        this.peid = peid;
        this.usuario = usuario;
        this.nome = nome;
        this.email = email;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public boolean isPrincipal() {
        return principal;
    }

    public void setPrincipal(boolean principal) {
        this.principal = principal;
    }

    public String getPrimeiro_nome() {
        return primeiro_nome;
    }

    public void setPrimeiro_nome(String primeiro_nome) {
        this.primeiro_nome = primeiro_nome;
    }

    public String getNome_formatado() {
        return nome_formatado;
    }

    public void setNome_formatado(String nome_formatado) {
        this.nome_formatado = nome_formatado;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getPeid() {
        return peid;
    }

    public void setPeid(String peid) {
        this.peid = peid;
    }

    public Integer getUsuario() {
        return usuario;
    }

    public void setUsuario(Integer usuario) {
        this.usuario = usuario;
    }

    public String getNome() {
        return nome;
    }

    public void setNome(String nome) {
        this.nome = nome;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    /**
     * Writes principal, id and usuario unquoted and the string fields, email included, in single
     * quotes.
     */
    @Override
    public String toString() {
        return "Profile{" +
                "avatar='" + avatar + '\'' +
                ", principal=" + principal +
                ", primeiro_nome='" + primeiro_nome + '\'' +
                ", nome_formatado='" + nome_formatado + '\'' +
                ", id=" + id +
                ", peid='" + peid + '\'' +
                ", usuario=" + usuario +
                ", nome='" + nome + '\'' +
                ", email='" + email + '\'' +
                '}';
    }
}
