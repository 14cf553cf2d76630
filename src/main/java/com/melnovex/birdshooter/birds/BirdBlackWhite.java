/*
 * Black-and-white bird that rides a single Bezier built from all five points. The first and last
 * points lie beyond the side edge opposite the point at x 400, and the middle points sweep between
 * y 100 and 480.
 */
package com.melnovex.birdshooter.birds;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Array;
import com.melnovex.birdshooter.Bezier;

public class BirdBlackWhite extends Bird {

	private Vector2[] vects=new Vector2[5];
	private Bezier bezier;

	public BirdBlackWhite(float x, float y,TextureRegion smokeRegion,
			Array<TextureAtlas.AtlasRegion> regions) {
		super(x, y,smokeRegion,regions);
		if(isLeft){
			vects[0]=new Vector2(1000,100);
			vects[1]=new Vector2(400,100);
			vects[2]=new Vector2(300,480);
			vects[3]=new Vector2(1000,480);
			vects[4]=new Vector2(1000,380);
		}else{
			vects[0]=new Vector2(-200,100);
			vects[1]=new Vector2(400,100);
			vects[2]=new Vector2(400,480);
			vects[3]=new Vector2(-200,480);
			vects[4]=new Vector2(-200,380);
		}
		bezier=new Bezier(5, true, vects);
	}

	public void update(float delta){
		Vector2 p=bezier.bezier(delta);
		// Facing follows horizontal motion: a new x at or right of the old one faces right,
		// otherwise the bird faces left.
		if(bX<=p.x){
			isLeft=false;
		}else{
			isLeft=true;
		}
		this.bX =p.x;
		this.bY =p.y;
	}

}
