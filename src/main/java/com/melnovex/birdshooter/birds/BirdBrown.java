/*
 * Brown bird drifting sideways at 100 px/s while bobbing vertically about its spawn height.
 */
package com.melnovex.birdshooter.birds;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.utils.Array;

public class BirdBrown extends Bird {
	private float time;
	private float Amp;
	private double Omega;
	private float b0;

	public BirdBrown(float bX, float bY,TextureRegion smokeRegion,
			Array<TextureAtlas.AtlasRegion> regions) {
		super(bX, bY,smokeRegion,regions);
		b0=bY;
		Amp=50;
		Omega=Math.PI;
	}


	public void update(float delta){
		time+=delta;
		bX+=100*delta*(isLeft?-1:1);
		// With amplitude 50 and omega pi, bY swings between b0-50 and b0+50 once every 2 s, and
		// wrapping never changes b0.
		bY=b0+(float)(Amp*Math.cos(Omega*time));
		if(!removeByDirection){//超过一个区域后坐标改变重新出现
			if(isLeft){
				if(bX<=-100){
					bX=800;
				}
			}else{
				if(bX>=800){
					bX=-100;
				}
			}
		}
	}

}
