/*
 * Click listener holding a fragment and an activity result launcher; each click launches that
 * launcher with no input.
 */
package app.photo;

import android.view.View;

import androidx.activity.result.ActivityResultLauncher;

import kotlin.jvm.internal.Intrinsics;

/**
 * Starts the sign-in that LoginFragment registered.
 */
public final class SignInClickListener implements View.OnClickListener {
    public final LoginFragment fragment;
    public final ActivityResultLauncher<Void> launcher;

    public SignInClickListener(LoginFragment fragment, ActivityResultLauncher<Void> launcher) {
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        Intrinsics.checkNotNullParameter(launcher, "launcher");
        this.fragment = fragment;
        this.launcher = launcher;
    }

    @Override
    public final void onClick(View view) {
        // A Void input can only be null, so every launch is the same request, whatever view was
        // clicked.
        this.launcher.launch(null);
    }
}
