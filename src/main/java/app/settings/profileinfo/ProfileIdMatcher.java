/*
 * Predicate that matches a profile whose id equals the captured profileId; Intrinsics.areEqual
 * uses equals and treats two nulls as equal, so a null profileId matches only a profile with a
 * null id.
 */
package app.settings.profileinfo;

import br.com.jalvenex.data.model.Profile;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ProfileIdMatcher extends Lambda implements Function1 {
    public final String profileId;

    public Object invoke(Object obj) {
        return invoke((Profile) obj);
    }

    public ProfileIdMatcher(String profileId) {
        super(1);
        this.profileId = profileId;
    }

    public final boolean invoke(Profile profile) {
        Intrinsics.checkNotNullParameter(profile, "it");
        return Intrinsics.areEqual( profile.getId(),  this.profileId);
    }
}
