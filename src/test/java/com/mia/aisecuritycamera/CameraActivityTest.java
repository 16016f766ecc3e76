/*
 * Robolectric tests that write small PNGs into the emulated external media folder, start
 * CameraActivity over them and check which file the photo screen shows after clicks on its next,
 * animationForward, delete and share views. Within a test each PNG has its own width, so
 * assertShows can identify the shown image by the decoded bitmap's width and by the caption's
 * path. NATIVE graphics mode makes Bitmap encode and decode real PNG bytes. Every test relies on
 * setUp emptying the folder first.
 */
package com.mia.aisecuritycamera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipData;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/** The photo screen as CameraActivity shows it, over real PNG files in the media folder. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CameraActivityTest {
    /**
     * The first external media directory, the same one CameraActivity lists.
     */
    private File dir;

    @Before
    public void setUp() {
        // Registers an external storage directory so that getExternalMediaDirs returns a usable
        // folder.
        ShadowEnvironment.addExternalDir("sdcard");
        dir = RuntimeEnvironment.getApplication().getExternalMediaDirs()[0];
        // The folder must exist, or listFiles in the loop below returns null.
        dir.mkdirs();
        // The host keeps the folder from one test to the next.
        for (File file : dir.listFiles()) {
            file.delete();
        }
    }

    /** Writes a PNG whose width tells the files apart. */
    private File png(String name, int width) throws IOException {
        File file = new File(dir, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // A width-by-one ARGB image; PNG is lossless and ignores the quality value, so the
            // decoded width equals the given one.
            Bitmap.createBitmap(width, 1, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    private static CameraActivity start() {
        // setup runs create, start and resume, so the fragment transaction has run and the views
        // can be found.
        return Robolectric.buildActivity(CameraActivity.class).setup().get();
    }

    private static void assertShows(CameraActivity activity, File file, int width) {
        PhotoView photoView = activity.findViewById(R.id.photoView);
        // The cast assumes PhotoView holds a BitmapDrawable; any other drawable fails the test
        // with ClassCastException.
        assertEquals(width, ((BitmapDrawable) photoView.getDrawable()).getBitmap().getWidth());
        // The caption must be the file's full path, not only its name.
        assertEquals(file.getPath(), ((TextView) activity.findViewById(R.id.txtPhoto)).getText().toString());
    }

    @Test
    public void opensOnTheFirstFileAndClosesOnNoneOrOneThatDoesNotDecode() throws IOException {
        // The folder is still empty here, so the activity finishes at once.
        assertTrue(start().isFinishing());
        png("b.png", 3);
        File a = png("a.png", 2);
        CameraActivity activity = start();
        // b.png was written first, yet a.png sorts first and is shown.
        assertShows(activity, a, 2);
        assertFalse(activity.isFinishing());

        a.delete();
        new File(dir, "b.png").delete();
        // x.png is now the only file and holds text, so it cannot decode as an image; the activity
        // must finish in this case too.
        try (FileOutputStream out = new FileOutputStream(new File(dir, "x.png"))) {
            out.write("not a picture".getBytes());
        }
        assertTrue(start().isFinishing());
    }

    @Test
    public void previousWrapsFromTheFirstToTheLast() throws IOException {
        png("a.png", 2);
        File b = png("b.png", 3);
        File c = png("c.png", 4);
        CameraActivity activity = start();
        // From a.png, the first file, this click wraps to the last file, c.png, and the next one
        // goes back to b.png.
        activity.findViewById(R.id.animationForward).performClick();
        assertShows(activity, c, 4);
        activity.findViewById(R.id.animationForward).performClick();
        assertShows(activity, b, 3);
    }

    @Test
    public void nextWrapsFromTheLastToTheFirstAndKeepsTheFileOnRotation() throws IOException {
        File a = png("a.png", 2);
        File b = png("b.png", 3);
        ActivityController<CameraActivity> controller = Robolectric.buildActivity(CameraActivity.class).setup();
        // Next moves from a.png to b.png; recreate then destroys and rebuilds the activity, and
        // b.png must still show rather than the first file.
        controller.get().findViewById(R.id.animationNext).performClick();
        CameraActivity activity = controller.recreate().get();
        assertShows(activity, b, 3);
        // From b.png, the last file, next wraps to a.png.
        activity.findViewById(R.id.animationNext).performClick();
        assertShows(activity, a, 2);
    }

    @Test
    public void deleteRemovesTheFileShowsTheNextAndClosesAfterTheLast() throws IOException {
        File a = png("a.png", 2);
        File b = png("b.png", 3);
        CameraActivity activity = start();
        // Deleting a.png removes it from disk, shows the deleted message as a toast and moves on
        // to b.png.
        activity.findViewById(R.id.animationDelete).performClick();
        assertFalse(a.exists());
        assertEquals(activity.getString(R.string.message_deleted), ShadowToast.getTextOfLatestToast());
        assertShows(activity, b, 3);
        assertFalse(activity.isFinishing());

        // b.png is now the only file, so deleting it leaves nothing to show and the activity
        // finishes.
        activity.findViewById(R.id.animationDelete).performClick();
        assertFalse(b.exists());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void shareStartsTheChooserOnlyWithAHandlerAndRewritesAMissingFile() throws IOException {
        File a = png("a.png", 2);
        CameraActivity activity = start();
        activity.findViewById(R.id.animationShare).performClick();
        // Nothing can handle the chooser intent yet, so the click must start no activity.
        assertNull(shadowOf(activity).getNextStartedActivity());

        ComponentName chooserHandler = new ComponentName("android", "ChooserActivity");
        IntentFilter filter = new IntentFilter(Intent.ACTION_CHOOSER);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        // Registers an activity with an ACTION_CHOOSER filter in the default category so that the
        // next share click finds a handler.
        shadowOf(activity.getPackageManager()).addActivityIfNotPresent(chooserHandler);
        shadowOf(activity.getPackageManager()).addIntentFilterForActivity(chooserHandler, filter);
        // The file is removed before sharing; the click must write it again before the share goes
        // out.
        a.delete();
        activity.findViewById(R.id.animationShare).performClick();
        assertTrue(a.exists());

        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/png", send.getType());
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // The stream goes out as a content URI from the app's file provider authority, repeated in
        // the ClipData with read permission granted, so the receiving app can open it without
        // access to the folder.
        assertEquals("content", uri.getScheme());
        assertEquals("com.mia.aisecuritycamera.fileprovider", uri.getAuthority());
        ClipData clipData = send.getClipData();
        assertEquals(uri, clipData.getItemAt(0).getUri());
        assertTrue((send.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
    }
}
