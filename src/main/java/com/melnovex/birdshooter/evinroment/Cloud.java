/*
 * Draws one cloud at a random scale of 0.5 to 1.0 and, while the game runs, slides it left until
 * it flags itself removed for its owning layer to drop.
 */
package com.melnovex.birdshooter.evinroment;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;

public class Cloud {

	private float cX, cY, width, height, scale;
	private TextureRegion cloudRegion;
	private boolean isRemoved;

	public Cloud(float cX, float cY, TextureRegion cloudRegion) {
		this.cX = cX;
		this.cY = cY;
		this.cloudRegion = cloudRegion;
		width = cloudRegion.getRegionWidth();
		height = cloudRegion.getRegionHeight();
		scale = MathUtils.random(0.5f, 1.0f);
	}

	public void render(SpriteBatch spriteBatch, float delta, boolean isRunning) {

		spriteBatch.draw(cloudRegion, cX, cY, 0, 0, width, height, scale, scale,
				0);

		if (isRunning == true) {
			// At 20 units per second, a cloud spawned at x=800 reaches the -123 cutoff after about
			// 46 seconds.
			cX -= 20 * delta;

			// drifted fully off the left edge
			if (cX <= -123) {
				isRemoved = true;
			}
		}

	}

	public boolean getRemoved() {
		return isRemoved;
	}

}
