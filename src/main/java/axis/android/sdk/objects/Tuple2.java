/*
 * Holds two values fixed at creation, built only through create since the constructor is private;
 * neither item is checked for null.
 */
package axis.android.sdk.objects;

public class Tuple2<T1, T2> {

    public static <T1, T2> Tuple2<T1, T2> create(T1 item1, T2 item2) {
        return new Tuple2<T1, T2>(item1, item2);
    }

    private final T1 t1;
    private final T2 t2;

    private Tuple2(T1 t1, T2 t2) {
        this.t1 = t1;
        this.t2 = t2;
    }


    public T1 getItem1() {
        return t1;
    }


    public T2 getItem2() {
        return t2;
    }

}
