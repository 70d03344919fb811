package mobileapi;

import java.util.UUID;

/** The settings tests' sign-in: a session of the stand-in for an account, as a finished login leaves it. */
public final class TestSessions {

    private TestSessions() {
    }

    /** A new session token of the account for its profile at the given place. */
    public static String open(MobileApiServer s, AccountRoutes.Account account, int profile) {
        String token = UUID.randomUUID().toString();
        AccountRoutes.sessions(s).put(token, new AccountRoutes.Session(account, (String) account.profiles.get(profile).get("id")));
        return token;
    }
}
