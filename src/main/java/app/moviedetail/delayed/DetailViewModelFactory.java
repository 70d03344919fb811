/*
 * Builds a MovieDetailViewModel for Koin. It is invoked with the resolving Scope and the call's
 * DefinitionParameters, pulls each of the five constructor dependencies out of that scope by
 * class, and passes them in. DetailModuleDefinition registers INSTANCE as a factory definition, so
 * this runs on every resolution.
 */
package app.moviedetail.delayed;

import app.account2.AccountLocalStore;
import app.account2.AccountRemoteApi;
import app.movie.MovieService;
import app.profile2.ProfileDataSource;
import app.session2.ProfileManager;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;

public final class DetailViewModelFactory extends Lambda implements Function2 {
    public static final DetailViewModelFactory INSTANCE;

    static {
        DetailViewModelFactory factory = new DetailViewModelFactory();
        INSTANCE = factory;
    }

    public DetailViewModelFactory() {
        super(2);
    }

    @Override // kotlin.jvm.functions.Function2
    public Object invoke(Object scope, Object parameters) {
        Scope receiver = (Scope) scope;
        DefinitionParameters it = (DefinitionParameters) parameters;
        // Each lookup uses the class alone, with no qualifier or parameters. If any dependency has
        // no matching definition in the scope, Koin throws here and no view model is created.
        return new MovieDetailViewModel(
                (MovieService) receiver.get(Reflection.getOrCreateKotlinClass(MovieService.class), null, null),
                (ProfileDataSource) receiver.get(Reflection.getOrCreateKotlinClass(ProfileDataSource.class), null, null),
                (AccountLocalStore) receiver.get(Reflection.getOrCreateKotlinClass(AccountLocalStore.class), null, null),
                (AccountRemoteApi) receiver.get(Reflection.getOrCreateKotlinClass(AccountRemoteApi.class), null, null),
                (ProfileManager) receiver.get(Reflection.getOrCreateKotlinClass(ProfileManager.class), null, null)
        );
    }
}
