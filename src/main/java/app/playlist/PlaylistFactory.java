package app.playlist;

import android.content.Context;

import javax.inject.Provider;

import app.download.api.PlaybackCursor;
import app.download.api.SegmentedFileListener;

/**
 * Creates a new {@link PlaylistCache} from the given providers on each call to {@link #get()}.
 * See {@link Playlist} and {@link PlaylistCache} for more information.
 */
public final class PlaylistFactory implements Provider {

    public final Provider<Context> contextProvider;
    public final Provider<String> authorityProvider;
    public final Provider<SegmentedFileListener> fileListenerProvider;
    public final Provider<PlaybackCursor> cursorProvider;

    /**
     * Only the providers are kept. Nothing is resolved until get(), so each cache receives freshly
     * provided values.
     */
    public PlaylistFactory(Provider<Context> contextProvider, Provider<String> authorityProvider,  Provider<SegmentedFileListener> fileListenerProvider, Provider<PlaybackCursor> cursorProvider ) {
        this.contextProvider = contextProvider;
        this.authorityProvider = authorityProvider;
        this.fileListenerProvider = fileListenerProvider;
        this.cursorProvider = cursorProvider;
    }

    @Override
    public Object get() {
        // The raw Provider type makes this return Object, so callers must cast to PlaylistCache.
        return new PlaylistCache(contextProvider.get(), authorityProvider.get(), fileListenerProvider.get(), cursorProvider.get());
    }
}
