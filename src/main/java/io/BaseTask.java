/*
 * Abstract base holding a Context and a tag, extended by FileCleaner.
 */
package io;

import android.content.Context;

public abstract class BaseTask {

    public Context context;
    public String tag;

}
