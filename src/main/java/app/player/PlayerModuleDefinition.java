package app.player;

import com.bitmovin.player.cast.BitmovinCastManager;

import d.a.a.a.v0.m.n1.c;
import app.reflect.k;

import kotlin.Unit;
import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Registers the cast manager, the player view model and the operator name in the module.
 */
public final class PlayerModuleDefinition extends Lambda implements Function1<b0.f.c.i.a, Unit> {
    public static final PlayerModuleDefinition INSTANCE = new PlayerModuleDefinition();

    public PlayerModuleDefinition() {
        super(1);
    }

    @Override // kotlin.jvm.functions.Function1
    public Unit invoke(b0.f.c.i.a module) {
        b0.f.c.i.a module2 = module;
        k.e(module2, "$this$module");
        CastManagerFactory castManagerFactory = CastManagerFactory.INSTANCE;
        b0.f.c.m.c castManagerScope = module2.a;
        b0.f.c.f.d_2 castManagerOptions = module2.a(false, false);
        EmptyList emptyList = EmptyList.INSTANCE;
        b0.f.c.f.c factoryKind;
        // Factory kind builds a new cast manager on every lookup. factoryKind is assigned inside
        // this call and reused below.
        b0.f.c.m.c.a(castManagerScope,
                new b0.f.c.f.a<>(castManagerScope, d.x.b.y_2.a(BitmovinCastManager.class), null, castManagerFactory,
                        factoryKind = b0.f.c.f.c.Factory, emptyList, castManagerOptions, null, null, 384), false, 2);
        PlayerViewModelFactory playerViewModelFactory = PlayerViewModelFactory.INSTANCE;
        b0.f.c.m.c viewModelScope = module2.a;
        b0.f.c.f.d_2 viewModelOptions = module2.a(false, false);
        // The view model also uses the Factory kind, so no instance is shared between lookups.
        b0.f.c.f.a viewModelDefinition = new b0.f.c.f.a<>(viewModelScope, d.x.b.y_2.a(PlayerViewModel.class), null,
                playerViewModelFactory, factoryKind, emptyList, viewModelOptions, null, null, 384);
        b0.f.c.m.c.a(viewModelScope, viewModelDefinition, false, 2);
        c.Z1(viewModelDefinition);
        k.f("networkOperatorName", "name");
        // The qualifier keeps this String apart from any other String definition in the graph.
        b0.f.c.k.b qualifier = new b0.f.c.k.b("networkOperatorName");
        NetworkOperatorResolver networkOperatorResolver = NetworkOperatorResolver.INSTANCE;
        b0.f.c.m.c networkOperatorScope = module2.a;
        b0.f.c.f.d_2 networkOperatorOptions = module2.a(false, false);
        // Single kind reads the operator name once and returns that same value afterwards, even if
        // the network changes.
        b0.f.c.m.c.a(networkOperatorScope,
                new b0.f.c.f.a<>(networkOperatorScope, d.x.b.y_2.a(String.class), qualifier, networkOperatorResolver,
                        b0.f.c.f.c.Single, emptyList, networkOperatorOptions, null, null, 384), false, 2);
        return Unit.INSTANCE;
    }
}
