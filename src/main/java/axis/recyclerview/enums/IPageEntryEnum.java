/*
 * Enum constants implementing this expose a string value for lookup.
 */
package axis.recyclerview.enums;

public interface IPageEntryEnum {

    String getValue();
}
