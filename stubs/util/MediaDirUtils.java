// Stand-in for the outside array helpers that the app calls under this name: each hands on to
// kotlin-stdlib's ArraysKt, which does the work.
package util;

import java.util.Comparator;
import java.util.List;

import kotlin.collections.ArraysKt;

public final class MediaDirUtils {
    public static <T> T first(T[] array) {
        return ArraysKt.first(array);
    }

    public static <T> List<T> sortedWith(T[] array, Comparator<? super T> comparator) {
        return ArraysKt.sortedWith(array, comparator);
    }
}
