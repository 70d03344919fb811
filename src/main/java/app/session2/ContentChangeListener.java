/*
 * No-argument callback contract for being told that content changed.
 */
package app.session2;

public interface ContentChangeListener {
   void onContentChanged();
}
