/*
 * Models a slingshot around one shared rock position. checkTouched grabs the rock when a touch
 * lands in the square x 500-600, y 0-100; drag moves it within a clamped box; and shot releases
 * it, returning true only when both ropes exceed 45 units. render draws base, ropes, arrow and
 * rock, then recomputes rope lengths and angles.
 */
package com.melnovex.birdshooter.player;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;

public class Player {

	private TextureRegion shotRegion, arrowRegion, ropeRegion, rockRegion;
	private Vector2 rockVect;
	private float height1, height2, rotation1, rotation2, angle;
	private boolean isTouched;

	public Player(TextureRegion shotRegion, TextureRegion arrowRegion,
			TextureRegion ropeRegion, TextureRegion rockRegion) {

		this.shotRegion = shotRegion;
		this.arrowRegion = arrowRegion;
		this.ropeRegion = ropeRegion;
		this.rockRegion = rockRegion;
		// This is the rock's rest position. At rest the ropes measure about 34.8 and 29.4 units,
		// so a release without dragging does not fire.
		rockVect = new Vector2(550, 60);

	}

	public void render(SpriteBatch spriteBatch, float delta) {

		spriteBatch.draw(shotRegion, 500, -5);
		spriteBatch.draw(ropeRegion, 518, 83 - height1, 3.5f, height1, 7,
				height1, 1, 1, rotation1);
		spriteBatch.draw(ropeRegion, 568, 83 - height2, 3.5f, height2, 7,
				height2, 1, 1, rotation2);
		spriteBatch.draw(arrowRegion, 544, 90, 0, 0, 11, 81, 1, 1, -angle);
		spriteBatch.draw(rockRegion, rockVect.x - 15, rockVect.y - 10, 30, 32);

		update();
		
	}

	private void update() {

		// rope lengths and angles from each sling post to the rock
		height1 = rockVect.dst(521.5f, 80);
		height2 = rockVect.dst(571.5f, 80);

		// Because y is clamped to at most 80, the denominators here and in the arrow angle (y-82,
		// 90-y) are never zero.
		rotation1 = (float) -(Math.atan((rockVect.x - 518 - 3.5f)
				/ (rockVect.y - 82)) * 180 / Math.PI);
		rotation2 = (float) -(Math.atan((rockVect.x - 568 - 3.5f)
				/ (rockVect.y - 82)) * 180 / Math.PI);

	}

	public void drag(float touchX, float touchY) {

		if (isTouched == true) {
			rockVect.x = MathUtils.clamp(touchX, 435, 655);
			rockVect.y = MathUtils.clamp(touchY, 0, 80);
			// The angle is in degrees from vertical. At the rest point atan(-6/30) gives about
			// -11.3, and the arrow is drawn rotated by its negative.
			angle = (float) (Math.atan((544 - rockVect.x) / (90 - rockVect.y)) * 180 / Math.PI);
		}

	}

	public boolean shot(float touchX, float touchY) {

		boolean wasShot = false;

		// only fires when both ropes are stretched far enough
		if (isTouched == true && (height1 > 45 && height2 > 45)) {

			angle = (float) (Math.atan((544 - rockVect.x) / (90 - rockVect.y)) * 180 / Math.PI);
			rockVect.set(550, 60);
			isTouched = false;

			wasShot = true;

		} else {
			// A failed release snaps the rock back but leaves isTouched set, so further drags
			// still move it.
			rockVect.set(550, 60);
		}

		return wasShot;

	}

	public boolean checkTouched(float touchX, float touchY) {

		boolean wasTouched;

		if (touchX >= 500 && touchX <= 600 && touchY >= 0 && touchY <= 100) {
			isTouched = true;
			rockVect.x = MathUtils.clamp(touchX, 435, 655);
			rockVect.y = MathUtils.clamp(touchY, 0, 80);
			angle = (float) (Math.atan((544 - rockVect.x) / (90 - rockVect.y)) * 180 / Math.PI);
			wasTouched = true;
		} else {
			isTouched = false;
			wasTouched = false;
		}

		return wasTouched;

	}

	public float getAngle() {

		return angle;

	}

	public Vector2 getBowPosition() {
		return new Vector2(550,60);
	}

}
