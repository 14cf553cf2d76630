/*
 * Moves a spinning flower in a straight line from its start point to a random spot at y=-100. It
 * advances only while the game runs, and flags itself removed on reaching that cutoff so its layer
 * drops it.
 */
package com.melnovex.birdshooter.evinroment;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;

public class Flower {

	private float fX, fY, width, height, originX, originY, rotation, scale,
			speedX, speedY;
	private TextureRegion flowerRegion;
	private boolean isRemoved;

	public Flower(float fX, float fY, TextureRegion flowerRegion) {

		this.fX = fX;
		this.fY = fY;
		width = flowerRegion.getRegionWidth();
		height = flowerRegion.getRegionHeight();
		originX = width / 2f;
		originY = height / 2f;
		scale = MathUtils.random(0.5f, 1.0f);
		this.flowerRegion = flowerRegion;

		// With destY fixed at -100 and a start at y=500, speedY becomes (-100 - 500) / 4 = -150
		// units per second.
		float destX = MathUtils.random(-200, 700);
		float destY = -100;

		// reach the destination in 4 seconds
		speedX = (destX - fX) / 4f;
		speedY = (destY - fY) / 4f;

	}

	public void render(SpriteBatch spriteBatch, float delta, boolean isRunning) {

		spriteBatch.draw(flowerRegion, fX, fY, originX, originY, width, height,
				scale, scale, rotation

		);
		
		if(isRunning == true){
			
			rotation += 180 * delta;
			fX += speedX * delta;
			fY += speedY * delta;

			if (fY <= -100) {
				isRemoved = true;
			}
		}

	}

	public boolean getRemoved() {
		return isRemoved;
	}

}
