/*
 * Two shared instances, F and G, of a class with no instance state. It implements jb.e, whose A
 * builds a be.b_2 from a container, and o9.c_2, whose b logs whether a task succeeded. Static
 * helpers concatenate strings, set four values on a composer and store a new k_2 in the composer.
 */
package androidx.activity.result;

import androidx.compose.ui.input.pointer.PointerEventPass;
import androidx.compose.ui.platform.p1_2;
import androidx.compose.ui.unit.LayoutDirection;

import ci.p_2;

import com.cyranex.gcouponplay.MainActivity;

import runtime.support.t0_2;

import i1.v_2;

import java.util.Set;

import jb.s_2;

import o9.g_2;

import t.k_2;

public final class c_2 implements jb.e, o9.c_2 {
    public static final c_2 F = new c_2();
    public static final c_2 G = new c_2();

    public static t0_2 d(androidx.compose.runtime.a_2 composer, androidx.compose.runtime.a_2 policyTarget, v_2 policy, p_2 setPolicy,
            androidx.compose.runtime.a_2 densityTarget, c2.c_2 density, p_2 setDensity, androidx.compose.runtime.a_2 directionTarget,
            LayoutDirection direction, p_2 setDirection, androidx.compose.runtime.a_2 configTarget, p1_2 viewConfig, p_2 setViewConfig,
            androidx.compose.runtime.a_2 stateComposer) {
        // The four oa.d_2.i0 calls run between composer.v() and composer.h(). Each passes a
        // target, a value and a setter.
        composer.v();
        oa.d_2.i0(policyTarget, policy, setPolicy);
        oa.d_2.i0(densityTarget, density, setDensity);
        oa.d_2.i0(directionTarget, direction, setDirection);
        oa.d_2.i0(configTarget, viewConfig, setViewConfig);
        composer.h();
        return new t0_2<>(stateComposer);
    }

    public static String e(String prefix, int number, String suffix) {
        // For example, e("id", 3, "x") gives "id3x".
        return prefix + number + suffix;
    }

    public static String f(String first, String second) {
        return first + second;
    }

    public static String g(StringBuilder builder, float value, char suffix) {
        // Appends to whatever the builder already holds; starting from "w=", the value 1.5f and
        // suffix 'p' give "w=1.5p".
        builder.append(value);
        builder.append(suffix);
        return builder.toString();
    }

    public static String h(xb.a_2 source, StringBuilder builder) {
        builder.append(source.b());
        return builder.toString();
    }

    public static StringBuilder i(String first, String second, String third) {
        return new StringBuilder().append(first).append(second).append(third);
    }

    public static k_2 j(androidx.compose.runtime.a_2 composer) {
        k_2 holder = new k_2();
        // The new holder is stored in the composer's current slot and is also returned.
        composer.G(holder);
        return holder;
    }

    @Override
    public Object A(jb.c_2 container) {
        Set set = ((s_2) container).v(be.d_2.class);
        be.c_2 instance = be.c_2.b;
        if (instance == null) {
            // b is read again under the class lock, so a thread that passed the first null check
            // reuses the instance made by the thread that got there first.
            synchronized (be.c_2.class) {
                instance = be.c_2.b;
                if (instance == null) {
                    instance = new be.c_2(0);
                    be.c_2.b = instance;
                }
            }
        }
        return new be.b_2(set, instance);
    }

    @Override
    public void b(g_2 task) {
        int marker = MainActivity.stability;
        String result = !task.q() ? "fail" : "success";
        wl.a_2.a.a(f("MainActivity: subscribeToTopic: ", result));
    }

    public static Object a(f1.c_2 scope, PointerEventPass pass, wh.c_2 continuation, int flags, Object marker) {
        // Ignores pass, flags and marker, and always waits on PointerEventPass.Main.
        return scope.E0(PointerEventPass.Main, continuation);
    }

    public static int c(o1.p_2 value, int seed, int multiplier) {
        // For example, a hash of 5 with seed 2 and multiplier 31 gives (5 + 2) * 31 = 217.
        return (value.hashCode() + seed) * multiplier;
    }
}
