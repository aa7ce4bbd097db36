package androidx.activity.result;

import android.graphics.Path;
import android.graphics.Typeface;
import android.view.View;

import app.http.body.r_2;
import app.http.body.z_2;

import com.google.android.gms.internal.firebase_auth_api.zzaaa;
import com.google.firebase.firestore.local.IndexManager;
import com.google.protobuf.ByteString;
import com.kakao.sdk.common.model.ApiError;
import com.kakao.sdk.common.model.ApiErrorCause;
import com.kakao.sdk.common.model.ApiErrorResponse;
import com.kakao.sdk.common.util.SdkLog;
import com.kakao.sdk.common.util.SdkLogLevel;
import com.kakao.sdk.network.ExceptionWrapper;

import app.security.ac_2;
import app.security.kc_2;
import app.security.qb_2;
import app.security.yb_2;

import di.g_2;

import io.grpc.MethodDescriptor;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Modifier;
import java.nio.charset.Charset;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Set;

import kotlin.reflect.jvm.internal.impl.descriptors.CallableMemberDescriptor;

import m7.i_2;

import me.a_2$a;

import ol.h_2;

import retrofit2.HttpException;

import t4.j_2;
import t4.m_2;

import tl.s_2;

import xc.a0_2;
import xc.b0_2;
import xc.v0_2;
import xc.x_2;
import xc.y_2;

public abstract class b_2 implements jb.c_2, tl.d_2 {
    public static a_2$a F;
    public static final int G;

    static {
        G = 0;
    }

    /**
     * Interfaces carry the abstract modifier too, so the interface check must come first to give
     * the interface message. A concrete class passes both checks and returns normally.
     */
    public static void E(Class clazz) {
        int modifiers = clazz.getModifiers();
        if (Modifier.isInterface(modifiers)) {
            throw new UnsupportedOperationException(android.support.v4.media.a_2.g("Interface can't be instantiated! Interface name: ")
                    .append(clazz.getName()).toString());
        }
        if (Modifier.isAbstract(modifiers)) {
            throw new UnsupportedOperationException(android.support.v4.media.a_2.g("Abstract class can't be instantiated! Class name: ")
                    .append(clazz.getName()).toString());
        }
    }

    @Override
    public void r(tl.b_2 call, Throwable t) {
        if (t instanceof ExceptionWrapper) {
            t = ((ExceptionWrapper) t).a();
        }
        SdkLog.a_2 log = SdkLog.d;
        SdkLog.a(SdkLog.e.getValue(), t, SdkLogLevel.E);
        l0(null, t);
    }

    @Override
    public void y(tl.b_2 call, s_2 response) {
        Object body = response.b;
        String errorJson = null;
        if (body != null) {
            SdkLog.d.a(body);
            l0(body, null);
        } else {
            HttpException httpException = new HttpException(response);
            Throwable error;
            // Reads the error body and turns it into an ApiError; any failure on the way is reported instead
            parse: {
                // break read skips reading when the raw response or its error body is missing,
                // leaving errorJson null. break parse skips JSON parsing and reports the throwable
                // caught so far.
                read: {
                    z_2 errorBody;
                    h_2 source;
                    try {
                        s_2 rawResponse = httpException.F;
                        if (rawResponse == null) {
                            break read;
                        }
                        errorBody = rawResponse.c;
                        if (errorBody == null) {
                            break read;
                        }
                        source = errorBody.i();
                    } catch (Throwable failure) {
                        error = failure;
                        break parse;
                    }
                    try {
                        r_2 mediaType = errorBody.c();
                        Charset charset;
                        // The charset falls back to nk.a_2.b when the body has no media type or
                        // the media type yields no charset.
                        if (mediaType == null || (charset = mediaType.a(nk.a_2.b)) == null) {
                            charset = nk.a_2.b;
                        }
                        errorJson = source.r0(dl.c_2.r(source, charset));
                    } catch (Throwable failure) {
                        // After a read failure, the source is passed to ya.a_2.p together with
                        // that failure. If that call throws in turn, its throwable is reported
                        // instead of the read failure.
                        try {
                            ya.a_2.p(source, failure);
                        } catch (Throwable closeFailure) {
                            error = closeFailure;
                            break parse;
                        }
                        error = failure;
                        break parse;
                    }
                    try {
                        // After a successful read, ya.a_2.p is called with null, and a throwable
                        // from that call is reported as the error.
                        ya.a_2.p(source, null);
                    } catch (Throwable failure) {
                        error = failure;
                        break parse;
                    }
                }
                try {
                    re.a_2 json = re.a_2.a;
                    // Any throwable raised from here through the ApiError construction is caught
                    // and becomes the reported error.
                    g_2.c(errorJson);
                    ApiErrorResponse errorResponse = (ApiErrorResponse) json.a(errorJson, ApiErrorResponse.class);
                    ApiErrorCause cause = (ApiErrorCause) json.a(String.valueOf(errorResponse.a()), ApiErrorCause.class);
                    // A cause that does not parse to a value becomes Unknown, so the ApiError
                    // always gets a non-null cause.
                    ApiErrorCause resolvedCause = cause == null ? ApiErrorCause.Unknown : cause;
                    error = new ApiError(httpException.a(), resolvedCause, errorResponse);
                } catch (Throwable failure) {
                    error = failure;
                }
            }
            // Every error path ends in r, so unwrapping, logging and the l0 call happen in one
            // place.
            r(call, error);
        }
    }

    public abstract void A0();

    public abstract void B0(ByteString value);

    public abstract void C0(double value);

    public abstract void D(CallableMemberDescriptor member);

    public abstract void D0();

    public abstract void E0(byte[] buffer, int offset, int length) throws IOException;

    public abstract String F();

    public abstract void F0(long value);

    public abstract List G(List items, String name);

    public abstract void G0(String value);

    public abstract boolean H(j1.c_2 target);

    public abstract l2.c_2 H0();

    public abstract j_2 I(List requests);

    public abstract void I0(byte[] buffer, int length);

    /**
     * Wraps the single request in a one-element list and passes it to I.
     */
    public j_2 J(m_2 request) {
        return I(Collections.singletonList(request));
    }

    public abstract void J0(yb_2 request, qb_2 callback);

    public abstract Object K(j1.c_2 target);

    public abstract void K0(ac_2 request, qb_2 callback);

    public abstract xc.a_2 L();

    public abstract void L0(f.j_2 request, qb_2 callback);

    /**
     * Returns null unless a subclass overrides it; P and U below do the same.
     */
    public String M() {
        return null;
    }

    public abstract void M0(kc_2 request, qb_2 callback);

    public abstract xc.b_2 N(tc.e user);

    public abstract void N0(zzaaa request, qb_2 callback);

    public abstract IndexManager O(tc.e user);

    public abstract void O0(d9.c_2 request, qb_2 callback);

    public String P() {
        return null;
    }

    public abstract void P0(d9.e request, qb_2 callback);

    public abstract x_2 Q(tc.e user, IndexManager indexManager);

    public abstract y_2 R();

    public abstract Path S(float x1, float y1, float x2, float y2);

    public abstract a0_2 T();

    public String U() {
        return null;
    }

    public abstract b0_2 V();

    public abstract v0_2 W();

    public abstract o9.g_2 X();

    public abstract Object Y(g4.a_2 input, wh.c_2 continuation);

    public abstract void Z(CallableMemberDescriptor first, CallableMemberDescriptor second);

    @Override
    public Object a(Class clazz) {
        fd.b_2 provider = l(clazz);
        if (provider == null) {
            return null;
        }
        return provider.get();
    }

    public abstract void a0();

    public abstract boolean b0();

    public abstract void c0(Object input);

    public abstract vf.d_2 d0(MethodDescriptor method, vf.c_2 options);

    public abstract Object e0(Class clazz) throws IllegalAccessException, InvocationTargetException;

    /**
     * The empty methods from here to k0, and s0, are no-op hooks that subclasses may override.
     */
    public void f0() {}

    public void g0(i_2 value) {}

    public void h0(m7.a_2 value) {}

    public void i0() {}

    public void j0(Object value) {}

    public void k0() {}

    public abstract void l0(Object result, Throwable error);

    public abstract void m0(String value);

    public abstract View n0(int id);

    public abstract void o0(int value);

    public abstract void p0(Typeface typeface, boolean flag);

    public abstract boolean q0();

    public abstract void r0(b8.a_2 value);

    public void s0(long value) {}

    public abstract hk.g_2 t0(hk.g_2 value);

    public abstract hk.g_2 u0(hk.g_2 value);

    @Override
    public Set v(Class clazz) {
        // Casts the value from q's provider to Set without checking for null.
        return (Set) q(clazz).get();
    }

    public abstract Object v0(String key, cd.j_2 value);

    public abstract void w0(String name, Runnable task);

    public abstract void x0(cd.h_2 listener);

    /**
     * Passes the collection straight to the member's G0.
     */
    public void y0(CallableMemberDescriptor member, Collection collection) {
        member.G0(collection);
    }

    public abstract void z0();
}
