/*
 * ImageView subclass with only the two-argument constructor, the one layout inflation calls; it
 * cannot be built from a lone Context.
 */
package com.mia.aisecuritycamera;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import kotlin.jvm.internal.Intrinsics;

/**
 * The photo screen's image view.
 */
public final class PhotoView extends ImageView {
    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        Intrinsics.checkNotNullParameter(context, "context");
    }
}
