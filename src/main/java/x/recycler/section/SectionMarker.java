/*
 * An empty class with no fields or methods of its own.
 */
package x.recycler.section;

public class SectionMarker {
}
