/*
 * Plays levels on the game screen through Phone and checks level data, the sling, rock flight and
 * hits, the tree and the music button. The sling's rock rests at 550, 60, and a pull fires only
 * when released.
 */
package com.melnovex.birdshooter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.melnovex.birdshooter.birds.Bird;
import com.melnovex.birdshooter.player.Player;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GameScreenTest {

    private static List<Bullet> rocks(Phone phone) {
        // Rocks in flight, held by the game's bullet layer.
        return Phone.field(phone.<BulletLayer>game("bulletLayer"), "bullets");
    }

    private static Vector2 rock(Phone phone) {
        return Phone.field(phone.<Player>game("player"), "rockVect");
    }

    @Test
    public void aLevelReadsItsLimitAndWavesAndTheSceneMoves() {
        Phone phone = Phone.playing(7);
        // Level 7 reads a star limit of 9 and 23 birds over its waves; the four kinds listed are
        // its first wave, already spawned.
        assertEquals(9, (int) phone.game("starLimit"));
        assertEquals(23, (int) phone.game("totalBirds"));
        List<String> kinds = new ArrayList<>();
        for (Bird bird : phone.birds()) {
            kinds.add(bird.getClass().getSimpleName());
        }
        assertEquals("[BirdBlue, BirdPurple, BirdBlackWhite, BirdBrown]", kinds.toString());
        phone.frames(90);
        assertEquals(4, ((List<?>) Phone.field(phone.game("cloudLayer"), "clouds")).size());
        assertTrue(((List<?>) Phone.field(phone.game("flowerLayer"), "flowers")).size() > 0);
        assertEquals(0, (int) phone.game("score"));
        assertEquals(0, (int) phone.game("star"));
    }

    @Test
    public void aStretchedPullFiresTheAimedWayAndARockKillsTheBirdItMeets() {
        Phone phone = Phone.playing(1);
        // Pulling 90 right and 60 down from rest fires the rock the opposite way, so over five
        // frames it moves left and up.
        phone.pull(550, 60, 640, 0);
        assertEquals(1, rocks(phone).size());
        Bullet flying = rocks(phone).get(0);
        float x = Phone.field(flying, "bX"), y = Phone.field(flying, "bY");
        phone.frames(5);
        assertTrue(Phone.<Float>field(flying, "bX") < x && Phone.<Float>field(flying, "bY") > y);

        phone.frames(180);
        Bird bird = phone.hitOne();
        // The hit is found on the next frame, which kills the bird and scores 1; a dead bird then
        // falls.
        phone.frames(1);
        assertTrue(bird.getDead());
        assertEquals(1, (int) phone.game("score"));
        float fall = bird.getBounds().y;
        phone.frames(5);
        assertTrue(bird.getBounds().y < fall);
    }

    @Test
    public void aRockHitsABirdOnlyWhereItIsDrawnAtSevenTenthsAboutItsCentre() {
        Phone phone = Phone.playing(1);
        phone.frames(180);
        Bird bird = phone.birds().get(0);
        float x = Phone.field(bird, "bX"), y = Phone.field(bird, "bY");
        // Its 64x48 frame shows from (x + 9.6, y + 7.2) to (x + 54.4, y + 40.8); a rock is 24x24.
        BulletLayer rocks = phone.game("bulletLayer");
        // The first rock, below and left of the drawn part, leaves the bird alive; the second,
        // overlapping it near its right edge, kills.
        rocks.addBullet(90, x - 8, y - 5, false);
        phone.frames(1);
        assertFalse(bird.getDead());
        rocks.addBullet(90, x + 62, y + 10, false);
        phone.frames(1);
        assertTrue(bird.getDead());
    }

    @Test
    public void theSlingFiresOnlyAStretchedPullThatStartedOnTheRock() {
        Phone phone = Phone.playing(1);
        // A drag of about 7 units is too short to fire, and the rock goes back to rest; a drag
        // that does not start on the rock does nothing.
        phone.pull(550, 60, 555, 55);
        assertEquals(0, rocks(phone).size());
        assertEquals(new Vector2(550, 60), rock(phone));
        phone.pull(300, 300, 640, 0);
        assertEquals(0, rocks(phone).size());
        phone.touch(MotionEvent.ACTION_DOWN, 550, 60);
        phone.touch(MotionEvent.ACTION_MOVE, 750, -50);
        // Dragging to 750, -50 leaves the rock at 655, 0, so the stretch is bounded rather than
        // following the finger.
        assertEquals(new Vector2(655, 0), rock(phone));
        phone.touch(MotionEvent.ACTION_UP, 100, 400);
        assertEquals(1, rocks(phone).size());
    }

    @Test
    public void fromLevelFiveTheTreeStopsRocks() {
        for (int level = 4; level <= 5; level++) {
            Phone phone = Phone.playing(level);
            phone.pull(550, 60, 700, 80);
            phone.frames(60);
            // The same shot toward the tree is still flying after a second on level 4 but is gone
            // by then on level 5, and it scores nothing either way.
            assertEquals(level < 5 ? 1 : 0, rocks(phone).size());
            assertEquals(0, (int) phone.game("score"));
        }
    }

    @Test
    public void theMusicButtonFlipsTheSettingAndItsIcon() {
        Phone phone = Phone.playing(1);
        boolean music = Data.isMusic;
        phone.tap(58, 445);
        assertEquals(!music, Data.isMusic);
        // Actor 1 of the stage is the music button; its icon shows the setting after the flip.
        Image button = (Image) phone.<Stage>game("stage").getActors().get(1);
        TextureAtlas atlas = phone.game("gameAtlas");
        assertEquals(atlas.findRegion(music ? "bt_music_off" : "bt_music_on"),
                ((TextureRegionDrawable) button.getDrawable()).getRegion());
    }
}
