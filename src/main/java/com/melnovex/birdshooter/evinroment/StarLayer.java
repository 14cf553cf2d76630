/*
 * Emits a star from a random x between 100 and 900 at y=500 every tenth of a second, and each
 * render draws, moves and prunes every star. It has no pause flag, so emission never stops.
 */
package com.melnovex.birdshooter.evinroment;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;

import java.util.ArrayList;
import java.util.Iterator;

public class StarLayer {

	private float stateTime;
	private ArrayList<Star> stars;
	private TextureRegion starRegion;

	public StarLayer(TextureRegion starRegion) {

		stars = new ArrayList<Star>();
		this.starRegion = starRegion;
		
	}

	public void render(SpriteBatch spriteBatch, float delta) {
		
		Iterator<Star> iters = stars.iterator();
		
		while (iters.hasNext()) {
			Star star = iters.next();
			
			star.render(spriteBatch, delta);
			
			if (star.getRemoved() == true) {
				
				iters.remove();
				
			}
		}
		
		update(delta);
		
	}

	private void update(float delta) {

		stateTime += delta;

		if (stateTime >= 0.100f) {
			// With two-second flights, this rate keeps about twenty stars alive.
			stars.add(new Star(starRegion, MathUtils.random(100, 900), 500));
			stateTime = 0;
		}

	}

}
