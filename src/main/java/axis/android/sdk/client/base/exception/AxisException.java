/*
 * Checked exception with an optional detail message and no extra state.
 */
package axis.android.sdk.client.base.exception;

public class AxisException extends Exception {

    public AxisException() {
    }

    public AxisException(String detailMessage) {
        super(detailMessage);
    }
}
