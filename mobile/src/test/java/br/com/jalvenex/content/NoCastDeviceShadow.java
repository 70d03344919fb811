package br.com.jalvenex.content;

import android.content.Context;

import com.google.android.gms.cast.framework.CastContext;
import com.google.android.gms.cast.framework.CastOptions;
import com.google.android.gms.cast.framework.CastState;
import com.google.android.gms.cast.framework.CastStateListener;
import com.google.android.gms.cast.framework.SessionProvider;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.util.Collections;
import java.util.List;

/**
 * The content tests' host has no Cast module of Play services: CastContext is a context with no
 * device around (the analytics tracker that the content repositories take listens to it).
 */
@Implements(CastContext.class)
public class NoCastDeviceShadow {
    private static CastContext instance;

    @Implementation
    protected void __constructor__(Context context, CastOptions options, List<SessionProvider> providers) {
    }

    @Implementation
    protected static synchronized CastContext getSharedInstance(Context context) {
        if (instance == null) {
            instance = ReflectionHelpers.callConstructor(CastContext.class,
                    ClassParameter.from(Context.class, context.getApplicationContext()),
                    ClassParameter.from(CastOptions.class, null),
                    ClassParameter.from(List.class, Collections.emptyList()));
        }
        return instance;
    }

    @Implementation
    protected int getCastState() {
        return CastState.NO_DEVICES_AVAILABLE;
    }

    @Implementation
    protected void addCastStateListener(CastStateListener listener) {
    }
}
