/*
 * Resolves string resource ids to text through the Context given at construction, so callers need
 * no Context of their own.
 */
package br.jalvenex.play.services;

import android.content.Context;
import android.support.annotation.StringRes;

public class TextService {

    private final Context context;

    public TextService(Context context) {
        this.context = context;
    }

    public String getStringValue(@StringRes int id) {

        return context.getString(id);
    }
}
