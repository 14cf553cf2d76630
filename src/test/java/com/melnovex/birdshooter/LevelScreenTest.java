/*
 * Checks the seven level buttons: which show a number and which a lock, what a tap on each does,
 * how Back leaves, and how winning levels 6 and 7 unlocks. Buttons sit 130 apart in world x on the
 * row at y 335, with level 1 at 265.
 */
package com.melnovex.birdshooter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LevelScreenTest {

    /** The region names the seven buttons show, level 1 first. */
    private static String[] buttons(Phone phone) {
        String[] names = new String[7];
        for (int i = 0; i < 7; i++) {
            Image image = (Image) phone.<Stage>game("stage").getActors().get(i);
            names[i] = ((TextureAtlas.AtlasRegion) ((TextureRegionDrawable) image.getDrawable()).getRegion()).name;
        }
        return names;
    }

    @Test
    public void unlockedButtonsShowTheirNumberAndStartTheirLevelLockedOnesDoNothing() {
        Phone phone = Phone.onLevelScreen();
        Data.saveData(Data.KEY_LEVEL, 2);
        // Showing the level screen again rebuilds the buttons from the new saved level.
        phone.game().showLevelScreen();
        assertEquals("[1, 2, lock, lock, lock, lock, lock]", java.util.Arrays.toString(buttons(phone)));
        Object levelScreen = phone.screen();
        phone.tap(525, 335);
        // The locked third button leaves the same screen instance in place.
        assertSame(levelScreen, phone.screen());
        phone.tap(395, 335);
        assertEquals(2, (int) phone.game("level"));
    }

    @Test
    public void backQuitsTheApp() {
        Phone phone = Phone.onLevelScreen();
        phone.key(KeyEvent.KEYCODE_BACK);
        assertTrue(phone.activity.isFinishing());
    }

    @Test
    public void levelSevenOpensOnceLevelSixIsWonAndStaysOpenAfterItIsWon() {
        for (int level = 6; level <= 7; level++) {
            Phone phone = Phone.playing(level);
            // Twenty hits is only a bound; play stops as soon as a result layer shows.
            phone.playToEnd(20);
            phone.tap(683, 374);
            assertTrue(phone.screen() instanceof LevelScreen);
            assertEquals("[1, 2, 3, 4, 5, 6, 7]", java.util.Arrays.toString(buttons(phone)));
        }
        // Winning the last level keeps the saved level at 7 rather than raising it.
        assertEquals(7, Data.getData(Data.KEY_LEVEL));
    }
}
