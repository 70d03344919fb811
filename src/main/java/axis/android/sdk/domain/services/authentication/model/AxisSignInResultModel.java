package axis.android.sdk.domain.services.authentication.model;

/**
 * The outcome of a sign-in attempt; the program names its own status values.
 */
public class AxisSignInResultModel<T> {
    private T status;

    public AxisSignInResultModel(T status) {
        this.status = status;
    }

    public T getStatus() {
        return status;
    }

    public void setStatus(T status) {
        this.status = status;
    }
}
