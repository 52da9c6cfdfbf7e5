package com.ps.boyphotoeditor.ui;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.provider.MediaStore;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.ps.boyphotoeditor.R;
import com.ps.boyphotoeditor.util.FileManager;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowLog;

public class GalleryTest extends AppTest {

    RecyclerView grid;

    // Writes photos modified at the given seconds, then opens the gallery from Home.
    File[] open(int... seconds) throws Exception {
        File dir = FileManager.getInstance().getPhotoDirectory();
        File[] files = new File[seconds.length];
        for (int i = 0; i < seconds.length; i++) {
            dir.mkdirs();
            files[i] = new File(dir, i + ".jpg");
            new FileOutputStream(files[i]).close();
            files[i].setLastModified(seconds[i] * 1000L);
        }
        click(R.id.btnFolder);
        grid = (RecyclerView) view(R.id.recycler_view);
        await(() -> grid.getChildCount() == seconds.length || view(R.id.txtEmpty).isShown());
        return files;
    }

    String shown(View cell) {
        return shadowOf(((BitmapDrawable) ((ImageView) cell).getDrawable()).getBitmap()).getCreatedFromPath();
    }

    @Test
    public void listsNewestFirstInThreeColumnsOrShowsEmptyText() throws Exception {
        open();
        assertTrue(view(R.id.txtEmpty).isShown());
        activity.onBackPressed();
        idle();
        File[] files = open(1, 3, 2);
        assertEquals(3, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        for (int i = 0; i < 3; i++) assertEquals(files[new int[]{1, 2, 0}[i]].getPath(), shown(grid.getChildAt(i)));
    }

    @Test
    public void tapOpensPhoto() throws Exception {
        File[] files = open(1, 2);
        grid.getChildAt(1).performClick();
        idle();
        assertEquals(files[0].getPath(), shown(current().getView()));
    }

    @Test
    public void longPressSelectsAndBackClearsThenLeaves() throws Exception {
        open(1, 2);
        grid.getChildAt(0).performLongClick();
        grid.getChildAt(1).performClick();
        idle();
        assertNotNull(view(R.id.delete));
        assertTrue(current() instanceof GalleryFragment);
        activity.onBackPressed();
        idle();
        assertNull(view(R.id.delete));
        assertTrue(current() instanceof GalleryFragment);
        activity.onBackPressed();
        idle();
        assertTrue(current() instanceof HomeFrag);
    }

    @Test
    public void deleteAsksThenRemovesSelectedFiles() throws Exception {
        File[] files = open(1, 2, 3);
        grid.getChildAt(0).performLongClick();
        grid.getChildAt(2).performClick();
        idle();
        click(R.id.delete);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        assertTrue(files[2].exists() && files[0].exists());
        click(R.id.delete);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertFalse(files[2].exists() || files[0].exists());
        assertEquals(1, grid.getChildCount());
        assertEquals(files[1].getPath(), shown(grid.getChildAt(0)));
        assertNull(view(R.id.delete));
        ShadowContentResolver.DeleteStatement row = shadowOf(activity.getContentResolver()).getDeleteStatements().get(1);
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, row.getUri());
        assertEquals("_data=?", row.getWhere());
        assertEquals(files[0].getPath(), row.getSelectionArgs()[0]);
    }

    @Test
    public void offlineHidesBannerAndInterstitialIsRequested() throws Exception {
        shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        ShadowLog.clear();
        open();
        assertEquals(View.GONE, view(R.id.adView).getVisibility());
        assertEquals(1, ShadowLog.getLogsForTag("Ads").size());
        assertTrue(ShadowLog.getLogsForTag("Ads").get(0).msg.startsWith("Interstitial"));
    }

}
