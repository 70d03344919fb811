// Stand-in for the axis media-service's users side (accounts, profiles, devices, PINs, tokens, bookmarks, watched, ratings): part of the loopback AxisMediaService.
package axismediaservice;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * The service's own users: accounts with their profiles, devices and PIN, each profile with its
 * bookmarks, watch positions and ratings, and the tokens it has issued. Tokens are JWT-shaped
 * (the payload carries the scope as "sub" and the expiry as "exp"), so the client can read them.
 */
final class Accounts {

    static final class Account {
        String id;
        String email;
        String password;
        String name;
        String cpf;
        String pin = "1234";
        boolean marketingEnabled = true;
        String minRatingPlaybackGuard;
        String primaryProfileId;
        String subscriptionStatus = "Active";
        final Map<String, Profile> profiles = new LinkedHashMap<>();
        final Map<String, Map<String, Object>> devices = new LinkedHashMap<>();
        final List<String> alerts = new ArrayList<>();
    }

    static final class Profile {
        String id;
        String name;
        String email;
        String birthday;
        boolean kidMode;
        int profilePicture = 1;
        boolean showSubtitles;
        String audioPreferences = "original";
        final Map<String, String> bookmarked = new LinkedHashMap<>();
        final Map<String, Map<String, Object>> watched = new LinkedHashMap<>();
        final Map<String, Integer> rated = new LinkedHashMap<>();
    }

    /** What a token grants: an account, maybe a profile, a type and a scope, until it expires. */
    static final class Grant {
        String accountId;
        String profileId;
        String type;
        String scope;
        long expiresAt;
        boolean refreshable;
    }

    final Map<String, Account> accounts = new LinkedHashMap<>();
    final Map<String, Grant> tokens = new LinkedHashMap<>();
    /** Tokens sent "by email" for a password or PIN reset, by account id. */
    final Map<String, String> resetTokens = new LinkedHashMap<>();
    /** Codes that a device shows to be activated from a signed-in device. */
    final Map<String, Map<String, Object>> activationCodes = new LinkedHashMap<>();
    private int sequence = 1;
    long tokenLifetimeSeconds = 3600;

    Accounts() {
        Account account = addAccount("ana@example.com", "secret1", "Ana Costa", "52998224725");
        Profile kids = addProfile(account, "Kids");
        kids.kidMode = true;
        kids.profilePicture = 2;
        account.alerts.add("alert-welcome");
        account.profiles.get(account.primaryProfileId).email = account.email;
        // A subscriber who has not made a PIN yet.
        Account caio = addAccount("caio@example.com", "secret3", "Caio Lima", "39053344705");
        caio.pin = null;
    }

    Account addAccount(String email, String password, String name, String cpf) {
        Account account = new Account();
        account.id = "a" + sequence++;
        account.email = email;
        account.password = password;
        account.name = name;
        account.cpf = cpf;
        Profile primary = addProfile(account, name.split(" ")[0]);
        account.primaryProfileId = primary.id;
        accounts.put(account.id, account);
        return account;
    }

    Profile addProfile(Account account, String name) {
        Profile profile = new Profile();
        profile.id = "p" + sequence++;
        profile.name = name;
        account.profiles.put(profile.id, profile);
        return profile;
    }

    Account byEmail(String email) {
        for (Account account : accounts.values()) {
            if (account.email.equalsIgnoreCase(email)) {
                return account;
            }
        }
        return null;
    }

    Account byCpf(String cpf) {
        for (Account account : accounts.values()) {
            if (cpf != null && cpf.replaceAll("\\D", "").equals(account.cpf)) {
                return account;
            }
        }
        return null;
    }

    /** Issues a token; its value is header.payload.signature with a standard-Base64 payload. */
    Map<String, Object> issue(String accountId, String profileId, String type, String scope, boolean refreshable) {
        Grant grant = new Grant();
        grant.accountId = accountId;
        grant.profileId = profileId;
        grant.type = type;
        grant.scope = scope;
        grant.refreshable = refreshable;
        grant.expiresAt = System.currentTimeMillis() / 1000 + tokenLifetimeSeconds;
        // An account's catalogue token carries the playback token that the media files take.
        String mpx = "UserAccount".equals(type) && "Catalog".equals(scope) ? ",\"MpxPlaybackToken\":\"" + mpxToken(accountId) + "\"" : "";
        String payload = "{\"sub\":\"" + scope + "\",\"exp\":" + grant.expiresAt + ",\"jti\":\"" + UUID.randomUUID() + "\"" + mpx + "}";
        String value = base64("{\"alg\":\"none\",\"typ\":\"JWT\"}") + "." + base64(payload) + ".stand-in";
        tokens.put(value, grant);
        Map<String, Object> token = new LinkedHashMap<>();
        token.put("value", value);
        token.put("type", type);
        token.put("refreshable", refreshable);
        return token;
    }

    /** The playback tokens handed out: token to account id. */
    final Map<String, String> mpxTokens = new java.util.concurrent.ConcurrentHashMap<>();

    private String mpxToken(String accountId) {
        String value = "mpx-" + UUID.randomUUID();
        mpxTokens.put(value, accountId);
        return value;
    }

    private static String base64(String text) {
        return Base64.getEncoder().encodeToString(text.getBytes(StandardCharsets.UTF_8));
    }

    /** The tokens a sign-in hands out: the account's, and the primary profile's catalogue token. */
    List<Map<String, Object>> signInTokens(Account account) {
        List<Map<String, Object>> list = new ArrayList<>();
        list.add(issue(account.id, null, "UserAccount", "Catalog", true));
        list.add(issue(account.id, null, "UserAccount", "Settings", true));
        list.add(issue(account.id, null, "UserAccount", "Commerce", true));
        list.add(issue(account.id, account.primaryProfileId, "UserProfile", "Catalog", true));
        return list;
    }

    /** The grant of a bearer token that is known and not expired, else null. */
    Grant valid(String token) {
        Grant grant = token == null ? null : tokens.get(token);
        if (grant == null || grant.expiresAt * 1000 < System.currentTimeMillis()) {
            return null;
        }
        return grant;
    }

    /** Makes every issued token expire now, as if time had passed. */
    void expireAll() {
        for (Grant grant : tokens.values()) {
            grant.expiresAt = System.currentTimeMillis() / 1000 - 1;
        }
    }

    Map<String, Object> accountJson(Account account) {
        Map<String, Object> json = new LinkedHashMap<>();
        json.put("id", account.id);
        json.put("email", account.email);
        json.put("emailConfirmed", true);
        json.put("firstName", account.name);
        json.put("pinEnabled", account.pin != null);
        json.put("minRatingPlaybackGuard", account.minRatingPlaybackGuard);
        json.put("primaryProfileId", account.primaryProfileId);
        List<Map<String, Object>> profiles = new ArrayList<>();
        for (Profile profile : account.profiles.values()) {
            profiles.add(profileJson(profile, false));
        }
        json.put("profiles", profiles);
        List<String> segments = new ArrayList<>();
        segments.add("all");
        json.put("segments", segments);
        json.put("subscriptionCode", "premium");
        List<Map<String, Object>> subscriptions = new ArrayList<>();
        Map<String, Object> subscription = new LinkedHashMap<>();
        subscription.put("status", account.subscriptionStatus);
        subscriptions.add(subscription);
        json.put("subscriptions", subscriptions);
        return json;
    }

    Map<String, Object> profileJson(Profile profile, boolean detail) {
        Map<String, Object> json = new LinkedHashMap<>();
        json.put("id", profile.id);
        json.put("name", profile.name);
        json.put("email", profile.email);
        json.put("birthday", profile.birthday);
        json.put("kidMode", profile.kidMode);
        json.put("marketingEnabled", true);
        json.put("pinEnabled", true);
        json.put("purchaseEnabled", false);
        json.put("showSubtitles", profile.showSubtitles);
        json.put("profilePicture", profile.profilePicture);
        json.put("audioPreferences", profile.audioPreferences);
        if (detail) {
            List<String> segments = new ArrayList<>();
            segments.add("all");
            json.put("segments", segments);
            json.put("bookmarked", profile.bookmarked);
            json.put("watched", profile.watched);
            json.put("rated", profile.rated);
        }
        return json;
    }

    /** Applies the fields a profile creation or update request carries. */
    void update(Profile profile, Map<String, Object> body) {
        if (body.containsKey("name")) {
            profile.name = (String) body.get("name");
        }
        if (body.containsKey("email")) {
            profile.email = (String) body.get("email");
        }
        if (body.containsKey("birthday")) {
            profile.birthday = (String) body.get("birthday");
        }
        if (body.containsKey("kidMode")) {
            profile.kidMode = Boolean.TRUE.equals(body.get("kidMode"));
        }
        if (body.containsKey("profilePicture")) {
            profile.profilePicture = ((Number) body.get("profilePicture")).intValue();
        }
        if (body.containsKey("showSubtitles")) {
            profile.showSubtitles = Boolean.TRUE.equals(body.get("showSubtitles"));
        }
        if (body.containsKey("audioPreferences")) {
            profile.audioPreferences = (String) body.get("audioPreferences");
        }
    }
}
