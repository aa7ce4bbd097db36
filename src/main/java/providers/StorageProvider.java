package providers;

import com.google.firebase.storage.FirebaseStorage;

/**
 * Cloud storage binding.
 */
public final class StorageProvider {
    // Uses the configured storage bucket when there is one.
    public static FirebaseStorage provideStorage() {
        return FirebaseStorage.getInstance();
    }
}
