/*
 * Holds an image's URI and file name; getFileName throws an uninitialized-property exception while
 * fileName is unset.
 */
package app.photo;

import android.net.Uri;

import kotlin.jvm.internal.Intrinsics;

public final class FileInfo {
    public Uri uri;
    public final String getFileName() {
        String str = this.fileName;
        if (str == null) {
            Intrinsics.throwUninitializedPropertyAccessException("fileName");
            throw null;
        } else {
            return str;
        }
    }

    public String fileName;
}
