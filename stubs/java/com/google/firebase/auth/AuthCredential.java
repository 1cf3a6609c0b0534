// Stand-in for Firebase Authentication (not served by the registry): see FirebaseAuth.java.
package com.google.firebase.auth;

public class AuthCredential {
    final String email;
    final String password;

    AuthCredential(String email, String password) {
        this.email = email;
        this.password = password;
    }
}
