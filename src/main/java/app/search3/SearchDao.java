/*
 * Storage contract for saved search terms: insert one entry, read every entry, or delete them all.
 */
package app.search3;

import br.com.jalvenex.local.search.Terms;

import java.util.List;

public interface SearchDao {
    void clearAll();

    List<Terms> getAll();

    void insert(Terms terms);
}
