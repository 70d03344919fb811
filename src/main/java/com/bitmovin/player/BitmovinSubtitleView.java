package com.bitmovin.player;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.bitmovin.player.api.event.data.CueEnterEvent;
import com.bitmovin.player.api.event.data.CueExitEvent;
import com.bitmovin.player.api.event.data.ErrorEvent;
import com.bitmovin.player.api.event.data.SourceLoadedEvent;
import com.bitmovin.player.api.event.data.SourceUnloadedEvent;
import com.bitmovin.player.api.event.listener.OnCueEnterListener;
import com.bitmovin.player.api.event.listener.OnCueExitListener;
import com.bitmovin.player.api.event.listener.OnErrorListener;
import com.bitmovin.player.api.event.listener.OnSourceLoadedListener;
import com.bitmovin.player.api.event.listener.OnSourceUnloadedListener;
import com.bitmovin.player.config.track.Cue;
import com.bitmovin.player.util.helpers.PlayerUtils;
import com.google.android.exoplayer2.text.CaptionStyleCompat;
import com.google.android.exoplayer2.ui.SubtitleView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Renders the player's subtitle cues through an ExoPlayer SubtitleView that fills this frame. The
 * styling and size setters only forward to that inner view, while cue events from the attached
 * player drive what it shows.
 */
public class BitmovinSubtitleView extends SubtitleRendererView
{
    private com.google.android.exoplayer2.ui.SubtitleView subtitleView;

    private BitmovinPlayer player;
    /**
     * Holds the cues now on screen, each keyed by the player cue and mapped to its converted form.
     * HashMap iteration order is unspecified, so cues that overlap in time are not rendered in the
     * order they entered.
     */
    private Map<Cue, com.google.android.exoplayer2.text.Cue> cueMap = new HashMap<>();

    private OnCueEnterListener cueEnterListener = new OnCueEnterListener()
    {
        @Override
        public void onCueEnter(CueEnterEvent event)
        {
            onCueEntered(BitmovinSubtitleView.this, event.getCue());
        }
    };

    private OnCueExitListener cueExitListener = new OnCueExitListener()
    {
        @Override
        public void onCueExit(CueExitEvent event)
        {
            onCueExited(BitmovinSubtitleView.this, event.getCue());
        }
    };

    private OnErrorListener errorListener = new OnErrorListener()
    {
        @Override
        public void onError(ErrorEvent event)
        {
            // Any player error detaches this view: all listeners are removed and the shown cues
            // are cleared. Cues only appear again after another setPlayer call.
            setPlayer(null);
        }
    };

    private OnSourceUnloadedListener sourceUnloadedListener = new OnSourceUnloadedListener()
    {
        @Override
        public void onSourceUnloaded(SourceUnloadedEvent event)
        {
            onSourceChanged(BitmovinSubtitleView.this);
        }
    };

    private OnSourceLoadedListener sourceLoadedListener = new OnSourceLoadedListener()
    {
        @Override
        public void onSourceLoaded(SourceLoadedEvent event)
        {
            onSourceChanged(BitmovinSubtitleView.this);
        }
    };
    
    public BitmovinSubtitleView(Context context)
    {
        this(context, null);
    }

    public BitmovinSubtitleView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        // The same attributes are passed to the inner view so that XML styling reaches the actual
        // renderer.
        subtitleView = new SubtitleView(context, attrs);
        // MATCH_PARENT in both directions makes the cues use this view's full area.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        subtitleView.setLayoutParams(layoutParams);
        this.addView(subtitleView);
    }

    /**
     * Sets whether font sizes defined within the subtitle data should be applied.
     *
     * @param applyEmbeddedTextSizes Whether font sizes defined within the subtitle data
     * should be applied.
     */
    @Override
    public void setApplyEmbeddedFontSizes(boolean applyEmbeddedTextSizes) {
        subtitleView.setApplyEmbeddedFontSizes(applyEmbeddedTextSizes);
    }

    /**
     * Sets whether styling defined within the subtitle data should be applied.
     *
     * @param applyEmbeddedStyles Whether styling defined within the subtitle data should be applied.
     */
    @Override
    public void setApplyEmbeddedStyles(boolean applyEmbeddedStyles) {
        subtitleView.setApplyEmbeddedStyles(applyEmbeddedStyles);
    }

    /**
     * Sets the bottom padding fraction to apply to cues when the input text is anchored to the
     * bottom of the renderer view.
     *
     * @param bottomPaddingFraction The bottom padding fraction.
     */
    @Override
    public void setBottomPaddingFraction(float bottomPaddingFraction) {
        subtitleView.setBottomPaddingFraction(bottomPaddingFraction);
    }

    /**
     * Sets the text size to a given unit and value. See android.util.TypedValue for the possible
     * dimension units.
     *
     * @param unit The desired dimension unit.
     * @param size The desired size in the given units.
     */
    @Override
    public void setFixedTextSize(int unit, float size) {
        subtitleView.setFixedTextSize(unit, size);
    }

    /**
     * Sets the text size to be a fraction of the view's remaining height after its top and bottom
     * padding have been subtracted.
     *
     * @param fractionOfHeight A fraction between 0 and 1.
     */
    @Override
    public void setFractionalTextSize(float fractionOfHeight) {
        subtitleView.setFractionalTextSize(fractionOfHeight);
    }

    /**
     * Sets the text size to be a fraction of the view's remaining height after its top and bottom
     * padding have been subtracted.
     *
     * @param fractionOfHeight A fraction between 0 and 1.
     * @param ignorePadding    Set to true if {@code fractionOfHeight} should be interpreted as a
     *                         fraction of this view's height ignoring any top and bottom padding to
     *                         be subtracted first.
     */
    @Override
    public void setFractionalTextSize(float fractionOfHeight, boolean ignorePadding) {
        subtitleView.setFractionalTextSize(fractionOfHeight, ignorePadding);
    }

    /**
     * Clears the current player and sets the player of the subtitle view.
     * Adds the cue and source listeners to the new player.
     * @param player BitmovinPlayer
     */
    @Override
    public void setPlayer(BitmovinPlayer player)
    {
        // Listeners must come off the old player before the reference is replaced, or that player
        // would keep pushing cues into this view. Passing the same player again removes and
        // re-adds them, so no listener is registered twice.
        if(this.player != null){
            this.player.removeEventListener(this.cueExitListener);
            this.player.removeEventListener(this.cueEnterListener);
            this.player.removeEventListener(this.sourceLoadedListener);
            this.player.removeEventListener(this.sourceUnloadedListener);
            this.player.removeEventListener(this.errorListener);
        }
        // Cues from the previous player must not stay on screen after switching. Here setCues
        // receives an empty list.
        cueMap.clear();
        subtitleView.setCues(new ArrayList<>(cueMap.values()));

        this.player = player;
        // A null player only detaches and clears the view.
        if(this.player == null){
            return;
        }
        this.player.addEventListener(this.cueExitListener);
        this.player.addEventListener(this.cueEnterListener);
        this.player.addEventListener(this.sourceLoadedListener);
        this.player.addEventListener(this.sourceUnloadedListener);
        this.player.addEventListener(this.errorListener);
    }

    /**
     * Sets the caption style of the view.
     *
     * @param style A style for the view.
     */
    @Override
    public void setStyle(CaptionStyleCompat style) {
        subtitleView.setStyle(style);
    }

    /**
     * Sets font scale and style as per the user's caption style preferences.
     *
     * @see #setUserDefaultTextSize()
     * @see #setStyle(CaptionStyleCompat)
     */
    @Override
    public void setUserDefaultStyle() {
        subtitleView.setUserDefaultStyle();
    }

    /**
     * Sets the text size to reflect the user's font scale preference.
     *
     * @see #setUserDefaultStyle()
     * @see #setFractionalTextSize(float)
     */
    @Override
    public void setUserDefaultTextSize() {
        subtitleView.setUserDefaultTextSize();
    }

    /**
     * Gets called by the cueEntered event.
     * The event will update the current subtitle data.
     * @param subtitleRendererView BitmovinSubtitleView
     * @param cue Cue that has just entered the cue time
     */
    public static void onCueEntered(BitmovinSubtitleView subtitleRendererView, Cue cue){
        subtitleRendererView.addCue(cue);
    }

    /**
     * Gets called by the cueExited event.
     * The event will update the current subtitle data.
     * @param subtitleRendererView BitmovinSubtitleView
     * @param cue Cue that has just left the cue time
     */
    public static void onCueExited(BitmovinSubtitleView subtitleRendererView, Cue cue){
        subtitleRendererView.removeCue(cue);
    }

    /**
     * Clear all cues after a source unloaded/loaded event
     * @param subtitleRendererView BitmovinSubtitleView to clear
     */
    public static void onSourceChanged(BitmovinSubtitleView subtitleRendererView){
        // Both loaded and unloaded events land here, so cues never carry over from one source to
        // the next.
        subtitleRendererView.clearAllCues();
    }

    private void removeCue(Cue cue){
        // Removing a cue that is not shown leaves the map unchanged, but the view is still
        // redrawn.
        cueMap.remove(cue);
        subtitleView.setCues(new ArrayList<>(cueMap.values()));
    }

    private void clearAllCues(){
        cueMap.clear();
        subtitleView.setCues(null);
    }

    private void addCue(Cue cue){
        // The cue is converted once, when it enters. A cue equal to one already shown replaces its
        // entry instead of being drawn twice.
        com.google.android.exoplayer2.text.Cue exoCue = PlayerUtils.toExoCue(cue);
        cueMap.put(cue, exoCue);
        // A fresh list is handed over on every change, so the renderer never holds a reference to
        // the live map.
        subtitleView.setCues(new ArrayList<>(cueMap.values()));
    }
}
