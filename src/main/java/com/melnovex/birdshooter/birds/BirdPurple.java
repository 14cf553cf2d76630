/*
 * Purple bird climbing at 30 degrees at 120 px/s, which is about 104 px/s across and 60 px/s up.
 */
package com.melnovex.birdshooter.birds;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.utils.Array;

public class BirdPurple extends Bird {

	private float cosAngle;
	private float sinAngle;
	private float y0;
	
	
	public BirdPurple(float x,float y,TextureRegion smokeRegion,Array<TextureAtlas.AtlasRegion> regions) {
		super(x, y,smokeRegion,regions);
		cosAngle=(float) Math.cos(Math.PI/6);
		sinAngle=(float) Math.sin(Math.PI/6);
		y0=y;
	}

	@Override
	public void update(float delta) {
		if(isLeft){
			bX-=cosAngle*120*delta;
			bY+=sinAngle*120*delta;
			// Until removeByDirection is set, reaching the top edge returns the bird to its spawn
			// height at the opposite side: x 800 when flying left, -100 when flying right.
			if(!removeByDirection&&bY>=480){//removeByDirection为false时重新出现
				bX=800;
				bY=y0;
			}
		}else{
			bX+=cosAngle*120*delta;
			bY+=sinAngle*120*delta;
			if(!removeByDirection&&bY>=480){
				bX=-100;
				bY=y0;
			}
		}
	}

}
