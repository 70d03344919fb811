/*
 * Holds first-access state in LiveData: the account info built up by the account and profile
 * screens, the avatar list result and the loaded profile result. Each piece is a MutableLiveData
 * paired with a LiveData field pointing at the same object, so observers read through the
 * read-only field and updates go through the mutable one. updateAccountInfo$default is the merge
 * point the listeners call. It builds a fresh AccountInfo from the arguments it is told to use
 * plus the current values for the rest, then publishes it.
 */
package app.login.firstaccess;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import br.com.jalvenex.data.ResultState;
import br.com.jalvenex.data.model.AccountInfo;
import br.com.jalvenex.data.model.Avatar;
import br.com.jalvenex.data.model.Profile;

import app.profile2.ProfileDataSource;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class ProfileViewModel extends ViewModel {
    public final LiveData<AccountInfo> accountInfo;
    public final LiveData<ResultState<List<Avatar>>> avatars;
    public final MutableLiveData<AccountInfo> mutableAccountInfo;
    public final MutableLiveData<ResultState<List<Avatar>>> mutableAvatars;
    public MutableLiveData<ResultState<Profile>> mutableProfile;
    public final ProfileDataSource profileRepository;
    public final LiveData<ResultState<Profile>> profile;

    public ProfileViewModel(ProfileDataSource profileDataSource) {
        // Fails at construction on a null data source instead of on first use.
        Intrinsics.checkNotNullParameter(profileDataSource, "profileRepository");
        this.profileRepository = profileDataSource;
        MutableLiveData<ResultState<List<Avatar>>> mutableLiveData = new MutableLiveData<>();
        this.mutableAvatars = mutableLiveData;
        this.avatars = mutableLiveData;
        MutableLiveData<AccountInfo> mutableLiveData2 = new MutableLiveData<>();
        this.mutableAccountInfo = mutableLiveData2;
        this.accountInfo = mutableLiveData2;
        this.mutableProfile = new MutableLiveData<>();
        this.profile = this.mutableProfile;
    }

    /**
     * Merges the given values into the current account info and hands a new AccountInfo to
     * mutableAccountInfo. Bit n of mask set means argument n is ignored: 0 id, 1 name, 2 email, 3
     * cpf, 4 marketing, 5 profile picture, 6 profile name, 7 birthday, 8 subtitles, 9 audio, 10
     * terms. Callers pass 2047 minus the bits they supply, e.g. 2045 = 2047 - 2 sets only the
     * name.
     */
    public static void updateAccountInfo$default(ProfileViewModel profileViewModel, String str, String str2, String str3, String str4, Boolean bool, String str5, String str6, String str7, Boolean bool2, String str8, Boolean bool3, int mask) {
        Boolean bool4;
        String str9;
        String str10;
        Boolean bool5;
        String str11;
        String str12;
        String str13;
        String str14;
        String str15 = null;
        // A set mask bit forces its argument to null, and a null argument later means "keep the
        // current value". For example, with 2045 only bit 1 is clear, so name comes from str2 and
        // every other field keeps its value.
        String id = (mask & 1) != 0 ? null : str;
        String name = (mask & 2) != 0 ? null : str2;
        String email = (mask & 4) != 0 ? null : str3;
        String cpf = (mask & 8) != 0 ? null : str4;
        Boolean marketingEnabled = (mask & 16) != 0 ? null : bool;
        String profilePicture = (mask & 32) != 0 ? null : str5;
        String profileName = (mask & 64) != 0 ? null : str6;
        String birthday = (mask & 128) != 0 ? null : str7;
        Boolean showSubtitles = (mask & 256) != 0 ? null : bool2;
        String audioPreferences = (mask & 512) != 0 ? null : str8;
        Boolean terms = (mask & 1024) != 0 ? null : bool3;
        MutableLiveData<AccountInfo> mutableLiveData = profileViewModel.mutableAccountInfo;
        // Every field resolves the same way: a non-null new value wins, then the current
        // AccountInfo's field, then null if no value was ever set, since getValue returns null
        // before the first setValue. Only a non-null value can replace a field, so callers blank
        // one with ""; every field but birthday stores "" as it is.
        if (id == null) {
            AccountInfo value = mutableLiveData.getValue();
            str9 = value == null ? null : value.getId();
        } else {
            str9 = id;
        }
        if (name != null) {
            str10 = name;
        } else {
            AccountInfo value2 = profileViewModel.mutableAccountInfo.getValue();
            str10 = value2 == null ? null : value2.getName();
        }
        if (email != null) {
            str11 = email;
        } else {
            AccountInfo value3 = profileViewModel.mutableAccountInfo.getValue();
            str11 = value3 == null ? null : value3.getEmail();
        }
        if (cpf != null) {
            str12 = cpf;
        } else {
            AccountInfo value4 = profileViewModel.mutableAccountInfo.getValue();
            str12 = value4 == null ? null : value4.getCpf();
        }
        if (marketingEnabled != null) {
            bool5 = marketingEnabled;
        } else {
            AccountInfo value5 = profileViewModel.mutableAccountInfo.getValue();
            bool5 = value5 == null ? null : value5.getMarketingEnabled();
        }
        if (profileName != null) {
            str13 = profileName;
        } else {
            AccountInfo value6 = profileViewModel.mutableAccountInfo.getValue();
            str13 = value6 == null ? null : value6.getProfileName();
        }
        if (profilePicture != null) {
            str14 = profilePicture;
        } else {
            AccountInfo value7 = profileViewModel.mutableAccountInfo.getValue();
            str14 = value7 == null ? null : value7.getProfilePicture();
        }
        // An empty birthday clears the value; a missing one keeps the current birthday
        String str16 = "";
        String str17;
        // Because "" is caught here first, the length check below only ever sees null or non-empty
        // text.
        if (Intrinsics.areEqual(birthday, str16)) {
            str17 = null;
        } else {
            str17 = birthday;
            if (str17 == null || str17.length() == 0) {
                AccountInfo value8 = profileViewModel.mutableAccountInfo.getValue();
                str17 = value8 == null ? null : value8.getBirthday();
            }
        }
        if (showSubtitles != null) {
            bool4 = showSubtitles;
        } else {
            AccountInfo value9 = profileViewModel.mutableAccountInfo.getValue();
            bool4 = value9 == null ? null : value9.getShowSubtitles();
        }
        if (audioPreferences != null) {
            str15 = audioPreferences;
        } else {
            AccountInfo value10 = profileViewModel.mutableAccountInfo.getValue();
            if (!(value10 == null)) {
                str15 = value10.getAudioPreferences();
            }
        }
        // Terms reuses its parameter variable but follows the same keep-current rule as the other
        // fields.
        if (terms == null) {
            AccountInfo value11 = profileViewModel.mutableAccountInfo.getValue();
            terms = value11 == null ? null : value11.getTerms();
        }
        // A new AccountInfo object is published on each call, even when no field changed. setValue
        // must run on the main thread, and it notifies active observers of accountInfo at once.
        mutableLiveData.setValue(new AccountInfo(str9, str10, str11, str12, bool5, str13, str14, str17, bool4, str15, terms));
    }
}
