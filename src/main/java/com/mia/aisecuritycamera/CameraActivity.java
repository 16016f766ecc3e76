/*
 * On first creation, lists the first external media directory, sorts its files by name with
 * FileNameComparator and adds a PhotoFragment for the first one over the whole content area.
 */
package com.mia.aisecuritycamera;

import android.net.Uri;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import java.io.File;

import app.photo.FileNameComparator;
import app.photo.PhotoFragment;
import kotlin.collections.ArraysKt;
import kotlin.jvm.internal.Intrinsics;

/**
 * The camera screen: shows the saved photos from the first one by name, and closes with none.
 */
public final class CameraActivity extends FragmentActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // After a recreation the fragment manager restores the PhotoFragment it already holds, so
        // adding another here would stack two.
        if (savedInstanceState != null) {
            return;
        }
        File[] externalMediaDirs = getExternalMediaDirs();
        Intrinsics.checkNotNullExpressionValue(externalMediaDirs, "externalMediaDirs");
        File[] files = ArraysKt.first(externalMediaDirs).listFiles();
        // listFiles gives null when the folder cannot be listed and an empty array when it is
        // empty; both end the screen.
        if (files == null || files.length == 0) {
            finish();
            return;
        }
        // Example: with b.png and a.png in the folder, sorting puts a.png first, and that file
        // opens.
        File first = ArraysKt.sortedWith(files, new FileNameComparator<>()).get(0);
        getSupportFragmentManager().beginTransaction().add(android.R.id.content, new PhotoFragment(first.getName(), Uri.fromFile(first))).commit();
    }
}
