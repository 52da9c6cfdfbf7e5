/*
 * Fills GalleryFragment's recyclerView and txtEmpty from the layout, failing if either id is
 * missing, and clears them again in unbind, which may be called only once.
 */
package com.ps.boyphotoeditor.ui;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ps.boyphotoeditor.R;

public class GalleryFragment_ViewBinding implements Unbinder {
  private GalleryFragment target;

  public GalleryFragment_ViewBinding(GalleryFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.txtEmpty = Utils.findRequiredViewAsType(source, R.id.txtEmpty, "field 'txtEmpty'", TextView.class);
  }

  @Override
  public void unbind() {
    GalleryFragment target = this.target;
    // A null target means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.txtEmpty = null;
  }
}
