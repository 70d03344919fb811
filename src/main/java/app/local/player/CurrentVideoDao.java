/*
 * Declares insert, lookup and delete for CurrentVideo rows, each keyed by external id.
 */
package app.local.player;

import br.com.jalvenex.data.player.model.CurrentVideo;

public interface CurrentVideoDao {
    void deleteByExternalId(String externalId);

    CurrentVideo findByExternalId(String externalId);

    void insert(CurrentVideo currentVideo);
}
