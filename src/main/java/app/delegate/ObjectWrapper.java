/*
 * Wraps one object and adapts it to several interfaces by casting the stored value to the type
 * each method needs. Each constructor fixes what the value is: a plain object, a qb_2 listener, or
 * a token string. A method used on a wrapper whose value has a different type throws
 * ClassCastException.
 */
package app.delegate;

import android.os.Bundle;

import com.google.android.gms.internal.firebase_auth_api.zzza;

import app.security.hb_2;
import app.security.qb_2;

import org.json.JSONException;
import org.json.JSONObject;

public final class ObjectWrapper implements qb_2, hb_2, pa.c_2, mb.a_2 {

    public final Object value;

    public ObjectWrapper(Object wrapped) {

        this.value = wrapped;
    }

    public ObjectWrapper(qb_2 wrapped) {

         this.value = wrapped;
    }

    public ObjectWrapper(String token) {
        n8.k_2.e(token);
        this.value = token;
    }

    @Override
    public final Object a_7() {

        // Expects value to be an oa.g_2 and wraps the result of its b() in a new oa.k_2.
        return new oa.k_2(((oa.g_2) (pa.c_2) this.value).b());
    }

    @Override
    public final String a() throws JSONException {

        JSONObject json = new JSONObject();

        // Builds the request body {"idToken": value}, so value must be a String, as set by the
        // token constructor.
        json.put("idToken", (String) value);

        return json.toString();
    }

    @Override
    public final void d(Bundle bundle) {
        ((cb.a_2) value).e("clx", "_ae", bundle);
    }

    @Override
    public final void h(Object obj) {
        // The incoming object must be a zzza; it is passed unchanged to the wrapped qb_2, as i
        // below does with its string.
        zzza response = (zzza) obj;
        ((qb_2) this.value).h(response);
    }

    @Override
    public final void i(String str) {
        ((qb_2) this.value).i(str);
    }
}
