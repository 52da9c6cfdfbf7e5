/*
 * Lets a fragment reach the host's action bar and swap the shown fragment without knowing the
 * activity's class.
 */
package com.ps.boyphotoeditor.base;

import android.support.v4.app.Fragment;
import android.support.v7.app.ActionBar;

/**
 * An activity that owns the action bar and the fragment container.
 */
public interface ToolbarHost {

    ActionBar getSupportActionBar();

    void replaceFragment(String tag, Fragment fragment);

}
