package br.com.jalvenex.data.player.model;

/**
 * One name/value param of a ref, such as trackingData or exception.
 */
public class Param {
    private String name;
    private String value;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return "ClassPojo [name = " + name + ", value = " + value + "]";
    }
}
