package com.ps.boyphotoeditor.ui;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;

import com.ps.boyphotoeditor.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

public class HomeTest extends AppTest {

    @Test
    public void startsOnHome() {
        assertTrue(current() instanceof HomeFrag);
        assertFalse(activity.getSupportActionBar().isShowing());
        assertEquals("Photo Editor", activity.getSupportActionBar().getTitle());
        assertEquals(DrawerLayout.LOCK_MODE_LOCKED_CLOSED, ((DrawerLayout) view(R.id.drawer)).getDrawerLockMode(Gravity.LEFT));
        assertTrue(ShadowLog.getLogsForTag("Ads").get(0).msg.startsWith("Banner"));
    }

    @Test
    public void startOpensEditAndFolderOpensGallery() {
        click(R.id.btnStart);
        assertTrue(current() instanceof EditFrag);
        activity.onBackPressed();
        idle();
        click(R.id.btnFolder);
        assertTrue(current() instanceof GalleryFragment);
    }

    @Test
    public void rateOpensStoreAppOrWebPage() {
        shadowOf(activity.getApplication()).checkActivities(true);
        Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.ps.boyphotoeditor"));
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(web, new ResolveInfo());
        click(R.id.btnRate);
        assertEquals(web.getData(), shadowOf(activity).getNextStartedActivity().getData());
        Intent market = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.ps.boyphotoeditor"));
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(market, new ResolveInfo());
        click(R.id.btnRate);
        assertEquals(market.getData(), shadowOf(activity).getNextStartedActivity().getData());
    }

    @Test
    public void moreOpensDeveloperPageAndBannerDoesNothing() {
        click(R.id.top_banner);
        assertNull(shadowOf(activity).getNextStartedActivity());
        click(R.id.lay_more);
        assertTrue(shadowOf(activity).getNextStartedActivity().getDataString().contains("/store/apps/developer?id="));
    }

    @Test
    public void backTwiceWithinTwoSecondsExits() {
        activity.onBackPressed();
        assertEquals("Press back again to exit", ShadowToast.getTextOfLatestToast());
        idle(2100);
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        idle(1500);
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void buttonsAnimateInAndDropClicksMeanwhile() {
        click(R.id.btnFolder);
        ShadowChoreographer.setPaused(true);
        activity.onBackPressed();
        idle(50);
        assertTrue(view(R.id.btnRate).getScaleX() < 1);
        click(R.id.btnStart);
        assertTrue(current() instanceof HomeFrag);
        ShadowChoreographer.setPaused(false);
        idle();
        assertEquals(1f, view(R.id.btnRate).getScaleX(), 0);
        click(R.id.btnStart);
        assertTrue(current() instanceof EditFrag);
    }

}
