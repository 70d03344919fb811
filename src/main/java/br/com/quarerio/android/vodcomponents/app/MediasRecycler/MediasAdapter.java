/*
 * Displays a list of GenericVO items in a RecyclerView, with one MediasRecyclerType fixing the
 * cell kind for every row. onCreateViewHolder inflates the layout for that type and sizes each
 * cell from the screen width, halving it on large screens. It then builds the matching cell
 * ViewHolder and hands it the shared list, the activity, the redirect targets and the feature
 * flags. onBindViewHolder branches on the holder's class and passes the item's fields to that
 * cell's static makeView. For my-list, favorite and recently watched cells, it first works out an
 * availability text from the item's end date. atualiza swaps in a new list and redraws.
 */
package br.com.quarerio.android.vodcomponents.app.MediasRecycler;

import android.content.Context;
import android.content.res.Configuration;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import br.com.quarerio.android.vodcomponents.R;
import br.com.quarerio.android.vodcomponents.app.Helpers.DateHelper;
import br.com.quarerio.android.vodcomponents.app.MediasRecyclerCells.DefaultCell;
import br.com.quarerio.android.vodcomponents.app.MediasRecyclerCells.DownloadCell;
import br.com.quarerio.android.vodcomponents.app.MediasRecyclerCells.FavoriteCell;
import br.com.quarerio.android.vodcomponents.app.MediasRecyclerCells.FeaturedCell;
import br.com.quarerio.android.vodcomponents.app.MediasRecyclerCells.MyListCell;
import br.com.quarerio.android.vodcomponents.app.MediasRecyclerCells.RecentlyWatchedCell;
import br.com.quarerio.android.vodcomponents.app.MediasRecyclerCells.RentCell;
import br.com.quarerio.android.vodcomponents.app.MediasRecyclerCells.SpecialsCell;
import br.com.quarerio.android.vodcomponents.app.Models.GenericVO;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

public class MediasAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Shared by reference with every ViewHolder built in onCreateViewHolder and read by index in
     * onBindViewHolder; atualiza replaces this reference.
     */
    private ArrayList<GenericVO> genericVOs;
    private MediasRecyclerType mediasType;
    private RecyclerView mRecyclerView;
    private Context context;
    private AppCompatActivity activity;
    private Class redirectActivity;
    /**
     * These flags are passed unchanged to the cell ViewHolders that accept them; RentCell and
     * SpecialsCell are given none of them.
     */
    private boolean longClick;
    private boolean play;
    private boolean download;
    private boolean watchLater;
    /**
     * special, origem and editorialName reach only the DefaultCell holders.
     */
    private String special;
    private String origem;
    private String editorialName;

    private MediasRecyclerAbstract.CellClickListener cellClickListener;
    private Fragment fragmentRedirect;

    /**
     * Passed, together with fragmentRedirect, only to SpecialsCell holders.
     */
    int viewId;

    /**
     * Stores every argument by reference without checks; mediasType must not be null, because
     * onCreateViewHolder switches on it and a switch on null throws NullPointerException.
     */
    MediasAdapter(ArrayList<GenericVO> genericVOs, MediasRecyclerType mediasType, RecyclerView mRecyclerView, Context context, AppCompatActivity activity, Class redirectActivity, Fragment fragmentRedirect, int viewId, boolean longClick, boolean play, boolean download, boolean watchLater, MediasRecyclerAbstract.CellClickListener cellClickListener, String special, String origem, String editorialName) {
        this.genericVOs = genericVOs;
        this.mediasType = mediasType;
        this.mRecyclerView = mRecyclerView;
        this.context = context;
        this.activity = activity;
        this.redirectActivity = redirectActivity;
        this.longClick = longClick;
        this.play = play;
        this.download = download;
        this.watchLater = watchLater;
        this.special = special;
        this.origem =  origem;
        this.editorialName = editorialName;
        this.cellClickListener = cellClickListener;
        this.fragmentRedirect = fragmentRedirect;
        this.viewId = viewId;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Each cell is as wide as the screen, or half of it on large screens, and its height is
        // width / 1.777 cast down to int. Example: a 1080 px phone gives 1080 x 607, and a 1600 px
        // tablet gives 800 x 450.
        DisplayMetrics displayMetrics = parent.getResources().getDisplayMetrics();
        int width = displayMetrics.widthPixels;
        if (isTablet(parent.getContext())) {
            width = width / 2;
        }
        View v;
        RecyclerView.ViewHolder vhItem = null;

        // viewType is ignored because getItemViewType is not overridden: mediasType alone picks
        // the layout and ViewHolder, so every row of one adapter uses the same cell class.
        switch (mediasType) {
            case FEATURED:
                v = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.component_media_cell_default, parent, false);
                // These FrameLayout params replace the ones from inflate(..., false), which fixes
                // each cell at the computed size.
                v.setLayoutParams(new FrameLayout.LayoutParams(width, (int) (width / 1.777)));
                vhItem = new FeaturedCell.ViewHolder(v, parent, this.mRecyclerView, this.genericVOs, activity, this.redirectActivity, longClick, play, download, watchLater, cellClickListener);
                break;
            // RECOMMENDED, MOVIES_BY_CATEGORIES, RELEASES, SPECIAL, EDITORIAL and OPEN all use the
            // default layout and DefaultCell, and differ only in the mediasType handed to the
            // holder.
            case RECOMMENDED:
                v = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.component_media_cell_default, parent, false);
                v.setLayoutParams(new FrameLayout.LayoutParams(width, (int) (width / 1.777)));
                vhItem = new DefaultCell.ViewHolder(v, parent, this.mRecyclerView, this.genericVOs, activity, this.redirectActivity, longClick, play, download, watchLater, cellClickListener, mediasType, special, origem, editorialName);
                break;
            case MOVIES_BY_CATEGORIES:
                v = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.component_media_cell_default, parent, false);
                v.setLayoutParams(new FrameLayout.LayoutParams(width, (int) (width / 1.777)));
                vhItem = new DefaultCell.ViewHolder(v, parent, this.mRecyclerView, this.genericVOs, activity, this.redirectActivity, longClick, play, download, watchLater, cellClickListener, mediasType,special, origem, editorialName);
                break;
            case RELEASES:
                v = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.component_media_cell_default, parent, false);
                v.setLayoutParams(new FrameLayout.LayoutParams(width, (int) (width / 1.777)));
                vhItem = new DefaultCell.ViewHolder(v, parent, this.mRecyclerView, this.genericVOs, activity, this.redirectActivity, longClick, play, download, watchLater, cellClickListener, mediasType,special, origem, editorialName);
                break;
            // SPECIALS has its own layout and SpecialsCell, which receives fragmentRedirect and
            // viewId in place of the redirect class, flags and click listener.
            case SPECIALS:
                v = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.component_media_cell_special, parent, false);
                v.setLayoutParams(new FrameLayout.LayoutParams(width, (int) (width / 1.777)));
                vhItem = new SpecialsCell.ViewHolder(v, parent, this.mRecyclerView, this.genericVOs, activity, this.fragmentRedirect, this.viewId);
                break;
            case SPECIAL:
                v = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.component_media_cell_default, parent, false);
                v.setLayoutParams(new FrameLayout.LayoutParams(width, (int) (width / 1.777)));
                vhItem = new DefaultCell.ViewHolder(v, parent, this.mRecyclerView, this.genericVOs, activity, this.redirectActivity, longClick, play, download, watchLater, cellClickListener, mediasType, special, origem, editorialName);
                break;
            case MY_LIST:
                v = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.component_media_cell_mylist, parent, false);
                v.setLayoutParams(new FrameLayout.LayoutParams(width, (int) (width / 1.777)));
                vhItem = new MyListCell.ViewHolder(v, parent, this.mRecyclerView, this.genericVOs, activity, this.redirectActivity, longClick, play, download, watchLater, cellClickListener);
                break;
            case EDITORIAL:
                v = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.component_media_cell_default, parent, false);
                v.setLayoutParams(new FrameLayout.LayoutParams(width, (int) (width / 1.777)));
                vhItem = new DefaultCell.ViewHolder(v, parent, this.mRecyclerView, this.genericVOs, activity, this.redirectActivity, longClick, play, download, watchLater, cellClickListener, mediasType, special, origem, editorialName);
                break;
            case OPEN:
                v = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.component_media_cell_default, parent, false);
                v.setLayoutParams(new FrameLayout.LayoutParams(width, (int) (width / 1.777)));
                vhItem = new DefaultCell.ViewHolder(v, parent, this.mRecyclerView, this.genericVOs, activity, this.redirectActivity, longClick, play, download, watchLater, cellClickListener, mediasType, special, origem, editorialName);
                break;
            case RECENTLY_WATCHED:
                v = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.component_media_cell_recently_watched, parent, false);
                v.setLayoutParams(new FrameLayout.LayoutParams(width, (int) (width / 1.777)));
                vhItem = new RecentlyWatchedCell.ViewHolder(v, parent, this.mRecyclerView, this.genericVOs, activity, this.redirectActivity, longClick, play, download, watchLater, cellClickListener);
                break;
            case RENT:
                v = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.component_media_cell_rent, parent, false);
                v.setLayoutParams(new FrameLayout.LayoutParams(width, (int) (width / 1.777)));
                // RentCell receives only the list, activity and redirect class.
                vhItem = new RentCell.ViewHolder(v, parent, this.mRecyclerView, this.genericVOs, activity, this.redirectActivity);
                break;
            case DOWNLOADED:
                v = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.component_media_cell_download, parent, false);
                v.setLayoutParams(new FrameLayout.LayoutParams(width, (int) (width / 1.777)));
                vhItem = new DownloadCell.ViewHolder(v, parent, this.mRecyclerView, this.genericVOs, activity, this.redirectActivity,longClick, play, download, watchLater, cellClickListener);
                break;
            case FAVORITE:
                v = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.component_media_cell_favorite, parent, false);
                v.setLayoutParams(new FrameLayout.LayoutParams(width, (int) (width / 1.777)));
                vhItem = new FavoriteCell.ViewHolder(v, parent, this.mRecyclerView, this.genericVOs, activity, this.redirectActivity,longClick, play, download, watchLater, cellClickListener);
                break;
        }
        // Each enum value has a case, so vhItem is set for any non-null mediasType.
        return vhItem;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {

        // Binding branches on the holder's runtime class rather than on mediasType; each branch
        // reads the item at position and passes its fields to that cell's makeView.
        if (holder instanceof FeaturedCell.ViewHolder) {
            FeaturedCell.makeView(holder, genericVOs.get(position).getTitle(), genericVOs.get(position).getFeature_background(), activity);
        } else if (holder instanceof DefaultCell.ViewHolder) {
            // Default cells also receive isBlocked, so the cell can show blocked items
            // differently.
            DefaultCell.makeView(holder, genericVOs.get(position).getTitle(), genericVOs.get(position).getBackgroundImage(), activity, genericVOs.get(position).isBlocked());
        } else if (holder instanceof MyListCell.ViewHolder) {

            GenericVO genericVO = genericVOs.get(position);
            String date_end = genericVO.getEffective_date_end();
            String availableText = "";

            // A missing or blank date_end leaves availableText empty and keeps whatever
            // unavailable and ten-day flags the item already had.
            if (date_end != null && date_end.length() > 0) {

                Calendar cal = DateHelper.getCalendarTime(date_end);
                // When DateHelper.isUnavaible returns true, the item is marked available and shows
                // its end date as dd/MM/yyyy; otherwise it shows the unavailable text and clears
                // the ten-day flag.
                if (DateHelper.isUnavaible(cal)) {
                    genericVO.setUnavaliable(false);
                    SimpleDateFormat format1 = new SimpleDateFormat("dd/MM/yyyy");
                    availableText = "Disponível até " + format1.format(cal.getTime());

                    // Example: a diffCalendarNow result of 7 (or any value up to 10) sets
                    // leastTenDays, and 11 clears it; both flags are written onto the shared
                    // GenericVO, so they persist after binding.
                    Long diffDays = DateHelper.diffCalendarNow(cal);
                    if (diffDays <= 10) {
                        genericVO.setLeastTenDays(true);
                    } else {
                        genericVO.setLeastTenDays(false);
                    }

                } else {
                    availableText = "Filme indisponível";
                    genericVO.setUnavaliable(true);
                    genericVO.setLeastTenDays(false);
                }

            }

            MyListCell.makeView(holder, genericVO.getTitle(), availableText, genericVO.getBackgroundImage(), activity, genericVO.isUnavaliable(), genericVO.isLeastTenDays());
        } else if (holder instanceof FavoriteCell.ViewHolder) {
            // Favorites follow exactly the same availability rules as the my-list branch, so a
            // change to one branch should be matched in the other.
            GenericVO genericVO = genericVOs.get(position);
            String date_end = genericVO.getEffective_date_end();
            String availableText = "";

            if (date_end != null && date_end.length() > 0) {

                Calendar cal = DateHelper.getCalendarTime(date_end);
                if (DateHelper.isUnavaible(cal)) {
                    genericVO.setUnavaliable(false);
                    SimpleDateFormat format1 = new SimpleDateFormat("dd/MM/yyyy");
                    availableText = "Disponível até " + format1.format(cal.getTime());

                    Long diffDays = DateHelper.diffCalendarNow(cal);
                    if (diffDays <= 10) {
                        genericVO.setLeastTenDays(true);
                    } else {
                        genericVO.setLeastTenDays(false);
                    }

                } else {
                    availableText = "Filme indisponível";
                    genericVO.setUnavaliable(true);
                    genericVO.setLeastTenDays(false);
                }

            }

            FavoriteCell.makeView(holder, genericVO.getTitle(), availableText, genericVO.getBackgroundImage(), activity, genericVO.isUnavaliable(), genericVO.isLeastTenDays());
        } else if (holder instanceof SpecialsCell.ViewHolder) {
            // Special cells show the description and the cropped highlight image instead of the
            // background image.
            SpecialsCell.makeView(holder, genericVOs.get(position).getTitle(), genericVOs.get(position).getDescription(), genericVOs.get(position).getUrl_imagem_destaque_cropped(), activity);
        } else if (holder instanceof RentCell.ViewHolder) {
            RentCell.makeView(holder, genericVOs.get(position).getTitle(), genericVOs.get(position).getBackgroundImage(), activity);
        } else if (holder instanceof DownloadCell.ViewHolder) {
            DownloadCell.makeView(holder, genericVOs.get(position).getTitle(), genericVOs.get(position).getBackgroundImage(), activity);
        } else if (holder instanceof RecentlyWatchedCell.ViewHolder) {

            // Recently watched uses the same date check but never touches leastTenDays; its cell
            // receives the watch progress and the unavailable flag.
            GenericVO genericVO = genericVOs.get(position);
            String date_end = genericVO.getEffective_date_end();
            String availableText = "";

            if (date_end != null && date_end.length() > 0) {

                Calendar cal = DateHelper.getCalendarTime(date_end);
                if (DateHelper.isUnavaible(cal)) {
                    genericVO.setUnavaliable(false);
                    SimpleDateFormat format1 = new SimpleDateFormat("dd/MM/yyyy");
                    availableText = "Disponível até " + format1.format(cal.getTime());
                } else {
                    availableText = "Filme indisponível";
                    genericVO.setUnavaliable(true);
                }

            }

            RecentlyWatchedCell.makeView(holder, genericVOs.get(position).getTitle(), availableText, genericVOs.get(position).getBackgroundImage(), activity, genericVOs.get(position).getProgress(), genericVO.isUnavaliable());

        }
    }

    @Override
    public int getItemCount() {
        // Always reflects the current list, including after atualiza has swapped it.
        return genericVOs.size();
    }

    /**
     * Replaces the list reference without copying it and rebinds every row; holders built earlier
     * were constructed with the previous list object.
     */
    public void atualiza(ArrayList<GenericVO> genericVO) {
        this.genericVOs = genericVO;
        notifyDataSetChanged();
    }

    /**
     * Screens whose layout size is large or above count as tablets here, which halves the cell
     * width.
     */
    private static boolean isTablet(Context context) {
        return (context.getResources().getConfiguration().isLayoutSizeAtLeast(Configuration.SCREENLAYOUT_SIZE_LARGE));
    }
}
