/*
 * A serializable bean for one person in a title's cast or direction, with a name and a function
 * string, each reached through a getter and setter pair.
 */
package br.com.alsavel.vodapiclient.entity;

import java.io.Serializable;

/**
 * A person in a title's cast or direction.
 */
public class People implements Serializable {
    private String name;
    /**
     * A free-form string; no value is checked here.
     */
    private String function;

    public People() {
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getFunction() {
        return function;
    }

    public void setFunction(String function) {
        this.function = function;
    }

    /**
     * Prints both fields, e.g. People{name=Ana, function=null} when no function was set.
     */
    @Override
    public String toString() {
        return "People{" +
                "name=" + name +
                ", function=" + function +
                '}';
    }
}
