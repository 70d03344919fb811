/*
 * Binds the download empty-state layout, which needs a MaterialButton, an ImageView and two
 * TextViews under a ConstraintLayout root. bind checks all four children before it builds the
 * binding, so a layout that lacks any of them fails at bind time. The binding then holds only the
 * root and the button as fields.
 */
package br.com.jalvenex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import br.com.quarerio.android.R;

import com.google.android.material.button.MaterialButton;

import androidx.viewbinding.ViewBinding;

public final class LayoutDownloadEmptyStateBinding implements ViewBinding {

    /**
     * Public here, so callers can use either this field or getRoot; both refer to the same
     * instance.
     */
    public final ConstraintLayout root;

    /**
     * The view found under bt_movies_to_download_empty.
     */
    public final MaterialButton button;

    public LayoutDownloadEmptyStateBinding(ConstraintLayout root, 
            MaterialButton btMoviesToDownloadEmpty, ImageView ivDownload,
            TextView tvMessage, TextView tvTitle) {
        this.root = root;
        this.button = btMoviesToDownloadEmpty;
        };

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * Inflates with no parent and without attaching, then delegates to bind.
     */
    public static LayoutDownloadEmptyStateBinding inflate(LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.layout_download_empty_state, null, false));
    }

    
    /**
     * The views are checked in a fixed order: button, image, message, title. When several are
     * missing, the exception names the first of them in that order.
     */
    public static LayoutDownloadEmptyStateBinding bind(View rootView) {
        // id holds the last looked-up view so a missing one can be reported by name
        int id;
        missingId: {
            id = R.id.bt_movies_to_download_empty;
            MaterialButton btMoviesToDownloadEmpty = (MaterialButton)rootView.findViewById(id);
            if (btMoviesToDownloadEmpty == null) {
                break missingId;
            }

            id = R.id.iv_download;
            ImageView ivDownload = (ImageView)rootView.findViewById(id);
            if (ivDownload == null) {
                break missingId;
            }

            id = R.id.tv_message;
            TextView tvMessage = (TextView)rootView.findViewById(id);
            if (tvMessage == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = (TextView)rootView.findViewById(id);
            if (tvTitle == null) {
                break missingId;
            }

            return new LayoutDownloadEmptyStateBinding((ConstraintLayout) rootView, btMoviesToDownloadEmpty,
                    ivDownload, tvMessage, tvTitle);
        }
        // The id left from the failed lookup is turned into its resource name for the exception
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
