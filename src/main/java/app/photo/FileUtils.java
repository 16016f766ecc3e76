package app.photo;

import android.content.Context;
import android.widget.Toast;

import java.io.File;
import java.util.List;

import kotlin.collections.ArraysKt;
import kotlin.jvm.internal.Intrinsics;

public final class FileUtils {
    /**
     * The file after fileName in the sorted media directory, wrapping from the last to the first.
     * A name that is not in the list gives the first file; null with no listing or a single file.
     */
    public static final File findNextFile(Context context, String fileName) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(fileName, "fileName");
        File[] externalMediaDirs = context.getExternalMediaDirs();
        Intrinsics.checkNotNullExpressionValue(externalMediaDirs, "context.externalMediaDirs");
        File mediaDir = ArraysKt.first(externalMediaDirs);
        File[] files = mediaDir.listFiles();
        if (files == null) {
            return null;
        }
        List list = ArraysKt.sortedWith(files, new FileNameComparator<>());
        if (list.size() <= 1) {
            return null;
        }
        // A name that is not in the list (-1) gives index 0, the first file.
        int nextIndex = list.indexOf(new File(mediaDir, fileName)) + 1;
        return (File) list.get(nextIndex >= list.size() ? 0 : nextIndex);
    }

    public static final void showMessage(Context context, String message) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(message, "message");
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }
}
