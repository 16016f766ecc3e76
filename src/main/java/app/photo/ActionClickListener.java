/*
 * Handles taps on the photo viewer's buttons and on the camera screen's button, choosing the
 * behavior by an integer action code fixed at construction. Codes 1 and 3 move the given
 * PhotoFragment to another image, 2 deletes the shown image and moves on, and 0 writes the bitmap
 * to disk if needed and opens a share chooser for it. Any other code opens CameraActivity from a
 * CameraFragment. Each navigation path writes the fragment's fileUri and fileName, then calls
 * decodeBitmap, updatePhotoView and updateTitle in that order, because the view refresh reads the
 * newly decoded bitmap and the title reads the new URI.
 */
package app.photo;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;

import androidx.core.content.FileProvider;
import androidx.fragment.app.FragmentActivity;

import com.mia.aisecuritycamera.CameraActivity;
import com.mia.aisecuritycamera.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;

import kotlin.collections.ArraysKt;
import kotlin.io.CloseableKt;
import kotlin.jvm.internal.Intrinsics;
import share.ShareIntentUtils;

public final class ActionClickListener implements View.OnClickListener {

    /**
     * Used by PhotoFragment with codes 0 to 3; the fragment is kept as the target that onClick
     * casts back.
     */
    public ActionClickListener(PhotoFragment fragment, int action) {
        this.action=action;
        target =fragment;
    }

    /**
     * Fixes the code at 4, which falls to the default branch, so a click launches the camera
     * screen.
     */
    public ActionClickListener(CameraFragment fragment) {
        action=4;
        target =fragment;
    }

    /**
     * Selects the onClick branch; a code outside 0 to 3 must come with a CameraFragment target, or
     * the cast in the default branch throws ClassCastException.
     */
    public final int action;
    /**
     * Held as Object because it is a PhotoFragment or a CameraFragment depending on which
     * constructor ran.
     */
    public final Object target;
    @Override
    public final void onClick(View view) {
        // Only case 1 relies on this; it stays null unless a file to switch to is found.
        File nextFile=null;
        switch (action) {
            case 1: {
                PhotoFragment fragment = (PhotoFragment) target;

                Intrinsics.checkNotNullParameter(fragment, "this$0");
                FragmentActivity activity = fragment.getActivity();
                Intrinsics.checkNotNull(activity);
                String fileName=fragment.fileName;

                Intrinsics.checkNotNullParameter(fileName, "fileName");
                File[] externalMediaDirs = activity.getExternalMediaDirs();
                Intrinsics.checkNotNullExpressionValue(externalMediaDirs, "activity.externalMediaDirs");
                // Lists only the first media directory; when listFiles returns null, the list
                // stays null and nothing changes.
                File[] files = ArraysKt.first(externalMediaDirs).listFiles();
                List list;
                if (files == null) {
                    list = null;
                } else {
                    // The positions used below follow FileNameComparator's order, recomputed on
                    // every click.
                    list = ArraysKt.sortedWith(files, new FileNameComparator<>());
                }

                // With zero or one file there is nothing else to show, so the switch is skipped
                // and the view is left untouched.
                if (list != null &&  list.size() > 1) {
                    Iterator fileIt = list.iterator();
                    int index = 0;

                    // Position of the current file, or -1 when it is not in the list
                    while (true) {
                        if (!fileIt.hasNext()) {
                            index = -1;
                            break;
                        }
                        File it = (File) fileIt.next();
                        if (Intrinsics.areEqual(it.getName(), fileName)) {
                            break;
                        }
                        index++;
                    }

                    // Steps one position back and wraps around. With three files and the current
                    // one at index 0, nextIndex is -1 and the last file (index 2) is chosen; at
                    // index 2 it picks index 1. An unmatched name gives index -1 and nextIndex -2,
                    // so it also lands on the last file.
                    int nextIndex = index - 1;
                    if (nextIndex < 0) {
                        if (list.isEmpty()) {
                            throw new NoSuchElementException("List is empty.");
                        }

                        nextFile = (File) list.get(list.size() - 1 );
                    } else {
                        nextFile = (File) list.get(nextIndex);
                    }
                }

                if (nextFile != null) {
                    Uri fileUri = Uri.fromFile(nextFile);
                    Intrinsics.checkNotNullExpressionValue(fileUri, "fromFile(this)");
                    String fileName1 = nextFile.getName();
                    Intrinsics.checkNotNullExpressionValue(fileName1, "nextFile.name");
                    // The URI and name are replaced before decoding, because decodeBitmap reads
                    // fileUri and updateTitle shows its path.
                    fragment.fileUri=fileUri;
                    fragment.fileName=fileName1;

                    fragment.decodeBitmap();
                    fragment.updatePhotoView();
                    fragment.updateTitle();
                }
                return;
            }
            case 2: {
                PhotoFragment fragment = (PhotoFragment) target;

                Intrinsics.checkNotNullParameter(fragment, "this$0");
                FragmentActivity activity = fragment.getActivity();
                Intrinsics.checkNotNull(activity);
                // The successor is chosen from the current name before the file is removed below.
                File nextFile1 = FileUtils.findNextFile(activity, fragment.fileName);
                Activity activity1 = fragment.getActivity();
                Intrinsics.checkNotNull(activity1);
                String fileName2 = fragment.fileName;
                Intrinsics.checkNotNullParameter(fileName2, "fileName");
                File[] externalMediaDirs1 = activity1.getExternalMediaDirs();
                Intrinsics.checkNotNullExpressionValue(externalMediaDirs1, "activity.externalMediaDirs");
                // Rebuilds the path from the first media directory and the name alone, the same
                // directory the share branch writes to.
                File file = new File(ArraysKt.first(externalMediaDirs1), fileName2);

                boolean deleted;
                // A file that is already gone counts as deleted, so the message and navigation
                // still happen.
                if (file.exists()) {
                    deleted = file.delete();
                } else {
                    deleted = true;
                }

                // When delete returns false, no message is shown and the fragment keeps its
                // current image.
                if (deleted) {
                    Context context = fragment.getContext();
                    Intrinsics.checkNotNull(context);
                    String msg = fragment.getString(R.string.message_deleted);
                    Intrinsics.checkNotNullExpressionValue(msg, "getString(R.string.message_deleted)");
                    FileUtils.showMessage(context, msg);
                    // With no successor the whole screen is closed instead of showing an empty
                    // viewer.
                    if (nextFile1 == null) {
                        activity = fragment.getActivity();
                        Intrinsics.checkNotNull(activity);
                        activity.finish();
                    } else {
                        Uri fileUri = Uri.fromFile(nextFile1);
                        Intrinsics.checkNotNullExpressionValue(fileUri, "fromFile(this)");
                        String name = nextFile1.getName();
                        Intrinsics.checkNotNullExpressionValue(name, "nextFile.name");
                        fragment.fileUri=fileUri;
                        fragment.fileName=name;
                        fragment.decodeBitmap();
                        fragment.updatePhotoView();
                        fragment.updateTitle();
                    }
                }
                return;
            }
            case 3: {
                PhotoFragment fragment = (PhotoFragment) target;

                Intrinsics.checkNotNullParameter(fragment, "this$0");
                FragmentActivity activity = fragment.getActivity();
                Intrinsics.checkNotNull(activity);
                // When no following file is returned, the click has no effect.
                File followingFile = FileUtils.findNextFile(activity, fragment.fileName);
                if (followingFile != null) {
                    Uri fileUri1 = Uri.fromFile(followingFile);
                    Intrinsics.checkNotNullExpressionValue(fileUri1, "fromFile(this)");
                    String name1 = followingFile.getName();
                    Intrinsics.checkNotNullExpressionValue(name1, "nextFile.name");
                    fragment.fileUri = fileUri1;
                    fragment.fileName=name1;
                    fragment.decodeBitmap();
                    fragment.updatePhotoView();
                    fragment.updateTitle();
                }
                return;
            }
            default: {
                // Reached for code 4 from the CameraFragment constructor and for any other code
                // not matched above.
                CameraFragment fragment = (CameraFragment) target;

                Intrinsics.checkNotNullParameter(fragment, "this$0");
                Context context = fragment.getContext();
                Intrinsics.checkNotNull(context);
                // Uses the fragment's context, which must be non-null, so the fragment has to be
                // attached when tapped.
                context.startActivity(new Intent(context, CameraActivity.class));

                return;
            }
            case 0: {
                PhotoFragment fragment = (PhotoFragment) target;

                Intrinsics.checkNotNullParameter(fragment, "this$0");
                FragmentActivity activity = fragment.getActivity();
                Context context = activity;
                Intrinsics.checkNotNull(context);
                Context fragmentContext = fragment.getContext();
                Intrinsics.checkNotNull(fragmentContext);
                String fileName3 = fragment.fileName;
                // Requires a decoded photo; a null bitmap fails the check below before any file is
                // written.
                Bitmap photo = fragment.photo;
                Intrinsics.checkNotNull(photo);

                Intrinsics.checkNotNullParameter(fileName3, "fileName");
                File[] mediaDirs = activity.getExternalMediaDirs();
                Intrinsics.checkNotNullExpressionValue(mediaDirs, "activity.externalMediaDirs");
                File mediaDir = ArraysKt.first(mediaDirs);
                File file = new File(mediaDir, fileName3);
                // An existing file is shared as it is; only a missing one is written, as a PNG, a
                // lossless format that ignores the quality value of 100.
                if (!file.exists()) {
                    try {
                        FileOutputStream stream = new FileOutputStream(file);

                        try {
                            photo.compress(Bitmap.CompressFormat.PNG, 100, stream);
                            stream.flush();
                        } catch (Throwable e) {
                            // Closes the stream with the failure attached, then rethrows, so a
                            // failed compress or flush does not leave the stream open.
                            CloseableKt.closeFinally(stream, e);
                            throw e;
                        }

                        // Normal-path close; together with the catch above, the stream is closed
                        // exactly once on either path.
                        CloseableKt.closeFinally(stream, null);
                    } catch (IOException e) {
                        // The IOException leaves onClick unchanged through sneakyThrow instead of
                        // being wrapped.
                        throw sneakyThrow(e);
                    }
                }

                Uri contentUri = null;
                try {
                    // The authority is the package name plus ".fileprovider"; if the file lies
                    // outside the provider's configured paths, getUriForFile throws
                    // IllegalArgumentException and contentUri stays null.
                    contentUri = FileProvider.getUriForFile(fragmentContext, Intrinsics.stringPlus(fragmentContext.getPackageName(), ".fileprovider"), file);
                } catch (IllegalArgumentException e) {
                }

                // Without a content URI the click does nothing.
                if (contentUri != null) {
                    // Share intent built the same way as ShareCompat.IntentBuilder
                    Intent intent = new Intent().setAction("android.intent.action.SEND");
                    intent.putExtra("androidx.core.app.EXTRA_CALLING_PACKAGE", context.getPackageName());
                    intent.putExtra("android.support.v4.app.EXTRA_CALLING_PACKAGE", context.getPackageName());
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
                    Activity hostActivity;
                    // Unwraps ContextWrapper layers until an Activity appears; since context
                    // starts as the fragment's activity, which is both a ContextWrapper and an
                    // Activity, the first pass ends the loop.
                    while (true) {
                        if (!(context instanceof ContextWrapper)) {
                            hostActivity = null;
                            break;
                        }
                        if (context instanceof Activity) {
                            hostActivity = (Activity) context;
                            break;
                        }

                        context = ((ContextWrapper) context).getBaseContext();
                    }

                    // Records the calling activity's component under both extra keys, next to the
                    // calling package added above.
                    if (hostActivity != null) {
                        ComponentName componentName = hostActivity.getComponentName();
                        intent.putExtra("androidx.core.app.EXTRA_CALLING_ACTIVITY", componentName);
                        intent.putExtra("android.support.v4.app.EXTRA_CALLING_ACTIVITY", componentName);
                    }

                    ArrayList<Uri> streams = new ArrayList<>();
                    streams.add(contentUri);
                    // FileProvider derives the MIME type from the file name's extension.
                    intent.setType(fragmentContext.getContentResolver().getType(contentUri));

                    // With exactly one URI in the list, multiple is false and the single-item SEND
                    // path puts it in EXTRA_STREAM.
                    boolean multiple = streams.size() > 1;
                    if (!multiple) {
                        intent.setAction("android.intent.action.SEND");
                        if (streams.isEmpty()) {
                            intent.removeExtra("android.intent.extra.STREAM");
                            intent.setClipData(null);
                            intent.setFlags(intent.getFlags() & ~Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        } else {
                            intent.putExtra("android.intent.extra.STREAM", streams.get(0));
                            ShareIntentUtils.migrateStreamsToClipData(intent, streams);
                        }
                    } else {
                        intent.setAction("android.intent.action.SEND_MULTIPLE");
                        intent.putParcelableArrayListExtra("android.intent.extra.STREAM", streams);
                        ShareIntentUtils.migrateStreamsToClipData(intent, streams);
                    }

                    // FLAG_GRANT_READ_URI_PERMISSION grants read access to the content URI, so the
                    // receiving app can open it.
                    Intent chooser = Intent.createChooser(intent, null).addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    Intrinsics.checkNotNullExpressionValue(chooser, "builder.createChooserInt\u2026RANT_READ_URI_PERMISSION)");
                    chooser.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    // When no app can handle the chooser, returning avoids an
                    // ActivityNotFoundException from startActivity.
                    if (chooser.resolveActivity(fragmentContext.getPackageManager()) == null) {
                        return;
                    }

                    fragmentContext.startActivity(chooser);
                    return;
                }
                return;
            }
        }
    }

    // Rethrows a checked exception unchanged, since onClick cannot declare it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased at run time, so the checked exception is thrown as
        // is without a throws clause; the RuntimeException return type only lets callers write
        // throw sneakyThrow(e).
        throw (T) thrown;
    }
}
