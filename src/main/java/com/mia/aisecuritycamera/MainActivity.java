/*
 * Puts LoginFragment over the whole content area when the activity is first created.
 */
package com.mia.aisecuritycamera;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import app.photo.LoginFragment;

/**
 * The launcher: shows the login screen.
 */
public final class MainActivity extends FragmentActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On recreation the saved state restores the fragment, and adding it again would put a
        // second login screen on top of the first.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(android.R.id.content, new LoginFragment()).commit();
        }
    }
}
