/*
 * A list type marked as persistent, plus SubList, a view over a range of a source list. SubList
 * stores an offset and a size and turns each index into source.get(offset + index). A sub-list of
 * a SubList points at the same source with the offsets added together, instead of wrapping the
 * view.
 */
package persistent;

import collections.AbstractList;

import common.StringUtil;

import intrinsics.Checks;

import java.util.Collection;
import java.util.List;

public interface PersistentList<E> extends List<E>, Collection<E>, markers.Marker {

    final class SubList<E> extends AbstractList<E> implements PersistentList<E> {
        public final int offset;
        public int size;
        public final PersistentList<E> source;

        public SubList(PersistentList<? extends E> persistentList, int i, int i2) {
            Checks.checkParameter(persistentList, "source");
            this.source = (PersistentList<E>) persistentList;
            this.offset = i;
            // The range is checked against the source's size before size is set.
            StringUtil.checkRange(i, i2, persistentList.size());
            this.size = i2 - i;
        }

        @Override
        public final int getSize() {
            return this.size;
        }

        @Override
        public final E get(int i) {
            StringUtil.checkIndex(i, this.size);
            // Example: for SubList(src, 2, 7), get(1) reads src.get(3).
            return this.source.get(this.offset + i);
        }

        @Override
        public final List subList(int i, int i2) {
            StringUtil.checkRange(i, i2, this.size);
            PersistentList<E> persistentList = this.source;
            int i3 = this.offset;
            // Example: SubList(src, 2, 7).subList(1, 3) becomes SubList(src, 3, 5), still over
            // src.
            return new SubList<>(persistentList, i + i3, i2 + i3);
        }
    }
}
