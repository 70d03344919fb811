/*
 * Static helpers used across the player: subtitle MIME detection from URLs, URI encoding,
 * main-thread dispatch, timestamp formatting, HTML escaping of caption text, and conversion of the
 * player's Cue into an ExoPlayer Cue. It also reads stream keys for offline-only sources, builds
 * track-selection overrides, and converts between seconds, millis and micros. The only state is
 * the display size, cached in a static field on first use.
 */
package com.bitmovin.player.util.helpers;

import android.content.Context;
import android.graphics.Point;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.Pair;

import com.bitmovin.player.config.media.SourceItem;
import com.bitmovin.player.offline.OfflineSourceItem;
import com.bitmovin.player.offline.DownloaderFactory;
import com.bitmovin.player.offline.OfflineUtil;
import com.bitmovin.player.offline.storage.TrackEntry;
import com.bitmovin.player.offline.storage.TrackStateFile;
import com.google.android.exoplayer2.offline.StreamKey;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.text.Cue;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.util.MimeTypes;
import com.google.android.exoplayer2.util.Util;
import com.google.android.gms.cast.framework.CastSession;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

public class PlayerUtils {
  /**
   * Filled once by getDisplaySize; later calls return the same Point, even if the display mode
   * changes.
   */
  private static Point displaySize = null;

  public static Point getDisplaySize(Context context) {
    if (displaySize == null) {
      displaySize = Util.getCurrentDisplayModeSize(context);
    }
    return displaySize;
  }

  public static String getSubtitleMimeType(String url) {
    if (url == null) {
      return null;
    }
    // Each pattern matches the extension at the end of the URL or just before a query string,
    // ignoring case. For example, 'x/subs.VTT?a=1' gives TEXT_VTT, while 'x.vtt.bak' matches none
    // of the patterns and gives null.
    final Pattern vttPattern = Pattern.compile("\\.vtt($|\\?.*$)", Pattern.CASE_INSENSITIVE);
    final Pattern ssaaPattern = Pattern.compile("\\.ssa($|\\?.*$)", Pattern.CASE_INSENSITIVE);
    final Pattern ttmlPattern = Pattern.compile("\\.(ttml|xml)($|\\?.*$)", Pattern.CASE_INSENSITIVE);

    if (vttPattern.matcher(url).find()) {
      return MimeTypes.TEXT_VTT;
    } else if (ssaaPattern.matcher(url).find()) {
      return MimeTypes.TEXT_SSA;
    } else if (ttmlPattern.matcher(url).find()) {
      return MimeTypes.APPLICATION_TTML;
    }

    return null;
  }

  public static String encodeUri(String uri) {
    // Uri.encode leaves '.' unescaped, so dots are replaced afterwards; 'a.b c' becomes
    // 'a%2Eb%20c'.
    return Uri.encode(uri).replace(".", "%2E");
  }

  public static void runOnMainThread(Handler handler, Runnable runnable) {
    if (runnable == null) {
      return;
    }
    // On the main thread the runnable runs synchronously. Otherwise it is posted to the handler,
    // and with a null handler it is dropped.
    if (isMainThread()) {
      runnable.run();
    } else if (handler != null) {
      handler.post(runnable);
    }
  }

  public static boolean isMainThread() {
    return (Looper.myLooper() == Looper.getMainLooper());
  }

  public static String formatTimestamp(long milliseconds) {
    StringBuilder sb = new StringBuilder();

    // Example: 3723004 ms gives millis 4 and seconds 3723. That becomes minutes 62 and seconds 3,
    // then hours 1 and minutes 2, which is formatted as '1:02:03.004'.
    long millis = milliseconds % 1000;
    long seconds = (milliseconds - millis) / 1000;

    long minutes = (seconds - (seconds % 60)) / 60;
    seconds = seconds % 60;
    long hours = (minutes - (minutes % 60)) / 60;

    // Hours are written only when non-zero, and the minutes are reduced modulo 60 only in that
    // case.
    if (hours > 0) {
      minutes = minutes % 60;
      sb.append(hours);
      sb.append(":");
    }

    sb.append(String.format("%02d:%02d.%03d", minutes, seconds, millis));

    // remove trailing zeroes
    for (int i = sb.length() - 1; i > 0; i--) {
      // Trailing zeros are trimmed but one fraction digit is kept: '00:05.500' becomes '00:05.5',
      // and '00:05.000' ends as '00:05.0'.
      if (sb.charAt(i) == '0') {
        sb.deleteCharAt(i);
      } else if (sb.charAt(i) == '.') {
        sb.append(0);
        break;
      } else {
        break;
      }
    }

    return sb.toString();
  }

  public static String escapeHtml(String string) {
    if (string == null)
      return null;
    StringBuilder sb = new StringBuilder();
    // Every second blank in a run becomes &nbsp;, so three spaces give " &nbsp; " and survive HTML
    // whitespace collapsing.
    boolean lastWasBlankOrTab = false;
    char c;
    for (char aChar : string.toCharArray()) {
      if ((c = aChar) == ' ') {
        if (lastWasBlankOrTab) {
          lastWasBlankOrTab = false;
          sb.append("&nbsp;");
          continue;
        }
        lastWasBlankOrTab = true;
      } else {
        lastWasBlankOrTab = false;
      }

      switch (c) {
        case '<':
          sb.append("&lt;");
          break;
        case '>':
          sb.append("&gt;");
          break;
        case '&':
          sb.append("&amp;");
          break;
        case '"':
          sb.append("&quot;");
          break;

        case '\t':
          // A tab also resets the blank run, because it takes the non-space branch above.
          sb.append("&nbsp; &nbsp; &nbsp;");
          break;
        case '\n':
          sb.append("<br>");
          break;

        default: // non-ASCII characters become numeric entities
          // A char of 128 or more, such as 'é' (233), becomes '&#233;'. A surrogate pair becomes
          // two separate entities, because the loop works on chars.
          if (c < 128) {
            sb.append(c);
          } else {
            sb.append("&#").append((int) c).append(";");
          }
      }
    }
    return sb.toString();
  }

  public static boolean isCastConnected(CastSession session) {
    return session != null && session.isConnected();
  }

  public static boolean equalsNullSafe(Object object1, Object object2) {
    return object1 == null ? object2 == null : object1.equals(object2);
  }

  public static Cue toExoCue(com.bitmovin.player.config.track.Cue bitmovinCue) {
    // A non-null image selects ExoPlayer's bitmap Cue constructor, which takes no text, alignment
    // or window color.
    if (bitmovinCue.getImage() == null) {
      return new Cue(bitmovinCue.getText(),
              bitmovinCue.getTextAlignment(),
              bitmovinCue.getLine(),
              bitmovinCue.getLineType().getValue(),
              bitmovinCue.getLineAnchor().getValue(),
              bitmovinCue.getFractionalPosition(),
              bitmovinCue.getPositionAnchor().getValue(),
              bitmovinCue.getSize(),
              bitmovinCue.isWindowColorSet(),
              bitmovinCue.getWindowColor());
    } else {
      return new Cue(bitmovinCue.getImage(),
              bitmovinCue.getFractionalPosition(),
              bitmovinCue.getPositionAnchor().getValue(),
              bitmovinCue.getLine(),
              bitmovinCue.getLineAnchor().getValue(),
              bitmovinCue.getSize(),
              bitmovinCue.getBitmapHeight());
    }
  }

  /**
   * Any exception, including one from a null or non-numeric string such as '12a', yields
   * defaultValue.
   */
  public static int parseIntOrDefault(String integerString, int defaultValue) {
    try {
      return Integer.parseInt(integerString);
    } catch (Exception ignored) {
      return defaultValue;
    }
  }

  /**
   * Pairs follow the iteration order of the map's entry set.
   */
  public static <T, E> List<Pair<T, E>> mapToPairs(Map<T, E> map) {
    List<Pair<T, E>> pairs = new ArrayList<>();
    for (Map.Entry<T, E> entry : map.entrySet()) {
      pairs.add(Pair.create(entry.getKey(), entry.getValue()));
    }
    return pairs;
  }

  /**
   * Returns null rather than an empty list unless the item is an OfflineSourceItem restricted to
   * offline. In that case it keeps only the track state entries whose action is a StreamKey.
   */
  public static List<StreamKey> getOfflineStreamKeys(SourceItem sourceItem) throws IOException {
    List<StreamKey> keys = new ArrayList<>();
    if (!(sourceItem instanceof OfflineSourceItem)) {
      return null;
    }
    OfflineSourceItem offlineSourceItem = (OfflineSourceItem)sourceItem;
    if (!offlineSourceItem.isRestrictToOffline()) {
      return null;
    }
    // Any IOException while reading the track state file goes to the caller.
    TrackStateFile trackStateFile = new TrackStateFile(OfflineUtil.getTrackStatePath(offlineSourceItem));
    List<TrackEntry> trackEntries = trackStateFile.read(DownloaderFactory.ALL);
    for (TrackEntry entry : trackEntries) {
      if (entry.getAction() instanceof StreamKey) {
        keys.add((StreamKey)entry.getAction());
      }
    }
    return keys;
  }

  public static DefaultTrackSelector.ParametersBuilder applySelectionOverride(
      DefaultTrackSelector.ParametersBuilder builder, TrackGroupArray groups,
      int rendererIndex,
      DefaultTrackSelector.SelectionOverride override
  ) {
    // The override is cleared instead of set when its group index is outside groups, or when its
    // data is 1 and there is at most one group. For example, groupIndex 3 with 2 groups clears the
    // renderer's override.
    if (override.groupIndex < 0 || override.groupIndex >= groups.length
            || (override.data == 1 && groups.length <= 1)) {
      builder.clearSelectionOverride(rendererIndex, groups);
    } else {
      builder.setSelectionOverride(rendererIndex, groups, override);
    }
    return builder;
  }


  /**
   * Only groupIndex carries over, since a new override is built by createSelectionOverride. A null
   * override or an out-of-range index gives null.
   */
  public static DefaultTrackSelector.SelectionOverride validateSelectionOverride(DefaultTrackSelector.SelectionOverride override, TrackGroupArray groups) {
    if (override == null) return null;
    int groupIndex = override.groupIndex;
    return groupIndex >= 0 && groupIndex < groups.length ? createSelectionOverride(groupIndex) : null;
  }

  public static DefaultTrackSelector.SelectionOverride createSelectionOverride(int groupIndex) {
    // Empty track array; the last argument sets data to 1, which is the value
    // applySelectionOverride checks against the group count.
    return new DefaultTrackSelector.SelectionOverride(groupIndex, new int[0], 2, 1);
  }

  /**
   * Removes at most one c from each end; stripChar("'ab'", '\'') gives "ab". The target must be
   * non-empty, because charAt(0) is read first.
   */
  public static String stripChar(String target, final char c) {
    int startIndex = 0;
    if (target.charAt(0) == c) {
      startIndex = 1;
    }
    int endIndex = target.length();
    if (target.charAt(endIndex - 1) == c) {
      endIndex = endIndex - 1;
      return target.substring(startIndex, endIndex);
    }
    // no trailing character to strip
    return target.substring(startIndex);
  }

  public static double millisToSeconds(long millis) {
    return millis / 1000.;
  }

  /**
   * Casting to long truncates toward zero; 1.0019 seconds gives 1001 ms.
   */
  public static long secondsToMillis(double seconds) {
    return (long) (seconds * 1000.);
  }

  public static long secondsToMicros(double seconds) {
    return (long) (seconds * 1000000.);
  }

  public static double microsToSeconds(long micros) {
    return micros / 1000000.;
  }
}
