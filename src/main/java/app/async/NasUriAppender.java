/*
 * A function that adds its string argument to the stored uri as the nas query parameter via
 * c_2.x4, returning uri unchanged when the string is null or empty.
 */
package app.async;

import android.net.Uri;
import android.text.TextUtils;

import app.async.c_2;

import app.ads2.ud1;

public final class NasUriAppender implements ud1 {
    public final Uri uri;

    public NasUriAppender(Uri uri) {
        this.uri = uri;
    }

    @Override
    public final Object apply(Object obj) {
        String nas = (String) obj;
        return !TextUtils.isEmpty(nas) ? c_2.x4(uri, "nas", nas) : uri;
    }
}
