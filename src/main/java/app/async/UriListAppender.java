/*
 * A function that returns a new list holding each stored Uri in the same order. A uri gets the
 * string argument added as nas only when helper.q4 accepts it and the string is neither null nor
 * empty.
 */
package app.async;

import android.net.Uri;
import android.text.TextUtils;

import app.async.c_2;

import java.util.ArrayList;
import java.util.List;

import app.ads2.ud1;

public final class UriListAppender implements ud1 {
    public final c_2 helper;
    public final List uris;

    public UriListAppender(c_2 helper, List uris) {
        this.helper = helper;
        this.uris = uris;
    }

    @Override
    public final Object apply(Object obj) {
        String nas = (String) obj;
        ArrayList list = new ArrayList<>();
        for (Uri uri : (List<Uri>) uris) {
            if (helper.q4(uri) && !TextUtils.isEmpty(nas)) {
                uri = c_2.x4(uri, "nas", nas);
            }
            list.add(uri);
        }
        return list;
    }
}
