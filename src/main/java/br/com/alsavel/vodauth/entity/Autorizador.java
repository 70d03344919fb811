/*
 * A Serializable record of an authorizer: id, name, slug and an image reference, with plain
 * accessors and a toString that prints all four.
 */
package br.com.alsavel.vodauth.entity;

import java.io.Serializable;

/**
 * The service provider that authorized the user.
 */
public class Autorizador implements Serializable {
    /**
     * A primitive int, so an authorizer filled in without an id reports 0, not null.
     */
    private int id;
    private String nome;
    private String slug;
    /**
     * Held as a String; nothing here loads, checks or resolves it.
     */
    private String imagem_branca;

    public Autorizador() {
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getNome() {
        return nome;
    }

    public void setNome(String nome) {
        this.nome = nome;
    }

    public String getSlug() {
        return slug;
    }

    public void setSlug(String slug) {
        this.slug = slug;
    }

    public String getImagem_branca() {
        return imagem_branca;
    }

    public void setImagem_branca(String imagem_branca) {
        this.imagem_branca = imagem_branca;
    }

    @Override
    public String toString() {
        return "Autorizador{" +
                "id=" + id +
                ", nome=" + nome +
                ", slug=" + slug +
                ", imagem_branca=" + imagem_branca +
                '}';
    }
}
