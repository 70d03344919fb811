// Stand-in for firebase-common-ktx's Firebase object (served only in versions that need a newer firebase-common than the served analytics 17.4.0 and messaging 20.1.5 use): the receiver of the ktx accessors.
package com.google.firebase.ktx;

public final class Firebase {
    public static final Firebase INSTANCE = new Firebase();

    private Firebase() {
    }
}
