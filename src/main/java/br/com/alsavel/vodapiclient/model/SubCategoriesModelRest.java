/*
 * Wraps a list of SubCategories results with the count, next and previous values held by
 * DefaultModelRest.
 */
package br.com.alsavel.vodapiclient.model;

import br.com.alsavel.vodapiclient.entity.SubCategories;

import java.util.List;

public class SubCategoriesModelRest extends DefaultModelRest {

    /**
     * Package-private and typed as List, so same-package code may read it directly and any List
     * implementation fits.
     */
    List<SubCategories> results;

    public SubCategoriesModelRest() {
    }

    public SubCategoriesModelRest(Integer count, String next, String previous, List<SubCategories> results) {
        super(count, next, previous);
        this.results = results;
    }

    public List<SubCategories> getResults() {
        return results;
    }

    public void setResults(List<SubCategories> results) {
        this.results = results;
    }

    @Override
    public String toString() {
        return "SubCategoriesModelRest{" +
                "results=" + results +
                '}';
    }
}
