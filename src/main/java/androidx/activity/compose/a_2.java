/*
 * Returns a launcher kept across recompositions and tied to the activity result registry of the
 * nearest owner. Contract and callback are each passed through c0_2.z0, and a string key comes
 * from a saveable call with no inputs. The owner is read from LocalActivityResultRegistryOwner, or
 * else found by walking the context wrapper chain, and the method throws if neither yields one.
 * The holder and launcher are each stored once in the composer's slots. An effect that captures
 * the registry, key and contract is stored again whenever any of those three changes.
 */
package androidx.activity.compose;

import android.content.Context;
import android.content.ContextWrapper;

import androidx.activity.result.e;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.a_2$a_3$a;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

import b.f_2;

import ci.l_2;
import ci.q_2;

import runtime.support.c1_2;
import runtime.support.m_2;

import pk.c0_2;

public final class a_2 {
    // Remembers a launcher that stays registered with the nearest result registry owner
    public static final f_2 a(d.a_2 contract, l_2 onResult, androidx.compose.runtime.a_2 composer) {
        // Every e call in this method is paired with a later K call, with groups closing in
        // reverse order of opening; adding or removing one unbalances the composer's groups.
        composer.e(-1408504823);
        c1_2 currentContract = c0_2.z0(contract, composer);
        c1_2 currentOnResult = c0_2.z0(onResult, composer);
        Object[] inputs = new Object[0];
        ActivityResultRegistryKt$rememberLauncherForActivityResult$key$1 keyFactory = ActivityResultRegistryKt$rememberLauncherForActivityResult$key$1.F;
        Context ownerContext = null;
        // With an empty inputs array, no input value invalidates the stored key, and keyFactory
        // supplies it only when nothing is stored yet.
        Object savedKey = androidx.compose.runtime.saveable.a_2.a(inputs, null, keyFactory, composer, 6);
        String key = (String) savedKey;
        LocalActivityResultRegistryOwner localOwner = LocalActivityResultRegistryOwner.a;
        composer.e(1418020823);
        androidx.activity.result.f_2 registryOwner = (androidx.activity.result.f_2) composer.B(LocalActivityResultRegistryOwner.b);
        if (registryOwner == null) {
            // Falls back to the first context in the wrapper chain that owns a registry
            Context innerContext = (Context) composer.B(AndroidCompositionLocals_androidKt.b);
            // The walk stops at the first context that is not a ContextWrapper; if no wrapper on
            // the way is an owner, ownerContext stays null.
            while (innerContext instanceof ContextWrapper) {
                if (innerContext instanceof androidx.activity.result.f_2) {
                    ownerContext = innerContext;
                    break;
                }
                innerContext = ((ContextWrapper) innerContext).getBaseContext();
            }
            registryOwner = (androidx.activity.result.f_2) ownerContext;
        }
        composer.K();
        // Reached with null only when neither the composition local nor the context chain supplied
        // an owner.
        if (registryOwner == null) {
            throw new IllegalStateException("No ActivityResultRegistryOwner was provided via LocalActivityResultRegistryOwner"
                    .toString());
        }
        e registry = registryOwner.n();
        composer.e(-3687241);
        Object rememberedHolder = composer.f();
        a_2$a_3$a empty = androidx.compose.runtime.a_2.a_3.b;
        // The empty sentinel marks a slot never written, so the holder is built on first
        // composition only and the same object is reused afterwards.
        if (rememberedHolder == empty) {
            rememberedHolder = new b.a_2<>();
            composer.G(rememberedHolder);
        }
        composer.K();
        b.a_2 holder = (b.a_2) rememberedHolder;
        composer.e(-3687241);
        Object rememberedLauncher = composer.f();
        if (rememberedLauncher == empty) {
            // The launcher is built once and keeps the first holder and the currentContract object
            // it was given.
            rememberedLauncher = new f_2<>(holder, currentContract);
            composer.G(rememberedLauncher);
        }
        composer.K();
        f_2 launcher = (f_2) rememberedLauncher;
        ActivityResultRegistryKt$rememberLauncherForActivityResult$1 effect = new ActivityResultRegistryKt$rememberLauncherForActivityResult$1(holder,
                registry, key, contract, currentOnResult);
        composer.e(-1239538271);
        q_2 composerTrace = ComposerKt.a;
        composer.e(1618982084);
        // Uses | rather than || so every O call runs and records its value, even after an earlier
        // one has already reported a change.
        boolean registryChanged = composer.O(registry);
        boolean keyChanged = composer.O(key) | registryChanged;
        boolean changed = composer.O(contract) | keyChanged;
        Object current = composer.f();
        // A new m_2 around the effect is stored only when registry, key or contract changed, or
        // when the slot was never written.
        if (changed || current == empty) {
            composer.G(new m_2(effect));
        }
        composer.K();
        composer.K();
        composer.K();
        return launcher;
    }
}
