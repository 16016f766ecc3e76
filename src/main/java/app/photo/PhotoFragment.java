/*
 * Displays one image file and lets the user move through, delete and share images with buttons
 * handled by ActionClickListener. The fileName and fileUri fields name the shown image; they are
 * saved to and restored from the instance-state bundle, and the listener overwrites them directly
 * before calling decodeBitmap, updatePhotoView and updateTitle. decodeBitmap fills the photo field
 * and closes the hosting activity when decoding fails. rootView must be inflated before either
 * update method runs, which onCreateView ensures by setting it first.
 */
package app.photo;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.ImageDecoder;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.airbnb.lottie.LottieAnimationView;
import com.mia.aisecuritycamera.PhotoView;
import com.mia.aisecuritycamera.R;

import kotlin.Result;
import kotlin.ResultKt;
import kotlin.jvm.internal.Intrinsics;

public final class PhotoFragment extends Fragment {


   /**
    * Sets the image to show; fileUri must be non-null before onCreateView, since decodeBitmap and
    * updateTitle read it.
    */
   public PhotoFragment(String fileName, Uri fileUri) {
      this.fileName=fileName;
      this.fileUri=fileUri;
   }

   // Used when the system recreates the fragment; onCreate takes the file back from the state.
   public PhotoFragment() {
   }
   public String fileName;
   public Uri fileUri;
   public View rootView;
   /**
    * Null when decoding failed; the share action requires it to be non-null.
    */
   public Bitmap photo;

   @Override
   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      // Only a recreated fragment receives a bundle; the keys match those written in
      // onSaveInstanceState.
      if (savedInstanceState != null) {
         this.fileName = savedInstanceState.getString("fileName");
         this.fileUri = savedInstanceState.getParcelable("fileUri");
      }
   }

   @Override
   public void onSaveInstanceState(Bundle outState) {
      Intrinsics.checkNotNullParameter(outState, "outState");
      super.onSaveInstanceState(outState);
      // Stores the current image, including one the listener switched to, so a recreated fragment
      // reopens the same image.
      outState.putString("fileName", this.fileName);
      outState.putParcelable("fileUri", this.fileUri);
   }

   @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      Intrinsics.checkNotNullParameter(inflater, "inflater");
     View view= inflater.inflate(R.layout.fragment_photo, container, false);
     Intrinsics.checkNotNullExpressionValue(view, "inflater.inflate(R.layou\u2026_photo, container, false)");
        this.rootView = view;
        // Decoding comes before updatePhotoView so the view gets the bitmap; if decoding fails,
        // the activity is already finishing and the view receives null.
        decodeBitmap();
        updatePhotoView();

     {
        View rootView = this.rootView;
         if (rootView != null) {
            View animationDelete =rootView.findViewById(R.id.animationDelete);
            Intrinsics.checkNotNullExpressionValue(animationDelete, "root.findViewById(R.id.animationDelete)");
            LottieAnimationView animationView = (LottieAnimationView) animationDelete;
            // Each button gets its own listener with the action code that selects its onClick
            // branch: 2 deletes, 0 shares, and 1 and 3 switch images.
            animationView.setOnClickListener(new ActionClickListener(this, 2));
         } else {
            Intrinsics.throwUninitializedPropertyAccessException("root");
         }
      }

      {
         View rootView = this.rootView;
         if (rootView != null) {
            View animationShare =rootView.findViewById(R.id.animationShare);
            Intrinsics.checkNotNullExpressionValue(animationShare, "root.findViewById(R.id.animationShare)");
            LottieAnimationView animationView = (LottieAnimationView) animationShare;
            animationView.setOnClickListener(new ActionClickListener(this, 0));
         } else {
            Intrinsics.throwUninitializedPropertyAccessException("root");
         }
      }

      {
         View rootView = this.rootView;
         if (rootView != null) {
            View animationForward =rootView.findViewById(R.id.animationForward);
            Intrinsics.checkNotNullExpressionValue(animationForward, "root.findViewById(R.id.animationForward)");
            LottieAnimationView animationView = (LottieAnimationView) animationForward;
            animationView.setOnClickListener(new ActionClickListener(this, 1));
         } else {
            Intrinsics.throwUninitializedPropertyAccessException("root");
         }
      }

      {
         View rootView = this.rootView;
         if (rootView != null) {
            View animationNext =rootView.findViewById(R.id.animationNext);
            Intrinsics.checkNotNullExpressionValue(animationNext, "root.findViewById(R.id.animationNext)");
            LottieAnimationView animationView = (LottieAnimationView) animationNext;
            animationView.setOnClickListener(new ActionClickListener(this, 3));
         } else {
            Intrinsics.throwUninitializedPropertyAccessException("root");
         }
      }

      // The title is filled last, after the buttons, and needs a non-null fileUri.
      updateTitle();
      View root = this.rootView;
      if (root == null) {
         Intrinsics.throwUninitializedPropertyAccessException("root");
      }


      return root;
   }



   public final void updatePhotoView() {
      View root = this.rootView;
      if (root == null) {
         Intrinsics.throwUninitializedPropertyAccessException("root");
      }

      View photoView = root.findViewById(R.id.photoView);
      Intrinsics.checkNotNullExpressionValue(photoView, "root.findViewById(R.id.photoView)");
      PhotoView photo1 = (PhotoView) photoView;
      // Passes whatever photo holds, possibly null, so decodeBitmap must run first for the new
      // image to appear.
      photo1.setImageBitmap(this.photo);
      photo1.invalidate();
   }

   /**
    * Shows the path part of fileUri; a null fileUri throws NullPointerException.
    */
   public final void updateTitle() {
      View root = this.rootView;
      if (root == null) {
         Intrinsics.throwUninitializedPropertyAccessException("root");
      }

      View txtPhoto = root.findViewById(R.id.txtPhoto);
      Intrinsics.checkNotNullExpressionValue(txtPhoto, "root.findViewById(R.id.txtPhoto)");
      ((TextView) txtPhoto).setText(this.fileUri.getPath());
   }

   public final void decodeBitmap() {
      Uri uri=this.fileUri;
      Context context = getContext();
      Intrinsics.checkNotNull(context);
      Object result = null;

      Intrinsics.checkNotNullParameter(uri, "<this>");
      Intrinsics.checkNotNullParameter(context, "context");
      // Errors of any type are caught here, so a missing or unreadable image closes the screen
      // below instead of crashing the click or view creation.
      try {
         // ImageDecoder exists from API 29 (Q); older versions use the MediaStore call instead.
         if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            ImageDecoder.Source source = ImageDecoder.createSource(context.getContentResolver(), uri);
            Intrinsics.checkNotNullExpressionValue(source, "createSource(context.contentResolver, this)");
            result = ImageDecoder.decodeBitmap(source);
         } else {
            result = MediaStore.Images.Media.getBitmap(context.getContentResolver(), uri);
         }
      } catch (Throwable e) {
         result= ResultKt.createFailure(e);

      }

      // A failed decode leaves a failure marker instead of a bitmap
      if(result instanceof Result.Failure){
         result=null;
      }
      photo= (Bitmap)result;
      // A missing bitmap closes the whole activity, yet callers still go on to updatePhotoView and
      // updateTitle with photo null.
      if(photo==null){
         Activity activity=getActivity();
         Intrinsics.checkNotNull(activity);
         activity.finish();
      }
   }

}
