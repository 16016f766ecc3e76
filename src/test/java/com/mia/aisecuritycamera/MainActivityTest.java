/*
 * Robolectric tests of the sign-in flow. answerSignIn clicks the Google animation, answers the
 * account chooser that the click started with the given result and drains the main looper so that
 * any fragment transaction runs. A cancelled answer must leave the login screen in place; a reply
 * carrying an account name must replace it with the camera screen, whose camera animation then
 * starts CameraActivity.
 */
package com.mia.aisecuritycamera;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.AccountManager;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/** The app's start: the login screen, the sign-in and the camera screen behind it. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private static Intent answerSignIn(MainActivity activity, int resultCode, Intent data) {
        activity.findViewById(R.id.animationGoogle).performClick();
        // Null if the click started nothing for a result, and the next line then throws
        // NullPointerException.
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        shadowOf(activity).receiveResult(started.intent, resultCode, data);
        // The result callback's transaction is committed asynchronously; idling the main looper
        // runs it before the caller checks the views.
        shadowOf(Looper.getMainLooper()).idle();
        return started.intent;
    }

    private static MainActivity signedIn() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Any account name works here; the callback only needs a non-null one.
        answerSignIn(activity, Activity.RESULT_OK, new Intent().putExtra(AccountManager.KEY_ACCOUNT_NAME, "someone@gmail.com"));
        return activity;
    }

    @Test
    public void signInAsksForAGoogleAccountAndOpensTheCameraScreen() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        Intent chooser = answerSignIn(activity, Activity.RESULT_CANCELED, null);
        // The chooser intent must carry the allowed account types under this extra, with Google
        // accounts as the only type.
        assertArrayEquals(new String[]{"com.google"}, chooser.getStringArrayExtra("allowableAccountTypes"));
        // After a cancel the login view is still there and no camera view exists.
        assertNotNull(activity.findViewById(R.id.animationGoogle));
        assertNull(activity.findViewById(R.id.animationCamera));

        answerSignIn(activity, Activity.RESULT_OK, new Intent().putExtra(AccountManager.KEY_ACCOUNT_NAME, "someone@gmail.com"));
        assertNull(activity.findViewById(R.id.animationGoogle));
        assertNotNull(activity.findViewById(R.id.animationCamera));
    }

    @Test
    public void cameraButtonOpensCameraActivity() {
        MainActivity activity = signedIn();
        activity.findViewById(R.id.animationCamera).performClick();
        // Only the class name of the started intent's component is checked, not its extras or
        // flags.
        assertEquals(CameraActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
