/*
 * Edits a photo shown in imageView, with added stickers and text going into stickerView.
 * onViewClicked takes every button click. togglePanel and closePanels keep at most one of the
 * filter, sticker and text panels visible, and done and cancel close an open panel before doing
 * anything else. The chosen face lives in font: NameAdapter sets it and addText reads it. Saving
 * draws flMain on the main thread, writes the JPEG on a worker thread, then returns to the main
 * thread to show DoneFragment.
 */
package com.ps.boyphotoeditor.ui;

import android.app.Activity;
import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Typeface;
import android.media.MediaScannerConnection;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ps.boyphotoeditor.R;
import com.ps.boyphotoeditor.base.ToolbarHost;
import com.ps.boyphotoeditor.util.FileManager;
import com.rtugeek.android.colorseekbar.ColorSeekBar;
import com.wang.avi.AVLoadingIndicatorView;
import com.xiaopo.flying.sticker.StickerView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Edits one photo: filters, stickers and text over it, saved as a JPEG into the photo directory.
 * The filter list, the sticker panel and the text panel open one at a time above the buttons.
 */
public class EditFrag extends Fragment {

    /**
     * Matched in onActivityResult to recognise the picker's result.
     */
    private static final int PICK_IMAGE = 1;

    @BindView(R.id.bottomActionButtons) View bottomActionButtons;
    @BindView(R.id.colorseek) RelativeLayout colorseek;
    @BindView(R.id.filterrecycle) RecyclerView filterrecycle;
    @BindView(R.id.flMain) View flMain;
    @BindView(R.id.imageView) ImageView imageView;
    @BindView(R.id.lock) ImageView lock;
    @BindView(R.id.colorSlider) ColorSeekBar mColorSeekBar;
    @BindView(R.id.progressBar) AVLoadingIndicatorView progressBar;
    @BindView(R.id.rvFonts) RecyclerView rvFonts;
    @BindView(R.id.sliding_tabs) TabLayout sliding_tabs;
    @BindView(R.id.stickerView) StickerView stickerView;
    @BindView(R.id.stickerview) LinearLayout stickerview;
    @BindView(R.id.bottomSelectedLayout) LinearLayout bottomSelectedLayout;
    @BindView(R.id.textSelected) EditText textSelected;
    @BindView(R.id.viewpager) ViewPager viewpager;

    /**
     * Starts as the default face, so text added before any font is tapped still has one.
     */
    private Typeface font = Typeface.DEFAULT;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_edit, container, false);
        // Must come before the adapters are set, because the bound fields are null until this
        // call.
        ButterKnife.bind(this, view);
        // The row index becomes applyFilter's position, so the order of R.array.filters has to
        // match the cases there.
        filterrecycle.setAdapter(new NameAdapter(getResources().getStringArray(R.array.filters), false));
        rvFonts.setAdapter(new NameAdapter(getResources().getStringArray(R.array.fonts), true));
        viewpager.setAdapter(new StickerPagerAdapter());
        // Tab titles come from StickerPagerAdapter.getPageTitle.
        sliding_tabs.setupWithViewPager(viewpager);
        return view;
    }

    @OnClick({R.id.lock, R.id.text, R.id.cancel, R.id.done, R.id.addphoto, R.id.filter, R.id.sticker})
    void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.addphoto:
                // Any installed picker app may answer; its result arrives in onActivityResult.
                startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), PICK_IMAGE);
                break;
            case R.id.filter:
                togglePanel(filterrecycle);
                break;
            case R.id.sticker:
                togglePanel(stickerview);
                break;
            case R.id.text:
                togglePanel(bottomSelectedLayout);
                break;
            case R.id.lock:
                // The lock state is flipped and then read back, so the icon always matches the
                // view's actual state.
                stickerView.setLocked(!stickerView.isLocked());
                lock.setImageResource(stickerView.isLocked() ? R.drawable.ic_lock : R.drawable.ic_unlock);
                break;
            case R.id.done:
                // With the text panel open, done adds the text. With another panel open, done only
                // closes it. With no panel open, done saves. So pressing done over the filter list
                // does not save.
                if (bottomSelectedLayout.getVisibility() == View.VISIBLE) addText();
                else if (!closePanels()) save();
                break;
            case R.id.cancel:
                // The first cancel with a panel open only closes it; the next one leaves the
                // screen.
                if (!closePanels()) getActivity().getSupportFragmentManager().popBackStack();
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled pick or a result without data leaves the photo unchanged.
        if (requestCode == PICK_IMAGE && resultCode == Activity.RESULT_OK && data != null) {
            try {
                // Only the bitmap is replaced, so a colour filter already set on imageView keeps
                // applying to the new photo.
                imageView.setImageBitmap(MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), data.getData()));
            } catch (IOException e) {
                // The photo stays as it was.
            }
        }
    }

    // Opens the panel and closes the others, or closes it when it is open.
    private void togglePanel(View panel) {
        // Read before closePanels hides every panel. Reading it afterwards would always see GONE,
        // and a second tap would reopen the panel instead of closing it.
        boolean open = panel.getVisibility() != View.VISIBLE;
        closePanels();
        if (open) panel.setVisibility(View.VISIBLE);
    }

    // Returns whether a panel was open.
    private boolean closePanels() {
        boolean open = false;
        for (View panel : new View[]{filterrecycle, stickerview, bottomSelectedLayout}) {
            // Collects the flag over all three panels while every one of them is hidden.
            open |= panel.getVisibility() == View.VISIBLE;
            panel.setVisibility(View.GONE);
        }
        return open;
    }

    private void addText() {
        // Trimmed, so text made only of spaces counts as empty.
        String text = textSelected.getText().toString().trim();
        if (text.isEmpty()) {
            Toast.makeText(getActivity(), R.string.enter_text, Toast.LENGTH_SHORT).show();
            return;
        }
        TextView sticker = new TextView(getActivity());
        sticker.setText(text);
        sticker.setTypeface(font);
        // The colour is read at this moment, so later slider moves leave earlier text stickers
        // unchanged.
        sticker.setTextColor(mColorSeekBar.getColor());
        // setTextSize with a bare number uses sp units.
        sticker.setTextSize(32);
        stickerView.addSticker(sticker);
        // Clears the input for the next text. closePanels then hides the text panel.
        textSelected.setText("");
        closePanels();
    }

    // Normal clears the filter; grey, sepia and invert are colour matrices.
    private void applyFilter(int position) {
        if (position == 0) {
            imageView.clearColorFilter();
            return;
        }
        ColorMatrix matrix = new ColorMatrix();
        if (position == 3) {
            // Each colour channel becomes 255 minus itself and alpha is kept, so a red value of
            // 200 becomes 55.
            matrix.set(new float[]{-1, 0, 0, 0, 255, 0, -1, 0, 0, 255, 0, 0, -1, 0, 255, 0, 0, 0, 1, 0});
        } else {
            // Every position except 0 and 3 starts from grey, including 1 and any position above
            // 3.
            matrix.setSaturation(0);
            // postConcat applies this tint after the greying. It adds 40 to red and 20 to green
            // and takes 20 from blue, so a grey of 128 becomes 168, 148, 108.
            if (position == 2) matrix.postConcat(new ColorMatrix(new float[]{1, 0, 0, 0, 40, 0, 1, 0, 0, 20, 0, 0, 1, 0, -20, 0, 0, 0, 1, 0}));
        }
        // A new filter replaces the previous one, so filters never stack.
        imageView.setColorFilter(new ColorMatrixColorFilter(matrix));
    }

    // Draws flMain into a bitmap here, and writes it as a JPEG on another thread.
    private void save() {
        // flMain must already be laid out: createBitmap throws when the width or height is 0.
        Bitmap bitmap = Bitmap.createBitmap(flMain.getWidth(), flMain.getHeight(), Bitmap.Config.ARGB_8888);
        // Captures everything flMain draws, including imageView's colour filter.
        flMain.draw(new Canvas(bitmap));
        progressBar.show();
        // Captured now, because getActivity returns null once the fragment is detached, which can
        // happen before the worker thread finishes.
        Activity activity = getActivity();
        new Thread(() -> {
            File dir = FileManager.getInstance().getPhotoDirectory();
            // The result is ignored. If the folder cannot be made, opening the stream fails and
            // saved ends up false.
            dir.mkdirs();
            // Named by the current millisecond, so saves made in different milliseconds never
            // overwrite each other.
            File file = new File(dir, System.currentTimeMillis() + ".jpg");
            boolean saved;
            try (FileOutputStream out = new FileOutputStream(file)) {
                // JPEG quality 90. compress returns false when encoding fails.
                saved = bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            } catch (IOException e) {
                saved = false;
            }
            // Copied into a local that is assigned once, because the lambda cannot capture saved,
            // which is assigned in two branches.
            boolean done = saved;
            // Views may only be touched on the main thread.
            activity.runOnUiThread(() -> {
                progressBar.hide();
                if (!done) {
                    Toast.makeText(activity, R.string.save_failed, Toast.LENGTH_SHORT).show();
                } else if (isAdded()) {
                    // Has the media index pick up the new file so that other apps can find it.
                    MediaScannerConnection.scanFile(activity, new String[]{file.getPath()}, null, null);
                    ((ToolbarHost) activity).replaceFragment(DoneFragment.class.getName(), DoneFragment.newInstance(file.getPath()));
                }
            });
        }).start();
    }

    // Filter or font names as a row of labels; fonts are shown in their own face.
    class NameAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        private final String[] names;

        private final boolean fonts;

        NameAdapter(String[] names, boolean fonts) {
            this.names = names;
            this.fonts = fonts;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            TextView view = new TextView(getActivity());
            view.setPadding(24, 24, 24, 24);
            return new RecyclerView.ViewHolder(view) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            TextView view = (TextView) holder.itemView;
            view.setText(names[position]);
            // The name is passed as a family name; a name that is not a known family gives a
            // default face.
            if (fonts) view.setTypeface(Typeface.create(names[position], Typeface.NORMAL));
            // position is captured at bind time. This is enough here because the arrays never
            // change.
            view.setOnClickListener(v -> {
                if (!fonts) {
                    applyFilter(position);
                } else {
                    // Takes the face from the row itself, so the chosen font is exactly the one
                    // the row shows.
                    font = view.getTypeface();
                    textSelected.setTypeface(font);
                }
            });
        }

        @Override
        public int getItemCount() {
            return names.length;
        }

    }

    // One page of stickers for each category; a tap adds the sticker over the photo.
    class StickerPagerAdapter extends PagerAdapter {

        /**
         * Runs at construction, which needs the fragment attached for getResources. onCreateView
         * meets this.
         */
        private final String[] names = getResources().getStringArray(R.array.sticker_categories);

        @Override
        public int getCount() {
            return names.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return names[position];
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Each page is both the view and the key object, because instantiateItem returns the
            // page itself.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            LinearLayout page = new LinearLayout(getActivity());
            // sticker_pages holds one array reference per category, in the same order as
            // sticker_categories.
            TypedArray pages = getResources().obtainTypedArray(R.array.sticker_pages);
            TypedArray stickers = getResources().obtainTypedArray(pages.getResourceId(position, 0));
            for (int i = 0; i < stickers.length(); i++) {
                // The id is captured so that each tap adds a new ImageView. The thumbnail itself
                // cannot be moved into stickerView, because a view can have only one parent.
                int id = stickers.getResourceId(i, 0);
                ImageView item = new ImageView(getActivity());
                item.setImageResource(id);
                item.setOnClickListener(v -> {
                    ImageView sticker = new ImageView(getActivity());
                    sticker.setImageResource(id);
                    stickerView.addSticker(sticker);
                });
                // Width 0 with weight 1 splits the row evenly: four stickers each get a quarter.
                page.addView(item, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
            }
            // Safe to recycle here, because the listeners hold the int ids and not the arrays.
            stickers.recycle();
            pages.recycle();
            // The page must be in the container before it is returned.
            container.addView(page);
            return page;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

    }

}
