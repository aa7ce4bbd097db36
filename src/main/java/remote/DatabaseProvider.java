package remote;

import com.google.firebase.database.FirebaseDatabase;

/**
 * Hands the default Realtime Database to the repositories.
 */
public final class DatabaseProvider {
    public static FirebaseDatabase provideDatabase() {
        return FirebaseDatabase.getInstance();
    }
}
