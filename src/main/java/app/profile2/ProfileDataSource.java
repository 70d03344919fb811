/*
 * Suspending contract for profile data: switching profile, bookmarks, ratings, watched movies,
 * avatars, CaldeTec lists, preferences, and saving or deleting a profile. Each call reports a
 * ResultState through its continuation. ProfileRepositoryFactory builds ProfileRepositoryImpl as
 * the implementation. The method set mirrors ProfileRemoteSource, where addBookmark,
 * removeBookmark and loadAvatars appear as putBookmark, deleteBookmark and getAvatars.
 */
package app.profile2;

import br.com.jalvenex.data.ResultState;
import br.com.jalvenex.data.login.model.AuthResponse;
import br.com.jalvenex.data.model.Avatar;
import br.com.jalvenex.data.model.Bookmark;
import br.com.jalvenex.data.model.ChangeProfile;
import br.com.jalvenex.data.model.MovieWatched;
import br.com.jalvenex.data.model.Profile;
import br.com.jalvenex.data.model.ProfileInfo;
import br.com.jalvenex.data.model.ProfilePreferences;
import br.com.jalvenex.data.model.Rating;
import br.com.jalvenex.data.profile.model.CaldeTec;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface ProfileDataSource {
    /**
     * changeProfile yields an AuthResponse, while the other writes return Unit or Boolean results.
     */
    Object changeProfile(ChangeProfile changeProfile, Continuation<? super ResultState<AuthResponse>> continuation);

    Object addBookmark(String movieId, Continuation<? super ResultState<Boolean>> continuation);

    Object removeBookmark(String movieId, Continuation<? super ResultState<Boolean>> continuation);

    Object deleteCaldeTecItem(int id, Continuation<? super ResultState<Unit>> continuation);

    Object loadAvatars(Continuation<? super ResultState<? extends List<Avatar>>> continuation);

    Object getBookmarks(Continuation<? super ResultState<? extends List<Bookmark>>> continuation);

    Object loadCaldeTec(Continuation<? super ResultState<CaldeTec>> continuation);

    /**
     * Loads CaldeTec for a given paging path, whereas loadCaldeTec takes no path.
     */
    Object loadPagingCaldeTec(String pagingPath, Continuation<? super ResultState<CaldeTec>> continuation);

    Object loadProfile(boolean isFirstLogin, Continuation<? super ResultState<Profile>> continuation);

    Object getRatings(Continuation<? super ResultState<? extends List<Rating>>> continuation);

    Object loadWatchedMovies(Continuation<? super ResultState<? extends List<MovieWatched>>> continuation);

    Object deleteAllCaldeTec(Continuation<? super ResultState<Unit>> continuation);

    Object addRating(String movieId, Rating rating, boolean z, Continuation<? super ResultState<Unit>> continuation);

    Object changePreferencesProfile(String profileId, ProfilePreferences profilePreferences, Continuation<? super ResultState<Unit>> continuation);

    /**
     * saveProfile and deleteProfile take a pinToken alongside the profile id;
     * changePreferencesProfile does not.
     */
    Object saveProfile(String profileId, ProfileInfo profileInfo, String pinToken, Continuation<? super ResultState<Unit>> continuation);

    Object deleteProfile(String profileId, String pinToken, Continuation<? super ResultState<Unit>> continuation);
}
