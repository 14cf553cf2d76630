/*
 * Keeps the list of drifting clouds. Each render draws and advances every cloud and removes any
 * that report themselves gone. Only while the game runs, it counts time and adds a new cloud at
 * x=800 every 15 seconds. Four clouds, at x=200 to 800 and 200 units apart, exist from
 * construction.
 */
package com.melnovex.birdshooter.evinroment;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;

import java.util.ArrayList;
import java.util.Iterator;

public class CloudLayer {

	private float stateTime;
	private TextureRegion cloudRegion;
	private ArrayList<Cloud> clouds;

	public CloudLayer(TextureRegion cloudRegion) {

		this.cloudRegion = cloudRegion;
		clouds = new ArrayList<Cloud>();
		clouds.add(new Cloud(200, MathUtils.random(240, 420), cloudRegion));
		clouds.add(new Cloud(400, MathUtils.random(240, 420), cloudRegion));
		clouds.add(new Cloud(600, MathUtils.random(240, 420), cloudRegion));
		clouds.add(new Cloud(800, MathUtils.random(240, 420), cloudRegion));

	}

	public void render(SpriteBatch spriteBatch, float delta, boolean isRunning) {

		Iterator<Cloud> iters = clouds.iterator();

		while (iters.hasNext()) {
			Cloud cloud = iters.next();

			cloud.render(spriteBatch, delta, isRunning);

			if (cloud.getRemoved() == true) {

				// Removing through the iterator rather than the list avoids a
				// ConcurrentModificationException while looping.
				iters.remove();

			}

		}

		if (isRunning == true) {
			update(delta);
		}

	}

	private void update(float delta) {

		stateTime += delta;

		if (stateTime >= 15) {

			stateTime = 0;
			clouds.add(new Cloud(800, MathUtils.random(240, 420), cloudRegion));

		}

	}

}
