/*
 * Lists the images in FileManager's photo directory as a three-column grid, newest first, and lets
 * the user open one, multi-select several and delete them. onViewCreated runs LoadFilesTask on a
 * new thread. That task refills the shared photos list and then posts RefreshViewTask to the UI
 * thread, where refreshView switches between the empty message and the grid. Selection lives in
 * the adapter's selectedPhotos. SelectionListener mirrors whether that list is non-empty into
 * MainActivity's selection mode, and the delete dialog removes every selected photo from disk, the
 * list and the media store. A banner ad is requested when the device is online, and an
 * interstitial shows itself as soon as it loads.
 */
package com.ps.boyphotoeditor.ui;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.ps.boyphotoeditor.R;
import com.ps.boyphotoeditor.adapter.GalleryAdapter;
import com.ps.boyphotoeditor.base.ToolbarHost;
import com.ps.boyphotoeditor.model.Photo;
import com.ps.boyphotoeditor.util.FileManager;
import com.ps.boyphotoeditor.util.ItemActionListener;
import com.ps.boyphotoeditor.util.NetworkUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class GalleryFragment extends Fragment {

    @BindView(R.id.recycler_view)

    RecyclerView recyclerView;

    @BindView(R.id.txtEmpty)

    TextView txtEmpty;

    private Handler handler;

    boolean refreshing = false;



    private ItemActionListener itemListener;

    /**
     * Null until the first load. It is filled on the loader thread and read on the UI thread, and
     * later loads clear and refill the same list object instead of replacing it.
     */
    private ArrayList<Photo> photos;

    private GalleryAdapter adapter;



    /**
     * Each task is created once per fragment, so the same instances are reused on every post.
     */
    private Runnable loadTask = new LoadFilesTask();
    private Runnable resetTask = new ResetLoadingTask();
    private Runnable refreshTask = new RefreshViewTask();

    public GalleryFragment() {

        // Created in the constructor so the listener already exists when refreshView passes it to
        // the adapter.
        itemListener = new SelectionListener();

    }



    /**
     * Matches by path rather than by object identity. When no photo matches it returns 0, so with
     * paths [a, b] a lookup for c yields 0 and the caller uses a.
     */
    private int indexOf(Photo photo) {

        for (int i = 0; i < photos.size(); i++) {

            if (photos.get(i).getPath().equals(photo.getPath())) {
                return i;
            }
        }

        return 0;

    }



    /**
     * Must run on the UI thread. A null or empty list shows only txtEmpty; otherwise the grid is
     * shown and the adapter is built the first time photos exist.
     */
    private void refreshView() {

        if (photos == null || photos.size() <= 0) {

            txtEmpty.setVisibility(View.VISIBLE);

            recyclerView.setVisibility(View.GONE);

        } else {

            txtEmpty.setVisibility(View.GONE);

            recyclerView.setVisibility(View.VISIBLE);

                if (adapter == null) {
                    adapter = new GalleryAdapter(getActivity(), photos, itemListener);
                }


            // The first non-empty load attaches the adapter. Every later load only calls refresh
            // on the adapter already attached.
            if (recyclerView.getAdapter() == null) {
                recyclerView.setAdapter(adapter);
            } else {
                adapter.refresh();
            }
        }

    }



    @Override

    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // onCreate runs on the main thread, so this Handler posts to the main looper.
        handler = new Handler();

    }



    @Override

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_gallery, container, false);

        // Fills recyclerView and txtEmpty through the binding class; neither may be used before
        // this call. The casts that follow assume the host activity is both a ToolbarHost and a
        // MainActivity.
        ButterKnife.bind(this, view);

        ((ToolbarHost) getActivity()).getSupportActionBar().show();

        ((ToolbarHost) getActivity()).getSupportActionBar().setTitle(R.string.folder);

        ((ToolbarHost) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        ((MainActivity)getActivity()).setDrawerEnabled(false);
        ((MainActivity)getActivity()).setSelectionMode(false);

        // Runs each time this fragment's view is created, so a new interstitial is requested on
        // every return to this screen.
        loadInterstitialAd();

        setupAd(view);

        return view;
    }

    private void setupAd(View view) {

        final AdView adView = view.findViewById(R.id.adView);
        // When offline the banner is hidden and no request is made; when online its visibility
        // follows the load result through the listener.
        if (!NetworkUtil.isOnline(getActivity())) {

            adView.setVisibility(View.GONE);

        } else {

            AdRequest adRequest = new AdRequest.Builder().build();

            adView.setAdListener(new AdListener() {

                @Override

                public void onAdLoaded() {

                    adView.setVisibility(View.VISIBLE);

                    super.onAdLoaded();

                }



                @Override

                public void onAdFailedToLoad(int i) {

                    adView.setVisibility(View.GONE);

                    super.onAdFailedToLoad(i);

                }

            });
            adView.loadAd(adRequest);

        }
    }



    @Override

    public void onViewCreated(View view, Bundle savedInstanceState) {

        super.onViewCreated(view, savedInstanceState);

        // Three columns per row.
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 3));

        // The file listing runs off the main thread; its result reaches the UI only through
        // runOnUiThread inside LoadFilesTask.
        new Thread(loadTask).start();

    }



    public void loadInterstitialAd() {
        final InterstitialAd interstitial = new InterstitialAd(getActivity());
        // The ad unit id comes from the ad_full_id string resource.
        interstitial.setAdUnitId(getActivity().getResources().getString(R.string.ad_full_id));

        interstitial.setAdListener(new AdListener() {



            @Override

            public void onAdLoaded() {
                super.onAdLoaded();

                // Checked again before show, so show is called only on a loaded ad.
                if (interstitial.isLoaded()) {
                    interstitial.show();
                }

            }



            @Override

            public void onAdClosed() {
                super.onAdClosed();
            }



            @Override

            public void onAdFailedToLoad(int i) {

                super.onAdFailedToLoad(i);

            }

        });

        interstitial.loadAd(new AdRequest.Builder().build());
    }



    // Clears the current selection, or leaves the screen when nothing is selected.
    public void clearSelection() {

        // A selection exists only if the adapter exists and holds at least one photo. Each photo's
        // selected flag is reset before the list is cleared so the grid redraws every item as
        // unselected.
        if (adapter != null && adapter.selectedPhotos != null && adapter.selectedPhotos.size() > 0) {

            for (Photo photo : adapter.selectedPhotos) {

                photo.selected = false;

            }

            adapter.selectedPhotos.clear();

            adapter.refresh();

            // With selectedPhotos now empty, this call switches MainActivity's selection mode off.
            itemListener.onItemSelected(null);

        } else {

            // With nothing selected, the fragment is popped from the back stack instead.
            getActivity().getSupportFragmentManager().popBackStack();

        }

    }



    public void onDeleteClicked() {

        showDeleteConfirm();

    }



    private void showDeleteConfirm() {

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

        builder.setTitle(getString(R.string.do_you_want_to_delete));

        builder.setMessage(getString(R.string.this_photo_will_deleted_permanently));

        // A null listener on the negative button just dismisses the dialog.
        builder.setNegativeButton(getString(R.string.cancel), null);

        builder.setPositiveButton(getString(R.string.ok), new DeleteConfirmListener());

        builder.show();

    }



    class ResetLoadingTask implements Runnable {

        @Override

        public void run() {

            // Only resets the flag; it does not load anything.
            refreshing = false;

        }

    }



    class RefreshViewTask implements Runnable {

        @Override

        public void run() {

            // The loader may finish after the fragment is detached; getActivity is then null and
            // the refresh is skipped.
            if (getActivity() != null) {

                refreshView();
            }

            }

    }



    class LoadFilesTask implements Runnable {

        @Override

        public void run() {

            // listFiles returns null if the directory does not exist or cannot be read, which is
            // handled below as an empty result.
            File[] files = FileManager.getInstance().getPhotoDirectory().listFiles();

            // The list is reused rather than reallocated, so the adapter keeps seeing the same
            // list object.
            if (photos == null) {

                photos = new ArrayList<Photo>();

            } else {

                photos.clear();

            }



            if (files != null) {

                for (int i = 0; i < files.length; i++) {
                    String path = files[i].toString();

                    // The Photo id is the file's index in listFiles order, before sorting, so ids
                    // need not follow display order: files [old, new] get ids 0 and 1 but display
                    // as new (1), then old (0).
                    photos.add(new Photo(i, files[i].lastModified(), path));

                    // The list is re-sorted newest first after every add, so it is in date order
                    // when the loop ends.
                    Collections.sort(photos, new DateComparator());

                }

            }



            // The UI update is posted only while an activity is still attached.
            if (getActivity() != null) {

                getActivity().runOnUiThread(refreshTask);

            }

        }

    }



    // Orders photos from newest to oldest.
    private class DateComparator implements Comparator<Photo> {

        @Override

        public int compare(Photo first, Photo second) {

            // Only the sign of the difference is used. With first=2000 and second=1000, comp is
            // 1000, so -1 is returned and the later photo sorts first.
            long comp = first.getDate() - second.getDate();

            if (comp > 0) {

                return -1;

            } else if (comp < 0) {

                return 1;

            } else {

                return 0;

            }

        }

    }



    class DeleteConfirmListener implements DialogInterface.OnClickListener {

        @Override

        public void onClick(DialogInterface dialog, int which) {



            // For each selected photo: delete the file, drop it from the list, refresh the grid,
            // then remove its media store entry, which needs the attached activity's
            // ContentResolver.
            for (Photo photo : adapter.selectedPhotos) {

                FileManager.getInstance().deleteFile(photo.getPath());

                photos.remove(photo);

                adapter.refresh();

                FileManager.getInstance().deleteFromMedia(getActivity().getContentResolver(), new File(photo.getPath()));



            }

            // Emptying the selection and notifying with null leaves selection mode, as in
            // clearSelection.
            adapter.selectedPhotos.clear();

            itemListener.onItemSelected(null);

        }

    }



    class SelectionListener implements ItemActionListener {

        @Override

        public void onItemClick(Object item) {

            Photo clickedPhoto = (Photo) item;

            // The path is read back from the list entry found by path matching, not from the
            // clicked object itself.
            String path = photos.get(indexOf(clickedPhoto)).getPath();

            // A null path opens nothing. Otherwise the host swaps in a DoneFragment for that path,
            // using the class name as the tag.
            if (path != null) ((ToolbarHost) getActivity()).replaceFragment(DoneFragment.class.getName(), DoneFragment.newInstance(path));

        }


        /**
         * The item argument is ignored. Selection mode is on exactly when the adapter holds at
         * least one selected photo.
         */
        @Override

        public void onItemSelected(Object item) {

            ((MainActivity)getActivity()).setSelectionMode(
                    adapter.selectedPhotos != null && adapter.selectedPhotos.size() != 0);

        }

    }

}
