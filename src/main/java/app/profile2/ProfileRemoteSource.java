/*
 * Suspending contract for the remote side of profile data, with the same operations as
 * ProfileDataSource under partly different names. Here putBookmark, deleteBookmark, getAvatars,
 * getCaldeTec, getPagingCaldeTec and getProfile stand for addBookmark, removeBookmark,
 * loadAvatars, loadCaldeTec, loadPagingCaldeTec and loadProfile there. ProfileRepositoryFactory
 * resolves it from Koin and hands it to ProfileRepositoryImpl.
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

public interface ProfileRemoteSource {
    Object changeProfile(ChangeProfile changeProfile, Continuation<? super ResultState<AuthResponse>> continuation);

    /**
     * Bookmark add and delete return a Boolean result, whereas the other deletions return Unit.
     */
    Object putBookmark(String movieId, Continuation<? super ResultState<Boolean>> continuation);

    Object deleteBookmark(String movieId, Continuation<? super ResultState<Boolean>> continuation);

    /**
     * deleteCaldeTecItem targets one int id, while deleteAllCaldeTec takes no arguments.
     */
    Object deleteCaldeTecItem(int id, Continuation<? super ResultState<Unit>> continuation);

    Object getAvatars(Continuation<? super ResultState<? extends List<Avatar>>> continuation);

    Object getBookmarks(Continuation<? super ResultState<? extends List<Bookmark>>> continuation);

    Object getCaldeTec(Continuation<? super ResultState<CaldeTec>> continuation);

    Object getPagingCaldeTec(String pagingPath, Continuation<? super ResultState<CaldeTec>> continuation);

    Object getProfile(boolean isFirstLogin, Continuation<? super ResultState<Profile>> continuation);

    Object getRatings(Continuation<? super ResultState<? extends List<Rating>>> continuation);

    Object loadWatchedMovies(Continuation<? super ResultState<? extends List<MovieWatched>>> continuation);

    Object deleteAllCaldeTec(Continuation<? super ResultState<Unit>> continuation);

    Object addRating(String movieId, Rating rating, boolean z, Continuation<? super ResultState<Unit>> continuation);

    Object changePreferencesProfile(String profileId, ProfilePreferences profilePreferences, Continuation<? super ResultState<Unit>> continuation);

    /**
     * A pinToken accompanies the profile id for saving and deleting a profile.
     */
    Object saveProfile(String profileId, ProfileInfo profileInfo, String pinToken, Continuation<? super ResultState<Unit>> continuation);

    Object deleteProfile(String profileId, String pinToken, Continuation<? super ResultState<Unit>> continuation);
}
