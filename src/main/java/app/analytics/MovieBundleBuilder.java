/*
 * Builds the Firebase parameter bundle that describes one playable path of a movie: name, id,
 * first genre and length. The name depends on which path is played: the movie's own path gives its
 * title, its trailer path gives the fixed word Trailer, and any other path is looked up among the
 * items of the movie's first EXTRAS entry. A null movie is accepted and yields an empty name and
 * null genre and length.
 */
package app.analytics;

import android.os.Bundle;

import br.com.jalvenex.data.model.Entries;
import br.com.jalvenex.data.model.Item;
import br.com.jalvenex.data.model.ListItems;
import br.com.jalvenex.data.model.Movie;
import br.com.jalvenex.data.model.TrackType;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

public final class MovieBundleBuilder {
    /**
     * May be null; every read below checks for this before use.
     */
    public final Movie movie;

    public MovieBundleBuilder(@Nullable Movie movie) {
        this.movie = movie;
    }

    @NotNull
    public final Bundle buildBundle(@NotNull String path, @NotNull String movieId, @Nullable Integer durationSeconds) {
        Object candidate;
        String itemName;
        Intrinsics.checkNotNullParameter(path, "path");
        Intrinsics.checkNotNullParameter(movieId, "movieId");
        Bundle bundle = new Bundle();
        Movie movie = this.movie;
        boolean isMoviePath = Intrinsics.areEqual(path, movie == null ? null : movie.getMoviePath());
        String title = "";
        if (isMoviePath) {
            Movie movieForTitle = this.movie;
            if (movieForTitle != null) {
                title = movieForTitle.getTitle();
            }
        } else {
            Movie movieForTrailer = this.movie;
            if (Intrinsics.areEqual(path, movieForTrailer == null ? null : movieForTrailer.getTrailerPath())) {
                title = "Trailer";
            } else {
                Movie movieForExtras = this.movie;
                List items = null;
                List<Entries> entries = movieForExtras == null ? null : movieForExtras.getEntries();
                Entries extrasEntry = null;
                // Only the first entry whose template is EXTRAS is searched; later EXTRAS entries
                // are ignored.
                if (entries != null) {
                    Iterator<Entries> entryIterator = entries.iterator();
                    while (true) {
                        if (!entryIterator.hasNext()) {
                            candidate = null;
                            break;
                        }
                        candidate = entryIterator.next();
                        if (((Entries) candidate).getTemplate() == TrackType.EXTRAS) {
                            break;
                        }
                    }
                    extrasEntry = (Entries) candidate;
                }
                if (extrasEntry != null) {
                    ListItems list = extrasEntry.getList();
                    if (list != null) {
                        items = list.getItems();
                    }
                }
                Item item = null;
                // The first item whose path equals the given path supplies the name. No match, no
                // items or a null item name all give an empty title.
                if (items != null) {
                    Iterator itemIterator = items.iterator();
                    while (itemIterator.hasNext()) {
                        Object next = itemIterator.next();
                        if (Intrinsics.areEqual(((Item) next).getPath(), path)) {
                            item = (Item) next;
                            break;
                        }
                    }
                }
                if (item != null) {
                    itemName = item.getName();
                    if (itemName == null) {
                        itemName = "";
                    }
                } else {
                    itemName = "";
                }
                title = itemName;
            }
        }
        bundle.putString("name", title);
        bundle.putString("id", movieId);
        Movie movieForGenre = this.movie;
        List<Item> genres;
        Item firstGenre;
        // genre is the name of the first genre. It is null when the movie, its genre list or that
        // first element is missing, so an empty list also gives null.
        bundle.putString("genre", (movieForGenre == null || (genres = movieForGenre.getGenres()) == null || (firstGenre = CollectionsKt.firstOrNull(genres)) == null) ? null : firstGenre.getName());
        String length;
        // Without a duration, the movie's own length string is copied unchanged, and may be null.
        if (durationSeconds == null) {
            Movie movieForLength = this.movie;
            length = movieForLength == null ? null : movieForLength.getLength();
        } else {
            // seconds shown as hours:minutes
            int totalSeconds = durationSeconds;
            // Example: 5025 seconds gives 5025/3600 = 1 hour and 5025/60 = 83, 83 % 60 = 23
            // minutes, so 01:23. Leftover seconds are dropped, and more than 99 hours prints with
            // extra digits.
            int hours = totalSeconds / 3600;
            int minutes = totalSeconds / 60 % 60;
            length = String.format("%02d:%02d", Arrays.copyOf(new Object[]{Integer.valueOf(hours), Integer.valueOf(minutes)}, 2));
        }
        bundle.putString("length", length);
        return bundle;
    }
}
