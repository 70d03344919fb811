/*
 * Holds the reply of the token-exchange and single-sign-on login calls in ApiClientAuth. It
 * carries the token type, access and request tokens, two lifetime values, an expiry date string,
 * and the user, product, package list and authorizer that came with them. Gson maps each JSON key
 * to the field of the same name, except usuario and produto, which the annotations route to user
 * and product. Nothing here validates or relates the fields, so any of them is null when the reply
 * omits its key.
 */
package br.com.alsavel.vodauth.model;

import br.com.alsavel.vodauth.entity.Autorizador;
import br.com.alsavel.vodauth.entity.Pacote;
import br.com.alsavel.vodauth.entity.Product;
import br.com.alsavel.vodauth.entity.User;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class UserModel implements Serializable {

    private String token_type;
    private String access_token;
    /**
     * token_ttl and expires_in are kept as received with no conversion; being Integer, an absent
     * value reads null rather than 0.
     */
    private Integer token_ttl;
    /**
     * The wire key stays usuario whatever this field is renamed to; without the annotation Gson
     * would look for a key named user instead.
     */
    @SerializedName("usuario")
    private User user;
    private String request_token;
    @SerializedName("produto")
    private Product product;
    /**
     * Kept as the raw string from the reply; no date parsing happens here.
     */
    private String data_expiracao;
    private Integer expires_in;
    /**
     * Declared as ArrayList rather than List, so Gson builds an ArrayList and any caller of the
     * constructor or setter must pass one.
     */
    private ArrayList<Pacote> pacotes;
    private Autorizador autorizador;

    public UserModel() {
    }

    public UserModel(String token_type, String access_token, Integer token_ttl, User user, String request_token, Product product, String data_expiracao, Integer expires_in, ArrayList<Pacote> pacotes, Autorizador autorizador) {
        this.token_type = token_type;
        this.access_token = access_token;
        this.token_ttl = token_ttl;
        this.user = user;
        this.request_token = request_token;
        this.product = product;
        this.data_expiracao = data_expiracao;
        this.expires_in = expires_in;
        this.pacotes = pacotes;
        this.autorizador = autorizador;
    }

    public String getToken_type() {
        return token_type;
    }

    public void setToken_type(String token_type) {
        this.token_type = token_type;
    }

    public String getAccess_token() {
        return access_token;
    }

    public void setAccess_token(String access_token) {
        this.access_token = access_token;
    }

    public Integer getToken_ttl() {
        return token_ttl;
    }

    public void setToken_ttl(Integer token_ttl) {
        this.token_ttl = token_ttl;
    }

    public User getUser() {
        return user;
    }

    public void setUser(User user) {
        this.user = user;
    }

    public String getRequest_token() {
        return request_token;
    }

    public void setRequest_token(String request_token) {
        this.request_token = request_token;
    }

    public Product getProduct() {
        return product;
    }

    public void setProduct(Product product) {
        this.product = product;
    }

    public String getData_expiracao() {
        return data_expiracao;
    }

    public void setData_expiracao(String data_expiracao) {
        this.data_expiracao = data_expiracao;
    }

    public Integer getExpires_in() {
        return expires_in;
    }

    public void setExpires_in(Integer expires_in) {
        this.expires_in = expires_in;
    }

    public ArrayList<Pacote> getPacotes() {
        return pacotes;
    }

    public void setPacotes(ArrayList<Pacote> pacotes) {
        this.pacotes = pacotes;
    }

    public Autorizador getAutorizador() {
        return autorizador;
    }

    public void setAutorizador(Autorizador autorizador) {
        this.autorizador = autorizador;
    }

    @Override
    public String toString() {
        return "UserModel{" +
                "token_type='" + token_type + '\'' +
                ", access_token='" + access_token + '\'' +
                ", token_ttl=" + token_ttl +
                ", user=" + user +
                ", request_token='" + request_token + '\'' +
                ", product=" + product +
                ", data_expiracao=" + data_expiracao +
                ", expires_in=" + expires_in +
                ", pacotes=" + pacotes +
                ", autorizador=" + autorizador +
                '}';
    }
}
