/*
 * Per-view-type decoration hook: subclasses must supply item offsets and may draw beneath an item,
 * both keyed by adapter position, with the owning section adapter kept in handler.
 */
package x.recycler.decor;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.sections.SectionAdapter;

public abstract class SectionDecorator {
  public SectionAdapter handler;

  public SectionDecorator(SectionAdapter handler) {
    this.handler = handler;
  }

  public void drawDecoration(Canvas c, RecyclerView parent, RecyclerView.State state, View view, int root_position) {
  }

  public abstract void applyOffsets(Rect offsets, View view, RecyclerView parent, RecyclerView.State state, int root_position) ;
}
