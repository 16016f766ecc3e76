package callback;

import androidx.activity.result.ActivityResultCallback;

import app.photo.CameraFragment;
import app.photo.LoginFragment;
import kotlin.jvm.internal.Intrinsics;

/**
 * With a chosen account, replaces the login screen by the camera screen in the same container;
 * a cancelled sign-in (null) leaves it.
 */
public final class LoginResultCallback implements ActivityResultCallback<String> {
    public final LoginFragment fragment;

    public LoginResultCallback(LoginFragment fragment) {
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        this.fragment = fragment;
    }

    @Override
    public final void onActivityResult(String accountName) {
        if (accountName == null) {
            return;
        }
        this.fragment.getParentFragmentManager().beginTransaction().replace(this.fragment.getId(), new CameraFragment()).commit();
    }
}
