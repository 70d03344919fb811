/*
 * Wraps a list of Category results alongside the count, next and previous values that
 * DefaultModelRest holds; toString prints only the results.
 */
package br.com.alsavel.vodapiclient.model;

import br.com.alsavel.vodapiclient.entity.Category;

import java.util.ArrayList;

public class CategoriesModelRest extends DefaultModelRest {

    /**
     * Package-private, so other classes in this package can read it directly without the getter.
     */
    ArrayList<Category> results;

    public CategoriesModelRest() {
    }

    public CategoriesModelRest(Integer count, String next, String previous, ArrayList<Category> results) {
        super(count, next, previous);
        this.results = results;
    }

    public ArrayList<Category> getResults() {
        return results;
    }

    public void setResults(ArrayList<Category> results) {
        this.results = results;
    }

    @Override
    public String toString() {
        return "CategoriesModelRest{" +
                "results=" + results +
                '}';
    }
}
