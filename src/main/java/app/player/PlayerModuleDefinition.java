/*
 * Fills the player's Koin module with three definitions in its root scope: a factory for the cast
 * manager, a factory for the player view model that is then flagged as a view model, and a single
 * String named networkOperatorName produced by NetworkOperatorResolver. PlayerModuleKt passes this
 * function to the module builder, which calls it to fill the module's definition list.
 */
package app.player;

import com.bitmovin.player.cast.BitmovinCastManager;

import kotlin.jvm.internal.Intrinsics;

import kotlin.Unit;
import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.androidx.viewmodel.dsl.ModuleExtKt;
import org.koin.core.definition.BeanDefinition;
import org.koin.core.definition.Kind;
import org.koin.core.definition.Options;
import org.koin.core.module.Module;
import org.koin.core.qualifier.Qualifier;
import org.koin.core.qualifier.StringQualifier;
import java.util.concurrent.ConcurrentHashMap;
import org.koin.core.definition.Properties;
import org.koin.core.module.ModuleKt;

public final class PlayerModuleDefinition extends Lambda<Unit> implements Function1<Module, Unit> {
    public static final PlayerModuleDefinition INSTANCE = new PlayerModuleDefinition();

    public PlayerModuleDefinition() {
        super(1);
    }

    @Override // kotlin.jvm.functions.Function1
    public Unit invoke(Module module) {
        Intrinsics.checkNotNullParameter(module, "$this$module");
        CastManagerFactory castManagerFactory = CastManagerFactory.INSTANCE;
        Qualifier castManagerScope = module.getRootScope();
        // Both makeOptions flags are false for every definition here, so none is created at start
        // and none overrides an existing definition.
        Options castManagerOptions = module.makeOptions(false, false);
        EmptyList emptyList = EmptyList.INSTANCE;
        Kind factoryKind;
        // Factory kind runs the cast manager factory on every request; the same kind is reused for
        // the view model through factoryKind.
        ModuleKt.addDefinition(module.getDefinitions(),
                new BeanDefinition<>(castManagerScope, Reflection.getOrCreateKotlinClass(BitmovinCastManager.class), null, castManagerFactory,
                        factoryKind = Kind.Factory, emptyList, castManagerOptions, new Properties(new ConcurrentHashMap<>())));
        PlayerViewModelFactory playerViewModelFactory = PlayerViewModelFactory.INSTANCE;
        Qualifier viewModelScope = module.getRootScope();
        Options viewModelOptions = module.makeOptions(false, false);
        BeanDefinition viewModelDefinition = new BeanDefinition<>(viewModelScope, Reflection.getOrCreateKotlinClass(PlayerViewModel.class), null,
                playerViewModelFactory, factoryKind, emptyList, viewModelOptions, new Properties(new ConcurrentHashMap<>()));
        ModuleKt.addDefinition(module.getDefinitions(), viewModelDefinition);
        // Flagging the definition lets Koin's view model lookup resolve PlayerViewModel; the
        // definition is added first and flagged afterwards.
        ModuleExtKt.setIsViewModel(viewModelDefinition);
        Intrinsics.checkParameterIsNotNull("networkOperatorName", "name");
        // The qualifier keeps this String apart from any other String definition; a lookup must
        // name networkOperatorName to get it.
        StringQualifier qualifier = new StringQualifier("networkOperatorName");
        NetworkOperatorResolver networkOperatorResolver = NetworkOperatorResolver.INSTANCE;
        Qualifier networkOperatorScope = module.getRootScope();
        Options networkOperatorOptions = module.makeOptions(false, false);
        ModuleKt.addDefinition(module.getDefinitions(),
                new BeanDefinition<>(networkOperatorScope, Reflection.getOrCreateKotlinClass(String.class), qualifier, networkOperatorResolver,
                        Kind.Single, emptyList, networkOperatorOptions, new Properties(new ConcurrentHashMap<>())));
        return Unit.INSTANCE;
    }
}
