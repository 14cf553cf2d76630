/*
 * Runs the game built without ads, as the desktop start builds it, inside a bare Android host so
 * the same Phone driver can play it.
 */
package com.melnovex.birdshooter;

import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.view.KeyEvent;

import com.badlogic.gdx.backends.android.AndroidApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The desktop start's game, BirdShooter() with no ads, hosted here without a display. */
@RunWith(RobolectricTestRunner.class)
public class DesktopStartTest {

    /**
     * Hosts BirdShooter() directly, with none of the launcher's layout around its view.
     */
    public static class NoAdsHost extends AndroidApplication {
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            initialize(new BirdShooter());
        }
    }

    @Test
    public void playsWithNoAdsAndEscapeAndBackspacePause() {
        Phone phone = new Phone(NoAdsHost.class);
        phone.frames(100);
        phone.tap(265, 335);
        assertTrue(phone.screen() instanceof GameScreen);
        phone.key(KeyEvent.KEYCODE_ESCAPE);
        assertTrue(phone.top() instanceof PauseLayer);
        // KEYCODE_DEL is Android's backspace key; pressed on the pause layer it resumes play.
        phone.key(KeyEvent.KEYCODE_DEL);
        assertTrue(phone.<Boolean>game("isRunning"));
    }
}
