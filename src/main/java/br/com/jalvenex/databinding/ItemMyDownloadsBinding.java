/*
 * Binds a ConstraintLayout row and, unlike a root-only binding, keeps each of its six child views
 * in a public final field so callers can update the row without further lookups. inflate creates
 * the layout without a parent and hands it to bind. bind finds the children in a fixed order, and
 * a missing child ends binding with a NullPointerException naming the first one not found. A
 * successful bind therefore guarantees every field is non-null.
 */
package br.com.jalvenex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import br.com.jalvenex.components.view.ErrorStateTextView;
import br.com.quarerio.android.R;

import androidx.viewbinding.ViewBinding;

public final class ItemMyDownloadsBinding implements ViewBinding {
    /**
     * The same object getRoot returns; it is public as well, so callers can reach it either way.
     */
    public final ConstraintLayout rootView;
    public final ImageButton menuOptions;
    public final ImageView downloadStatusIcon;
    public final ImageView playIcon;
    public final ImageView movieImage;
    /**
     * Filled from tv_download_status, whose view bind casts to ErrorStateTextView, so the view at
     * that ID must be of that class or bind throws ClassCastException.
     */
    public final ErrorStateTextView downloadStatusText;
    public final TextView titleText;

    public ItemMyDownloadsBinding(ConstraintLayout rootView, ImageButton ibMenuOptions, ImageView icDownloadStatus, ImageView icPlay, ImageView ivImage, ErrorStateTextView tvDownloadStatus, TextView tvTitle) {
        this.rootView = rootView;
        this.menuOptions = ibMenuOptions;
        this.downloadStatusIcon = icDownloadStatus;
        this.playIcon = icPlay;
        this.movieImage = ivImage;
        this.downloadStatusText = tvDownloadStatus;
        this.titleText = tvTitle;
    }

    public static ItemMyDownloadsBinding bind(View rootView) {
        // i is reset to each ID just before its lookup, so after a failed lookup it identifies the
        // missing view. If ic_play is absent, i is R.id.ic_play and the two views before it were
        // found.
        int i = R.id.ib_menu_options;
        ImageButton menuOptions = (ImageButton) rootView.findViewById(R.id.ib_menu_options);
        if (menuOptions != null) {
            i = R.id.ic_download_status;
            ImageView downloadStatusIcon = (ImageView) rootView.findViewById(R.id.ic_download_status);
            if (downloadStatusIcon != null) {
                i = R.id.ic_play;
                ImageView playIcon = (ImageView) rootView.findViewById(R.id.ic_play);
                if (playIcon != null) {
                    i = R.id.iv_image;
                    ImageView ivImage = (ImageView) rootView.findViewById(R.id.iv_image);
                    if (ivImage != null) {
                        i = R.id.tv_download_status;
                        ErrorStateTextView downloadPercentage = (ErrorStateTextView) rootView.findViewById(R.id.tv_download_status);
                        if (downloadPercentage != null) {
                            i = R.id.tv_title;
                            TextView tvTitle = (TextView) rootView.findViewById(R.id.tv_title);
                            if (tvTitle != null) {
                                // Only reached when all six views exist; the ConstraintLayout cast
                                // throws ClassCastException for any other root type.
                                return new ItemMyDownloadsBinding((ConstraintLayout) rootView, menuOptions, downloadStatusIcon, playIcon, ivImage, downloadPercentage, tvTitle);
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the int ID into a readable package:id/name string so the exception
        // pinpoints the layout entry.
        String missingId = "Missing required view with ID: ".concat(rootView.getResources().getResourceName(i));
        throw new NullPointerException(missingId);
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static ItemMyDownloadsBinding inflate(LayoutInflater inflater) {
        // The view is inflated with no parent and not attached, so the caller is responsible for
        // placing getRoot() in a container.
        return bind(inflater.inflate(R.layout.item_my_downloads, null, false));
    }
}
