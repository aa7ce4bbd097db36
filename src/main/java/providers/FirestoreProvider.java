package providers;

import app.cloud.CloudApp;
import app.common.StringUtil;
import app.inject.ProviderFactory;

import com.google.firebase.firestore.FirebaseFirestore;

/**
 * Firestore binding.
 */
public final class FirestoreProvider implements ProviderFactory {
    public static FirebaseFirestore provideFirestore() {
        com.google.firebase.firestore.d_2 component = CloudApp.getInstance().get(com.google.firebase.firestore.d_2.class);
        // Fails at once when the component is not registered.
        StringUtil.checkNotNull(component, "Firestore component is not present.");
        FirebaseFirestore firestore;
        // Locking the component makes the lookup and the insert one step, so concurrent callers
        // share a single "(default)" instance.
        synchronized (component) {
            firestore = (FirebaseFirestore) component.a.get("(default)");
            if (firestore == null) {
                firestore = FirebaseFirestore.c(component.c, component.b, component.d, component.e, component, component.f);
                component.a.put("(default)", firestore);
            }
        }
        return firestore;
    }
}
