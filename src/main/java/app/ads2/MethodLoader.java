/*
 * The constructor submits a LoaderTask for this object to the environment's executor, so loading
 * begins as soon as the object exists. method is volatile, and loaded starts at a count of one for
 * coordination with that task. decryptString decrypts bytes with a key string through the
 * environment's crypto and decodes the result as UTF-8.
 */
package app.ads2;

import com.google.android.gms.internal.ads.zzart;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Method;
import java.util.concurrent.CountDownLatch;

public final class MethodLoader {
    public final SignalEnvironment environment;
    public final String className; 
    public final String methodName; 
    public final Class[] parameterTypes; 
    public volatile Method method = null; 
    public final CountDownLatch loaded = new CountDownLatch(1);

    public MethodLoader(SignalEnvironment environment, String className, String methodName, Class... parameterTypes) {
        this.environment = environment;
        this.className = className;
        this.methodName = methodName;
        this.parameterTypes = parameterTypes;
        this.environment.executor.submit(new LoaderTask(this , 1 ));
    }


    public final String decryptString(byte[] bArr, String str) throws zzart, UnsupportedEncodingException {
        return new String(this.environment.crypto.decrypt(bArr, str), "UTF-8");
    }    
}
