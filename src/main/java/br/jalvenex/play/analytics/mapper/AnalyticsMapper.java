/*
 * Builds a flat string-to-string metadata map describing one playback for analytics.
 * getFirebaseMapping hands the store, the video and a carrier code to mapToCustomMetadata. That
 * method writes session fields itself, then calls four put helpers in turn, all adding to the same
 * HashMap. Every key written is distinct, so the call order never overwrites a value. Account and
 * profile may be null and fall back to "N/A" or false, but the item summary must be present.
 */
package br.jalvenex.play.analytics.mapper;

import axis.android.sdk.app.util.OfferUtil;
import axis.android.sdk.client.util.StringUtils;
import axis.android.sdk.objects.Optional;
import axis.android.sdk.service.model.Account;
import axis.android.sdk.service.model.ClassificationSummary;
import axis.android.sdk.service.model.ItemSummary;
import axis.android.sdk.service.model.ProfileDetail;

import br.jalvenex.android.common.utils.DateUtils;
import br.jalvenex.play.analytics.VideoAnalyticsInfoStore;
import br.jalvenex.play.authentication.flow.v2.AuthenticationState;

import com.annimon.stream.Collectors;
import com.annimon.stream.Stream;
import com.elvadex.datalayerlib.models.Video;

import java.util.HashMap;
import java.util.Map;

public final class AnalyticsMapper {
  /**
   * Boolean string forms, so flags read "true" or "false" in the map.
   */
  protected static final String FALSE_VALUE = String.valueOf(Boolean.FALSE);
  protected static final String TRUE_VALUE = String.valueOf(Boolean.TRUE);

  /**
   * The firebase flag adds the FIRST_AVAILABLE key. itemSummary is dereferenced directly in
   * putItemSummaryValues, so the store must hold one.
   */
  private static Map<String, String> mapToCustomMetadata(VideoAnalyticsInfoStore store, Video video,
      String carrierCode, boolean firebase) {
    Map<String, String> metadata = new HashMap<>();
    ItemSummary itemSummary = store.getItemSummary();
    Account account = store.getAccount();
    ProfileDetail profileDetail = store.getProfileDetail();
    // Signed-out users are always reported as anonymous. A signed-in user whose operator id
    // StringUtils.isNull rejects also falls back to anonymous below.
    String operatorId = "anonymous";
    if (store.getCurrentState() == AuthenticationState.SIGNED_IN) {
      operatorId = store.getOperatorId();
    }
    // The account's subscription code, not the authentication state, fills authenticationStatus,
    // and a null account gives N/A.
    metadata.put("authenticationStatus",
        Optional.ofNullable(account).map(Account::getSubscriptionCode).orElse("N/A"));
    metadata.put("clientID", Optional.ofNullable(account)
        .map(Account::getExternalId)
        .orElse("N/A"));
    metadata.put("operator",
        StringUtils.isNull(operatorId) ? "anonymous" : operatorId);

    metadata.put("adFlag", "false");
    metadata.put("language", video.getAudioTrack());
    metadata.put("playType", "SVOD");
    metadata.put("appVersion", "3.0.297");
    metadata.put("carrier",
        StringUtils.isNull(carrierCode) ? "N/A" : carrierCode);
    metadata.put("protocol", "DASH");
    metadata.put("applicationName", "Jalvenex Android Player");

    putVideoAnalyticsInfoStoreValues(metadata, store);
    putProfileDetailValues(metadata, profileDetail);
    putItemSummaryValues(metadata, itemSummary);
    putDefaultValues(metadata);

    // FIRST_AVAILABLE is written in both branches, so the key is always present. It holds either
    // the DateUtils-formatted first-available time from OfferUtil, or an empty string when
    // OfferUtil returns null.
    if (firebase) {
      Optional.ofNullable(OfferUtil.getFirstAvailable(itemSummary))
          .executeIfPresent(
              time -> metadata.put("FIRST_AVAILABLE",
                  DateUtils.formatDateYmdNoDivider(time.toDate())))
          .executeIfAbsent(() -> metadata.put("FIRST_AVAILABLE", ""));
    }

    return metadata;
  }

  private static void putVideoAnalyticsInfoStoreValues(Map<String, String> metadata,
      VideoAnalyticsInfoStore store) {
    metadata.put("connectionType", store.getNetworkType());
    metadata.put("deviceID", store.getDeviceId());
    // serialNumber repeats the device id, so both keys always carry the same value.
    metadata.put("serialNumber", store.getDeviceId());
    metadata.put("userLogin",
        store.getCurrentState() == AuthenticationState.SIGNED_IN ? TRUE_VALUE : FALSE_VALUE);
  }

  private static void putProfileDetailValues(Map<String, String> metadata,
      ProfileDetail profileDetail) {
    metadata.put("userProfile",
        Optional.ofNullable(profileDetail).map(ProfileDetail::getId).orElse("N/A"));
    // Gives TRUE_VALUE only when a profile exists and passes the when check on getKidMode. A
    // missing profile gives FALSE_VALUE, never N/A.
    metadata.put("kidProfile",
        Optional.ofNullable(profileDetail)
            .when(ProfileDetail::getKidMode)
            .map(profile -> TRUE_VALUE)
            .orElse(FALSE_VALUE));
  }

  private static void putItemSummaryValues(Map<String, String> metadata, ItemSummary itemSummary) {
    // Prefers the subtype's string and falls back to the type's string only when the subtype is
    // null.
    metadata.put("contentType", Optional.ofNullable(itemSummary.getSubType())
        .map(ItemSummary.SubTypeEnum::toString)
        .orElse(itemSummary.getType().toString()));
    // Genres are joined with commas and no spaces, so a list of Drama and Comedy becomes
    // "Drama,Comedy"; a null list gives N/A.
    metadata.put("genre", Optional.ofNullable(itemSummary.getGenres())
        .map(strings -> Stream.of(strings).collect(Collectors.joining(",")))
        .orElse("N/A"));
    // Only a year is known, so the value is built by putting "January 1, " in front of it.
    metadata.put("publicationDate",
        Optional.ofNullable(itemSummary.getReleaseYear())
            .map(year -> "January 1, " + year.toString())
            .orElse("N/A"));
    metadata.put("rating",
        Optional.ofNullable(itemSummary.getClassification())
            .map(ClassificationSummary::getCode)
            .orElse("N/A"));
    // The title fills both show and contentName.
    metadata.put("show", itemSummary.getTitle());
    metadata.put("contentId", itemSummary.getId());
    metadata.put("contentName", itemSummary.getTitle());
    // Duration is turned into a string with no null check, so the summary must carry one.
    metadata.put("duration", itemSummary.getDuration().toString());
  }

  /**
   * Fixed N/A placeholders for fields this mapper never fills. None of these keys is set
   * elsewhere, so adding them last overwrites nothing.
   */
  private static void putDefaultValues(Map<String, String> metadata) {
    metadata.put("category", "N/A");
    metadata.put("brands", "N/A");
    metadata.put("rails", "N/A");
    metadata.put("refURL", "N/A");
    metadata.put("siteName", "N/A");
    metadata.put("subtitleAvailable", "N/A");
    metadata.put("subtitle", "N/A");
    metadata.put("subtitleLanguage", "N/A");
    metadata.put("promotionCode", "N/A");
    metadata.put("viewerAge", "N/A");
    metadata.put("viewerAgreement", "N/A");
    metadata.put("viewerGender", "N/A");
    metadata.put("userOrigin", "N/A");
    metadata.put("videoPlay", "N/A");
    metadata.put("moviePosition", "N/A");
    metadata.put("clickPlay", "N/A");
    metadata.put("playerID", "N/A");
    metadata.put("publisherID", "N/A");
  }

  /**
   * The only entry point, and it always enables the firebase branch, so FIRST_AVAILABLE is always
   * in the result.
   */
  public static Map<String, String> getFirebaseMapping(VideoAnalyticsInfoStore store, Video video,
      String carrierCode) {
    return mapToCustomMetadata(store, video, carrierCode, true);
  }
}
