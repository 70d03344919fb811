/*
 * Builds a title's metadata page from the GenericVO passed in the intent, and closes at once if
 * none arrived. It queries the local watch-later and favourite tables to learn the title's saved
 * state, then stacks header, action menu, synopsis, cast and info into one layout in that order,
 * and fills the related-titles area below. Subclasses change only the related column count,
 * through relatedColumns.
 */
package br.com.quarerio.android.activities;

import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import br.com.quarerio.android.MetadataTabletVerticalMenu;
import br.com.quarerio.android.R;
import br.com.quarerio.android.vodcomponents.app.Handlers.GenericMetadataHandler;
import br.com.quarerio.android.vodcomponents.app.Handlers.GenericRelatedHandler;
import br.com.quarerio.android.vodcomponents.app.Models.GenericVO;
import br.com.quarerio.android.vodcomponents.app.Models.UserWatchFavorite;
import br.com.quarerio.android.vodcomponents.app.Models.UserWatchLater;

import com.activeandroid.query.Select;

/**
 * A title's metadata on a phone: header (card and title), the buttons (play, watch later,
 * favourite), synopsis, cast and information, and the related titles, which open this screen
 * again. It receives the title as the "generic.data" extra (MetadataHandler).
 */
public class MetadataSmartActivity extends BaseActivity {

    protected GenericVO genericVO;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_metadata);
        genericVO = (GenericVO) getIntent().getSerializableExtra(GENERIC_DATA);
        // Without the extra there is nothing to show, so the screen finishes and returns before
        // any view builder runs.
        if (genericVO == null) {
            finish();
            return;
        }
        setTitle(genericVO.getTitle());
        int id = genericVO.getIdGloboVideos();
        // executeSingle gives the first matching row or null, so a non-null row means the title is
        // already in that list; both flags set the starting state of the menu buttons.
        boolean added = new Select().from(UserWatchLater.class).where("idGloboVideos = ?", id).executeSingle() != null;
        boolean favorited = new Select().from(UserWatchFavorite.class).where("idGloboVideos = ?", id).executeSingle() != null;

        LinearLayout content = (LinearLayout) findViewById(R.id.metadata_content);
        GenericMetadataHandler.buildHeaderDetail(this, genericVO, content, null, 16, 16, 16, 0);
        new MetadataTabletVerticalMenu(this, genericVO).build(this, content, 16, 16, 16, 0, added, favorited);
        GenericMetadataHandler.buildSynopsis(this, genericVO, content, 16, 16, 16, 0);
        GenericMetadataHandler.buildSimpleCast(this, genericVO, content, 16, 16, 16, 0);
        GenericMetadataHandler.buildInfo(this, genericVO, content, 16, 16, 16, 0);
        // getClass() passes the runtime class, so a related title opens the same kind of screen,
        // tablet or phone; the cache time is a string resource parsed as an int.
        GenericRelatedHandler.buildRelatedMovies(this, (ViewGroup) findViewById(R.id.metadata_related), getClass(),
                null, Integer.parseInt(getString(R.string.api_cache_time)), genericVO, relatedColumns(), true, false, 16, 16, 16, 16);
    }

    /**
     * Column count of the related grid; the tablet subclass returns 5.
     */
    protected int relatedColumns() {
        return 3;
    }
}
