/*
 * Holds three values of independent types in final fields. The static create call infers the type
 * arguments, and each getter returns its value in the order given.
 */
package axis.android.sdk.objects;

public class Tuple3<T1, T2, T3> {

    public static <T1, T2, T3> Tuple3<T1, T2, T3> create(T1 item1, T2 item2, T3 item3) {
        return new Tuple3<T1, T2, T3>(item1, item2, item3);
    }

    private final T1 t1;
    private final T2 t2;
    private final T3 t3;

    private Tuple3(T1 t1, T2 t2, T3 t3) {
        this.t1 = t1;
        this.t2 = t2;
        this.t3 = t3;
    }

    public T1 getItem1() {
        return t1;
    }

    public T2 getItem2() {
        return t2;
    }

    public T3 getItem3() {
        return t3;
    }
}
