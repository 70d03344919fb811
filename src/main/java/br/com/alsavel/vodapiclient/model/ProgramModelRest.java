/*
 * The same shape as the generic page but fixed to Program results, so callers get a typed list
 * with no type parameter; results stay null until set.
 */
package br.com.alsavel.vodapiclient.model;

import br.com.alsavel.vodapiclient.entity.Program;

import java.util.ArrayList;

/**
 * A page of programs.
 */
public class ProgramModelRest extends DefaultModelRest {
    private ArrayList<Program> results;

    public ProgramModelRest() {
    }

    public ArrayList<Program> getResults() {
        return results;
    }

    public void setResults(ArrayList<Program> results) {
        this.results = results;
    }
}
