package app.download.ui;

import app.download.virtuoso.VirtuosoDownloader;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class ComponentFactory extends Lambda implements Function2 {
    public static final ComponentFactory INSTANCE = new ComponentFactory();

    @Override
    public Object invoke(Object receiver, Object parameters) {
        b0.f.c.m.a scope = (b0.f.c.m.a) receiver;
        return new VirtuosoDownloader(d.a.a.a.v0.m.n1.c.k(scope));
    }

    public ComponentFactory() {
        super(2);
    }
}
