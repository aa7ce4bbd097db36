package providers;

import android.util.Log;

import app.cloud.CloudApp;
import app.inject.ProviderFactory;
import app.storage.CloudStorage;
import app.storagepath.StoragePaths;

import java.io.UnsupportedEncodingException;

/**
 * Cloud storage binding.
 */
public final class StorageProvider implements ProviderFactory {
    // Uses the configured storage bucket when there is one.
    public static CloudStorage provideStorage() {
        CloudApp cloudApp = CloudApp.getInstance();
        cloudApp.ensureActive();
        String bucket = cloudApp.options.storageBucket;
        CloudStorage storage;
        // Without a configured bucket, the instance is requested with a null location.
        if (bucket == null) {
            storage = CloudStorage.getInstance(cloudApp, null);
        } else {
            try {
                cloudApp.ensureActive();
                storage = CloudStorage.getInstance(cloudApp, StoragePaths.parse("gs://" + cloudApp.options.storageBucket));
            } catch (UnsupportedEncodingException e) {
                Log.e("FirebaseStorage", "Unable to parse bucket:" + bucket, e);
                throw new IllegalArgumentException("The storage Uri could not be parsed.");
            }
        }
        return storage;
    }
}
