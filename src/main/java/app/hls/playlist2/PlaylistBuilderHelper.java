/*
 * Callbacks a builder implements so parsing can hand work off: asset creation for other manifest
 * formats, the same codec and group filters HlsPlaylistParser applies, and loading of playlists
 * and variants by URL and type.
 */
package app.hls.playlist2;

import com.briridor.virtuososdk.client.builders.HSSAssetBuilder;
import com.briridor.virtuososdk.client.builders.MPDAssetBuilder;
import com.briridor.virtuososdk.internal.interfaces.IEngVSegmentedFile;

import app.download.model.DownloadCallback;

import java.net.URL;

public interface PlaylistBuilderHelper {
    void createMpdAsset(MPDAssetBuilder.MPDAssetParams params, IEngVSegmentedFile segmentedFile);

    void createHssAsset(HSSAssetBuilder.HSSAssetParams params, IEngVSegmentedFile segmentedFile);

    boolean isGroupSupported(String groupId, boolean subtitles);

    boolean isCodecSupported(String codecs);

    void addPlaylist(DownloadCallback callback, URL url, int type, String id, Object tag);

    void addVariant(IEngVSegmentedFile segmentedFile, HlsPlaylistParser.ParseState state, URL url, int type);
}
