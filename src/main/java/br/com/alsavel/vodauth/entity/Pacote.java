/*
 * A Serializable package record: an id, a name and its list of channels, with accessors and a
 * toString that prints the whole list through each Canal's own toString.
 */
package br.com.alsavel.vodauth.entity;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A package of channels the user is entitled to.
 */
public class Pacote implements Serializable {
    private int id;
    private String nome;
    /**
     * The getter returns this list itself, not a copy, so changes made through getCanais reach
     * this object; it is null until set.
     */
    private ArrayList<Canal> canais;

    public Pacote() {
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

    public ArrayList<Canal> getCanais() {
        return canais;
    }

    public void setCanais(ArrayList<Canal> canais) {
        this.canais = canais;
    }

    @Override
    public String toString() {
        return "Pacote{" +
                "id=" + id +
                ", nome=" + nome +
                ", canais=" + canais +
                '}';
    }
}
