/*
 * Growable list of entries with a kind code, usable as a log builder: append and appendPair add
 * strings and return this so calls can be chained. toString prints the entries only when kind is
 * 1, and the other kinds fall back to Object's identity string.
 */
package runtime.support;

import java.util.ArrayList;

public final class LogBuffer {
    
        public final int kind;

        public final ArrayList entries;
        
        public LogBuffer(int kind) {
            this.kind = kind;
            this.entries = new ArrayList();
        }
        
        public final boolean add(Object o) {
            return this.entries.add(o);
        }
        
        @Override
        public final String toString() {
            if (this.kind != 1) {
                return super.toString();
            }
            return this.entries.toString();
        }
        
        public final void clear() {
            this.entries.clear();
        }
        
        public final int size() {
            return this.entries.size();
        }
        
        public final boolean isNotEmpty() {
            return !this.entries.isEmpty();
        }
        
        public final Object removeLast() {
            // Removes from the end; on an empty buffer the index is -1, so ArrayList throws
            // IndexOutOfBoundsException.
            return this.entries.remove(this.size() - 1);
        }
        
        public final LogBuffer append(Object o) {
            // String.valueOf stores null as the text "null" instead of a null entry.
            this.entries.add((Object)String.valueOf(o));
            return this;
        }
        
        /**
         * Adds one "key=value" entry; for example appendPair("w", 3) adds "w=3".
         */
        public final LogBuffer appendPair(String key, Object value) {
            final StringBuilder sb = new StringBuilder();
            sb.append(key);
            sb.append("=");
            sb.append(value);
            this.entries.add(sb.toString());
            return this;
        }
}
