package auth;

import com.google.firebase.auth.FirebaseAuth;

/**
 * Hands the default FirebaseAuth to the user repository and the profile view model.
 */
public final class AuthProvider {
    public static FirebaseAuth getAuth() {
        return FirebaseAuth.getInstance();
    }
}
