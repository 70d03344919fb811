/*
 * Drives the sign-in choice screen. The guest and provider actions each send one authentication
 * event, and the subscribe action returns a URL that carries marketing tracking parameters. The
 * constructor reads the trial day count from app config once. onGoToSubscribeClicked takes the
 * marketing params from the flow. When the map has exactly one entry, it first merges in defaults
 * for the four utm keys taken from config, then appends five query values to the how-to-play URL.
 * If there is no map, it returns that URL with no parameters. init has no work to do.
 */
package br.jalvenex.play.authentication.viewmodels;

import android.databinding.ObservableField;

import axis.android.sdk.client.config.ConfigModel;
import axis.android.sdk.client.util.CustomFieldsUtils;
import axis.android.sdk.objects.Objects;
import axis.android.sdk.service.model.AppConfigGeneral;

import br.jalvenex.android.config.model.ConfigUtil;
import br.jalvenex.play.authentication.flow.v2.AuthenticationEvent;
import br.jalvenex.play.authentication.flow.v2.AuthenticationEventObserver;
import br.jalvenex.play.authentication.flow.v2.AuthenticationFlow;
import br.jalvenex.play.help.ZendeskManager;
import br.jalvenex.play.navigation.weburl.SupportUrlHelper;
import br.jalvenex.play.ui.databinding.JalvenexViewModel;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

import rx.Observable;

public class SignInSelectionViewModel extends JalvenexViewModel {

    private final AuthenticationEventObserver authenticationEventsObserver;
    private final AuthenticationFlow authenticationFlow;
    private final ConfigModel configModel;

    /**
     * Read once, at construction, so later config changes are not reflected in this value.
     */
    public ObservableField<Integer> numberDaysTrial = new ObservableField<>();

    @Inject
    ZendeskManager zendeskManager;

    public SignInSelectionViewModel(AuthenticationEventObserver eventsObserver,
                                    AuthenticationFlow authenticationFlow,
                                    ConfigModel configModel) {
        authenticationEventsObserver = eventsObserver;
        this.authenticationFlow = authenticationFlow;
        this.configModel = configModel;
        numberDaysTrial.set(CustomFieldsUtils.getCustomFieldIntegerValue(configModel.getAppConfig()
                .getGeneral()
                .getCustomFields(), "NUMBER_DAYS_TRIAL"));
    }

    @Override
    public Observable<Void> init() {
        return Observable.empty();
    }

    public void onConvidadoSelectClicked() {
        authenticationEventsObserver.sendAuthenticationEvent(AuthenticationEvent.ON_GUEST_PROVIDER_SELECTION);
    }

    public void onProviderSelectClicked() {
        authenticationEventsObserver.sendAuthenticationEvent(AuthenticationEvent.ON_MPX_PROVIDER_SELECTION);
    }

    /**
     * Returns the URL as a string rather than opening it.
     */
    public String onGoToSubscribeClicked() {
        Map<String, String> marketingParams = authenticationFlow.getMarketingParams();
        String marketingParamsResult;

        if(!Objects.isNull(marketingParams)){
            // Defaults are merged only when exactly one entry is present. For example,
            // {lp_content=x} grows to five entries. putAll writes into the map the flow returned
            // and replaces any utm key already in it. With two or more entries nothing is added.
            if(marketingParams.size() == 1)
                marketingParams.putAll(getDefaultMarketingParams());

            marketingParamsResult = buildMarketingParams(marketingParams);
        } else
            marketingParamsResult = SupportUrlHelper.getHowToPlayUrl(configModel.getAppConfig().getGeneral());

        return marketingParamsResult;
    }

    /**
     * Values come from the custom config fields named source, medium, campaign and content.
     */
    private Map<String, String> getDefaultMarketingParams() {
        Map<String, String> marketingParams = new HashMap<>();
        AppConfigGeneral appConfigGeneral = configModel.getAppConfig().getGeneral();

        marketingParams.put("utm_source", ConfigUtil.getCustomConfigFieldStringValue(appConfigGeneral, "source"));
        marketingParams.put("utm_medium", ConfigUtil.getCustomConfigFieldStringValue(appConfigGeneral, "medium"));
        marketingParams.put("utm_campaign", ConfigUtil.getCustomConfigFieldStringValue(appConfigGeneral, "campaign"));
        marketingParams.put("utm_content", ConfigUtil.getCustomConfigFieldStringValue(appConfigGeneral, "content"));

        return marketingParams;
    }

    private String buildMarketingParams(Map<String, String> params){
        // Values are concatenated as they are, in a fixed key order. A key missing from the map
        // appears as the text "null", following Java string concatenation.
        return SupportUrlHelper.getHowToPlayUrl(configModel.getAppConfig().getGeneral()) +
                "/?utm_source=" + params.get("utm_source")+
                "&utm_medium="+ params.get("utm_medium")+
                "&utm_campaign="+ params.get("utm_campaign")+
                "&utm_content="+ params.get("utm_content")+
                "&lp_content="+ params.get("lp_content");
    }
}
