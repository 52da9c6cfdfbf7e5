/*
 * Runs the whole app under Robolectric with a paused main looper, so nothing scheduled happens
 * until idle advances the clock. click and back each act and then advance one second, which lets
 * animations and fragment transactions finish. gallery creates photo files with chosen
 * modification times before opening the grid, and await polls for results of work done on other
 * threads. The tests then check Home, Gallery and Edit only through their views, the started
 * intents, toasts, dialogs, logs and the content resolver.
 */
package com.ps.boyphotoeditor.ui;

import static android.view.MotionEvent.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ps.boyphotoeditor.R;
import com.ps.boyphotoeditor.util.FileManager;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.concurrent.Callable;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.*;

// Starts the app as Android does and drives it through its views: Home, then Gallery, then Edit.
@RunWith(RobolectricTestRunner.class)
public class AppTest {

    MainActivity activity;

    @Before
    public void start() {
        // setup runs the activity through create, start and resume, like a real launch.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Lets Home's entry animations finish before any test clicks.
        idle(1000);
    }

    void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    View view(int id) {
        return activity.findViewById(id);
    }

    void click(View view) {
        view.performClick();
        idle(1000);
    }

    void click(int id) {
        click(view(id));
    }

    void back() {
        activity.onBackPressed();
        idle(1000);
    }

    Fragment current() {
        return activity.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    // Waits for work that a screen does on another thread.
    void await(Callable<Boolean> done) throws Exception {
        // Up to 200 rounds of 10 ms real sleep plus 10 ms of looper time, about two seconds each,
        // then asserts the condition one last time.
        for (int i = 0; i < 200 && !done.call(); i++) {
            Thread.sleep(10);
            idle(10);
        }
        assertTrue(done.call());
    }

    @Test
    public void startsOnHome() {
        assertTrue(current() instanceof HomeFrag);
        // Home hides the action bar and locks the drawer closed; the first message under the "Ads"
        // log tag must be the banner's.
        assertFalse(activity.getSupportActionBar().isShowing());
        assertEquals("Photo Editor", activity.getSupportActionBar().getTitle());
        assertEquals(DrawerLayout.LOCK_MODE_LOCKED_CLOSED, ((DrawerLayout) view(R.id.drawer)).getDrawerLockMode(Gravity.LEFT));
        assertTrue(ShadowLog.getLogsForTag("Ads").get(0).msg.startsWith("Banner"));
    }

    @Test
    public void startOpensEditAndFolderOpensGallery() {
        click(R.id.btnStart);
        assertTrue(current() instanceof EditFrag);
        back();
        click(R.id.btnFolder);
        assertTrue(current() instanceof GalleryFragment);
    }

    @Test
    public void rateOpensStoreAppOrElseWebPage() {
        // With checking on, starting an intent that nothing resolves throws. The first round
        // registers only the web page, so the store link must fall back to it. The second round
        // also registers the market link, which must then win.
        shadowOf(activity.getApplication()).checkActivities(true);
        for (String uri : new String[]{"https://play.google.com/store/apps/details?id=", "market://details?id="}) {
            Intent store = new Intent(Intent.ACTION_VIEW, Uri.parse(uri + "com.ps.boyphotoeditor"));
            shadowOf(activity.getPackageManager()).addResolveInfoForIntent(store, new ResolveInfo());
            click(R.id.btnRate);
            assertEquals(store.getData(), shadowOf(activity).getNextStartedActivity().getData());
        }
    }

    @Test
    public void moreOpensDeveloperPageAndBannerDoesNothing() {
        // Tapping the banner starts no activity.
        click(R.id.top_banner);
        assertNull(shadowOf(activity).getNextStartedActivity());
        click(R.id.lay_more);
        assertTrue(shadowOf(activity).getNextStartedActivity().getDataString().contains("/developer?id="));
    }

    @Test
    public void backTwiceWithinTwoSecondsExits() {
        // Times: the first back is at 0 s. After its 1 s idle plus 1.1 s more, the second back
        // comes at 2.1 s, too late to exit, and it starts a new window. The third back comes 1 s
        // later and finishes the activity.
        back();
        assertEquals("Press back again to exit", ShadowToast.getTextOfLatestToast());
        idle(1100);
        back();
        assertFalse(activity.isFinishing());
        back();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void buttonsAnimateInAndDropClicksMeanwhile() {
        click(R.id.btnFolder);
        // With the choreographer paused, Home's buttons stay part-way through their grow animation
        // after the return from the gallery.
        ShadowChoreographer.setPaused(true);
        activity.onBackPressed();
        idle(50);
        assertTrue(view(R.id.btnRate).getScaleX() < 1);
        // This click happens while the animation runs and must be dropped; only the click at 825,
        // after the animation ends, may open the editor.
        click(R.id.btnStart);
        ShadowChoreographer.setPaused(false);
        idle(1000);
        assertEquals(1f, view(R.id.btnRate).getScaleX(), 0);
        click(R.id.btnStart);
        assertTrue(current() instanceof EditFrag);
    }

    RecyclerView grid;

    // Writes photos modified at the given seconds, then opens the gallery from Home.
    File[] gallery(int... seconds) throws Exception {
        File[] files = new File[seconds.length];
        File dir = FileManager.getInstance().getPhotoDirectory();
        dir.mkdirs();
        for (int i = 0; i < seconds.length; i++) {
            files[i] = new File(dir, i + ".jpg");
            files[i].createNewFile();
            files[i].setLastModified(seconds[i] * 1000L);
        }
        click(R.id.btnFolder);
        grid = (RecyclerView) view(R.id.recycler_view);
        // Done when every photo has a cell, or the empty text shows for zero photos.
        await(() -> grid.getChildCount() == seconds.length || view(R.id.txtEmpty).isShown());
        return files;
    }

    String shown(View view) {
        // Robolectric records the path each bitmap was decoded from; this gives back which file a
        // cell shows.
        return shadowOf(((BitmapDrawable) ((ImageView) view).getDrawable()).getBitmap()).getCreatedFromPath();
    }

    @Test
    public void galleryListsNewestFirstInThreeColumnsOrShowsEmptyText() throws Exception {
        gallery();
        assertTrue(view(R.id.txtEmpty).isShown());
        back();
        File[] files = gallery(1, 3, 2);
        assertEquals(3, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        // Seconds 1, 3, 2 must show newest first: files[1] (3 s), files[2] (2 s), files[0] (1 s),
        // hence indices 1, 2, 0.
        for (int i = 0; i < 3; i++) assertEquals(files[new int[]{1, 2, 0}[i]].getPath(), shown(grid.getChildAt(i)));
    }

    @Test
    public void galleryTapOpensPhoto() throws Exception {
        File[] files = gallery(1, 2);
        // Newest first, so the second cell is files[0], modified at 1 s.
        click(grid.getChildAt(1));
        assertEquals(files[0].getPath(), shown(current().getView()));
    }

    @Test
    public void galleryLongPressSelectsAndBackClearsThenLeaves() throws Exception {
        gallery(1, 2);
        // The long press selects the first photo. Since a selection now exists, the tap on the
        // second cell toggles it instead of opening it.
        grid.getChildAt(0).performLongClick();
        click(grid.getChildAt(1));
        assertNotNull(view(R.id.delete));
        // The first back only clears the selection, which removes delete from the menu; the second
        // back leaves for Home.
        back();
        assertNull(view(R.id.delete));
        assertTrue(current() instanceof GalleryFragment);
        back();
        assertTrue(current() instanceof HomeFrag);
    }

    @Test
    public void galleryDeleteAsksThenRemovesSelectedFiles() throws Exception {
        File[] files = gallery(1, 2, 3);
        // Cells are files[2], files[1], files[0], so this selects files[2] and then files[0].
        grid.getChildAt(0).performLongClick();
        click(grid.getChildAt(2));
        click(R.id.delete);
        // Button -2 is the dialog's negative button, so nothing is deleted; -1 is the positive
        // button.
        click(ShadowAlertDialog.getLatestAlertDialog().getButton(-2));
        assertTrue(files[0].exists());
        click(R.id.delete);
        click(ShadowAlertDialog.getLatestAlertDialog().getButton(-1));
        assertFalse(files[2].exists() || files[0].exists());
        assertEquals(files[1].getPath(), shown(grid.getChildAt(0)));
        assertEquals(1, grid.getChildCount());
        assertNull(view(R.id.delete));
        // The second delete statement is the one for files[0], the second photo selected; it must
        // match the DATA column against that file's path.
        ShadowContentResolver.DeleteStatement row = shadowOf(activity.getContentResolver()).getDeleteStatements().get(1);
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI + " _data=? " + files[0], row.getUri() + " " + row.getWhere() + " " + row.getSelectionArgs()[0]);
    }

    @Test
    public void galleryOfflineHidesBannerAndRequestsInterstitial() throws Exception {
        // A null active network makes the app offline for the gallery.
        shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        ShadowLog.clear();
        gallery();
        assertEquals(View.GONE, view(R.id.adView).getVisibility());
        assertEquals(1, ShadowLog.getLogsForTag("Ads").size());
        assertTrue(ShadowLog.getLogsForTag("Ads").get(0).msg.startsWith("Interstitial"));
    }

    EditFrag edit() {
        click(R.id.btnStart);
        return (EditFrag) current();
    }

    // Drags the view 50 px to the right and returns where it started.
    float drag(View view) {
        float x = view.getX();
        // obtain takes down time, event time, action, x, y and meta state. The move from x 10 to
        // 60 drags 50 px right.
        view.dispatchTouchEvent(obtain(0, 0, ACTION_DOWN, 10, 10, 0));
        view.dispatchTouchEvent(obtain(0, 0, ACTION_MOVE, 60, 10, 0));
        return x;
    }

    View addSticker(EditFrag edit) {
        click(R.id.sticker);
        // Taps the second sticker on the first category's page.
        click(((ViewGroup) edit.viewpager.getChildAt(0)).getChildAt(1));
        return edit.stickerView.getChildAt(0);
    }

    @Test
    public void editAddPhotoShowsPickedImage() throws Exception {
        EditFrag edit = edit();
        click(R.id.addphoto);
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals("image/*", pick.getType());
        File image = new File(activity.getCacheDir(), "p.png");
        Files.copy(new File("src/main/res/drawable/ic_lock.png").toPath(), image.toPath());
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(image)));
        assertNotNull(edit.imageView.getDrawable());
    }

    @Test
    public void editFilterListAppliesFilter() {
        EditFrag edit = edit();
        click(R.id.filter);
        // Row 3 is the inversion, whose matrix starts with -1. Row 0 then removes the filter.
        // Tapping filter a second time closes the list, because the rows do not close it.
        click(edit.filterrecycle.getChildAt(3));
        ColorMatrix matrix = new ColorMatrix();
        ((ColorMatrixColorFilter) edit.imageView.getColorFilter()).getColorMatrix(matrix);
        assertEquals(-1, matrix.getArray()[0], 0);
        click(edit.filterrecycle.getChildAt(0));
        assertNull(edit.imageView.getColorFilter());
        click(R.id.filter);
        assertFalse(edit.filterrecycle.isShown());
    }

    @Test
    public void editStickerPanelAddsDraggableSticker() {
        EditFrag edit = edit();
        View sticker = addSticker(edit);
        // Two sticker categories give two tabs.
        assertEquals(2, edit.sliding_tabs.getTabCount());
        assertEquals(drag(sticker) + 50, sticker.getX(), 0);
    }

    @Test
    public void editLockStopsDraggingAndSwapsIcon() {
        EditFrag edit = edit();
        View sticker = addSticker(edit);
        click(R.id.lock);
        assertEquals(R.drawable.ic_lock, shadowOf(edit.lock.getDrawable()).getCreatedFromResId());
        // While locked, the drag leaves the sticker where it was.
        assertEquals(drag(sticker), sticker.getX(), 0);
        click(R.id.lock);
        assertEquals(drag(sticker) + 50, sticker.getX(), 0);
    }

    @Test
    public void editTextDoneAddsTypedTextInChosenFontAndColour() {
        EditFrag edit = edit();
        click(R.id.text);
        // Done with empty text only warns and adds nothing.
        click(R.id.done);
        assertEquals("Enter some text first", ShadowToast.getTextOfLatestToast());
        assertEquals(0, edit.stickerView.getChildCount());
        edit.textSelected.setText("Hi");
        // The second font row must give a serif face.
        click(edit.rvFonts.getChildAt(1));
        // Touching the slider at x 100 chooses a colour other than black.
        edit.mColorSeekBar.dispatchTouchEvent(obtain(0, 0, ACTION_DOWN, 100, 5, 0));
        click(R.id.done);
        TextView text = (TextView) edit.stickerView.getChildAt(0);
        assertEquals("Hi", text.getText().toString());
        assertEquals(Typeface.create("serif", Typeface.NORMAL), text.getTypeface());
        assertEquals(edit.mColorSeekBar.getColor(), text.getCurrentTextColor());
        assertNotEquals(0xFF000000, text.getCurrentTextColor());
        assertFalse(edit.bottomSelectedLayout.isShown());
    }

    @Test
    public void editDoneSavesPhotoAndShowsIt() throws Exception {
        EditFrag edit = edit();
        click(R.id.done);
        // The progress bar shows at once, while the file is written on another thread.
        assertTrue(edit.progressBar.isShown());
        await(() -> current() instanceof DoneFragment);
        File[] saved = FileManager.getInstance().getPhotoDirectory().listFiles();
        // The saved file is the only one in the folder, and DoneFragment's path argument must
        // point to it.
        assertEquals(saved[0].getPath(), current().getArguments().getString("path"));
    }

    @Test
    public void editCancelClosesPanelThenLeaves() {
        EditFrag edit = edit();
        click(R.id.sticker);
        // The first cancel closes the sticker panel; the second returns to Home.
        click(R.id.cancel);
        assertFalse(edit.stickerview.isShown());
        click(R.id.cancel);
        assertTrue(current() instanceof HomeFrag);
    }

}
