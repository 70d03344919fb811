/*
 * Sends user identity, screen views and events to Firebase Analytics, taking each event's name and
 * parameter bundle from an AnalyticsParamBuilder. logScreenView is the only path that also updates
 * user properties: it requires a SCREEN_VIEW builder, refreshes the properties through logUser,
 * logs the event and then sets the current screen with a name capped at 36 characters. The player,
 * bucket and interaction methods each send the builder's event and bundle as they are and differ
 * only in their debug message. All calls go through the one FirebaseAnalytics instance given at
 * construction.
 */
package br.jalvenex.play.analytics;

import android.support.annotation.Nullable;

import axis.android.sdk.objects.validation.Preconditions;
import axis.android.sdk.system.services.log.AxisLogger;

import br.jalvenex.play.analytics.enums.AnalyticsEventName;
import br.jalvenex.play.analytics.enums.AnalyticsParam;

import com.google.firebase.analytics.FirebaseAnalytics;

public class JalvenexAnalyticsManager {

    private FirebaseAnalytics firebase;

    public JalvenexAnalyticsManager(FirebaseAnalytics firebase) {
        this.firebase = firebase;
    }

    /**
     * userId is set both as Firebase's user ID and as the USER_ID user property, and each
     * argument, including any null, is passed on unchanged.
     */
    public void logUser(@Nullable String userId,
                        @Nullable String profileId,
                        @Nullable String partner,
                        String userSegment,
                        String profileType,
                        String memberStatus) {
        String TAG = "FirebaseAnalytics";
        AxisLogger.instance().d(TAG, "Logging user: UserID=[" + userId + "]" +
                "   ProfileID=[" + profileId + "]" +
                "   Partner=[" + partner + "]" +
                "   UserSegment=[" + userSegment + "]" +
                "  ProfileType=[" + profileType + "]" +
                "   member_status=[" + memberStatus + "]");

        firebase.setUserId(userId);
        firebase.setUserProperty(AnalyticsParam.USER_ID.getType(), userId);
        firebase.setUserProperty(AnalyticsParam.PROFILE_ID.getType(), profileId);
        firebase.setUserProperty(AnalyticsParam.PARTNER.getType(), partner);
        firebase.setUserProperty(AnalyticsParam.USER_SEGMENT.getType(), userSegment);
        firebase.setUserProperty(AnalyticsParam.PROFILE_TYPE.getType(), profileType);
        firebase.setUserProperty(AnalyticsParam.MEMBER_STATUS.getType(), memberStatus);
    }

    public void logScreenView(@Nullable String userId, @Nullable String profileId, @Nullable String partner, String userSegment, String profileType, String memberStatus, AnalyticsParamBuilder analyticsParamBuilder) {
        String TAG = "FirebaseAnalytics";

        // A builder holding any other event fails here, before user properties are touched or
        // anything is sent.
        Preconditions.checkArgument(analyticsParamBuilder.getAnalyticsEventName() == AnalyticsEventName.SCREEN_VIEW, "analyticsParamBuilder must contain a SCREEN_VIEW event");
        AxisLogger.instance().d(TAG, "logScreenView " + analyticsParamBuilder.toString());

        // Properties are set before logEvent, so the screen-view event is sent after they are
        // updated.
        logUser(userId, profileId, partner, userSegment, profileType, memberStatus);

        firebase.logEvent(analyticsParamBuilder.getAnalyticsEventName().getEventName(), analyticsParamBuilder.getBundle());
        // The activity, screen name and screen class all come from the builder, and only the name
        // is shortened.
        firebase.setCurrentScreen(analyticsParamBuilder.getActivity(), capScreenName(analyticsParamBuilder.getAnalyticsScreenName()), analyticsParamBuilder.getAnalyticsScreenClass().getType());
    }

    public void logPlayerEvent(AnalyticsParamBuilder analyticsParamBuilder) {
        String TAG = "FirebaseAnalytics";
        AxisLogger.instance().d(TAG, "logPlayerEvent " + analyticsParamBuilder.toString());
        firebase.logEvent(analyticsParamBuilder.getAnalyticsEventName().getEventName(), analyticsParamBuilder.getBundle());
    }

    public void logPlayerBucketEvent(AnalyticsParamBuilder analyticsParamBuilder) {
        String TAG = "FirebaseAnalytics";
        AxisLogger.instance().d(TAG, "logPlayerBucketEvent " + analyticsParamBuilder.toString());
        firebase.logEvent(analyticsParamBuilder.getAnalyticsEventName().getEventName(), analyticsParamBuilder.getBundle());
    }

    public void logInteraction(AnalyticsParamBuilder analyticsParamBuilder) {
        String TAG = "FirebaseAnalytics";
        AxisLogger.instance().d(TAG, "logInteraction " + analyticsParamBuilder.toString());
        firebase.logEvent(analyticsParamBuilder.getAnalyticsEventName().getEventName(), analyticsParamBuilder.getBundle());
    }

    /**
     * Null and empty names both become an empty string; a 50-character name keeps its first 36
     * characters and a 20-character name is returned whole.
     */
    private String capScreenName(String screenName) {
        if (screenName == null || screenName.isEmpty()) {
            return "";
        }

        // cap the screen name at 36 characters
        return screenName.substring(0, Math.min(screenName.length(), 36));
    }
}
