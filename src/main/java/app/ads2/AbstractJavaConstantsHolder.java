/*
 * Abstract binder implementing RemoteInterface; its only constructor passes null to BaseBinder.
 */
package app.ads2;

public abstract class AbstractJavaConstantsHolder extends BaseBinder implements RemoteInterface {
    public static final int DEFAULT_VALUE=0;

    protected AbstractJavaConstantsHolder()
    {
        super(null);
    }
}
