/*
 * Declares a search that returns an iterator of matches in a character sequence.
 */
package app.ads2;

import java.util.Iterator;

public interface MatchFinder {
    Iterator findMatches(com.google.android.gms.internal.ads.f_2 reqA, CharSequence charSequence);
}
