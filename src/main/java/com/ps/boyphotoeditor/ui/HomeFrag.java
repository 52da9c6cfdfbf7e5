/*
 * Shows the home screen with the action bar hidden, a banner ad and buttons that open sections,
 * the store page, or the developer's store page. Clicks go through onClick, which drops them while
 * the animator's animating flag is set, and then through dispatchClick. dispatchClick hands the
 * view to AnimationHelper.bindClick with a listener that acts on the view's id. handleBackPress
 * needs two presses before ResetExitTask, posted 2000 ms after each press, clears exitPending.
 * onResume animates the three main buttons and clears the animating flag.
 */
package com.ps.boyphotoeditor.ui;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.ps.boyphotoeditor.R;
import com.ps.boyphotoeditor.base.ToolbarHost;
import com.ps.boyphotoeditor.util.AnimationHelper;
import com.ps.boyphotoeditor.util.ViewClickListener;

public class HomeFrag extends Fragment {

    @BindView(R.id.btnFolder)

    View btnFolder ;

    @BindView(R.id.btnStart)

    View btnStart ;



    @BindView(R.id.btnRate)

    View btnRate ;



    /**
     * Created in onCreate; used to schedule ResetExitTask.
     */
    private Handler handler;

    private Toast exitToast;

    /**
     * True between a back press and the reset that follows it.
     */
    private boolean exitPending;

    private AnimationHelper animator;

    private Runnable resetExitTask = new ResetExitTask();



    @Override

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        ((ToolbarHost) getActivity ()).getSupportActionBar().hide();

        ((ToolbarHost) getActivity()).getSupportActionBar().setTitle(R.string.app_name);

        ((ToolbarHost) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(false);

        ((MainActivity) getActivity()).setDrawerEnabled(false);

        // The white back arrow is set as the up indicator even though up is disabled on this
        // screen.
        final Drawable back = getResources().getDrawable(R.drawable.ic_arrow_back_white);

        ((MainActivity) getActivity()).getSupportActionBar().setHomeAsUpIndicator(back);



        View view = inflater.inflate(R.layout.frag_home, container, false);

        ButterKnife.bind(this, view);



        // The banner is requested without the network check that GalleryFragment makes.
        AdView adView = view.findViewById(R.id.adView);

        AdRequest adRequest = new AdRequest.Builder().build();

        adView.loadAd(adRequest);



        return view ;

    }



    // A second press before the reset task runs leaves the screen.
    public void handleBackPress() {

        if (exitToast == null) {

            // The toast is built once and reused on every later press.
            exitToast = Toast.makeText(getActivity(), R.string.pressBackAgainToExit, Toast.LENGTH_SHORT);

        }



        exitToast.show();



        // The first press only arms exitPending; a press while it is still armed finishes the
        // activity.
        if (exitPending) {

            getActivity().finish();

        } else {

            exitPending = true;

        }



        // Posts a fresh reset on every press without removing earlier ones. Pressing at 0 ms and
        // again at 1500 ms exits; pressing at 0 ms and again at 2500 ms only arms the flag again.
        handler.postDelayed(resetExitTask, 2000);

    }



    @Override

    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        animator = AnimationHelper.getInstance();

        handler = new Handler();

    }



    @OnClick({R.id.btnFolder, R.id.btnStart, R.id.btnRate, R.id.lay_more, R.id.top_banner})

    void onClick(View view) {

        // Clicks that arrive while the animator reports animating are dropped, not queued.
        if (!animator.animating) dispatchClick(view);

    }



    private void dispatchClick(final View view) {

        animator.bindClick(view, new ViewClickListener() {



            @Override

            public void onViewClick(Object item) {

                // btnStart opens the "EDIT" section and btnFolder the "COLLAGE" section through
                // MainActivity.openSection.
                switch (view.getId()) {

                    case R.id.btnStart :

                        ((MainActivity) getActivity ()).openSection("EDIT");

                        break;

                    case R.id.btnFolder :

                        ((MainActivity) getActivity ()).openSection("COLLAGE");

                        break;

                    case R.id.btnRate :

                        // Tries the store app through the market scheme first. If no activity
                        // handles it, ActivityNotFoundException falls back to the web store page
                        // for the same package.
                        try {

                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getActivity ()

                                    .getPackageName())));

                        } catch (ActivityNotFoundException anfe) {

                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + getActivity ().getPackageName())));

                        }

                        break;
                    case R.id.lay_more :
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google" +
                                ".com/store/apps/developer?id=Example+Developer")));
                        break ;
                    // The top banner takes the click but does nothing.
                    case R.id.top_banner : break ;

                }

            }

        });

    }



    @Override

    public void onResume() {

        super.onResume();



            // Posting through btnStart defers the animation until that view's message queue runs
            // the task.
            btnStart.post(new AnimateButtonsTask());

            // Clearing the flag here means clicks are accepted again whenever the screen resumes,
            // whatever state a previous animation left it in.
            animator.animating = false;



    }



    class AnimateButtonsTask implements Runnable {

        @Override

        public void run() {

            // Only these three buttons are animated; lay_more and top_banner are not.
            animator.animateView(btnStart);

            animator.animateView(btnFolder);

            animator.animateView(btnRate);



        }


    }



    class ResetExitTask implements Runnable {

        @Override

        public void run() {

            exitPending = false;

        }

    }



}
