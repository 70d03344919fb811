/*
 * Builds the player's on-screen controls for a PlayerActivity and ties them to the Player and to
 * the music-stream volume. It uses the sliding control panel, the play, volume and audio buttons,
 * and a reusable audio/subtitle dialog. The constructor runs initView and then initListener, which
 * wire the panel, the volume button and the volume bar. The play and audio buttons respond only
 * after createPlayerUI is called. Audio and subtitle choices flow from the dialog to both the
 * Player and the activity, and the activity's state pre-fills the dialog the next time it opens.
 */
package br.com.alsavel.vodplayerandroid;

import android.app.Dialog;
import android.content.Context;
import android.media.AudioManager;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.commonsware.android.anim.SlidingPanel;
import com.selvoro.player.Player;

import java.util.concurrent.TimeUnit;

import verticalseekbar.VerticalSeekBar;

/**
 *
 * Class responsible to create the Player UI and crete listeners.
 *
 */
public class PlayerControl {

    private static final String TAG = "PlayerControl";
    protected SeekBar seekBar;
    protected TextView currentProgressText, durationText;
    protected VerticalSeekBar vSeekBar;
    protected ImageButton volume, playButton, audioButton;
    protected SlidingPanel controls;
    protected AudioManager am;
    /**
     * Container of the volume bar; its visibility doubles as the mute-toggle state for the volume
     * button.
     */
    private RelativeLayout layVerticalSeekBar;
    /**
     * Static, so every PlayerControl shares it. It holds the player position taken on pause, which
     * the log line converts as milliseconds.
     */
    private static long lastPlayerPauseTime = 0;
    /**
     * Created once in initView and reused for every audio-button press, so its views and radio
     * selections persist between openings.
     */
    private Dialog dialog;
    private Button audioTab, subtitleTab;
    private RadioGroup audioSection, subtitleSection;
    private RadioButton opAudioOriginal, opAudioPortugues, opSubtitleOn, opSubtitleOff;
    private TextView pipeDivisor;

    private PlayerActivity playerActivity;
    private Player player;

    /**
     * PlayerControl Constructor responsible for initialize components and listeners
     * @param player Player instance
     * @param playerActivity Player activity
     */
    protected PlayerControl(Player player, PlayerActivity playerActivity) {
        this.playerActivity = playerActivity;
        this.player = player;

        // initView must run first, because the listeners dereference controls, volume and
        // vSeekBar, which stay null until it assigns them.
        this.initView();
        this.initListener();
    }

    /**
     * Method to initialize the components.
     */
    private void initView() {
        // The panel comes from the activity layout, and every other control is searched for inside
        // it. Those IDs must therefore be descendants of the panel, or later calls fail on null.
        this.controls = (SlidingPanel) this.playerActivity.findViewById(R.id.spPlayerClientVideoControls);
        this.playButton = (ImageButton) this.controls.findViewById(R.id.imgPlayerClientPlayButton);
        this.audioButton = (ImageButton) this.controls.findViewById(R.id.audioButton);
        this.seekBar = (SeekBar) this.controls.findViewById(R.id.progressBar);
        this.currentProgressText = (TextView) this.controls.findViewById(R.id.txtPlayerClientCurrentProgressText);
        this.durationText = (TextView) this.controls.findViewById(R.id.txtPlayerClientDurationText);
        this.vSeekBar = (VerticalSeekBar) this.controls.findViewById(R.id.seekPlayerClientSeekBarVolume);
        this.layVerticalSeekBar = (RelativeLayout) this.controls.findViewById(R.id.lPlayerClientSeekbarVolume);
        this.volume = (ImageButton) this.controls.findViewById(R.id.imgPlayerClientAudioButton);
        this.am = (AudioManager) this.playerActivity.getSystemService(Context.AUDIO_SERVICE);

        // Full-screen translucent dialog. Its tabs, sections and radio buttons are looked up once
        // here, while the OK and Cancel buttons are fetched each time it opens.
        this.dialog = new Dialog(playerActivity, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
        this.dialog.setContentView(R.layout.player_dialog);
        this.audioTab = (Button) this.dialog.findViewById(R.id.audioTab);
        this.subtitleTab = (Button) this.dialog.findViewById(R.id.subtitleTab);
        this.pipeDivisor = (TextView) this.dialog.findViewById(R.id.pipeDivisor);
        this.audioSection = (RadioGroup) this.dialog.findViewById(R.id.audioSection);
        this.subtitleSection = (RadioGroup) this.dialog.findViewById(R.id.subtitleSection);
        this.opAudioOriginal = (RadioButton) this.audioSection.findViewById(R.id.opAudioOriginal);
        this.opAudioPortugues = (RadioButton) this.audioSection.findViewById(R.id.opAudioPortugues);
        this.opSubtitleOn = (RadioButton) this.subtitleSection.findViewById(R.id.opSubtitleOn);
        this.opSubtitleOff = (RadioButton) this.subtitleSection.findViewById(R.id.opSubtitleOff);

        // The bar's range equals the stream's volume steps, so progress maps one to one onto the
        // volume index; a maximum of 15 starts the bar at 7 by integer division. No listener
        // exists yet, so this does not change the actual volume.
        vSeekBar.setMax(am.getStreamMaxVolume(AudioManager.STREAM_MUSIC));
        vSeekBar.setProgress(am.getStreamMaxVolume(AudioManager.STREAM_MUSIC) / 2);
    }

    /**
     * Method to initialize the listeners
     */
    private void initListener() {
        // Opening the panel shows the system UI. Closing it also hides the volume bar, so the next
        // volume press takes the branch that shows the bar.
        this.controls.setOnStateChangeListener(new SlidingPanel.OnStateChangeListener() {
            @Override
            public void onOpen(SlidingPanel slidingPanel) {
                playerActivity.showSystemUI();
            }

            @Override
            public void onClose(SlidingPanel slidingPanel) {
                layVerticalSeekBar.setVisibility(View.GONE);
                playerActivity.hideSystemUI();
            }
        });

        this.volume.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A visible bar means the press mutes: progress and stream go to 0, the mute icon
                // appears and the bar is hidden. Otherwise the bar's current progress is applied
                // and the bar is shown. After a mute that progress is 0, so the stream stays
                // silent until the bar is moved.
                if (layVerticalSeekBar.getVisibility() == View.VISIBLE) {
                    vSeekBar.setProgress(0);
                    setVolume(0);
                    volume.setImageResource(R.drawable.bt_mute);
                    layVerticalSeekBar.setVisibility(View.GONE);
                } else {
                    setVolume(vSeekBar.getProgress());
                    volume.setImageResource(R.drawable.bt_volume);
                    layVerticalSeekBar.setVisibility(View.VISIBLE);
                }
            }
        });

        // While the bar is being dragged the panel must not collapse; releasing it restarts the
        // collapse timer.
        this.vSeekBar
                .setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                    @Override
                    public void onStopTrackingTouch(SeekBar seekBar) {
                        controls.startAutoColapseTimer();
                    }

                    @Override
                    public void onStartTrackingTouch(SeekBar seekBar) {
                        controls.preventAutoColapse();
                    }

                    @Override
                    public void onProgressChanged(SeekBar seekBar, int progress,
                                                  boolean fromUser) {
                        // Applies each progress change to the stream regardless of fromUser, and
                        // keeps the icon in step: 0 shows mute, and any higher value shows the
                        // volume icon.
                        setVolume(progress);
                        if (progress == 0) {
                            volume.setImageResource(R.drawable.bt_mute);
                        } else {
                            volume.setImageResource(R.drawable.bt_volume);
                        }

                    }
                });
    }

    /**
     * Method to create the Player UI
     */
    protected void createPlayerUI() {
        // Toggles on player.isPlaying(). Pausing records the position, shows the play icon and
        // keeps the panel open. Resuming shows the pause icon and restarts the auto-collapse
        // timer.
        this.playButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (player.isPlaying()) {
                    lastPlayerPauseTime = player.getCurrentPosition();
                    Log.d("playButton.onClick", "last posi " + lastPlayerPauseTime + "--" + TimeUnit.MILLISECONDS.toSeconds(lastPlayerPauseTime) % 60);
                    player.pause();
                    playButton.setImageDrawable(playerActivity.getResources().getDrawable(R.drawable.bt_play));
                    controls.preventAutoColapse();
                } else {
                    player.play();
                    playButton.setImageDrawable(playerActivity.getResources().getDrawable(R.drawable.bt_pause));
                    controls.startAutoColapseTimer();
                }
            }
        });

        audioButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Pre-fills the radios from the activity's current state: a selected secondary
                // audio checks Original, otherwise Portuguese is checked. OK reads the radios even
                // for sections left hidden, so pressing OK without changes reapplies the current
                // settings.
                if (!playerActivity.isSecondaryAudioSelected()) {
                    opAudioPortugues.setChecked(true);
                } else {
                    opAudioOriginal.setChecked(true);
                }

                if (playerActivity.isShowSubtitle()) {
                    opSubtitleOn.setChecked(true);
                } else {
                    opSubtitleOff.setChecked(true);
                }

                // reseta o layout
                audioTab.setVisibility(View.GONE);
                audioSection.setVisibility(View.GONE);
                subtitleTab.setVisibility(View.GONE);
                subtitleSection.setVisibility(View.GONE);

                // se possui mais de um audio
                if (playerActivity.isDualAudio()) {
                    // Dual audio makes the audio tab the selected one. When subtitles also exist,
                    // the branch below adds the subtitle tab, unselected, with the divisor between
                    // them. With neither feature, every tab and section stays hidden.
                    audioTab.setVisibility(View.VISIBLE);
                    audioTab.setSelected(true);
                    audioSection.setVisibility(View.VISIBLE);
                }

                // se possui subtitulo
                if (playerActivity.isHasSubtitle()) {
                    // e tem também dual audio
                    if (playerActivity.isDualAudio()) {
                        pipeDivisor.setVisibility(View.VISIBLE);
                        subtitleTab.setVisibility(View.VISIBLE);
                        subtitleTab.setSelected(false);
                        subtitleSection.setVisibility(View.GONE);
                    } else { // se tem somente subtitulo
                        subtitleTab.setVisibility(View.VISIBLE);
                        subtitleTab.setSelected(true);
                        subtitleSection.setVisibility(View.VISIBLE);
                    }
                }

                // These are looked up from the same dialog on each opening, so the listeners set
                // below replace those from the previous opening rather than adding to them.
                final Button okButton = (Button) dialog.findViewById(R.id.okButton);
                final Button cancelButton = (Button) dialog.findViewById(R.id.cancelButton);

                // onclick na tab
                audioTab.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The two tab listeners mirror each other: the pressed tab becomes
                        // selected and only its section is shown.
                        audioTab.setSelected(true);
                        subtitleTab.setSelected(false);
                        audioSection.setVisibility(View.VISIBLE);
                        subtitleSection.setVisibility(View.GONE);
                    }
                });

                subtitleTab.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        audioTab.setSelected(false);
                        subtitleTab.setSelected(true);
                        audioSection.setVisibility(View.GONE);
                        subtitleSection.setVisibility(View.VISIBLE);
                    }
                });

                // onclick no ok
                okButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Checking Original maps to the secondary track (true); any other state,
                        // including Portuguese, selects the primary track. Both the Player and the
                        // activity are updated, so the next opening pre-fills the same choice.
                        if (audioSection.getCheckedRadioButtonId() == R.id.opAudioOriginal) {
                            player.selectSecondaryAudio(true);
                            playerActivity.setSecondaryAudioSelected(true);
                        } else {
                            player.selectSecondaryAudio(false);
                            playerActivity.setSecondaryAudioSelected(false);
                        }

                        // Only an explicit Off disables subtitles; any other checked state enables
                        // them.
                        if (subtitleSection.getCheckedRadioButtonId() == R.id.opSubtitleOff) {
                            player.enableSubtitles(false);
                            playerActivity.setShowSubtitle(false);
                        } else {
                            player.enableSubtitles(true);
                            playerActivity.setShowSubtitle(true);
                        }

                        dialog.dismiss();
                    }
                });

                cancelButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Radio changes made before Cancel never reach the Player, and the
                        // pre-fill overwrites them on the next opening.
                        dialog.dismiss();
                    }
                });

                dialog.show();
            }
        });
    }

    /**
     * Method to set the Volume from the Seekbar
     * @param progress position's progress bar
     */
    private void setVolume(int progress) {
        // Flags 0 change the music stream without showing the system volume panel. Progress is
        // taken as a volume index in the 0..max range set in initView.
        this.am.setStreamVolume(AudioManager.STREAM_MUSIC, progress, 0);
    }

    /**
     * Method to set the Volume from audio manager.
     */
    protected void atualizavolume() {
        // Pulls the current music-stream volume into the bar for when the volume has changed
        // elsewhere. Both use the same units, so no scaling is needed.
        this.vSeekBar.setProgress(am.getStreamVolume(AudioManager.STREAM_MUSIC));
    }

}
