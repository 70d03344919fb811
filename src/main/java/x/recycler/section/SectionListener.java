package x.recycler.section;

import app.sections.Section;

/**
 * Receives change notifications for the items of a section.
 */
public interface SectionListener {

  /**
   * count covers consecutive items starting at position. A move concerns exactly one item.
   */
  void onItemChanged(Section section, int position, int count, Object payload);

  void onItemInserted(Section section, int position, int count);

  void onItemRemoved(Section section, int position, int count);

  void onItemMoved(Section section, int fromPosition, int toPosition);

}
