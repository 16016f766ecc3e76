/*
 * Shows the login screen and starts sign-in when its animation is tapped. onCreateView inflates
 * the layout, registers an activity-result launcher that pairs ActivityResultContractHelper with a
 * LoginResultCallback bound to this fragment, and hands that launcher to a SignInClickListener on
 * the animation view.
 */
package app.photo;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.result.ActivityResultLauncher;
import androidx.fragment.app.Fragment;

import callback.LoginResultCallback;
import com.airbnb.lottie.LottieAnimationView;
import com.mia.aisecuritycamera.R;
import contract.ActivityResultContractHelper;
import kotlin.jvm.internal.Intrinsics;

public final class LoginFragment extends Fragment {
    public static final int DEFAULT_STATE = 0;
    public View rootView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        this.rootView = inflater.inflate(R.layout.fragment_login, container, false);

        ActivityResultContractHelper googleSignInContract =new ActivityResultContractHelper();
        LoginResultCallback activityResultCallback=new LoginResultCallback(this);
        // Registration happens here, before the fragment reaches STARTED, which the
        // activity-result API requires; registering later throws IllegalStateException.
        ActivityResultLauncher<Void> signInLauncher = registerForActivityResult(googleSignInContract, activityResultCallback);

        View rootView=this.rootView;
        Intrinsics.checkNotNull(rootView);
        View animationGoogle=rootView.findViewById(R.id.animationGoogle);
        Intrinsics.checkNotNullExpressionValue(animationGoogle, "root!!.findViewById(R.id.animationGoogle)");
        // The cast requires the layout's animationGoogle view to be a LottieAnimationView.
        LottieAnimationView animationView = (LottieAnimationView) animationGoogle;

        animationView.setOnClickListener(new SignInClickListener(this,signInLauncher));

        return rootView;
    }

}
