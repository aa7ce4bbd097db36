/*
 * Iterable view of a character sequence that a splitter breaks up. Each call to iterator asks the
 * splitter's H, cast to MatchFinder, for a fresh iterator over the input, so nothing is stored
 * between iterations.
 */
package app.ads2;

import java.util.Iterator;

public final class LazyIterable implements Iterable {
    public final CharSequence input;
    public final com.google.android.gms.internal.ads.f_2 splitter;

    public LazyIterable(com.google.android.gms.internal.ads.f_2 splitter, CharSequence input) {
        this.splitter = splitter;
        this.input = input;
    }

    @Override
    public final Iterator iterator() {
        com.google.android.gms.internal.ads.f_2 splitterRef = splitter;
        CharSequence seq = input;
        return ((MatchFinder) splitterRef.H).findMatches(splitterRef, seq);
    }

    /**
     * Iterates once and joins the elements with ", " inside brackets, e.g. pieces a and b give
     * "[a, b]".
     */
    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append('[');
        collect.Joining.appendJoined(sb, this, ", ");
        sb.append(']');
        return sb.toString();
    }
}
