/*
 * An Observable model holding a private stack of page routes.
 */
package axis.android.sdk.client.page;

import java.util.Observable;
import java.util.Stack;

public class PageModel extends Observable {
    private Stack<PageRoute> pageRouteStack = new Stack<>();
}
