/*
 * Flies a spinning half-scale star straight from its start to a random point at y=-100 in two
 * seconds, then flags it removed. Unlike Flower it takes no running flag, so it always moves.
 */
package com.melnovex.birdshooter.evinroment;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;

public class Star {

	private float sX, sY, width, height, originX, originY, rotation, scale,
			speedX, speedY;
	private TextureRegion starRegion;
	private boolean isRemoved;

	public Star(TextureRegion starRegion, float sX, float sY) {

		this.starRegion = starRegion;
		this.sX = sX;
		this.sY = sY;
		width = starRegion.getRegionWidth();
		height = starRegion.getRegionHeight();
		// Centering the pivot spins the star about its middle, half a turn per second.
		originX = width / 2f;
		originY = height / 2f;
		scale = 0.5f;

		float destX = MathUtils.random(-200, 700);
		float destY = -100;

		// reach the destination in 2 seconds
		speedX = (destX - sX) / 2f;
		speedY = (destY - sY) / 2f;

	}

	public void render(SpriteBatch spriteBatch, float delta) {

		spriteBatch.draw(starRegion, sX, sY, originX, originY, width, height,
				scale, scale, rotation

		);

		rotation += 180 * delta;
		sX += speedX * delta;
		sY += speedY * delta;

		if (sY <= -100) {
			isRemoved = true;
		}

	}

	public boolean getRemoved() {
		return isRemoved;
	}

}
