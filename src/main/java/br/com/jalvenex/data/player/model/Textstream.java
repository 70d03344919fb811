/*
 * Plain holder for the src, type and lang attribute strings of a textstream element. Each is null
 * when its attribute was absent, and toString prints all three, nulls included.
 */
package br.com.jalvenex.data.player.model;

public class Textstream {

    private String lang;

    private String src;

    private String type;

    public String getLang() {
        return lang;
    }

    public String getSrc() {
        return src;
    }

    public String getType() {
        return type;
    }

    public void setLang(String lang) {
        this.lang = lang;
    }

    public void setSrc(String src) {
        this.src = src;
    }

    public void setType(String type) {
        this.type = type;
    }

    @Override
    public String toString() {
        return "ClassPojo [src = " + src + ", lang = " + lang + ", type = " + type + "]";
    }
}
