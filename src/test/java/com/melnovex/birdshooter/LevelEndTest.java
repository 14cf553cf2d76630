/*
 * Plays level 1 to its end through Phone and checks the win and lose layers, the stars, and what
 * the close and ok buttons save. Progress is the "level" preference, the highest level unlocked.
 */
package com.melnovex.birdshooter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.melnovex.birdshooter.evinroment.StarLayer;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LevelEndTest {

    @Test
    public void aWinShowsStarsAndCloseUnlocksAndSavesTheNextLevel() {
        Phone phone = Phone.playing(1);
        phone.playToEnd(7);
        assertTrue(phone.top() instanceof WinLayer);
        assertEquals(3, (int) phone.game("star"));
        phone.frames(30);
        // After half a second the star layer holds stars.
        assertTrue(((List<?>) Phone.field(phone.<StarLayer>game("starLayer"), "stars")).size() > 0);
        // The win layer's close button.
        phone.tap(683, 374);
        assertTrue(phone.screen() instanceof LevelScreen);
        Preferences saved = Gdx.app.getPreferences("BirdShooter");
        assertEquals(2, saved.getInteger("level"));
    }

    @Test
    public void aLossShowsTheLoseLayerAndOkReturnsWithNothingUnlocked() {
        Phone phone = Phone.playing(1);
        phone.playToEnd(2);
        assertTrue(phone.top() instanceof LoseLayer);
        phone.tap(580, 105);
        assertTrue(phone.screen() instanceof LevelScreen);
        assertEquals(1, Data.getData(Data.KEY_LEVEL));
    }

    @Test
    public void starsFollowTheScoreAgainstTheLimit() {
        // Two hits lose with no stars; 3 to 7 hits give 1, 1, 2, 2 and 3 stars against level 1's
        // limit.
        int[] stars = {0, 1, 1, 2, 2, 3};
        for (int hits = 2; hits <= 7; hits++) {
            Phone phone = Phone.playing(1);
            phone.playToEnd(hits);
            assertEquals(hits, (int) phone.game("score"));
            assertEquals(stars[hits - 2], (int) phone.game("star"));
        }
    }

    @Test
    public void winningALevelBelowTheHighestUnlockedUnlocksNothing() {
        Phone phone = Phone.playing(1);
        // Saved after the level started, as if level 3 had been won earlier; a level 1 win must
        // not lower it to 2.
        Data.saveData(Data.KEY_LEVEL, 3);
        phone.playToEnd(7);
        phone.tap(683, 374);
        assertEquals(3, Data.getData(Data.KEY_LEVEL));
    }
}
