package providers;

import com.google.firebase.firestore.FirebaseFirestore;

/**
 * Firestore binding.
 */
public final class FirestoreProvider {
    public static FirebaseFirestore provideFirestore() {
        // getInstance shares a single "(default)" instance among all callers.
        return FirebaseFirestore.getInstance();
    }
}
