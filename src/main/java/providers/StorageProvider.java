package providers;

import com.google.firebase.storage.FirebaseStorage;
import android.util.Log;
import java.io.UnsupportedEncodingException;

/**
 * Cloud storage binding.
 */
public final class StorageProvider {
    // Uses the configured storage bucket when there is one.
    public static FirebaseStorage provideStorage() {
        FirebaseStorage storage;
        storage = FirebaseStorage.getInstance();
        return storage;
    }
}
