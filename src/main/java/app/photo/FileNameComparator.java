/*
 * Compares two files by their names, as String.compareTo does; each argument must be a File or the
 * cast throws.
 */
package app.photo;

import java.io.File;
import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

/**
 * Orders files by name.
 */
public final class FileNameComparator<T> implements Comparator<T> {
    @Override
    public final int compare(T a, T b) {
        return ComparisonsKt.compareValues(((File) a).getName(), ((File) b).getName());
    }
}
