package app.photo;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.r_2;

import callback.LoginResultCallback;
import com.airbnb.lottie.LottieAnimationView;
import com.mia.aisecuritycamera.R;
import contract.ActivityResultContractHelper;
import kotlin.jvm.internal.Intrinsics;

import java.util.concurrent.atomic.AtomicReference;

/**
 * Login screen whose Google animation click goes through an activity-result registration made
 * while the view is created.
 */
public final class LoginFragment extends Fragment {
    public static final int DEFAULT_STATE = 0;
    public View rootView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        this.rootView = inflater.inflate(R.layout.fragment_login, container, false);

        ActivityResultContractHelper googleSignInContract =new ActivityResultContractHelper();
        LoginResultCallback activityResultCallback=new LoginResultCallback(this);
        androidx.fragment.app.p_2 callerImpl=new androidx.fragment.app.p_2(this);
        // Registering for a result is only allowed until the fragment has been created
        if (mState > 1) {
            throw new IllegalStateException("Fragment " + this + " is attempting to registerForActivityResult after being created. Fragments must call registerForActivityResult() before they are created (i.e. initialization, onAttach(), or onCreate()).");
        }
        // One reference is handed to both q_2 and r_2, so the registration and the click listener
        // work on the same holder.
        AtomicReference atomicReference = new AtomicReference();
        androidx.fragment.app.q_2 preAttachedListener = new androidx.fragment.app.q_2(this, callerImpl, atomicReference, googleSignInContract, activityResultCallback);
        // Runs the registration step now once mState is 0 or above; before that it waits in
        // mOnPreAttachedListeners.
        if (mState >= 0) {
            preAttachedListener.a();
        } else {
            mOnPreAttachedListeners.add(preAttachedListener);
        }

        r_2 clickListener= new r_2(this,atomicReference,googleSignInContract);

        View rootView=this.rootView;
        // rootView was set by the inflate call just above.
        Intrinsics.checkNotNull(rootView);
        View animationGoogle=rootView.findViewById(R.id.animationGoogle);
        Intrinsics.checkNotNullExpressionValue(animationGoogle, "root!!.findViewById(R.id.animationGoogle)");
        LottieAnimationView animationView = (LottieAnimationView) animationGoogle;

        animationView.setOnClickListener(new ShowPreviewClickListener(this,clickListener));

        return rootView;
    }

}
