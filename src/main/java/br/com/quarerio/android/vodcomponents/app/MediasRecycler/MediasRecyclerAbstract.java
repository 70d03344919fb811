/*
 * Builds a scrolling list screen of media items and runs its loading, paging, sorting, empty and
 * error states, while subclasses supply the screen settings and callbacks through the abstract
 * getters. build reads those settings and inflates the layout. It binds the views in initView and
 * wires the scroll listeners. It then either starts a fresh load through populaLista or shows an
 * existing genericVOs list, and last installs the grid layout manager and a data observer.
 * finishRequestSuccess and showViewErro are the completion points: they clear the spinners and the
 * locked flag, which keeps scroll paging to one request at a time. build must run before
 * populaLista, finishRequestSuccess, showViewErro or the pull-refresh toggles, since they all use
 * the views it binds.
 */
package br.com.quarerio.android.vodcomponents.app.MediasRecycler;

import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import br.com.alsavel.vodauth.model.UserModel;
import br.com.alsavel.vodga.GAHelper;
import br.com.quarerio.android.vodcomponents.R;
import br.com.quarerio.android.vodcomponents.app.Models.GenericVO;
import br.com.quarerio.android.vodcomponents.app.Utils.AlertBuilder;
import br.com.quarerio.android.vodcomponents.app.Utils.Device;
import br.com.quarerio.android.vodcomponents.app.event.AdsEnum;
import br.com.quarerio.android.vodcomponents.app.event.AdsEvent;
import br.com.quarerio.android.vodcomponents.app.preferences.Preferences;

import com.github.ksoichiro.android.observablescrollview.ObservableRecyclerView;
import com.github.ksoichiro.android.observablescrollview.ObservableScrollViewCallbacks;
import com.github.ksoichiro.android.observablescrollview.ScrollState;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Subclasses supply the activity, list type, redirect target, fragment, view id, feature flags,
 * cell listener and cache clearing; the optional getters near the end have defaults they may
 * override.
 */
public abstract class MediasRecyclerAbstract {
    private static final String TAG = "MediasRecyclerAbstract";
    /**
     * Page counter of the current list; a fresh load resets it to 1, and showViewErro treats any
     * value above 1 as a failed later page rather than a failed first load.
     */
    public int page = 1;

    private ObservableRecyclerView mRecyclerView;
    /**
     * Replaced by a new adapter on every fresh load, so code that holds the adapter must read this
     * field again after populaLista(false, ...).
     */
    private RecyclerView.Adapter mRecyclerAdapter;
    /**
     * Tapping this header toggles lnListaOrdenacao, the list of sort options.
     */
    private RelativeLayout lnOrdernar;

    // Progress
    private TextView loading;
    private Animation loading_animation;
    private LinearLayout loading_parent;
    private Button btnTryAgainListEmpty;
    private TextView txtMsg;
    private ImageView imgMsg;
    private ImageView imgMsgListErroEmpty;
    private LinearLayout progresspaginando;

    //Refresh
    private SwipeRefreshLayout mSwipeRefreshLayout;
    /**
     * Category ids for the request filter; getCategoriesFormated turns them into the string passed
     * to populaLista.
     */
    private List<Integer> categories;

    // Ordenação
    private LinearLayout lnListaOrdenacao;
    /**
     * The four sort labels; the selected one is drawn in the red color, and desmarcamenus resets
     * all of them to white.
     */
    private TextView txtNovosNoPlay;
    private TextView txtUltimosLancamentos;
    private TextView txtMaisVistos;
    private TextView txtDestaques;
    /**
     * Arrow by the sort header; set to 0 when the option list opens and to 180 when it closes or
     * when the bar is off screen.
     */
    private ImageView imgSeta;

    private RelativeLayout parentLayout;
    /**
     * Sort menu container; on phones build re-anchors it to the bottom of the parent.
     */
    private View menuOrdenacao;
    /**
     * Sort bar that slides in and out with scroll gestures; distinct from lnListaOrdenacao, the
     * option list that lnOrdernar toggles.
     */
    private LinearLayout listaOrdenacao;
    private View mView;

    private AppCompatActivity activity;
    private MediasRecyclerType mediaType;
    private Class redirectActivity;

    /**
     * Backing list handed to MediasAdapter; a fresh load swaps in a new empty list, and for most
     * list types a non-empty list set before build is shown without a new request.
     */
    public ArrayList<GenericVO> genericVOs;
    public UserModel userModel;
    /**
     * While true, paging calls to populaLista do nothing, and once the last item is fully visible
     * the sort bar stays hidden; each fresh load sets it back to false.
     */
    public boolean ultimapagina = false;
    /**
     * Set just before a paging request and cleared in finishRequestSuccess, or in showViewErro
     * when page > 1, so the scroll callback cannot start a second page request meanwhile.
     */
    private boolean locked = false;
    /**
     * Set when paging is needed while offline; the no-more-results dialog then appears once the
     * last item is fully visible.
     */
    private boolean isToShowConnectionError = false;
    /**
     * Keeps that dialog from repeating until an online paging attempt clears both flags.
     */
    private boolean connectionErrorShown = false;
    /**
     * Sort key of the last fresh load, starting at "-video_views", the same key the first load in
     * build uses.
     */
    private String ordenacaoAtual = "-video_views";
    /**
     * Kept so populaLista can attach the same observer to each adapter it creates.
     */
    private RecyclerView.AdapterDataObserver dataObserver;
    /**
     * Value of y when the current drag began, compared with y when scrolling comes to rest.
     */
    private int lastY = 0;
    /**
     * Assigned at the end of build and read by the scroll callbacks for every position check.
     */
    private LinearLayoutManager manager;

    /**
     * Joins the ids with "|", so [3, 7, 12] becomes "3|7|12"; with no list set it gives an empty
     * string.
     */
    public String getCategoriesFormated() {
        return categories != null ? TextUtils.join("|", categories)
                : "";
    }

    /**
     * Takes effect on the next request, since every populaLista call in this class reads
     * getCategoriesFormated at call time.
     */
    public void setCategories(List<Integer> categories) {
        this.categories = categories;
    }

    /**
     * Called once at the start of build; the activity it returns is used for inflating, fonts,
     * strings and device checks.
     */
    public abstract AppCompatActivity getActivity();
    public abstract MediasRecyclerType getMediasRecyclerType();
    public abstract Class getRedirectClass();
    public abstract Fragment getFragment();
    public abstract int getViewId();
    public abstract boolean hasLongClick();
    public abstract boolean hasPlay();
    public abstract boolean hasDownloadMovie();
    public abstract boolean hasAddMovie();
    /**
     * Passed to every MediasAdapter created here, together with the four has* flags, getViewId and
     * getFragment.
     */
    public abstract CellClickListener getCellClickListener();

    /**
     * Called before a pull refresh and before the empty-list retry, ahead of the fresh load.
     */
    public abstract void deleteCacheMedia();

    /**
     * Order matters: initView needs activity, and the scroll callbacks need manager, which is only
     * assigned near the end.
     */
    public View build() {
        System.gc();

        activity = getActivity();
        mediaType = getMediasRecyclerType();
        redirectActivity = getRedirectClass();
        // The inflated root is a RelativeLayout, cast to parentLayout below; the error frame
        // starts hidden.
        mView = View.inflate(activity, R.layout.component_slide_menu_pager_item, null);
        mView.findViewById(R.id.vErro).setVisibility(View.GONE);
        initView();

        // On phones the sort menu is pinned full width to the bottom, and the arrow is sized 20dp
        // square, 80dp from the right edge and vertically centered; tablets keep the layout's own
        // placement.
        if(!br.com.quarerio.android.vodcomponents.app.Utils.Device.isTablet(activity)){
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.setMargins(0, 0, 0, 0);
            params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);

            menuOrdenacao.setLayoutParams(params);

            RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams(getPixels(20), getPixels(20));
            params1.setMargins(0, 0, getPixels(80), 0);
            params1.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            params1.addRule(RelativeLayout.CENTER_IN_PARENT);
            imgSeta.setLayoutParams(params1);
            imgSeta.setImageResource(R.drawable.ic_menu_arrow);
        }


        parentLayout = (RelativeLayout) mView;

        // Each scroll change checks paging, the offline dialog and, for some types, ad visibility;
        // each finger lift or cancel shows or hides the sort bar.
        mRecyclerView.setScrollViewCallbacks(new ObservableScrollViewCallbacks() {
            @Override
            public void onScrollChanged(int scrollY, boolean firstScroll, boolean dragging) {
                try{

                    // At the end of the last page the bar is pushed out and no paging check runs.
                    if(MediasRecyclerAbstract.this.isToHideFilterBar()){
                        hideListaOrdenacao();
                    }else{
                        // Asks for the next page when the first visible position passes 3/4 of the
                        // item count, or is within 10 of the end. With 100 items that is position
                        // 76 (75 vs 90). With 40 items it is position 31. Below 10 items, count-10
                        // is negative, so any scroll triggers it. locked blocks repeat requests
                        // and is cleared in finishRequestSuccess or when a later page fails.
                        if(!locked
                                && (manager.findFirstVisibleItemPosition() > manager.getItemCount() * 3 / 4 || // Porcentaugem de pagação
                                manager.findFirstVisibleItemPosition() > manager.getItemCount() - 10)) { // X itens antes de chegar no fim
                            // Offline, no request is made; the dialog flag is set instead, unless
                            // the last page is known or the dialog has already shown.
                            if(Device.isOnline(activity)){
                                isToShowConnectionError = false;
                                connectionErrorShown = false;
                                locked = true;
                                // Pagination asks for the sort option of the last fresh load.
                                populaLista(true, ordenacaoAtual, getCategoriesFormated());
                            } else if(!ultimapagina && !connectionErrorShown) {
                                isToShowConnectionError = true;
                            }
                        }
                    }
                }catch(Exception e){}

                // Stored for the drag comparison in the scroll-state listener below.
                y = scrollY;

                // Shows the dialog once, when the offline flag is set and the last item is fully
                // visible; with 40 items that is when position 39 is fully visible.
                if(isToShowConnectionError && manager.findLastCompletelyVisibleItemPosition() == manager.getItemCount()-1) {
                    AlertBuilder.showNoMoreResultsDialog(activity);
                    isToShowConnectionError = false;
                    connectionErrorShown = true;
                }

                // For SPECIAL and RELEASES an event is posted on every scroll change: SHOW while
                // the last fully visible position is 20 or less, including -1 when no item is
                // fully visible, and HIDDEN beyond it.
                if (mediaType.equals(MediasRecyclerType.SPECIAL) || mediaType.equals(MediasRecyclerType.RELEASES)) {
                    // Controle de execução do banner de anúncio
                    if (manager.findLastCompletelyVisibleItemPosition() <= 20) {
                        EventBus.getDefault().post(new AdsEvent(AdsEnum.SHOW, ""));
                    } else {
                        EventBus.getDefault().post(new AdsEvent(AdsEnum.HIDDEN, ""));
                    }
                }
            }

            @Override
            public void onDownMotionEvent() {
            }

            @Override
            public void onUpOrCancelMotionEvent(ScrollState scrollState) {
                // i counts consecutive UP gestures; ativaPullRefresh enables pull refresh and
                // collapses the option list on each one.
                if (scrollState == ScrollState.UP) {
                    i++;
                    ativaPullRefresh();

                    // The bar comes back only on the second UP in a row, only for
                    // MOVIES_BY_CATEGORIES, only if it is GONE and not held back by the last-page
                    // rule; during the 250 ms hide animation it still reads as VISIBLE.
                    if(i >= 2 && (listaOrdenacao.getVisibility() == View.GONE && !MediasRecyclerAbstract.this.isToHideFilterBar() && mediaType.equals(MediasRecyclerType.MOVIES_BY_CATEGORIES))){
                        imgSeta.setRotation(180);

                        showListaOrdenacao();
                    }
                } else {
                    // Any other final state resets the count and slides the bar out.
                    i = 0;

                    hideListaOrdenacao();
                }
            }
        });

        // Used only to compare scroll offsets between the start of a drag and the moment scrolling
        // rests.
        mRecyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // A drag that moved y by more than 500, say from 1200 to 1800, with the bar
                    // not visible, turns the arrow to 180.
                    if (!MediasRecyclerAbstract.this.isToHideFilterBar() && y - lastY > 500 && listaOrdenacao.getVisibility() != View.VISIBLE) {
                        imgSeta.setRotation(180);
                    }
                } else if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    lastY = y;
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });

        // The three personal list types always reload; other types reuse a non-empty genericVOs
        // and keep their page and ultimapagina values as they are.
        if(genericVOs == null || genericVOs.size() == 0 || mediaType.equals(MediasRecyclerType.MY_LIST) || mediaType.equals(MediasRecyclerType.RECENTLY_WATCHED) || mediaType.equals(MediasRecyclerType.FAVORITE)) {
            populaLista(false, "-video_views", getCategoriesFormated());
        } else {
            hideLoading();
            // Same arguments as the adapter built in populaLista; the two calls must change
            // together.
            mRecyclerAdapter = new MediasAdapter(genericVOs, mediaType, mRecyclerView, parentLayout.getContext(), activity, redirectActivity, getFragment(), getViewId(), hasLongClick(), hasPlay(), hasDownloadMovie(), hasAddMovie(), getCellClickListener(), getSpecial(), getOrigem(), getEditorialName());
            mRecyclerView.setAdapter(mRecyclerAdapter);
        }



        RecyclerView.LayoutManager mLayoutManager;
        // One column on phones, two on tablets.
        if(!br.com.quarerio.android.vodcomponents.app.Utils.Device.isTablet(activity)) {
            mLayoutManager = new GridLayoutManager(activity, 1);
        }else{
            mLayoutManager = new GridLayoutManager(activity, 2);
        }

        // Either branch above leaves mRecyclerAdapter set, since populaLista(false, ...) always
        // builds a new adapter. The observer is kept so that populaLista attaches it to each
        // new adapter as well.
        mRecyclerAdapter.registerAdapterDataObserver(dataObserver = new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                super.onItemRangeRemoved(positionStart, itemCount);

                // Only removals reach this check; a whole-list notifyDataSetChanged goes to
                // onChanged instead. Removing the single remaining item of My List hides the
                // recycler and shows its empty image.
                if(mRecyclerAdapter != null && mRecyclerAdapter.getItemCount() == 0) {
                    mRecyclerView.setVisibility(View.GONE);
                    showMenssageListEmpty();
                }else{
                    txtMsg.setVisibility(View.GONE);
                    imgMsg.setVisibility(View.GONE);
                    imgMsgListErroEmpty.setVisibility(View.GONE);
                    btnTryAgainListEmpty.setVisibility(View.GONE);
                    mRecyclerView.setVisibility(View.VISIBLE);
                }
            }
        });

        mRecyclerView.setLayoutManager(mLayoutManager);

        // The cast holds because GridLayoutManager extends LinearLayoutManager.
        manager = ((LinearLayoutManager) mRecyclerView.getLayoutManager());

        // Leaves pull refresh on and the option list collapsed as the starting state.
        ativaPullRefresh();

        return parentLayout;
    }

    /**
     * Slides the bar down by its own height over 250 ms; fillAfter holds it off screen, and it
     * becomes GONE only when the animation ends.
     */
    private void hideListaOrdenacao() {
        TranslateAnimation animate = new TranslateAnimation(0, 0, 0, listaOrdenacao.getHeight());
        animate.setDuration(250);
        animate.setFillAfter(true);
        listaOrdenacao.startAnimation(animate);

        animate.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {}

            @Override
            public void onAnimationEnd(Animation animation) {
                listaOrdenacao.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {}
        });
    }

    /**
     * The bar becomes VISIBLE at once and slides up from one height below its resting place.
     */
    private void showListaOrdenacao() {
        TranslateAnimation animate1 = new TranslateAnimation(0,0, listaOrdenacao.getHeight(),0);
        animate1.setDuration(250);
        animate1.setFillAfter(true);
        listaOrdenacao.startAnimation(animate1);
        listaOrdenacao.setVisibility(View.VISIBLE);
    }

    /**
     * True only on the last page with the last item fully visible; with 40 items, position 39 must
     * be fully visible.
     */
    private boolean isToHideFilterBar() {
        return ultimapagina && manager.findLastCompletelyVisibleItemPosition() >= manager.getItemCount()-1;
    }

    /**
     * Binds every view of the inflated layout, installs the click and refresh listeners and reads
     * the active user; it runs inside build before mRecyclerView is used there.
     */
    private void initView() {
        listaOrdenacao = (LinearLayout) mView.findViewById(R.id.lnOrdenacao);

        imgMsg = (ImageView) mView.findViewById(R.id.imgMsg);
        imgMsgListErroEmpty = (ImageView) mView.findViewById(R.id.imgMsgListErroEmpty);

        btnTryAgainListEmpty = (Button) mView.findViewById(R.id.btnTryAgainListEmpty);

        // The font path comes from a string resource and is loaded from the app assets.
        Typeface tf = Typeface.createFromAsset(activity.getAssets(), activity.getResources().getString(R.string.font_msg_erro));

        btnTryAgainListEmpty.setTypeface(tf);

        btnTryAgainListEmpty.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                imgMsg.setVisibility(View.GONE);
                imgMsgListErroEmpty.setVisibility(View.GONE);
                btnTryAgainListEmpty.setVisibility(View.GONE);
                mRecyclerView.setVisibility(View.VISIBLE);
                deleteCacheMedia();
                showLoading();

                // The reload runs after 1000 ms on the handler of the thread that created it, with
                // the loading view showing meanwhile.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The retry always uses "-video_views" and the categories current at that
                        // moment.
                        populaLista(false, "-video_views", getCategoriesFormated());
                    }
                }, 1000);

            }
        });

        loading = (TextView) mView.findViewById(R.id.loading);
        loading_parent = (LinearLayout) mView.findViewById(R.id.loading_parent);
        loading_animation = AnimationUtils.loadAnimation(activity, R.anim.loading_animation);

        showLoading();

        menuOrdenacao = mView.findViewById(R.id.menuOrdenacao);

        lnListaOrdenacao = (LinearLayout) mView.findViewById(R.id.lnListaOrdenacao);

        lnOrdernar = (RelativeLayout) mView.findViewById(R.id.lnOrdernar);

        mSwipeRefreshLayout = (SwipeRefreshLayout) mView.findViewById(R.id.swipeRefresh);
        progresspaginando = (LinearLayout) mView.findViewById(R.id.progresspaginando);

        mRecyclerView = (ObservableRecyclerView) mView.findViewById(R.id.recycleList);
        // Keeps up to 20 off-screen item views cached before they go back to the shared pool.
        mRecyclerView.setItemViewCacheSize(20);

        txtNovosNoPlay = (TextView) mView.findViewById(R.id.txtNovosNoPlay);
        txtUltimosLancamentos = (TextView) mView.findViewById(R.id.txtUltimosLancamentos);
        txtMaisVistos = (TextView) mView.findViewById(R.id.txtMaisVistos);
        // Highlighted at start because "-video_views" is the sort of the first load.
        txtMaisVistos.setTextColor(activity.getResources().getColor(R.color.jalvenex_vermelho));

        txtDestaques = (TextView) mView.findViewById(R.id.txtDestaques);
        txtMsg = (TextView) mView.findViewById(R.id.txtMsg);
        //Layouts  ---------------------------------------------

        imgSeta = (ImageView)mView.findViewById(R.id.imgSeta);

        // Pull refresh clears the empty-list views and the cache, then reloads from page 1 with
        // "-video_views", whichever sort label is highlighted.
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            public void onRefresh() {
                // Refresh items
                imgMsg.setVisibility(View.GONE);
                imgMsgListErroEmpty.setVisibility(View.GONE);
                btnTryAgainListEmpty.setVisibility(View.GONE);
                deleteCacheMedia();
                showLoading();
                populaLista(false, "-video_views", getCategoriesFormated());
            }
        });

    /*
    * ordenação
    * */

        lnOrdernar.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Open list closes with the arrow turning to 180; a closed list opens with the
                // arrow turning to 0, each over 500 ms.
                if (lnListaOrdenacao.getVisibility() == View.VISIBLE) {
                    lnListaOrdenacao.setVisibility(View.GONE);
                    imgSeta.animate().rotation(180).setDuration(500).start();
                } else {
                    lnListaOrdenacao.setVisibility(View.VISIBLE);
                    imgSeta.animate().rotation(0).setDuration(500).start();
                }

            }
        });


        txtNovosNoPlay.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                showLoading();

                // Each sort option follows the same steps: reset the highlights, which also turns
                // pull refresh off; send an order event with getCategory and the label text;
                // highlight itself; start a fresh load with its key; toggle the option list; slide
                // the bar out; and reset the UP count.
                desmarcamenus();
                GAHelper.eventOrder(getCategory(), txtNovosNoPlay.getText().toString(), activity.getString(R.string.ga_channel));
                txtNovosNoPlay.setTextColor(activity.getResources().getColor(R.color.jalvenex_vermelho));
                populaLista(false, "-year,-first_publish_date", getCategoriesFormated());

                // Runs the header toggle above, closing the option list that was open for this
                // tap.
                lnOrdernar.performClick();

                hideListaOrdenacao();
                i = 0;
            }
        });

        txtUltimosLancamentos.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                showLoading();

                desmarcamenus();
                GAHelper.eventOrder(getCategory(), txtUltimosLancamentos.getText().toString(), activity.getString(R.string.ga_channel));
                txtUltimosLancamentos.setTextColor(activity.getResources().getColor(R.color.jalvenex_vermelho));
                populaLista(false, "-exhibition_date", getCategoriesFormated());

                lnOrdernar.performClick();

                hideListaOrdenacao();
                i = 0;
            }
        });

        txtMaisVistos.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {

                showLoading();

                desmarcamenus();
                GAHelper.eventOrder(getCategory(), txtMaisVistos.getText().toString(), activity.getString(R.string.ga_channel));
                txtMaisVistos.setTextColor(activity.getResources().getColor(R.color.jalvenex_vermelho));
                populaLista(false, "-video_views", getCategoriesFormated());

                lnOrdernar.performClick();

                hideListaOrdenacao();
                i = 0;
            }


        });


        // Read once per initView call, so a later user change is not reflected here.
        userModel = Preferences.sharedInstance(activity).getActiveUser();

    }

    /**
     * Resets all four sort labels to white and turns pull refresh off; it comes back on with the
     * next UP gesture through ativaPullRefresh.
     */
    private void desmarcamenus() {
        txtNovosNoPlay.setTextColor(Color.parseColor("#ffffff"));
        txtUltimosLancamentos.setTextColor(Color.parseColor("#ffffff"));
        txtMaisVistos.setTextColor(Color.parseColor("#ffffff"));
        txtDestaques.setTextColor(Color.parseColor("#ffffff"));

        desativaPullRefresh();
    }

    /**
     * Also stops any running refresh spinner, not only new pulls.
     */
    public void desativaPullRefresh() {
        mSwipeRefreshLayout.setEnabled(false);
        mSwipeRefreshLayout.setRefreshing(false);
    }

    /**
     * Also collapses the option list, so each UP gesture closes it.
     */
    public void ativaPullRefresh() {
        mSwipeRefreshLayout.setEnabled(true);
        lnListaOrdenacao.setVisibility(View.GONE);
    }

    /**
     * A paging call while ultimapagina is true does nothing. A fresh load swaps in an empty list
     * and a new adapter, resets page to 1, records the sort key and clears ultimapagina; a paging
     * call shows the paging spinner.
     */
    public void populaLista(Boolean paginacao, String ordenacao, String categories) {

        if (paginacao && ultimapagina) {
            // Não faz nada
        } else {
            // A request made while the first-page error frame is up hides it and shows the loading
            // view again.
            if (mView.findViewById(R.id.vErro).getVisibility() == View.VISIBLE) {
                mView.findViewById(R.id.vErro).setVisibility(View.GONE);
                showLoading();
            }

            if (paginacao == false) {
                genericVOs = new ArrayList<>();
                this.page = 1;
                mRecyclerAdapter = new MediasAdapter(genericVOs, mediaType, mRecyclerView, parentLayout.getContext(), activity, redirectActivity, getFragment(), getViewId(), hasLongClick(), hasPlay(), hasDownloadMovie(), hasAddMovie(), getCellClickListener(), getSpecial(), getOrigem(), getEditorialName());
                mRecyclerView.setAdapter(mRecyclerAdapter);
                // Null on the call build makes before it creates the observer; build then
                // registers it on that first adapter itself.
                if (dataObserver != null) {
                    mRecyclerAdapter.registerAdapterDataObserver(dataObserver);
                }
                ordenacaoAtual = ordenacao;
                ultimapagina = false;
            }
            if (paginacao) {
                progresspaginando.setVisibility(LinearLayout.VISIBLE);
            }

            Log.d(TAG, "MediaType " + mediaType.toString());
        }
    }

    // Loading ---------------------------------------------
    /*
    * show/hide progress loading
    */

    private void showLoading() {
        loading_parent.setVisibility(LinearLayout.VISIBLE);
        loading.startAnimation(loading_animation);
    }

    private void hideLoading() {
        loading_parent.setVisibility(LinearLayout.GONE);
    }

    // Loading ---------------------------------------------
    private int getPixels(int dipValue) {
        Resources r = activity.getApplicationContext().getResources();
        // Converts dp to pixels with the display density and truncates; at density 2.0, 20dp gives
        // 40px, and at 1.5, 15dp gives 22px.
        int px = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dipValue, r.getDisplayMetrics());
        return px;
    }


    /**
     * Category label for the sort-order analytics events; subclasses may override the default.
     */
    public String getCategory() {
        return "indefinido";
    }

    /**
     * Passed to every MediasAdapter created here.
     */
    public String getSpecial() {
        return "indefinido";
    }

    /**
     * Passed to MediasAdapter together with getEditorialName; both are empty unless overridden.
     */
    public String getOrigem() {
        return "";
    }

    public String getEditorialName() {
        return "";
    }

    /**
     * The three personal lists show only imgMsg with an image for their type and device. Every
     * other type shows imgMsgListErroEmpty with the generic image plus the retry button. Pull
     * refresh ends up off either way.
     */
    private void showMenssageListEmpty() {

        if (mediaType.equals(MediasRecyclerType.MY_LIST)) {
            if (br.com.quarerio.android.vodcomponents.app.Utils.Device.isTablet(activity)) {
                imgMsg.setImageResource(R.drawable.msg_my_list_empty_tablet);
            } else {
                imgMsg.setImageResource(R.drawable.msg_my_list_empty_smart);
            }
        } else if (mediaType.equals(MediasRecyclerType.RECENTLY_WATCHED)) {
            if (br.com.quarerio.android.vodcomponents.app.Utils.Device.isTablet(activity)) {
                imgMsg.setImageResource(R.drawable.msg_history_empty_tablet);
            } else {
                imgMsg.setImageResource(R.drawable.msg_history_empty_smart);
            }
        } else if (mediaType.equals(MediasRecyclerType.FAVORITE)) {
            if (br.com.quarerio.android.vodcomponents.app.Utils.Device.isTablet(activity)) {
                imgMsg.setImageResource(R.drawable.msg_favorite_empty_tablet);
            } else {
                imgMsg.setImageResource(R.drawable.msg_favorite_empty_smart);
            }
        } else {
            imgMsg.setImageResource(R.drawable.msg_generic_empty);
        }

        if(mediaType.equals(MediasRecyclerType.MY_LIST) || mediaType.equals(MediasRecyclerType.FAVORITE) || mediaType.equals(MediasRecyclerType.RECENTLY_WATCHED)){
            imgMsg.setVisibility(View.VISIBLE);
        }else{
            btnTryAgainListEmpty.setVisibility(View.VISIBLE);
            imgMsgListErroEmpty.setVisibility(View.VISIBLE);
            imgMsgListErroEmpty.setImageResource(R.drawable.msg_generic_empty);
        }

        desativaPullRefresh();
    }

    /**
     * For page > 1 the loaded items stay and only a toast appears; for the first page the full
     * error frame replaces the list.
     */
    public void showViewErro() {

        // When a later page fails, the paging spinner is hidden, paging is unlocked and a toast is shown, so the
        // loaded items stay visible. The toast text depends on whether the device is online.
        if (page > 1) {
            //Mensagem de erro de paginação
            progresspaginando.setVisibility(LinearLayout.GONE);
            locked = false;

            if(Device.isOnline(activity)) {
                Toast.makeText(activity, activity.getString(R.string.msg_erro_no_connection_serve), Toast.LENGTH_LONG).show();
            } else {
                Toast.makeText(activity, activity.getString(R.string.msg_erro_no_connection_pagination), Toast.LENGTH_LONG).show();
            }
        } else {
            // Offline shows both the title and the body text; online shows only the server title
            // and hides the body.
            hideLoading();

            //Mensagem de erro quando primeira página não carrega
            if(Device.isOnline(activity.getApplicationContext())){
                ((TextView) mView.findViewById(R.id.txtMsgTituloErroFrame)).setText(activity.getString(R.string.msg_erro_no_connection_serve));
                mView.findViewById(R.id.txtMsgErroFrame).setVisibility(View.GONE);
            } else {
                ((TextView) mView.findViewById(R.id.txtMsgTituloErroFrame)).setText(activity.getString(R.string.msg_erro_no_connection_network_title));
                ((TextView) mView.findViewById(R.id.txtMsgErroFrame)).setText(activity.getString(R.string.msg_erro_no_connection_network));
                mView.findViewById(R.id.txtMsgErroFrame).setVisibility(View.VISIBLE);
            }

            mRecyclerView.setVisibility(View.GONE);
            mView.findViewById(R.id.vErro).setVisibility(View.VISIBLE);

            ImageView imgErro = (ImageView) mView.findViewById(R.id.imgErro);

            if (br.com.quarerio.android.vodcomponents.app.Utils.Device.isTablet(activity)) {
                imgErro.setImageResource(R.drawable.img_erro_tablet);
            } else {
                imgErro.setImageResource(R.drawable.img_erro);
            }
            // The retry listener is set again on each call, replacing the previous one; its fresh
            // load hides the error frame through populaLista, since the frame is visible then.
            Button btnTryAgain = (Button) mView.findViewById(R.id.btnTryAgain);

            // Loaded from assets on each first-page error.
            Typeface tf = Typeface.createFromAsset(activity.getAssets(), activity.getResources().getString(R.string.font_msg_erro));

            btnTryAgain.setTypeface(tf);

            btnTryAgain.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mRecyclerView.setVisibility(View.VISIBLE);
                    populaLista(false, "-video_views", getCategoriesFormated());
                }
            });

            // Stays off until ativaPullRefresh runs on the next UP gesture.
            desativaPullRefresh();
        }
    }

    /**
     * Cell actions passed to MediasAdapter; some receive the item's position, others the item
     * itself.
     */
    public interface CellClickListener {
        void clickPlay(GenericVO vo);
        void clickDownload();
        void clickAddMyList(int position);
        void clickRemoveMyList(int position);
        void clickAddFavorite(int position);

        void clickRemoveFavorite(int position);
        void clickRemoveHistory(GenericVO vo);
    }

    /**
     * Last scroll offset reported by the observable callback.
     */
    private int y;
    /**
     * Count of consecutive UP gestures; reset by any other final scroll state and by each sort
     * tap.
     */
    private int i;


    /**
     * Expects genericVOs to hold the new items: hides the loading view and paging spinner, stops
     * the pull spinner, redraws the whole list and unlocks paging.
     */
    public void finishRequestSuccess() {
        hideLoading();
        mRecyclerAdapter.notifyDataSetChanged();
        mSwipeRefreshLayout.setRefreshing(false);
        progresspaginando.setVisibility(LinearLayout.GONE);
        locked = false;

        // notifyDataSetChanged never reaches the removal observer, so an empty result from a fresh
        // load is detected here.
        if(genericVOs != null && genericVOs.size() == 0){
            showMenssageListEmpty();
        }

    }
}
