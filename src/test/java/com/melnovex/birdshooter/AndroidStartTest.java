/*
 * Starts the Android launcher under Robolectric and checks its window, its view tree and its first
 * screens. The layout holds the game view first and the banner second, drawn above it at the
 * bottom left. Saved progress lives in the "BirdShooter" preferences under "level", which the game
 * reads and writes through Data.
 */
package com.melnovex.birdshooter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.badlogic.gdx.Gdx;
import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AndroidStartTest {

    @Test
    public void opensFullScreenWithTheBannerOverTheGameViewAndStartsOnTheSplash() {
        Phone phone = new Phone();
        Window window = phone.activity.getWindow();
        assertTrue(window.hasFeature(Window.FEATURE_NO_TITLE));
        int flags = window.getAttributes().flags;
        assertTrue((flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
        assertTrue((flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);

        RelativeLayout layout = Phone.field(phone.activity, "mainLayout");
        assertSame(layout, ((android.view.ViewGroup) window.getDecorView().findViewById(android.R.id.content)).getChildAt(0));
        assertSame(phone.graphics.getView(), layout.getChildAt(0));
        AdView banner = (AdView) layout.getChildAt(1);
        int[] rules = ((RelativeLayout.LayoutParams) banner.getLayoutParams()).getRules();
        assertEquals(RelativeLayout.TRUE, rules[RelativeLayout.ALIGN_PARENT_BOTTOM]);
        assertEquals(RelativeLayout.TRUE, rules[RelativeLayout.ALIGN_PARENT_LEFT]);
        assertNotNull(Phone.field(phone.activity, "interstitialAd"));

        phone.frames(1);
        assertTrue(phone.screen() instanceof SplashScreen);
    }

    @Test
    public void splashUnlocksLevelOneOnAFirstRunThenHandsOverToTheLevelScreen() {
        Phone phone = new Phone();
        // Already 1 before any frame, so a first run stores level one as unlocked during start-up.
        assertEquals(1, Gdx.app.getPreferences("BirdShooter").getInteger("level"));
        // Sixty frames of 1/60 s make one second, short of the splash's 1.5 s; forty more reach
        // 100 frames, about 1.67 s.
        phone.frames(60);
        assertTrue(phone.screen() instanceof SplashScreen);
        phone.frames(40);
        assertTrue(phone.screen() instanceof LevelScreen);
    }

    @Test
    public void theHighestUnlockedLevelLastsAcrossRestarts() {
        // Written straight to Android's shared preferences before start, as a previous run would
        // leave it.
        RuntimeEnvironment.getApplication().getSharedPreferences("BirdShooter", Context.MODE_PRIVATE)
                .edit().putInt("level", 3).commit();
        Phone phone = Phone.onLevelScreen();
        assertEquals(3, Data.getData(Data.KEY_LEVEL));
        // 525, 335 is the third level button; it works here only because level 3 was saved.
        phone.tap(525, 335);
        assertTrue(phone.screen() instanceof GameScreen);
        assertEquals(3, (int) phone.game("level"));
    }

    @Test
    public void levelOneStartsWithATapAndItsFirstBirdFliesIntoView() {
        Phone phone = Phone.onLevelScreen();
        phone.tap(265, 335);
        assertTrue(phone.screen() instanceof GameScreen);
        // Level 1's first wave puts two birds in the layer at once; after 90 frames, 1.5 s, the
        // first has flown from off-screen into the 800-wide view.
        assertEquals(2, phone.birds().size());
        phone.frames(90);
        float x = phone.birds().get(0).getBounds().x;
        assertTrue(x > 0 && x < 800);
    }
}
