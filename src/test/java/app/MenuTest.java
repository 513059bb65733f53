/*
 * Drives MainActivity as a user would, through Launch's helpers: tap touches a point, back sends
 * the back key, frames runs render frames, top gives the screen on top and dialog the open
 * dialog's title or null. Each test launches in start and stops in stop.
 */
package app;

import static app.Launch.activity;
import static app.Launch.dialog;
import static app.Launch.frames;
import static app.Launch.tap;
import static app.Launch.top;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.webkit.WebView;

import com.sakthi.fivethreetwo.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.screen.MenuScreen;
import app.screen.TrumpGameScreen;
import game.GamePrefs;

/**
 * The menu's jobs, driven from MainActivity with touches and the back key as a user does.
 */
@RunWith(RobolectricTestRunner.class)
public class MenuTest {
    @Before
    public void start() throws Exception {
        Launch.start();
    }

    @After
    public void stop() {
        Launch.stop();
    }

    @Test
    public void loadingEndsOnTheMenu() throws Exception {
        assertTrue(top() instanceof MenuScreen);
        assertNull(dialog());
    }

    @Test
    public void soundToggleIsKept() {
        assertTrue(GamePrefs.getInstance().isGameSound());
        tap(608, 54);
        // resetInstance drops the held GamePrefs, so the next getInstance shows the setting as
        // kept rather than only as held in the old object.
        GamePrefs.resetInstance();
        assertFalse(GamePrefs.getInstance().isGameSound());
        tap(608, 54);
        GamePrefs.resetInstance();
        assertTrue(GamePrefs.getInstance().isGameSound());
    }

    @Test
    public void creditsOpensAndBackClosesIt() throws Exception {
        tap(960, 112);
        assertEquals("Credits", dialog());
        tap(640, 60);
        assertNull(dialog());
    }

    @Test
    public void helpShowsThePageUntilClosed() {
        tap(960, 220);
        // Two frames are run before ShadowDialog looks for the help dialog.
        frames(2);
        Dialog help = ShadowDialog.getLatestDialog();
        assertTrue(help.isShowing());
        WebView page = help.findViewById(R.id.helpContent);
        assertEquals("file:///android_asset/howtoplay2.html", shadowOf(page).getLastLoadedUrl());
        help.findViewById(R.id.ad_but_close).performClick();
        assertFalse(help.isShowing());
    }

    @Test
    public void rateAndMoreAppsOpenTheStore() {
        tap(736, 54);
        Intent rate = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        // StoreLinks.rateApp builds this URL from the package name.
        assertEquals("market://details?id=com.sakthi.fivethreetwo", rate.getDataString());
        tap(320, 220);
        Intent more = shadowOf(activity).getNextStartedActivity();
        // The publisher comes from the same string resource that StoreLinks.showMoreApps reads, so
        // the check follows the resource's value.
        assertEquals("market://search?q=pub:" + activity.getString(R.string.publisher), more.getDataString());
    }

    @Test
    public void gameOptionsStorePointsAndStartAGame() throws Exception {
        tap(960, 330);
        assertEquals("Game Options", dialog());
        // A tap near the top edge closes the options with no level chosen.
        tap(640, 10);
        assertNull(dialog());
        // Level buttons by x, paired with the points a trick each sets: 304 gives 5, 640 gives 10,
        // 976 gives 20.
        float[] levels = { 304, 640, 976 };
        int[] points = { 5, 10, 20 };
        for (int i = 0; i < 3; i++) {
            tap(960, 330);
            tap(levels[i], 364);
            assertEquals(points[i], GamePrefs.getInstance().getPlayPoint());
            assertTrue(top() instanceof TrumpGameScreen);
            // Pause, then Menu.
            tap(1215, 655);
            // Returning to MenuScreen lets the next pass open the options again from the menu.
            tap(640, 370);
            assertTrue(top() instanceof MenuScreen);
        }
    }

    @Test
    public void backClosesADialogThenAsksToExit() throws Exception {
        tap(960, 112);
        // The first back closes the credits; only with no dialog open does back ask to exit.
        Launch.back();
        assertNull(dialog());
        Launch.back();
        assertEquals("Exit Game", dialog());
        // In the exit dialog the left button keeps the game running and the right one finishes the
        // activity.
        tap(448, 60);
        assertNull(dialog());
        assertFalse(activity.isFinishing());
        Launch.back();
        tap(832, 60);
        assertTrue(activity.isFinishing());
    }
}
