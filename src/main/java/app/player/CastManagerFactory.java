/*
 * Koin definition function that supplies the BitmovinCastManager by returning
 * BitmovinCastManager.getInstance. It ignores both the scope and the definition parameters.
 */
package app.player;

import com.bitmovin.player.cast.BitmovinCastManager;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;

public final class CastManagerFactory extends Lambda<BitmovinCastManager> implements Function2<Scope, DefinitionParameters, BitmovinCastManager> {
    public static final CastManagerFactory INSTANCE = new CastManagerFactory();

    public CastManagerFactory() {
        // Arity 2 matches the Function2 signature of invoke.
        super(2);
    }

    @Override
    public final BitmovinCastManager invoke(Scope scope, DefinitionParameters parameters) {
        return BitmovinCastManager.getInstance();
    }
}
