/*
 * Builds a bird layer and a rock layer directly on the game's atlas, outside any screen, to check
 * wave timing and how rocks meet birds and the tree. The batch comes from a running level-1 screen
 * and must be begun while the layer renders.
 */
package com.melnovex.birdshooter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.Rectangle;
import com.melnovex.birdshooter.birds.Bird;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The bird and rock layers on the game's own atlas. */
@RunWith(RobolectricTestRunner.class)
public class LayersTest {

    private static String spawned(List<Bird> birds) {
        List<String> names = new ArrayList<>();
        for (Bird bird : birds) {
            names.add(bird.getClass().getSimpleName() + "@" + Phone.<Float>field(bird, "bX").intValue());
        }
        return names.toString();
    }

    @Test
    public void wavesSpawnOneOrTwoBirdsOneWaveAFrameAndNotWhilePaused() {
        Phone phone = Phone.playing(1);
        SpriteBatch batch = phone.game("spriteBatch");
        BirdLayer layer = new BirdLayer(phone.game("gameAtlas"), new TimeLine[]{
                new TimeLine("0", "02000"), new TimeLine("0", "00201"), new TimeLine("1", "10000")});
        batch.begin();
        layer.render(batch, 0.1f, true);
        // Only the first wave spawns on the first render, though the second is also due; a kind
        // with two birds puts one at each side, x = -100 and 800.
        assertEquals("[BirdPurple@-100, BirdPurple@800]", spawned(layer.getBirds()));
        layer.render(batch, 0.1f, true);
        assertEquals(5, layer.getBirds().size());
        assertEquals("[BirdBlack@-100, BirdBlack@800]", spawned(layer.getBirds().subList(2, 4)));
        // A single bird takes one of the two sides.
        assertTrue(spawned(layer.getBirds().subList(4, 5)).matches("\\[BirdBrown@(-100|800)]"));
        // A paused render adds no time, so the clock reads 0.3 after the next call and only 0.3 +
        // 0.8 = 1.1 passes the third wave's one second; counting the 5 would have spawned it at
        // 5.2.
        layer.render(batch, 5, false);
        layer.render(batch, 0.1f, true);
        assertEquals(5, layer.getBirds().size());
        layer.render(batch, 0.8f, true);
        assertEquals(6, layer.getBirds().size());
        batch.end();
    }

    @Test
    public void aRockKillsOneLiveBirdAndTheTreeStopsItFirst() {
        Phone phone = Phone.playing(1);
        TextureAtlas atlas = phone.game("gameAtlas");
        BirdLayer birds = new BirdLayer(atlas, new TimeLine[0]);
        birds.addBird(300, 200, Bird.BirdType.Blue);
        birds.addBird(300, 200, Bird.BirdType.Blue);
        BulletLayer rocks = new BulletLayer(atlas.findRegion("rock"));
        // Two birds share one spot; each rock kills one live bird, so the third finds only dead
        // ones and the score stops at 2.
        int[] scores = {1, 2, 2};
        for (int score : scores) {
            rocks.addBullet(90, 320, 200, false);
            rocks.CheckEnterCollider(birds);
            assertEquals(score, rocks.getScore());
        }

        BirdLayer low = new BirdLayer(atlas, new TimeLine[0]);
        low.addBird(50, 100, Bird.BirdType.Blue);
        BulletLayer stopped = new BulletLayer(atlas.findRegion("rock"));
        stopped.addBullet(90, 70, 100, false);
        // The tree rectangle covers the rock's spot, so it stops the rock before it reaches the
        // bird.
        stopped.CheckEnterCollider(low, new Rectangle(0, 0, 150, 350));
        assertEquals(0, stopped.getScore());
        assertFalse(low.getBirds().get(0).getDead());
    }
}
