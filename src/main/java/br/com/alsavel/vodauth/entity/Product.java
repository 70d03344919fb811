/*
 * Describes the product attached to a signed-in user, which UserModel reads from the produto key,
 * as a name plus a count of allowed profiles.
 */
package br.com.alsavel.vodauth.entity;

import java.io.Serializable;

public class Product implements Serializable {
    private String nome;
    /**
     * Being an Integer, this reads null rather than 0 when the value is absent, so callers that
     * unbox it must check first.
     */
    private Integer perfis_permitidos;

    public Product() {
    }

    public Product(String nome, Integer perfis_permitidos) {
        this.nome = nome;
        this.perfis_permitidos = perfis_permitidos;
    }

    public String getNome() {
        return nome;
    }

    public void setNome(String nome) {
        this.nome = nome;
    }

    public Integer getPerfis_permitidos() {
        return perfis_permitidos;
    }

    public void setPerfis_permitidos(Integer perfis_permitidos) {
        this.perfis_permitidos = perfis_permitidos;
    }

    @Override
    public String toString() {
        return "Products{" +
                "nome='" + nome + '\'' +
                ", perfis_permitidos=" + perfis_permitidos +
                '}';
    }
}
