/*
 * Fills HomeFrag's three button fields and sends clicks on those buttons, plus lay_more and
 * top_banner, to the fragment's onClick. Each clickable view is kept here so unbind can detach its
 * listener after nulling the fragment's fields; unbind works only once.
 */
package com.ps.boyphotoeditor.ui;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ps.boyphotoeditor.R;

public class HomeFrag_ViewBinding implements Unbinder {
  private HomeFrag target;

  /**
   * Held only so unbind can remove the listener after the fragment's btnFolder field is nulled.
   */
  private View viewFolder;

  private View viewStart;

  private View viewRate;

  private View viewLayMore;

  private View viewTopBanner;

  public HomeFrag_ViewBinding(final HomeFrag target, View source) {
    this.target = target;

    View view;
    // Each button serves as both field and click target, so one lookup fills the fragment field
    // and this class's field.
    view = Utils.findRequiredView(source, R.id.btnFolder, "field 'btnFolder' and method 'onClick'");
    target.btnFolder = view;
    viewFolder = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnStart, "field 'btnStart' and method 'onClick'");
    target.btnStart = view;
    viewStart = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnRate, "field 'btnRate' and method 'onClick'");
    target.btnRate = view;
    viewRate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // lay_more and top_banner have no field in the fragment; only their listeners are bound.
    view = Utils.findRequiredView(source, R.id.lay_more, "method 'onClick'");
    viewLayMore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.top_banner, "method 'onClick'");
    viewTopBanner = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    HomeFrag target = this.target;
    // A null target means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnFolder = null;
    target.btnStart = null;
    target.btnRate = null;

    // Each listener captures the final target, so it is removed here to stop the views keeping the
    // fragment reachable.
    viewFolder.setOnClickListener(null);
    viewFolder = null;
    viewStart.setOnClickListener(null);
    viewStart = null;
    viewRate.setOnClickListener(null);
    viewRate = null;
    viewLayMore.setOnClickListener(null);
    viewLayMore = null;
    viewTopBanner.setOnClickListener(null);
    viewTopBanner = null;
  }
}
