/*
 * Adds a flower at a random x between 200 and 900 at y=500 once per second of running time. Each
 * render draws, advances and prunes every flower that has flagged itself removed.
 */
package com.melnovex.birdshooter.evinroment;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;

import java.util.ArrayList;
import java.util.Iterator;

public class FlowerLayer {

	private float stateTime;
	private ArrayList<Flower> flowers;
	private TextureRegion flowerRegion;

	public FlowerLayer(TextureRegion flowerRegion) {

		flowers = new ArrayList<Flower>();
		this.flowerRegion = flowerRegion;

	}

	public void render(SpriteBatch spriteBatch, float delta, boolean isRunning) {

		Iterator<Flower> iters = flowers.iterator();

		while (iters.hasNext()) {
			Flower flower = iters.next();

			flower.render(spriteBatch, delta, isRunning);

			if (flower.getRemoved() == true) {

				iters.remove();

			}
		}

		if (isRunning == true) {
			update(delta);
		}

	}

	private void update(float delta) {

		stateTime += delta;

		if (stateTime >= 1) {
			flowers.add(new Flower(MathUtils.random(200, 900), 500,
					flowerRegion));
			// Since each flower falls for 4 seconds, about four are on screen at once.
			stateTime = 0;
		}

	}

}
