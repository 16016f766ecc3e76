/*
 * Inflates the camera screen's layout and sets a click listener on its Lottie animation view; as
 * MainActivityTest checks, a click on that view starts CameraActivity.
 */
package app.photo;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.airbnb.lottie.LottieAnimationView;
import com.mia.aisecuritycamera.R;

import kotlin.jvm.internal.Intrinsics;

/**
 * Screen shown after sign-in; its camera animation opens CameraActivity.
 */
public final class CameraFragment extends Fragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself; attaching it here as well would add it twice.
        View rootView = inflater.inflate(R.layout.fragment_camera, container, false);
        Intrinsics.checkNotNullExpressionValue(rootView, "inflater.inflate(R.layou\u2026camera, container, false)");
        // The cast that follows needs the layout's animationCamera view to be a
        // LottieAnimationView, or it throws ClassCastException.
        View animationCamera = rootView.findViewById(R.id.animationCamera);
        Intrinsics.checkNotNullExpressionValue(animationCamera, "root.findViewById(R.id.animationCamera)");
        ((LottieAnimationView) animationCamera).setOnClickListener(new ActionClickListener(this));
        return rootView;
    }
}
