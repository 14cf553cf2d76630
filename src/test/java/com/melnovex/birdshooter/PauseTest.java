/*
 * Checks the pause layer on level 1: the pause button, the background and Back put it up, it stops
 * birds moving, and its continue and menu buttons resume or leave. Back on a win or lose layer
 * returns to the level screen.
 */
package com.melnovex.birdshooter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PauseTest {

    @Test
    public void thePauseButtonFreezesPlayUntilContinue() {
        Phone phone = Phone.playing(1);
        phone.tap(768, 445);
        assertTrue(phone.top() instanceof PauseLayer);
        assertFalse(phone.<Boolean>game("isRunning"));
        float x = phone.birds().get(0).getBounds().x;
        phone.frames(30);
        // A paused screen leaves the bird's x unchanged across half a second of frames.
        assertEquals(x, phone.birds().get(0).getBounds().x, 0);
        phone.tap(470, 280);
        assertFalse(phone.top() instanceof PauseLayer);
        phone.frames(5);
        assertTrue(phone.birds().get(0).getBounds().x != x);
    }

    @Test
    public void menuReturnsToTheLevelScreen() {
        Phone phone = Phone.playing(1);
        phone.tap(768, 445);
        // 470, 140 is the pause layer's menu button, below continue at 470, 280.
        phone.tap(470, 140);
        assertTrue(phone.screen() instanceof LevelScreen);
    }

    @Test
    public void goingToTheBackgroundPutsUpThePauseLayer() {
        Phone phone = Phone.playing(1);
        phone.background();
        assertTrue(phone.top() instanceof PauseLayer);
    }

    @Test
    public void backPausesResumesAndLeavesAResultLayer() {
        Phone phone = Phone.playing(1);
        phone.key(KeyEvent.KEYCODE_BACK);
        assertTrue(phone.top() instanceof PauseLayer);
        // A second Back closes the pause layer and resumes play.
        phone.key(KeyEvent.KEYCODE_BACK);
        assertFalse(phone.top() instanceof PauseLayer);
        assertTrue(phone.<Boolean>game("isRunning"));
        // Seven hits win level 1 and zero lose it, so both result layers meet Back.
        for (int hits : new int[]{7, 0}) {
            phone = Phone.playing(1);
            phone.playToEnd(hits);
            assertTrue(phone.top() instanceof WinLayer || phone.top() instanceof LoseLayer);
            phone.key(KeyEvent.KEYCODE_BACK);
            assertTrue(phone.screen() instanceof LevelScreen);
        }
    }
}
