/*
 * Hosts a Bitmovin player inside the fragment's layout and ties it to the view model and to
 * analytics. onCreate reads the item and resume point from the arguments. onViewCreated then
 * builds the player view, hands the player to the view model, starts playback setup and subscribes
 * to the view model's error, end and source streams. A source emission loads the player and seeks
 * to the resume point. Lifecycle callbacks are forwarded to the player view, the position is
 * published through getResumePoint on stop and destroy, and errors are relayed through getError.
 */
package br.jalvenex.play.player.ui;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import axis.android.sdk.client.rx.AppTransformers;
import axis.android.sdk.objects.Objects;
import axis.android.sdk.system.services.preferences.PreferenceRepository;

import br.com.quarerio.android.R;
import br.jalvenex.play.analytics.AnalyticsParamBuilder;
import br.jalvenex.play.analytics.enums.AnalyticsEventName;
import br.jalvenex.play.analytics.enums.AnalyticsScreenClass;
import br.jalvenex.play.analytics.interactors.PlayerAnalyticsInteractor;
import br.jalvenex.play.databinding.FragmentNewPlayerBinding;
import br.jalvenex.play.itemdetail.model.VideoPlayerItem;
import br.jalvenex.play.player.bitmovin.BitmovinJSHelper;
import br.jalvenex.play.player.bitmovin.BitmovinUIConfiguration;
import br.jalvenex.play.player.viewmodels.NewPlayerViewModel;
import br.jalvenex.play.ui.common.JalvenexDefaultFragment;

import com.bitmovin.player.BitmovinPlayer;
import com.bitmovin.player.BitmovinPlayerView;
import com.bitmovin.player.config.PlayerConfiguration;
import com.bitmovin.player.config.StyleConfiguration;
import com.bitmovin.player.config.media.SourceConfiguration;
import com.elvadex.datalayerlib.logger.ConsoleLogger;
import com.elvadex.datalayerlib.logger.DispatchLogger;
import com.elvadex.datalayerlib.models.Video;

import javax.inject.Inject;

import rx.Observable;
import rx.subjects.PublishSubject;

public class NewPlayerFragment extends JalvenexDefaultFragment<NewPlayerViewModel, FragmentNewPlayerBinding> {

    @Inject
    BitmovinUIConfiguration bitmovinUIConfiguration;

    @Inject
    DispatchLogger dispatchLogger;

    @Inject
    PreferenceRepository preferenceRepository;

    @Inject
    PlayerAnalyticsInteractor playerAnalyticsInteractor;

    /**
     * These subjects only reach observers that are subscribed when a value is emitted. Callers get
     * them through getError and getResumePoint.
     */
    private final PublishSubject<Throwable> playerError = PublishSubject.create();
    private final PublishSubject<Integer> onStoreResumePoint = PublishSubject.create();

    private VideoPlayerItem itemDetail;

    private BitmovinPlayer bitmovinPlayer;
    private BitmovinPlayerView bitmovinPlayerView;
    private PlayerConfiguration playerConfiguration;
    private int resumePoint;

    public NewPlayerFragment() {
        playerConfiguration = new PlayerConfiguration();

    }

    /**
     * The bundle keys here must match the ones onCreate reads back.
     */
    public static NewPlayerFragment newInstance(VideoPlayerItem videoPlayerItem, int resumePoint) {
        NewPlayerFragment fragment = new NewPlayerFragment();

        Bundle bundle = new Bundle();
        bundle.putParcelable("key_item", videoPlayerItem);
        bundle.putInt("resume_point", resumePoint);
        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle bundle = getArguments();

        if (Objects.isNotNull(bundle)) {
            itemDetail = bundle.getParcelable("key_item");
            // A missing resume point defaults to 0, which configBitmovinPlayer treats as starting
            // from the beginning.
            resumePoint = bundle.getInt("resume_point", 0);
            preferenceRepository.setStringPreference("videoId", itemDetail.getId());
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // initViews runs first so the view model already holds the player when setupPlayback is
        // called.
        initViews(view);
        setUpLogging();
        viewModel.setupPlayback(itemDetail);
        setupAnalytics(itemDetail.getVideo(), resumePoint);
        subscribeEvents();
    }

    private void configBitmovinPlayer(SourceConfiguration sourceConfiguration) {
        bitmovinPlayer.load(sourceConfiguration);
        // Only a positive resume point triggers a seek, issued right after load.
        if (resumePoint > 0) {
            bitmovinPlayer.seek(resumePoint);
        }
    }

    private void initViews(@NonNull View view) {
        initBitmovinPlayerView(view);
    }

    @Override
    public void onStart() {
        bitmovinPlayerView.onStart();
        super.onStart();
    }

    @Override
    public void onResume() {
        bitmovinPlayerView.onResume();
        super.onResume();
    }

    @Override
    public void onPause() {
        bitmovinPlayerView.onPause();
        super.onPause();
    }

    @Override
    public void onStop() {
        // The position is read before the player view is stopped. onDestroy publishes it again, so
        // subscribers may receive two values.
        handleStoreResumePoint();
        bitmovinPlayerView.onStop();
        super.onStop();
    }

    @Override
    public void onDestroy() {
        // Teardown order: publish the position, destroy the view, cancel subscriptions and the
        // view model, then unload analytics.
        handleStoreResumePoint();
        bitmovinPlayerView.onDestroy();
        handleDestroy();
        playerAnalyticsInteractor.unload();
        super.onDestroy();
    }

    public Observable<Throwable> getError() {
        return playerError.asObservable();
    }

    private void handleStoreResumePoint() {
        double currentTime = bitmovinPlayer.getCurrentTime();
        // progress is a percentage of the duration. For example, 300.7 of 1000 gives 30.07 and
        // publishes 300, while 20 of 1000 (2) or 960 of 1000 (96) publishes 0.
        double progress = (currentTime / bitmovinPlayer.getDuration()) * 100;

        // Only positions from 5 to 95 percent inclusive are kept. A zero duration gives NaN or
        // infinity, which fails the check and publishes 0.
        if (progress >= 5 && progress <= 95) {
            onStoreResumePoint.onNext((int) currentTime);
        } else {
            onStoreResumePoint.onNext(0);
        }
    }

    public Observable<Integer> getResumePoint() {
        return onStoreResumePoint.asObservable();
    }

    public void destroy() {
        handleDestroy();
    }

    private void subscribeEvents() {
        // onBackpressureLatest keeps only the newest error if delivery falls behind.
        subscriptions.add(viewModel.getPlayerError()
                .onBackpressureLatest()
                .compose(AppTransformers.setSchedulers())
                .compose(AppTransformers.consumeError())
                .subscribe(this::handleError));

        subscriptions.add(viewModel.getPlayerEnd()
                .compose(AppTransformers.setSchedulers())
                .compose(AppTransformers.consumeError())
                .subscribe(this::handlePlayEnd));

        // Errors from the source stream go to the same relay as player errors.
        subscriptions.add(viewModel.getSourceConfiguration()
                .compose(AppTransformers.setSchedulers())
                .compose(AppTransformers.consumeError())
                .subscribe(this::configBitmovinPlayer, this::handleError));
    }

    private void initBitmovinPlayerView(View view) {
        LinearLayout frmPlayer = view.findViewById(R.id.player_view);

        //custom player UI styling
        StyleConfiguration styleConfiguration = new StyleConfiguration();
        styleConfiguration.setPlayerUiCss(bitmovinUIConfiguration.getCssUrl());
        styleConfiguration.setPlayerUiJs(bitmovinUIConfiguration.getJsUrl());

        playerConfiguration.setStyleConfiguration(styleConfiguration);

        // The player view uses the configuration built in the constructor, which now carries the
        // style settings above.
        bitmovinPlayerView = new BitmovinPlayerView(getContext(), playerConfiguration);
        bitmovinPlayerView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        frmPlayer.addView(bitmovinPlayerView, 0);

        // The same player instance goes to the view model, the JS bridge and the analytics setup
        // before any source is loaded.
        bitmovinPlayer = bitmovinPlayerView.getPlayer();

        viewModel.setBitmovinPlayer(bitmovinPlayer);
        BitmovinJSHelper.initilizeJSBridge(getActivity(), bitmovinPlayerView);
        viewModel.initConvivaAnalytics(bitmovinPlayer, getActivity());
    }

    private void handleError(Throwable e) {
        playerError.onNext(e);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_new_player;
    }

    private void handlePlayEnd(boolean end) {
        // Reaching the end tears down subscriptions and the view model and finishes the hosting
        // activity. False values are ignored.
        if (end) {

            handleDestroy();

            requireActivity().finish();
        }
    }

    private void handleDestroy() {
        // The null check lets this run more than once (from destroy, play end and onDestroy)
        // without unsubscribing twice. viewModel.destroy still runs on every call.
        if (subscriptions != null && !subscriptions.isUnsubscribed()) {
            subscriptions.unsubscribe();
            subscriptions = null;
        }

        viewModel.destroy();
    }

    private void setupAnalytics(Video video, int resumePoint) {
        // With no video, analytics are skipped and the view model never receives the dispatch
        // logger.
        if (video != null) {
            AnalyticsParamBuilder paramBuilder = new AnalyticsParamBuilder(getActivity().getApplicationContext())
                    .setScreenView(getActivity(), video.getTitle(), AnalyticsScreenClass.PLAYER)
                    .setPlayerEventExtraV12(AnalyticsEventName.SCREEN_VIEW, playerAnalyticsInteractor.getFirebaseMatadata(video));

            playerAnalyticsInteractor.initialiseVideoAnalytics(paramBuilder, video, resumePoint,dispatchLogger);
            viewModel.setDispatchLogger(dispatchLogger);
        }
    }
    /**
     * Attaches a console logger to the injected dispatch logger, which is later passed to
     * analytics and the view model.
     */
    private void setUpLogging(){
        ConsoleLogger logger = new ConsoleLogger("ConsoleLogger");
        dispatchLogger.attach(logger);
    }
}
