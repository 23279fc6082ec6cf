// Stand-in for Firebase Auth's AuthCredential: the provider, the sign-in method and the token.
package com.google.firebase.auth;

public class AuthCredential {
    public final String provider;
    public final String signInMethod;
    public final String accessToken;

    public AuthCredential(String provider, String signInMethod, String accessToken) {
        this.provider = provider;
        this.signInMethod = signInMethod;
        this.accessToken = accessToken;
    }
}
