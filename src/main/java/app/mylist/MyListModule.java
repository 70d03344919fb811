package app.mylist;

public final class MyListModule {
    /**
     * Module holding the my-list view-model definition from MyListModuleDefinition.
     */
    public static final b0.f.c.i.a myListModule = d.a.a.a.v0.m.n1.c.i1(false, false, MyListModuleDefinition.INSTANCE, 3);
}
