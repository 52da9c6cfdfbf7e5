/*
 * Hosts every screen in one container inside a drawer. It starts with HomeFrag and replaces the
 * container content for each later screen, adding each to the back stack under its tag. Fragments
 * call setDrawerEnabled, openSection and setSelectionMode, and selectionMode decides whether the
 * gallery menu with delete is inflated. Back presses go first to HomeFrag's or GalleryFragment's
 * own handler; only other screens get the default back-stack pop.
 */
package com.ps.boyphotoeditor.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;

import com.ps.boyphotoeditor.R;
import com.ps.boyphotoeditor.base.ToolbarHost;

/**
 * Hosts every screen in one container inside a drawer, starting on Home, and routes back presses
 * and the action bar's items to the screen that shows.
 */
public class MainActivity extends AppCompatActivity implements ToolbarHost {

    private DrawerLayout drawer;

    private boolean selectionMode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        drawer = findViewById(R.id.drawer);
        // Only on first creation: after recreation the fragment manager restores the container,
        // and another add would stack a second HomeFrag.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.container, new HomeFrag()).commit();
        }
    }

    public void setDrawerEnabled(boolean enabled) {
        // LOCKED_CLOSED also closes a drawer that is open.
        drawer.setDrawerLockMode(enabled ? DrawerLayout.LOCK_MODE_UNLOCKED : DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
    }

    public void openSection(String section) {
        // Only the exact string "EDIT" opens the editor; any other section, null included, opens
        // the gallery.
        replaceFragment(section, "EDIT".equals(section) ? new EditFrag() : new GalleryFragment());
    }

    @Override
    public void replaceFragment(String tag, Fragment fragment) {
        // The tag names both the fragment and its back-stack entry.
        getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment, tag).addToBackStack(tag).commit();
    }

    public void setSelectionMode(boolean on) {
        selectionMode = on;
        // Makes the framework call onCreateOptionsMenu again with the new mode.
        supportInvalidateOptionsMenu();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        if (selectionMode) getMenuInflater().inflate(R.menu.gallery, menu);
        // Returning true shows the menu even when nothing was inflated into it.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.delete) {
            ((GalleryFragment) currentFragment()).onDeleteClicked();
        } else if (item.getItemId() == android.R.id.home) {
            // The action bar's up arrow is handled exactly like the back key, with the same
            // per-screen routing.
            onBackPressed();
        } else {
            return super.onOptionsItemSelected(item);
        }
        return true;
    }

    @Override
    public void onBackPressed() {
        Fragment fragment = currentFragment();
        // HomeFrag and GalleryFragment never reach the default pop from here; their handlers
        // decide what back does.
        if (fragment instanceof HomeFrag) {
            ((HomeFrag) fragment).handleBackPress();
        } else if (fragment instanceof GalleryFragment) {
            ((GalleryFragment) fragment).clearSelection();
        } else {
            super.onBackPressed();
        }
    }

    private Fragment currentFragment() {
        return getSupportFragmentManager().findFragmentById(R.id.container);
    }

}
