/*
 * Lists four sticky modes: none, single, multiple or inherited.
 */
package x.recycler.sticky;

public enum StickyMode {
  NONE,
  SINGLE,
  MULTIPLE,
  INHERIT,
}
