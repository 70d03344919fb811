/*
 * Runs one playback session in a fixed order. onCreate copies the intent extras into config, user
 * and fields, builds the Player with PlayerEvents and PlayerControl, and registers for the ad
 * controller's resume broadcast; only then does the device check choose between finishing and the
 * pre-roll. startContent, which runs once, loads and plays the media. The main-thread handler
 * serves two uses: it turns error codes into dialogs and it drives the one-second progress timer.
 * PlayerEvents and PlayerControl read and write the session flags through the public getters and
 * setters.
 */
package br.com.alsavel.vodplayerandroid;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import br.com.alsavel.vodplayerandroid.dfp.DfpAdVideoPlayerController;
import br.com.alsavel.vodplayerandroid.dfp.DfpPreferences;
import br.com.alsavel.vodplayerandroid.dfp.IDfpAdVideoPlayer;

import com.selvoro.player.Player;

import java.util.ArrayList;
import java.util.List;

/**
 * The player screen that PlayerClient starts for result (CALL_PLAYER). It asks the app whether
 * this device is registered (an unregistered one finishes with LIMIT_EXPLODE_RESULT_CODE), plays
 * the pre-roll through the DFP controller, then the title from the sought position with the
 * controls of PlayerControl, reporting the watch progress to PlayerClient's listener. The player
 * also plays the ads, so this screen is the controller's IDfpAdVideoPlayer.
 */
public class PlayerActivity extends AppCompatActivity implements IDfpAdVideoPlayer {

    /**
     * Milliseconds between timer ticks, so the seek bar and position text refresh once a second.
     */
    private static final int TIMER_PERIOD = 1000;

    private Player player;
    private PlayerControl playerControls;
    private DfpAdVideoPlayerController adController;
    private ViewGroup viewGroupPlayer;
    /**
     * Listeners that the ad side registers; play and pause notify each one in the order it was
     * added.
     */
    private final List<PlayerCallback> playerCallbacks = new ArrayList<>();
    /**
     * Final and created with the activity, so the delegating setters below never meet a null.
     */
    private final Config config = new Config();
    private final User user = new User();

    private int idMedia;
    /**
     * A position in milliseconds, overwritten on each timer tick and open to other classes through
     * its getter and setter.
     */
    private long soughtPosition = 0;
    private boolean firstPlay = true;
    private boolean firstPlayReady = true;
    private boolean hasSoughtOnce = false;
    private boolean isSubtitle;
    private boolean contentStarted;

    /**
     * Bound to the main looper, so dialogs and timer ticks run on the UI thread whichever thread
     * sends to it.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            // Every message counts as an error, and its what field is the code that
            // ErroEnum.getErro maps. The timer is posted as a Runnable, which the Handler runs
            // directly, so it never reaches this method.
            showError(ErroEnum.getErro(msg.what));
        }
    };

    private final Runnable timer = new Runnable() {
        @Override
        public void run() {
            // Skips the update while either object is missing but still reschedules, so the loop
            // keeps going.
            if (player != null && playerControls != null) {
                playerControls.seekBar.setProgress(player.getCurrentPosition());
                playerControls.currentProgressText.setText(PlayerUtils.milisecondsToString(player.getCurrentPosition()));
                soughtPosition = player.getCurrentPosition();
                if (PlayerClient.playerEventsListener != null) {
                    PlayerClient.playerEventsListener.eventVideoTime();
                }
            }
            // Rescheduling itself is what makes the timer repeat; removeCallbacks in stopTimer
            // ends the loop.
            mHandler.postDelayed(this, TIMER_PERIOD);
        }
    };

    private final BroadcastReceiver contentResume = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The controller's resume broadcast starts the title; startContent ignores repeats, so
            // a second broadcast does nothing.
            startContent();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.player_activity);
        Intent intent = getIntent();
        idMedia = intent.getIntExtra(PlayerConstants.ID_MEDIA, 0);
        // Missing flags default to false, so a bare intent gives no default controls, no bug
        // channel and no original audio.
        config.setIsDefaultControls(intent.getBooleanExtra("displayControls", false));
        config.setHasBugChannel(intent.getBooleanExtra(PlayerConstants.BUG_CHANNEL, false));
        config.setOriginalAudio(intent.getBooleanExtra(PlayerConstants.IS_ORIGINAL_AUDIO, false));
        isSubtitle = intent.getBooleanExtra(PlayerConstants.IS_SUBTITLE, false);
        user.setAccessToken(intent.getStringExtra(PlayerConstants.ACCESS_TOKEN));
        user.setProviderName(intent.getStringExtra(PlayerConstants.PROVIDERNAME));
        ((TextView) findViewById(R.id.txtPlayerClientTitle)).setText(intent.getStringExtra(PlayerConstants.TITLE_MEDIA));
        findViewById(R.id.imgPlayerClientBugChannel).setVisibility(config.hasBugChannel() ? View.VISIBLE : View.GONE);

        viewGroupPlayer = (ViewGroup) findViewById(R.id.lPlayerClientPlayer);
        player = new Player(this, viewGroupPlayer);
        player.setEventListener(new PlayerEvents(player, this));
        playerControls = new PlayerControl(player, this);
        // Registered before any ad can play, so the resume broadcast finds a receiver; onDestroy
        // unregisters it.
        registerReceiver(contentResume, new IntentFilter(DfpAdVideoPlayerController.BROADCAST_CONTENT_RESUME_REQUESTED_ACTION));

        // With no listener set in PlayerClient, the device check is skipped and the pre-roll
        // starts at once.
        if (PlayerClient.playerEventsListener != null) {
            PlayerClient.playerEventsListener.eventCheckDeviceRegister(new PlayerDeviceRegistrationListener() {
                @Override
                public void notRegistered() {
                    Intent result = new Intent();
                    result.putExtra(PlayerConstants.LIMIT_EXPLODE_RESULT_NAME, true);
                    setResult(PlayerConstants.LIMIT_EXPLODE_RESULT_CODE, result);
                    finish();
                }

                @Override
                public void isRegistered() {
                    startPreRoll();
                }

                @Override
                public void error() {
                    // A failed check shows the auth connection error, and closing that dialog
                    // finishes the screen without playing anything.
                    showError(ErroEnum.ERR_AUTH_CONNECTION_FAILED);
                }
            });
        } else {
            startPreRoll();
        }
    }

    /** The pre-roll, unless this launch already had it; the content follows its broadcast. */
    private void startPreRoll() {
        // startContent sets this flag, so a later call that finds it true goes straight to the
        // content with no ad.
        if (DfpPreferences.getPreRollCompleted(this)) {
            startContent();
            return;
        }
        // The ad tag is the string resource with the DfpPreferences ad unit complement appended;
        // this activity is both the context and the IDfpAdVideoPlayer the ad plays through.
        adController = new DfpAdVideoPlayerController(this, (ViewGroup) findViewById(R.id.lPlayerClientAd), this,
                getString(R.string.preroll_ad_tag_url) + DfpPreferences.getAdUnitComplement(this));
        adController.play();
    }

    private void startContent() {
        // contentStarted makes this run at most once per activity however many broadcasts arrive,
        // and a finishing screen never starts playback.
        if (contentStarted || isFinishing()) {
            return;
        }
        contentStarted = true;
        DfpPreferences.setPreRollCompleted(this, true);
        findViewById(R.id.lPlayerClientAd).setVisibility(View.GONE);
        player.load(idMedia);
        player.play();
    }

    private void showError(ErroEnum error) {
        // A finishing activity gets no dialog, so an error that arrives while closing is dropped.
        if (isFinishing()) {
            return;
        }
        int message;
        // Only six errors have their own text; any other value, ERR_AUTH_CONNECTION_FAILED
        // included, falls to the generic streaming message.
        switch (error) {
            case ERR_ACESSO_SIMULTANEO:
                message = R.string.player_error_simultaneous_access;
                break;
            case ERR_GEOBLOCKING:
                message = R.string.player_error_geoblocking;
                break;
            case ERR_MIDIA_SOMENTE_PARA_ASSINANTES:
                message = R.string.player_error_subscribers_only;
                break;
            case ERR_DISPOSITIVO_NAO_AUTORIZADO:
                message = R.string.player_error_device_unauthorized;
                break;
            case ERR_MIDIA_NAO_ENCONTRADA:
                message = R.string.player_error_not_found;
                break;
            case ERR_MIDIA_NAO_SUPORTADA:
                message = R.string.player_error_unsupported;
                break;
            default:
                message = R.string.player_error_streaming;
        }
        // Not cancelable, so back or a tap outside cannot dismiss it; the close button is the only
        // way out, and it finishes the screen.
        new AlertDialog.Builder(this)
                .setTitle(R.string.title_alert_atencao)
                .setMessage(message)
                .setCancelable(false)
                .setNeutralButton(R.string.text_alert_button_fechar, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        finish();
                    }
                }).show();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (player != null && player.isPlaying()) {
            player.pause();
        }
    }

    @Override
    protected void onDestroy() {
        stopTimer();
        // Safe to call unconditionally, because onCreate registers the receiver before any path
        // can finish the activity.
        unregisterReceiver(contentResume);
        // adController stays null when the pre-roll was skipped or never reached, hence the check.
        if (adController != null) {
            adController.destroy();
        }
        if (player != null) {
            player.stop();
        }
        super.onDestroy();
    }

    // The events of PlayerEvents and PlayerControl

    public PlayerControl getPlayerControls() {
        return playerControls;
    }

    public ViewGroup getViewGroupPlayer() {
        return viewGroupPlayer;
    }

    public Handler getmHandler() {
        return mHandler;
    }

    /**
     * Builds a message for mHandler whose what is the error code, so sending it shows that error's
     * dialog.
     */
    public Message createMessage(int code) {
        return mHandler.obtainMessage(code);
    }

    /** Hands the watched seconds and percentage to PlayerClient's listener. */
    public void postWatchProgress(int watchedSeconds, int watchedPercentage) {
        if (PlayerClient.playerEventsListener != null) {
            PlayerClient.playerEventsListener.eventPostWatchProgress(watchedSeconds, watchedPercentage);
        }
    }

    /** The last progress report, when the title ends. */
    public void lastSave() {
        // Guards the division: with a duration of zero or less no progress is posted, but
        // eventVideoFinish still fires.
        if (player.getDuration() > 0) {
            // Dividing the position in milliseconds by 1000 gives whole seconds, and 100.0 makes
            // the percentage a floating division that the cast truncates; for example, 45,500 ms
            // of 91,000 ms gives 45 seconds and 50 percent.
            postWatchProgress(player.getCurrentPosition() / 1000, (int) ((player.getCurrentPosition() * 100.0) / player.getDuration()));
        }
        if (PlayerClient.playerEventsListener != null) {
            PlayerClient.playerEventsListener.eventVideoFinish();
        }
    }

    public void startTimer() {
        // Removing first means a repeated call restarts a single loop instead of running two,
        // which would double the ticks.
        mHandler.removeCallbacks(timer);
        // post runs the first tick at once; later ticks follow every TIMER_PERIOD.
        mHandler.post(timer);
        if (PlayerClient.playerEventsListener != null) {
            PlayerClient.playerEventsListener.eventVideoPlay();
        }
    }

    public void stopTimer() {
        mHandler.removeCallbacks(timer);
    }

    public void setPlayerDuration() {
        playerControls.durationText.setText(PlayerUtils.milisecondsToString(player.getDuration()));
    }

    public void showSystemUI() {
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
    }

    public void hideSystemUI() {
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN);
    }

    public long getSoughtPosition() {
        return soughtPosition;
    }

    public void setSoughtPosition(long soughtPosition) {
        this.soughtPosition = soughtPosition;
    }

    public boolean isFirstPlay() {
        return firstPlay;
    }

    public void setIsFirstPlay(boolean firstPlay) {
        this.firstPlay = firstPlay;
    }

    public boolean isFirstPlayReady() {
        return firstPlayReady;
    }

    public void setIsFirstPlayReady(boolean firstPlayReady) {
        this.firstPlayReady = firstPlayReady;
    }

    public boolean isHasSoughtOnce() {
        return hasSoughtOnce;
    }

    public void setHasSoughtOnce(boolean hasSoughtOnce) {
        this.hasSoughtOnce = hasSoughtOnce;
    }

    public boolean isHasSubtitle() {
        return config.hasSubtitle();
    }

    public void setHasSubtitle(boolean hasSubtitle) {
        config.setHasSubtitle(hasSubtitle);
    }

    public boolean isShowSubtitle() {
        return config.showSubtitle();
    }

    public void setShowSubtitle(boolean showSubtitle) {
        config.setShowSubtitle(showSubtitle);
    }

    /** The user's subtitle preference that PlayerClient passed. */
    public boolean isSubtitle() {
        // Read once from the IS_SUBTITLE extra; unlike the subtitle state kept in config, nothing
        // here changes it.
        return isSubtitle;
    }

    public boolean isOriginalAudio() {
        return config.isOriginalAudio();
    }

    public boolean isDualAudio() {
        return config.isDualAudio();
    }

    public void setIsDualAudio(boolean dualAudio) {
        config.setIsDualAudio(dualAudio);
    }

    public boolean isSecondaryAudioSelected() {
        return config.isSecondaryAudioSelected();
    }

    public void setSecondaryAudioSelected(boolean selected) {
        config.setSecondaryAudioSelected(selected);
    }

    public boolean isUserProfileSubtitle() {
        return user.getUserProfileSubtitle();
    }

    public void setUserProfileSubtitle(boolean value) {
        user.setUserProfileSubtitle(value);
    }

    public boolean isUserProfileAudio() {
        return user.isUserProfileAudio();
    }

    public void setUserProfileAudio(boolean value) {
        user.setUserProfileAudio(value);
    }

    // IDfpAdVideoPlayer: the ads play through the same player

    @Override
    public void addPlayerCallback(PlayerCallback callback) {
        // Duplicates are not checked, so a callback added twice hears each event twice;
        // removePlayerCallback takes out one occurrence at a time.
        playerCallbacks.add(callback);
    }

    @Override
    public void removePlayerCallback(PlayerCallback callback) {
        playerCallbacks.remove(callback);
    }

    @Override
    public void enablePlaybackControls() {
        // These act on PlayerControl's controls view, so they work only after onCreate has built
        // playerControls.
        playerControls.controls.setVisibility(View.VISIBLE);
    }

    @Override
    public void disablePlaybackControls() {
        playerControls.controls.setVisibility(View.GONE);
    }

    @Override
    public void play() {
        // The player acts first, and then each callback hears onPlay in the order it was added.
        player.play();
        for (PlayerCallback callback : playerCallbacks) {
            callback.onPlay();
        }
    }

    @Override
    public void pause() {
        player.pause();
        for (PlayerCallback callback : playerCallbacks) {
            callback.onPause();
        }
    }

    @Override
    public void setVideoPath(String url) {
    }

    /**
     * Unlike play and pause, stop and seek go straight to the player and notify no callback.
     */
    @Override
    public void stopPlayback() {
        player.stop();
    }

    @Override
    public void seekTo(int seek) {
        player.seekTo(seek);
    }

    @Override
    public int getCurrentPosition() {
        return player.getCurrentPosition();
    }

    @Override
    public int getDuration() {
        return player.getDuration();
    }
}
