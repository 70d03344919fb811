/*
 * Initializer for ProfileAdapter's lazy profile list, returning a new empty mutable ArrayList when
 * the list is first read.
 */
package app.profile;

import java.util.ArrayList;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function0;

public final class ProfileListFactory extends Lambda implements Function0 {
    public static final ProfileListFactory INSTANCE = new ProfileListFactory();

    public ProfileListFactory() {
        super(0);
    }

    @Override // kotlin.jvm.functions.Function0
    public Object invoke() {
        return new ArrayList<>();
    }
}
