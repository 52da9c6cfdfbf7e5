/*
 * Wires an EditFrag to its layout: the constructor finds each required view under the source root
 * and stores it in the fragment's fields, and it sends clicks on seven views (lock, text, cancel,
 * done, addphoto, filter, sticker) to the fragment's one onViewClicked method. Each clickable view
 * is also kept in a field of this class so that unbind can later remove its listener. unbind first
 * clears the fragment's fields and then detaches the listeners. It works only once per binding and
 * throws IllegalStateException on any later call.
 */
package com.ps.boyphotoeditor.ui;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ps.boyphotoeditor.R;
import com.rtugeek.android.colorseekbar.ColorSeekBar;
import com.wang.avi.AVLoadingIndicatorView;
import com.xiaopo.flying.sticker.StickerView;

public class EditFrag_ViewBinding implements Unbinder {
  /**
   * The bound fragment. unbind sets it to null, and that null is how a second unbind call is
   * detected.
   */
  private EditFrag target;

  /**
   * Kept only so unbind can still reach the lock view after the fragment's own lock field has been
   * nulled.
   */
  private View viewLock;

  private View viewText;

  private View viewCancel;

  private View viewDone;

  private View viewAddPhoto;

  private View viewFilter;

  private View viewSticker;

  /**
   * Every lookup uses findRequiredView, so the layout must contain each id used here or the
   * binding fails.
   */
  public EditFrag_ViewBinding(final EditFrag target, View source) {
    this.target = target;

    View view;
    target.bottomActionButtons = Utils.findRequiredView(source, R.id.bottomActionButtons, "field 'bottomActionButtons'");
    target.colorseek = Utils.findRequiredViewAsType(source, R.id.colorseek, "field 'colorseek'", RelativeLayout.class);
    target.filterrecycle = Utils.findRequiredViewAsType(source, R.id.filterrecycle, "field 'filterrecycle'", RecyclerView.class);
    target.flMain = Utils.findRequiredView(source, R.id.flMain, "field 'flMain'");
    target.imageView = Utils.findRequiredViewAsType(source, R.id.imageView, "field 'imageView'", ImageView.class);
    // The lock view is both a field and a click target, so it is fetched once as a plain View,
    // cast to ImageView for the field, and kept in viewLock for later listener removal.
    view = Utils.findRequiredView(source, R.id.lock, "field 'lock' and method 'onViewClicked'");
    target.lock = Utils.castView(view, R.id.lock, "field 'lock'", ImageView.class);
    viewLock = view;
    // The debouncing listener drops clicks that follow each other too closely, so a quick double
    // tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The colorSlider id fills the field named mColorSeekBar; the field and the id do not share a
    // name.
    target.mColorSeekBar = Utils.findRequiredViewAsType(source, R.id.colorSlider, "field 'mColorSeekBar'", ColorSeekBar.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", AVLoadingIndicatorView.class);
    target.rvFonts = Utils.findRequiredViewAsType(source, R.id.rvFonts, "field 'rvFonts'", RecyclerView.class);
    target.sliding_tabs = Utils.findRequiredViewAsType(source, R.id.sliding_tabs, "field 'sliding_tabs'", TabLayout.class);
    // stickerView and stickerview are two different fields, told apart only by case: the first
    // holds the StickerView, the second a LinearLayout with its own id.
    target.stickerView = Utils.findRequiredViewAsType(source, R.id.stickerView, "field 'stickerView'", StickerView.class);
    target.stickerview = Utils.findRequiredViewAsType(source, R.id.stickerview, "field 'stickerview'", LinearLayout.class);
    target.bottomSelectedLayout = Utils.findRequiredViewAsType(source, R.id.bottomSelectedLayout, "field 'bottomSelectedLayout'", LinearLayout.class);
    target.textSelected = Utils.findRequiredViewAsType(source, R.id.textSelected, "field 'textSelected'", EditText.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    // The text, cancel, done, addphoto, filter and sticker views have no field in the fragment.
    // Only their click listener is bound, so onViewClicked must tell them apart by v's id.
    view = Utils.findRequiredView(source, R.id.text, "method 'onViewClicked'");
    viewText = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.cancel, "method 'onViewClicked'");
    viewCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.done, "method 'onViewClicked'");
    viewDone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.addphoto, "method 'onViewClicked'");
    viewAddPhoto = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.filter, "method 'onViewClicked'");
    viewFilter = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.sticker, "method 'onViewClicked'");
    viewSticker = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    // The target is copied to a local before the member is nulled, so the rest of unbind can still
    // reach the fragment.
    EditFrag target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields drops the fragment's references to the view hierarchy.
    target.bottomActionButtons = null;
    target.colorseek = null;
    target.filterrecycle = null;
    target.flMain = null;
    target.imageView = null;
    target.lock = null;
    target.mColorSeekBar = null;
    target.progressBar = null;
    target.rvFonts = null;
    target.sliding_tabs = null;
    target.stickerView = null;
    target.stickerview = null;
    target.bottomSelectedLayout = null;
    target.textSelected = null;
    target.viewpager = null;

    // Each anonymous listener captures the final target, so it is removed here; otherwise the
    // views would keep the fragment reachable.
    viewLock.setOnClickListener(null);
    viewLock = null;
    viewText.setOnClickListener(null);
    viewText = null;
    viewCancel.setOnClickListener(null);
    viewCancel = null;
    viewDone.setOnClickListener(null);
    viewDone = null;
    viewAddPhoto.setOnClickListener(null);
    viewAddPhoto = null;
    viewFilter.setOnClickListener(null);
    viewFilter = null;
    viewSticker.setOnClickListener(null);
    viewSticker = null;
  }
}
