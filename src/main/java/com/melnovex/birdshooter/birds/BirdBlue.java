package com.melnovex.birdshooter.birds;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.utils.Array;

/**
 * Blue bird flying straight across at 120 px/s.
 */
public class BirdBlue extends Bird {
	
	
	public BirdBlue(float x,float y,TextureRegion smokeRegion,Array<TextureAtlas.AtlasRegion> regions) {
		super(x,y,smokeRegion,regions);
	}


	@Override
	public void update(float delta) {
		if(isLeft){
			bX-=120f*delta;
			// Until removeByDirection is set it wraps: past x -100 going left it reappears at 850,
			// and past 800 going right it reappears at -150.
			if(!removeByDirection&&bX<=-100){
				bX=850;
			}
		}else{
			bX+=120f*delta;
			if(!removeByDirection&&bX>=800){
				bX=-150;
			}
		}
	}

}
