/*
 * Keeps the in-memory authentication context in step with profile, account, bookmark,
 * watch-history and rating changes by mutating the Account and ProfileDetail objects it exposes.
 * Every method reads them afresh from authentication.getContext(), so changes land on whatever
 * objects the context holds at that moment and are visible to other readers of it. Profile
 * summaries are located by id through findProfileIndex. Only the watched-item update publishes an
 * event. Sign-in and profile switching reset the flow, install a new account and profile, mark the
 * state SIGNED_IN and call update().
 */
package br.jalvenex.play.authentication.flow;

import axis.android.sdk.service.model.Bookmark;
import axis.android.sdk.service.model.ProfileDetail;
import axis.android.sdk.service.model.ProfileSummary;
import axis.android.sdk.service.model.Watched;

import br.jalvenex.android.account.model.AccountDetailsModel;
import br.jalvenex.android.authentication.model.SignInResultModel;
import br.jalvenex.android.common.utils.DateUtils;
import br.jalvenex.android.profile.model.ProfileEditModel;
import br.jalvenex.android.profile.model.ProfilePreferencesModel;
import br.jalvenex.android.profile.model.ProfilePreferencesModelMapper;
import br.jalvenex.play.authentication.flow.v2.AuthenticationFlow;
import br.jalvenex.play.authentication.flow.v2.AuthenticationState;
import br.jalvenex.play.navigation.watched.WatchedItemEvents;
import br.jalvenex.play.navigation.watched.WatchedItemEventsPublisher;
import br.jalvenex.play.watched.model.WatchedItem;

import com.annimon.stream.Stream;

import java.util.Map;

import org.joda.time.DateTime;
import org.joda.time.LocalDate;

public class AuthenticationStateUpdater {

  /**
   * Source of the shared context that every method mutates. It also receives the marketing params
   * and the reset and update calls.
   */
  private final AuthenticationFlow authentication;
  private final WatchedItemEventsPublisher watchedItemEventsPublisher;

  public AuthenticationStateUpdater(final AuthenticationFlow authentication,
      final WatchedItemEventsPublisher watchedItemEventsPublisher) {
    this.authentication = authentication;
    this.watchedItemEventsPublisher = watchedItemEventsPublisher;
  }

  /**
   * Replaces any earlier entry for itemId with the new position and the current time.
   * WATCHED_ITEM_UPDATED is sent only after the map holds the new value, so listeners reading the
   * context see it. getWatched must return a non-null map.
   */
  public void updateContextAfterWatchedItemUpdated(String itemId, int position) {
    ProfileDetail detail = this.authentication.getContext().getProfileDetail();

    Map<String, Watched> watched = detail.getWatched();
    Watched watchedEntry = new Watched();
    watchedEntry.setItemId(itemId);
    watchedEntry.setPosition(position);
    watchedEntry.setLastWatchedDate(DateTime.now());
    watched.put(itemId, watchedEntry);
    detail.setWatched(watched);

    watchedItemEventsPublisher.notify(WatchedItemEvents.WATCHED_ITEM_UPDATED);
  }

  public void updateContextAfterProfilePreferencesEdit(
      final ProfilePreferencesModel profilePreferencesModel) {
    ProfileDetail profileDetail = authentication.getContext().getProfileDetail();
    // The audio preference is converted to the profile's enum by ProfilePreferencesModelMapper.
    // Only the audio and subtitle settings change.
    profileDetail.setAudioPreferences(ProfilePreferencesModelMapper.mapToProfileDetailAudioPreferencesEnum(
        profilePreferencesModel.getAudioPreference()));
    profileDetail.setShowSubtitles(profilePreferencesModel.shouldShowSubtitles());
  }

  /**
   * Copies audio, subtitle and marketing settings from a full ProfileDetail onto the active one
   * and leaves every other field as it was.
   */
  public void updateContextAfterGloboProfilePreferencesEdit(
      final ProfileDetail globoProfileDetail) {
    ProfileDetail profileDetail = authentication.getContext().getProfileDetail();
    profileDetail.setAudioPreferences(globoProfileDetail.getAudioPreferences());
    profileDetail.setShowSubtitles(globoProfileDetail.getShowSubtitles());
    profileDetail.setMarketingEnabled(globoProfileDetail.getMarketingEnabled());
  }

  /**
   * Edits are written twice: to the active profile detail, without comparing ids, and to the
   * account summary with the model's id. Image ids go through Integer.valueOf, so a non-numeric id
   * throws NumberFormatException after the email is already set. Kid mode is set only on the
   * summary.
   */
  public void updateContextAfterEdit(final ProfileEditModel model) {
    ProfileDetail profileDetail = authentication.getContext().getProfileDetail();
    profileDetail.setEmail(model.getEmail());
    profileDetail.setProfilePicture(Integer.valueOf(model.getProfileImage().getId()));
    profileDetail.setName(model.getProfileName());
    profileDetail.setBirthday(parseBirthDay(model.getDateOfBirthday()));

    // findProfileIndex fails when no summary has this id, or when more than one does.
    int profilePosition = findProfileIndex(model.getId());
    ProfileSummary profileSummary =
        authentication.getContext().getAccount().getProfiles().get(profilePosition);

    profileSummary.setProfilePicture(Integer.valueOf(model.getProfileImage().getId()));
    profileSummary.setName(model.getProfileName());
    profileSummary.setBirthday(parseBirthDay(model.getDateOfBirthday()));
    profileSummary.setEmail(model.getEmail());
    profileSummary.setKidMode(model.isKidsProfile());
  }

  /**
   * Updates the picture on the active detail and on the summary with the given id. imageId must
   * parse as an integer.
   */
  public void updateContextAfterChangingPicture(String id, String imageId) {
    ProfileDetail profileDetail = authentication.getContext().getProfileDetail();
    profileDetail.setProfilePicture(Integer.valueOf(imageId));
    int profileIndex = findProfileIndex(id);
    ProfileSummary profileSummary =
        authentication.getContext().getAccount().getProfiles().get(profileIndex);

    profileSummary.setProfilePicture(Integer.valueOf(imageId));
  }

  public void updateContextAfterDeleteProfile(String profileId) {
    // Unboxed so the list removes by position, not by element
    int index = findProfileIndex(profileId);
    authentication.getContext().getAccount().getProfiles().remove(index);
  }

  /**
   * Appends the new summary to the end of the account's list without checking for an existing id.
   * A later findProfileIndex for a repeated id would then fail.
   */
  public void updateContextAfterAddingProfile(final ProfileEditModel model) {
    ProfileSummary profileSummary = new ProfileSummary();
    profileSummary.setProfilePicture(Integer.valueOf(model.getProfileImage().getId()));
    profileSummary.setName(model.getProfileName());
    profileSummary.setBirthday(parseBirthDay(model.getDateOfBirthday()));
    profileSummary.setEmail(model.getEmail());
    profileSummary.setKidMode(model.isKidsProfile());
    profileSummary.setId(model.getId());

    authentication.getContext().getAccount().getProfiles().add(profileSummary);
  }

  /**
   * reset runs before the new account, profile and provider are set. update() runs last, after the
   * state is SIGNED_IN, so it sees the complete signed-in context.
   */
  public void updateContextAfterAutoSignIn(SignInResultModel signInResultModel) {
    authentication.reset();
    authentication.getContext().setAccount(signInResultModel.getAccount());
    authentication.getContext().setProfileDetail(signInResultModel.getProfileDetail());
    authentication.getContext().setCurrentProvider(signInResultModel.getCurrentProvider());
    authentication.getContext().setCurrentState(AuthenticationState.SIGNED_IN);
    authentication.update();
  }

  public void saveMarketingParam(Map<String, String> params) {
    authentication.setMarketingParams(params);
  }

  /**
   * Only the account's flag changes; no PIN value is stored here.
   */
  public void updateContextAfterSettingPin(boolean isPinCodeEnabled) {
    authentication.getContext().getAccount().setPinEnabled(isPinCodeEnabled);
  }

  /**
   * Scans indices 0 to size-1 for the summary whose id equals profileId. single() throws when none
   * or several match, so callers never receive an invalid index.
   */
  private Integer findProfileIndex(String profileId) {
    return Stream.range(0, authentication.getContext().getAccount().getProfiles().size())
        .filter(index -> authentication.getContext()
            .getAccount()
            .getProfiles()
            .get(index)
            .getId()
            .equals(profileId))
        .single();
  }

  /**
   * Switching profile is handled exactly like an automatic sign-in with the new result.
   */
  public void updateContextAfterChangingProfile(SignInResultModel signInResultModel) {
    updateContextAfterAutoSignIn(signInResultModel);
  }

  /**
   * Disabling clears the guard to null, and enabling stores the given code.
   */
  public void updateContextAfterSettingParentalLock(Boolean enabled, String code) {
    authentication.getContext().getAccount().setMinRatingPlaybackGuard(!enabled ? null : code);
  }

  private LocalDate parseBirthDay(String dateOfBirthday) {
    return DateUtils.parseLocalDateDMY(dateOfBirthday);
  }

  /**
   * Bookmark methods come in pairs. The WatchedItem versions key by the model id and stamp the
   * current time; the String and Bookmark versions use the episode id and the bookmark's creation
   * date.
   */
  public void updateContextAfterRemovingBookmark(WatchedItem model) {
    authentication.getContext().getProfileDetail().getBookmarked().remove(model.getId());
  }

  /**
   * Re-adding an id already in the map overwrites its timestamp with the current time.
   */
  public void updateContextAfterAddingBookmark(WatchedItem model) {
    ProfileDetail profileDetail = authentication.getContext().getProfileDetail();
    Map<String, DateTime> bookmarked = profileDetail.getBookmarked();
    bookmarked.put(model.getId(), DateTime.now());
    profileDetail.setBookmarked(bookmarked);
  }

  public void updateContextAfterRemovingBookmark(String episodeId) {
    authentication.getContext().getProfileDetail().getBookmarked().remove(episodeId);
  }

  public void updateContextAfterAddingBookmark(Bookmark bookmark) {
    ProfileDetail profileDetail = authentication.getContext().getProfileDetail();
    Map<String, DateTime> bookmarked = profileDetail.getBookmarked();
    bookmarked.put(bookmark.getItemId(), bookmark.getCreationDate());
    profileDetail.setBookmarked(bookmarked);
  }

  /**
   * Removing an id that is not in the map leaves the map unchanged.
   */
  public void updateContextAfterRemovingWatchedItem(WatchedItem watchedItemToRemove) {
    ProfileDetail profileDetail = authentication.getContext().getProfileDetail();
    Map<String, Watched> watched = profileDetail.getWatched();
    watched.remove(watchedItemToRemove.getId());
    profileDetail.setWatched(watched);
  }

  /**
   * Clears the existing map in place rather than replacing it, so any holder of the same map
   * instance sees it empty.
   */
  public void updateContextAfterClearingWatchHistory() {
    ProfileDetail profileDetail = authentication.getContext().getProfileDetail();
    Map<String, Watched> watched = profileDetail.getWatched();
    watched.clear();
    profileDetail.setWatched(watched);
  }

  /**
   * The whole name goes into firstName and lastName is cleared to an empty string, so the account
   * keeps no separate surname.
   */
  public void updateContextAfterEditAccount(AccountDetailsModel model) {
    authentication.getContext().getAccount().setEmail(model.getEmail());
    authentication.getContext().getAccount().setFirstName(model.getName());
    authentication.getContext().getAccount().setLastName("");
  }

  /**
   * A second rating of the same item replaces the earlier score.
   */
  public void updateContextAfterAddingRating(String itemId, int score) {
    authentication.getContext().getProfileDetail().getRated().put(itemId, score);
  }
}
