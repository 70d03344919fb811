/*
 * Extends the AssetDatabase provider so that it answers content URIs under one fixed authority, by
 * adding path patterns to the UriMatcher objects the base class exposes. All the work is done in
 * the init block while the provider is being constructed, so the patterns are in place before any
 * provider call can try to match a URI. Each addURI call ties an authority and path to an integer
 * code. This class only registers patterns and never acts on a code itself. Codes are scoped to
 * each matcher, so the same number recurs across matchers without clashing, most often 1 for the
 * bare collection path and 4 for a numeric id.
 */
package br.com.jalvenex.downloadtogo

import android.content.UriMatcher
import app.backplane.settings.AssetDatabase

/**
 * Declares no members of its own. Every change it makes is to matchers inherited from
 * AssetDatabase, so a new path belongs in the init block, with the code that the dispatching side
 * expects for it.
 */
class JalvenexVirtuosoContentProvider : AssetDatabase() {

    /**
     * Kotlin runs this after the AssetDatabase constructor has finished, so the inherited matcher
     * properties can be read here.
     */
    init {
        // Registers this app's authority on the shared URI matchers of the base provider
        val MATCHER_MANIFEST: UriMatcher = manifestMatcher
        // UriMatcher compares the authority as well as the path, so a URI under any other
        // authority matches none of these patterns. Example: manifest gives 1. manifest/uuid/abc
        // gives 2, because '*' takes any one segment. manifest/15 gives 4, because '#' takes only
        // digits. manifest/uuid on its own matches nothing.
        MATCHER_MANIFEST.addURI("br.com.quarerio.android.virtuoso.content.provider", "manifest", 1)
        MATCHER_MANIFEST.addURI("br.com.quarerio.android.virtuoso.content.provider", "manifest/uuid/*", 2)
        MATCHER_MANIFEST.addURI("br.com.quarerio.android.virtuoso.content.provider", "manifest/#", 4)

        // Only two license shapes are accepted. A numeric form such as license/5 has no pattern
        // here and returns no match.
        val MATCHER_LICENSE: UriMatcher = assetKeysMatcher
        MATCHER_LICENSE.addURI("br.com.quarerio.android.virtuoso.content.provider", "license", 1)
        MATCHER_LICENSE.addURI("br.com.quarerio.android.virtuoso.content.provider", "license/uuid/*", 2)

        // This is the largest table. Most entries pair a fixed verb path with a trailing '#' that
        // carries a row id; for example, queue/move/7 yields 18 and download/error/7 yields 12.
        val MATCHER_CONTENT: UriMatcher = fileMatcher
        MATCHER_CONTENT.addURI("br.com.quarerio.android.virtuoso.content.provider", "content", 1)
        MATCHER_CONTENT.addURI("br.com.quarerio.android.virtuoso.content.provider", "assets/root", 26)
        MATCHER_CONTENT.addURI("br.com.quarerio.android.virtuoso.content.provider", "assets/deferred", 23)
        MATCHER_CONTENT.addURI("br.com.quarerio.android.virtuoso.content.provider", "managed/root", 32)
        // This path and managed/root share code 32, so anything dispatching on this matcher cannot
        // tell them apart.
        MATCHER_CONTENT.addURI("br.com.quarerio.android.virtuoso.content.provider", "internal/root", 32)
        MATCHER_CONTENT.addURI("br.com.quarerio.android.virtuoso.content.provider", "feed/deferred", 33)
        // feed/deferred and content/deferred likewise both give 33.
        MATCHER_CONTENT.addURI("br.com.quarerio.android.virtuoso.content.provider", "content/deferred", 33)
        MATCHER_CONTENT.addURI("br.com.quarerio.android.virtuoso.content.provider", "assets/downloaded", 25)
        MATCHER_CONTENT.addURI("br.com.quarerio.android.virtuoso.content.provider", "internal/downloaded", 34)
        MATCHER_CONTENT.addURI("br.com.quarerio.android.virtuoso.content.provider", "assets/expiredAssets", 24)
        MATCHER_CONTENT.addURI("br.com.quarerio.android.virtuoso.content.provider", "internal/expiredAssets", 35)
        MATCHER_CONTENT.addURI("br.com.quarerio.android.virtuoso.content.provider", "queueParsing", 58)
        MATCHER_CONTENT.addURI("br.com.quarerio.android.virtuoso.content.provider", "internal/queueParsing", 57)
        // There is no clash with content/deferred: that path has a literal second segment, while
        // this one needs the literal cid plus a third segment.
        MATCHER_CONTENT.addURI("br.com.quarerio.android.virtuoso.content.provider", "content/cid/*", 2)
        MATCHER_CONTENT.addURI("br.com.quarerio.android.virtuoso.content.provider", "content/#", 4)
        MATCHER_CONTENT.addURI("br.com.quarerio.android.virtuoso.content.provider", "queue/queuedAssets", 15)
        MATCHER_CONTENT.addURI("br.com.quarerio.android.virtuoso.content.provider", "internal/queue/queuedAssets", 36)
        // Adding an id segment changes the code, so queue/queuedAssets gives 15 and
        // queue/queuedAssets/9 gives 16.
        MATCHER_CONTENT.addURI("br.com.quarerio.android.virtuoso.content.provider", "queue/queuedAssets/#", 16)
        MATCHER_CONTENT.addURI("br.com.quarerio.android.virtuoso.content.provider", "queue/add/#", 17)
        MATCHER_CONTENT.addURI("br.com.quarerio.android.virtuoso.content.provider", "queue/move/#", 18)
        // The rpq variants of add, move, reset, complete, error, maxerror, delete and expire each
        // get their own code, separate from their plain forms.
        MATCHER_CONTENT.addURI("br.com.quarerio.android.virtuoso.content.provider", "queue/addrpq/#", 45)
        MATCHER_CONTENT.addURI("br.com.quarerio.android.virtuoso.content.provider", "queue/moverpq/#", 46)
        MATCHER_CONTENT.addURI("br.com.quarerio.android.virtuoso.content.provider", "queue/flush", 11)
        MATCHER_CONTENT.addURI("br.com.quarerio.android.virtuoso.content.provider", "queue/resetmda", 50)
        MATCHER_CONTENT.addURI("br.com.quarerio.android.virtuoso.content.provider", "queue/resetmad", 52)
        MATCHER_CONTENT.addURI("br.com.quarerio.android.virtuoso.content.provider", "queue/resetmac", 54)
        MATCHER_CONTENT.addURI("br.com.quarerio.android.virtuoso.content.provider", "queue/resetperm", 51)
        MATCHER_CONTENT.addURI("br.com.quarerio.android.virtuoso.content.provider", "queue/reset/#", 14)
        MATCHER_CONTENT.addURI("br.com.quarerio.android.virtuoso.content.provider", "queue/resetrpq/#", 49)
        MATCHER_CONTENT.addURI("br.com.quarerio.android.virtuoso.content.provider", "queue/pause/#", 55)
        MATCHER_CONTENT.addURI("br.com.quarerio.android.virtuoso.content.provider", "assets/delete/#", 19)
        MATCHER_CONTENT.addURI("br.com.quarerio.android.virtuoso.content.provider", "assets/multidelete", 65)
        MATCHER_CONTENT.addURI("br.com.quarerio.android.virtuoso.content.provider", "assets/expire/#", 22)
        MATCHER_CONTENT.addURI("br.com.quarerio.android.virtuoso.content.provider", "assets/deleterpq/#", 48)
        MATCHER_CONTENT.addURI("br.com.quarerio.android.virtuoso.content.provider", "assets/expirerpq/#", 47)
        MATCHER_CONTENT.addURI("br.com.quarerio.android.virtuoso.content.provider", "assets/update/#", 27)
        // assets/delete without an id gives 20, distinct from assets/delete/# at 19.
        // assets/delete/abc matches neither, because '#' rejects non-digits.
        MATCHER_CONTENT.addURI("br.com.quarerio.android.virtuoso.content.provider", "assets/delete", 20)
        MATCHER_CONTENT.addURI("br.com.quarerio.android.virtuoso.content.provider", "assets/switch_delete", 40)
        MATCHER_CONTENT.addURI("br.com.quarerio.android.virtuoso.content.provider", "assets/deletion", 21)
        MATCHER_CONTENT.addURI("br.com.quarerio.android.virtuoso.content.provider", "internal/update/#", 28)
        MATCHER_CONTENT.addURI("br.com.quarerio.android.virtuoso.content.provider", "internal/silentupdate/#", 31)
        // The update family (update, silentupdate, downloaderupdate, downloadersilentupdate,
        // parserupdate, parsecomplete) uses one numeric-id pattern per path, each with its own
        // code.
        MATCHER_CONTENT.addURI("br.com.quarerio.android.virtuoso.content.provider", "internal/downloaderupdate/#", 60)
        MATCHER_CONTENT.addURI("br.com.quarerio.android.virtuoso.content.provider", "internal/downloadersilentupdate/#", 61)
        MATCHER_CONTENT.addURI("br.com.quarerio.android.virtuoso.content.provider", "internal/parserupdate/#", 62)
        MATCHER_CONTENT.addURI("br.com.quarerio.android.virtuoso.content.provider", "internal/parsecomplete/#", 59)
        MATCHER_CONTENT.addURI("br.com.quarerio.android.virtuoso.content.provider", "managed/update/#", 30)
        // download/next and download/nextrpq take no id, unlike the other download paths.
        MATCHER_CONTENT.addURI("br.com.quarerio.android.virtuoso.content.provider", "download/next", 29)
        MATCHER_CONTENT.addURI("br.com.quarerio.android.virtuoso.content.provider", "download/nextrpq", 41)
        MATCHER_CONTENT.addURI("br.com.quarerio.android.virtuoso.content.provider", "download/complete/#", 6)
        MATCHER_CONTENT.addURI("br.com.quarerio.android.virtuoso.content.provider", "download/completerpq/#", 42)
        MATCHER_CONTENT.addURI("br.com.quarerio.android.virtuoso.content.provider", "download/error/#", 12)
        MATCHER_CONTENT.addURI("br.com.quarerio.android.virtuoso.content.provider", "download/errorrpq/#", 43)
        MATCHER_CONTENT.addURI("br.com.quarerio.android.virtuoso.content.provider", "download/maxerror/#", 13)
        MATCHER_CONTENT.addURI("br.com.quarerio.android.virtuoso.content.provider", "download/maxerrorrpq/#", 44)

        val MATCHER_REGISTRY: UriMatcher = registryMatcher
        MATCHER_REGISTRY.addURI("br.com.quarerio.android.virtuoso.content.provider", "registry", 1)
        MATCHER_REGISTRY.addURI("br.com.quarerio.android.virtuoso.content.provider", "registry/name/*", 3)
        MATCHER_REGISTRY.addURI("br.com.quarerio.android.virtuoso.content.provider", "registry/#", 4)

        // Only the collection and single-id shapes are registered for events.
        val MATCHER_EVENT: UriMatcher = eventMatcher
        MATCHER_EVENT.addURI("br.com.quarerio.android.virtuoso.content.provider", "event", 1)
        MATCHER_EVENT.addURI("br.com.quarerio.android.virtuoso.content.provider", "event/#", 4)

        val MATCHER_FEED: UriMatcher = feedMatcher
        MATCHER_FEED.addURI("br.com.quarerio.android.virtuoso.content.provider", "feed", 1)
        // The feedCount patterns mirror the feed patterns: feed/4 gives 4 and feedCount/4 gives
        // 38, and feed/cid/x gives 2 and feedCount/cid/x gives 39.
        MATCHER_FEED.addURI("br.com.quarerio.android.virtuoso.content.provider", "feedCount", 37)
        MATCHER_FEED.addURI("br.com.quarerio.android.virtuoso.content.provider", "feed/#", 4)
        MATCHER_FEED.addURI("br.com.quarerio.android.virtuoso.content.provider", "feedCount/#", 38)
        MATCHER_FEED.addURI("br.com.quarerio.android.virtuoso.content.provider", "feed/cid/*", 2)
        MATCHER_FEED.addURI("br.com.quarerio.android.virtuoso.content.provider", "feedCount/cid/*", 39)

        val MATCHER_FRAGMENT: UriMatcher = fragmentMatcher
        MATCHER_FRAGMENT.addURI("br.com.quarerio.android.virtuoso.content.provider", "fragment", 1)
        // parent, sizeinfo and counts each take any text segment after a literal, giving 5, 63 and
        // 64.
        MATCHER_FRAGMENT.addURI("br.com.quarerio.android.virtuoso.content.provider", "fragment/parent/*", 5)
        MATCHER_FRAGMENT.addURI("br.com.quarerio.android.virtuoso.content.provider", "fragment/sizeinfo/*", 63)
        MATCHER_FRAGMENT.addURI("br.com.quarerio.android.virtuoso.content.provider", "fragment/counts/*", 64)
        MATCHER_FRAGMENT.addURI("br.com.quarerio.android.virtuoso.content.provider", "fragment/#", 4)
        // This can follow fragment/# because 'orphaned' contains no digits, so the numeric pattern
        // can never take it.
        MATCHER_FRAGMENT.addURI("br.com.quarerio.android.virtuoso.content.provider", "fragment/orphaned", 56)

        // These five matchers are used without a local alias and each receives only one path with
        // code 1.
        settingsMatcher.addURI("br.com.quarerio.android.virtuoso.content.provider", "settings", 1)
        backplaneMatcher.addURI("br.com.quarerio.android.virtuoso.content.provider", "backplane", 1)
        downloadEndMatcher.addURI("br.com.quarerio.android.virtuoso.content.provider", "dend", 1)
        downloadRemovedMatcher.addURI("br.com.quarerio.android.virtuoso.content.provider", "dremoved", 1)
        assetViewedMatcher.addURI("br.com.quarerio.android.virtuoso.content.provider", "assetviewed", 1)

        // The advert-related matchers below follow the 1 and 4 convention.
        val MATCHER_VAST_AD: UriMatcher = advertsMatcher
        MATCHER_VAST_AD.addURI("br.com.quarerio.android.virtuoso.content.provider", "vastad", 1)
        MATCHER_VAST_AD.addURI("br.com.quarerio.android.virtuoso.content.provider", "vastad/#", 4)

        val MATCHER_AD_TRACKING: UriMatcher = adTrackingMatcher
        MATCHER_AD_TRACKING.addURI("br.com.quarerio.android.virtuoso.content.provider", "adtracking", 1)
        MATCHER_AD_TRACKING.addURI("br.com.quarerio.android.virtuoso.content.provider", "adtracking/#", 4)

        val MATCHER_AD_SLOT: UriMatcher = adSlotsMatcher
        MATCHER_AD_SLOT.addURI("br.com.quarerio.android.virtuoso.content.provider", "adslot", 1)
        MATCHER_AD_SLOT.addURI("br.com.quarerio.android.virtuoso.content.provider", "adslot/#", 4)

        val MATCHER_AD_VIDEO: UriMatcher = adFilesMatcher
        MATCHER_AD_VIDEO.addURI("br.com.quarerio.android.virtuoso.content.provider", "advideo", 1)
        MATCHER_AD_VIDEO.addURI("br.com.quarerio.android.virtuoso.content.provider", "advideo/#", 4)
        // advideo/next gives 53. The word 'next' is not numeric, so it cannot be matched as
        // advideo/# despite being registered after it.
        MATCHER_AD_VIDEO.addURI("br.com.quarerio.android.virtuoso.content.provider", "advideo/next", 53)

        val MATCHER_AD_IMPRESSION: UriMatcher = adResponsesMatcher
        MATCHER_AD_IMPRESSION.addURI("br.com.quarerio.android.virtuoso.content.provider", "adimpression", 1)
        MATCHER_AD_IMPRESSION.addURI("br.com.quarerio.android.virtuoso.content.provider", "adimpression/#", 4)

        val MATCHER_PLAYLIST_ITEM: UriMatcher = assetQueueMatcher
        // The internal paths keep the usual 1 and 4 codes, while the public playlist paths below
        // use 66 and 67.
        MATCHER_PLAYLIST_ITEM.addURI("br.com.quarerio.android.virtuoso.content.provider", "internal/playlistitem", 1)
        MATCHER_PLAYLIST_ITEM.addURI("br.com.quarerio.android.virtuoso.content.provider", "internal/playlistitem/#", 4)
        MATCHER_PLAYLIST_ITEM.addURI("br.com.quarerio.android.virtuoso.content.provider", "playlistitems/*", 66)
        MATCHER_PLAYLIST_ITEM.addURI("br.com.quarerio.android.virtuoso.content.provider", "playlistitem/#", 67)

        val MATCHER_PLAYLIST: UriMatcher = playlistControlMatcher
        MATCHER_PLAYLIST.addURI("br.com.quarerio.android.virtuoso.content.provider", "internal/playlist", 1)
        MATCHER_PLAYLIST.addURI("br.com.quarerio.android.virtuoso.content.provider", "internal/playlist/#", 4)
        // Codes 66 and 67 are reused here with the same shapes as in assetQueueMatcher, but this
        // bare playlist path takes no extra segment.
        MATCHER_PLAYLIST.addURI("br.com.quarerio.android.virtuoso.content.provider", "playlist", 66)
        MATCHER_PLAYLIST.addURI("br.com.quarerio.android.virtuoso.content.provider", "playlist/#", 67)
    }
}
