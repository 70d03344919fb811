/*
 * Wraps one ItemSummary as a list row; toString prints the summary's title rather than the whole
 * summary and indents nested lines.
 */
package axis.android.sdk.client.content.listentry;

import axis.android.sdk.service.model.ItemSummary;

import java.util.Map;

public class ListItemRowElement {
    private ItemSummary itemSummary;
    private String title;
    private Map<String, String> images;

    public ListItemRowElement(ItemSummary itemSummary) {
        this.itemSummary = itemSummary;
    }

    public ItemSummary getItemSummary() {
        return itemSummary;
    }

    /**
     * Null becomes the text "null", and each newline gets four extra spaces so multi-line values
     * stay indented inside the block.
     */
    private String toIndentedString(Object o) {
        if (o == null) {
            return "null";
        }
        return o.toString().replace("\n", "\n    ");
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("class ListItemRowElement {\n");

        // A null summary prints "null"; otherwise only getTitle is printed.
        sb.append("    itemSummary:     ").append(toIndentedString(itemSummary == null ? itemSummary : itemSummary.getTitle())).append("\n");
        sb.append("    title:     ").append(toIndentedString(title)).append("\n");
        sb.append("    images:     ").append(toIndentedString(images)).append("\n");
        sb.append("}");
        return sb.toString();
    }
}
