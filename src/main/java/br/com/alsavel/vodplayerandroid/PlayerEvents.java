/*
 * Turns playback SDK callbacks into actions on the hosting player activity. It reads and sets the
 * activity's flags for subtitles, secondary audio, first play and seeking, updates the on-screen
 * controls, and forwards some events to the static PlayerClient listener when one is set. The
 * subtitle and audio callbacks settle the user's choice from the launching intent or the
 * activity's defaults. The audio button is shown only if those flags are already set when the
 * first onPlay runs. Errors become handler messages, and a pause that lasts too long can relaunch
 * the activity with the position and track choices that onPlay and the track callbacks read back.
 */
package br.com.alsavel.vodplayerandroid;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;
import android.view.View;
import android.widget.SeekBar;

import com.selvoro.player.ErrorData;
import com.selvoro.player.Player;
import com.selvoro.player.listeners.EventListener;

/**
 * This class is used to listen the playout events from SDK
 */
public class PlayerEvents extends EventListener {

    private String TAG = "PlayerEvents";

    private PlayerActivity playerActivity;
    private Player player;

    /**
     * Neither argument is checked for null, and most callbacks dereference both.
     */
    protected PlayerEvents(Player player, PlayerActivity playerActivity) {
        this.playerActivity = playerActivity;
        this.player = player;
    }

    @Override
    public void onPause() {
        super.onPause();

        // Reports whole seconds and a truncated percentage: 90000 ms of a 600000 ms duration gives
        // 90 seconds and (int)(9000000.0 / 600000) = 15. With a zero duration the double division
        // gives infinity or NaN, which the int cast turns into Integer.MAX_VALUE or 0.
        playerActivity.postWatchProgress(player.getCurrentPosition() / 1000, ((int) ((player.getCurrentPosition() * 100.0) / player.getDuration())));

        // Pairs with startTimer in onPlay, so the timer runs only while playing.
        playerActivity.stopTimer();

        if (PlayerClient.playerEventsListener != null) {
            PlayerClient.playerEventsListener.eventVideoPause();
        }
    }

    @Override
    public void onSubtitlesAvailable(){
        // Subtitles are available; apply the subtitle preference once

        if(player !=null){
            // Only the first notification picks the preference. The SHOW_SUBTITLE extra, which the
            // relaunch in onStreamingPauseTooLong writes, wins over the activity's isSubtitle
            // default.
            if(!playerActivity.isHasSubtitle()) {
                if (playerActivity.getIntent().hasExtra("SHOW_SUBTITLE")) {
                    playerActivity.setShowSubtitle(playerActivity.getIntent().getBooleanExtra("SHOW_SUBTITLE", false));
                } else {
                    playerActivity.setShowSubtitle(playerActivity.isSubtitle());
                }
            }
            // Later notifications skip the choice above, and the first onPlay reads this flag to
            // decide whether to show the audio button.
            playerActivity.setHasSubtitle(true);

            // The guard makes enableSubtitles run only while the flag is false, so repeated
            // notifications leave the current subtitle state alone.
            if (!playerActivity.isUserProfileSubtitle()) {
                player.enableSubtitles(playerActivity.isShowSubtitle());
                playerActivity.setUserProfileSubtitle(true);
            }
        }
    }

    @Override
    public void onSecondaryAudioTrackAvailable(){
        // Follows the subtitle pattern: the IS_SECONDARY_AUDIO_SELECTED extra wins, otherwise
        // isOriginalAudio decides.
        if (!playerActivity.isDualAudio()) {
            if (playerActivity.getIntent().hasExtra("IS_SECONDARY_AUDIO_SELECTED")) {
                playerActivity.setSecondaryAudioSelected(playerActivity.getIntent().getBooleanExtra("IS_SECONDARY_AUDIO_SELECTED", false));
            } else {
                playerActivity.setSecondaryAudioSelected(playerActivity.isOriginalAudio());
            }

        }
        playerActivity.setIsDualAudio(true);

        if (!playerActivity.isUserProfileAudio()) {
            player.selectSecondaryAudio(playerActivity.isSecondaryAudioSelected());
            playerActivity.setUserProfileAudio(true);
            // Re-arms the first-play branch of onPlay, so after the audio switch the next play
            // seeks to the sought position again and resets the seek bar.
            playerActivity.setIsFirstPlay(true);
        }
    }

    @Override
    public void onPlayReady() {
        Log.d(TAG, "onPlayReady");

        if(playerActivity.getViewGroupPlayer()!=null){
            // Turns off clicks on the player view group once playback is ready.
            playerActivity.getViewGroupPlayer().setClickable(false);
        }
        // createPlayerUI runs once per activity because the flag is cleared right after.
        if (playerActivity.isFirstPlayReady()) {
            playerActivity.getPlayerControls().createPlayerUI();
            playerActivity.setIsFirstPlayReady(false);
        }

        //  First play on this install: notify the listener and remember it
        SharedPreferences settings = playerActivity.getSharedPreferences(playerActivity.getResources().getString(R.string.app_name) + "FirstPlay", Context.MODE_PRIVATE);
        // The flag defaults to false, so eventVideoFirstPlay fires once per install for as long as
        // this preference file keeps the value. apply writes it asynchronously.
        if (!settings.getBoolean("firstPlay", false)) {
            if (PlayerClient.playerEventsListener != null) {
                PlayerClient.playerEventsListener.eventVideoFirstPlay();
            }
            SharedPreferences.Editor editSettings = settings.edit();
            editSettings.putBoolean("firstPlay", true);
            editSettings.apply();
        }

        // The superclass is told only after the controls exist.
        super.onPlayReady();
    }

    @Override
    public void onPlay() {
        super.onPlay();
        Log.d(TAG, "onPlay");

        //set change play/pause button image
        playerActivity.getPlayerControls().playButton.setImageResource(R.drawable.bt_pause);

        //on first play, resolve the start position and set up the controls.
        if (playerActivity.isFirstPlay()) {
            if (playerActivity.getIntent().hasExtra("watched_seconds")) {
                final int watchedSeconds = playerActivity.getIntent().getExtras().getInt("watched_seconds");
                Log.d(TAG, "PlayerEvents seekto " +watchedSeconds + " seconds and " + (watchedSeconds * 100.0 / (player.getDuration() / 1000)) + "%?");
                // The duration is converted to whole seconds by integer division. For 600000 ms
                // that is 600 s: watched 540 gives 90% and a seek to 540000 ms, while watched 580
                // gives about 96.7% and restarts at 1 ms. Under 1000 ms the divisor becomes 0, so
                // any positive watched value gives infinity and also restarts at 1.
                if (watchedSeconds <= 0 || (watchedSeconds * 100.0 / (player.getDuration() / 1000)) < 95.0) {
                    playerActivity.setSoughtPosition((watchedSeconds * 1000));
                } else {
                    playerActivity.setSoughtPosition(1);
                }
            }

            // show the audio/subtitle button when subtitles or secondary audio exist
            if (playerActivity.isHasSubtitle() || playerActivity.isDualAudio()) {
                playerActivity.getPlayerControls().audioButton.setVisibility(View.VISIBLE);
            }

            //apply the POSITION extra only once.
            if (!playerActivity.isHasSoughtOnce()) {
                // POSITION is a millisecond count stored as a string, as onStreamingPauseTooLong
                // writes it. Applied here, it overrides watched_seconds, but only on the first
                // pass. A non-numeric value makes Long.parseLong throw NumberFormatException.
                if (playerActivity.getIntent().hasExtra("POSITION")) {
                    playerActivity.setSoughtPosition(Long.parseLong(playerActivity.getIntent().getStringExtra("POSITION")));
                }
                playerActivity.setHasSoughtOnce(true);
            }

            Log.d(TAG, "Tempo assistido : " + playerActivity.getSoughtPosition());

            // The long position is cast to int for the SDK seek.
            player.seekTo((int) playerActivity.getSoughtPosition());

            Log.d(TAG, "player duration " + player.getDuration());

            // The bar's range is in milliseconds, so its progress can be used directly as the
            // sought position.
            playerActivity.getPlayerControls().seekBar.setMax(player.getDuration());
            playerActivity.getPlayerControls().durationText.setText(PlayerUtils.milisecondsToString(player.getDuration()));

            // Dragging only updates the sought position and the time label. The actual seek
            // happens on release, using the value set in onProgressChanged.
            playerActivity.getPlayerControls().seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                    player.seekTo((int) playerActivity.getSoughtPosition());
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {
                }

                @Override
                public void onProgressChanged(SeekBar seekBar, int progress,
                                              boolean fromUser) {
                    if (fromUser) {
                        playerActivity.setSoughtPosition(progress);
                        // Positions under one second are raised to 1000 ms, so dragging to the
                        // very start seeks to 1 s.
                        if (playerActivity.getSoughtPosition() < 1000) {
                            playerActivity.setSoughtPosition(1000);
                        }
                        playerActivity.getPlayerControls().currentProgressText
                                .setText(PlayerUtils.milisecondsToString(playerActivity.getSoughtPosition()));
                    }
                }


            });
            // Later plays, such as after a pause, skip this block and only swap the button image
            // and restart the timer.
            playerActivity.setIsFirstPlay(false);
            playerActivity.setPlayerDuration();
        }

        playerActivity.startTimer();
    }

    @Override
    public void onCompletion() {
        Log.d(TAG, "onCompletion");
        // Saves progress before the activity closes at the end of playback.
        playerActivity.lastSave();
        playerActivity.finish();
    }

    @Override
    public void onError(com.selvoro.player.Error error, Throwable cause, ErrorData errorData) {
        super.onError(error, cause, errorData);
        Log.e(TAG, "error: " + error);
        Log.e(TAG, "cause: " + cause);

        // Each SDK error posts the matching ErroEnum code through the activity's handler.
        // PLAYBACK_FAILED and any unlisted error share ERR_STREAMING.
        switch (error) {
        case SIMULTANEOUS_ACCESS:
          Log.d("player.onError", "player.onError: SIMULTANEOUS_ACCESS");
          playerActivity.getmHandler().sendMessage(playerActivity.createMessage(ErroEnum.ERR_ACESSO_SIMULTANEO.getErroCode()));
          break;
        case GEOBLOCKING:
          Log.d("player.onError", "player.onError: GEOBLOCKING");
          playerActivity.getmHandler().sendMessage(playerActivity.createMessage(ErroEnum.ERR_GEOBLOCKING.getErroCode()));
          break;
        case PLAYBACK_FAILED:
          Log.d("player.onError", "player.onError: PLAYBACK_FAILED");
          playerActivity.getmHandler().sendMessage(playerActivity.createMessage(ErroEnum.ERR_STREAMING.getErroCode()));
          break;
        case UNSUPPORTED_MEDIA:
          Log.d("player.onError", "player.onError: UNSUPPORTED_MEDIA");
          playerActivity.getmHandler().sendMessage(playerActivity.createMessage(ErroEnum.ERR_MIDIA_NAO_SUPORTADA.getErroCode()));
          break;
        case VIDEO_NOT_FOUND:
          Log.d("player.onError", "player.onError: VIDEO_NOT_FOUND");
          playerActivity.getmHandler().sendMessage(playerActivity.createMessage(ErroEnum.ERR_MIDIA_NAO_ENCONTRADA.getErroCode()));
          break;
        case AUTHENTICATION_REQUIRED:
            Log.d("player.onError", "player.onError: AUTHENTICATION_REQUIRED");
            playerActivity.getmHandler().sendMessage(playerActivity.createMessage(ErroEnum.ERR_MIDIA_SOMENTE_PARA_ASSINANTES.getErroCode()));
            break;
        case DEVICE_UNAUTHORIZED:
            Log.d("player.onError", "player.onError: DEVICE_UNAUTHORIZED");
            playerActivity.getmHandler().sendMessage(playerActivity.createMessage(ErroEnum.ERR_DISPOSITIVO_NAO_AUTORIZADO.getErroCode()));
            break;
        default:
            Log.d("player.onError", "player.onError: default");
            playerActivity.getmHandler().sendMessage(playerActivity.createMessage(ErroEnum.ERR_STREAMING.getErroCode()));
            break;
        }
    }

    @Override
    public void onStreamingPauseTooLong(final int position) {
        Log.d(TAG, "onStreamingPauseTooLong");

        // The close button finishes the activity. The continue button restarts it at the reported
        // position with the current subtitle and audio choices.
        AlertDialog builder = new AlertDialog.Builder(playerActivity)
            .setTitle(playerActivity.getResources().getString(R.string.title_alert_atencao))
            .setMessage(playerActivity.getResources().getString(R.string.text_alert_player_pausado_muito_tempo))
            .setNegativeButton(playerActivity.getResources().getString(R.string.text_alert_button_fechar), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            playerActivity.finish();
                        }
                        })
                .setPositiveButton(playerActivity.getResources().getString(R.string.text_alert_button_continuar), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();

                    // The activity's own launching intent gets the extras and is started again.
                    // The new instance reads SHOW_SUBTITLE and IS_SECONDARY_AUDIO_SELECTED in the
                    // track callbacks and POSITION in onPlay.
                    Intent intent = playerActivity.getIntent();
                    intent.putExtra("SHOW_PLAYER", true);
                    intent.putExtra("POSITION", Long.toString(position));
                    intent.putExtra("SHOW_SUBTITLE", playerActivity.isShowSubtitle());
                    intent.putExtra("IS_SECONDARY_AUDIO_SELECTED", playerActivity.isSecondaryAudioSelected());
                    playerActivity.startActivity(intent);
                    // This instance then finishes, so only the relaunched one stays.
                    playerActivity.finish();
                }

                }).create();

        builder.show();
    }
}
