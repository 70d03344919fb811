/*
 * Bridges RecyclerView item decoration to the section tree. For each item with a valid adapter
 * position, the root section first adjusts offsets or draws, and then every decorator registered
 * for the item's view type runs. Offsets, under-item drawing and over-item drawing follow this
 * same order, but only offsets and under-item drawing reach the decorators.
 */
package x.recycler.section;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Objects;

import app.sections.SectionAdapter;
import x.recycler.decor.SectionDecorator;

public class SectionItemDecoration extends RecyclerView.ItemDecoration {
  public final SectionAdapter sectionAdapter;

  public SectionItemDecoration(SectionAdapter sectionAdapter) {
    this.sectionAdapter = sectionAdapter;
  }

  @Override
  public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
    int root_position = parent.getChildAdapterPosition(view);
    // A negative position means the view has no adapter position, as during removal animations, so
    // it gets no offsets.
    if (root_position < 0) {
      return;
    }
    SectionAdapter adapter = this.sectionAdapter;
    // The root section goes first, so type decorators receive the same rect afterwards and can
    // change what it set.
    adapter.root.getItemOffsets(root_position, outRect, view, parent, state, root_position);
    int type = adapter.getItemViewType(root_position);
    for (SectionDecorator decorator : adapter.binders.get(type).decorations) {
      decorator.applyOffsets(outRect, view, parent, state, root_position);
    }
  }

  @Override
  public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
    int count = parent.getChildCount();
    // Only attached children are walked, so off-screen items are never drawn.
    for (int index = 0; index < count; index++) {
      View child = parent.getChildAt(index);
      int root_position = parent.getChildAdapterPosition(child);
      // A view without an adapter position is skipped without ending the pass.
      if (root_position < 0) {
        continue;
      }
      SectionAdapter adapter = sectionAdapter;
      adapter.root.draw(root_position, c, parent, state, child, root_position);
      int type = adapter.getItemViewType(root_position);
      for (SectionDecorator decorator : adapter.binders.get(type).decorations) {
        decorator.drawDecoration(c, parent, state, child, root_position);
      }
    }
  }

  @Override
  public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
    int count = parent.getChildCount();
    for (int index = 0; index < count; index++) {
      View child = parent.getChildAt(index);
      int root_position = parent.getChildAdapterPosition(child);
      if (root_position < 0) {
        continue;
      }
      SectionAdapter adapter = sectionAdapter;
      adapter.root.drawOver(root_position, c, parent, state, child, root_position);
      int type = adapter.getItemViewType(root_position);
      for (SectionDecorator decorator : adapter.binders.get(type).decorations) {
        // decorators draw nothing over items; they are only null-checked here
        Objects.requireNonNull(decorator);
      }
    }
  }
}
