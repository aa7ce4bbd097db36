/*
 * Composition local whose value holder is a StaticValueHolder. createValueHolder opens a composer
 * group with a fixed key through e, wraps the value, and closes the group through K before
 * returning the holder.
 */
package runtime.support;

import androidx.compose.runtime.ComposerKt;

public final class StaticProvidableLocal<T> extends CompositionLocal<T> {

	public StaticProvidableLocal(ci.a_2<? extends T> defaultFactory) {
		super(defaultFactory);
		di.g_2.f(defaultFactory, "defaultFactory");
	}

	@Override
	public final ReadableState createValueHolder(Object value, androidx.compose.runtime.a_2 composer) {
		composer.e(-1121811719);
		ci.q_2 function = ComposerKt.a;
		StaticValueHolder next = new StaticValueHolder<>(value);
		composer.K();
		return next;
	}
}
