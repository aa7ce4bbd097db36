/*
 * Iterator over the list behind a StringListView that works both as a java.util and a j$ iterator,
 * refusing removal.
 */
package app.ads2;

import j$.util.Iterator$_CC;
import j$.util.function.Consumer;
import j$.util.function.Consumer$VivifiedWrapper;

import java.util.Iterator;

public final class StringIteratorAdapter extends Object implements Iterator<String>, j$.util.Iterator<String> {
    public final Iterator delegate;
    public StringIteratorAdapter(StringListView view) {
        this.delegate = view.list.iterator();
    }

    public void forEachRemaining(Consumer consumer) {
        Iterator$_CC.$default$forEachRemaining(this, consumer);
    }

    /**
     * The java.util.function consumer is converted first, so both overloads share the j$ default
     * loop.
     */
    public void forEachRemaining(java.util.function.Consumer consumer) {
        Iterator$_CC.$default$forEachRemaining(this, Consumer$VivifiedWrapper.convert(consumer));
    }

    public boolean hasNext() {
        return this.delegate.hasNext();
    }

    public String next() {
        // The cast fails with ClassCastException if the list holds a non-String element.
        return (String) this.delegate.next();
    }

    /**
     * Removal is refused, so this iterator cannot change the underlying list.
     */
    public void remove() {
        throw new UnsupportedOperationException();
    }
}
