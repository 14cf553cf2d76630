/*
 * Black bird that follows a chain of Bezier segments through fixed points. It goes from its spawn
 * point to vects[1], then loops 1→2→3→4→1, flipping its facing at vects[3] and again on each
 * return to vects[1]. Once removeByDirection is set, the next return to vects[1] sends it back
 * toward its spawn point.
 */
package com.melnovex.birdshooter.birds;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Array;
import com.melnovex.birdshooter.Bezier;

public class BirdBlack extends Bird {
	
	private Vector2[] vects=new Vector2[5];
	private int current;
	private Bezier bezier;
	
	public BirdBlack(float x, float y,TextureRegion smokeRegion,
			Array<TextureAtlas.AtlasRegion> regions) {
		super(x, y,smokeRegion,regions);
		if(isLeft){
			vects[0]=new Vector2(x,y);
			vects[1]=new Vector2(700,240);
			vects[2]=new Vector2(350,380);
			vects[3]=new Vector2(0,240);
			vects[4]=new Vector2(350,100);
		}else{
			vects[0]=new Vector2(x,y);
			vects[1]=new Vector2(0,240);
			vects[2]=new Vector2(350,380);
			vects[3]=new Vector2(700,240);
			vects[4]=new Vector2(350,100);
		}
		bezier=new Bezier(1.2f, false, vects[current],vects[current+1]);
	}
	
	public void update(float delta){
		Vector2 p=bezier.bezier(delta);
		this.bX =p.x;
		this.bY =p.y;
		if(bezier.getFinish()){
			current++;
			if(current==5){
				// Setting current back to 1 restarts the loop. With removeByDirection, the flip is
				// undone so the bird faces back along the path it came in on.
				current=1;
				this.isLeft=!this.isLeft;
				if(removeByDirection){
					this.isLeft=!this.isLeft;
					bezier=new Bezier(1, false, vects[1],vects[0]);
					return;
				}
			}
			if(current==4){
				bezier=new Bezier(3, false, vects[current],vects[1]);
			}else if(current<4){
				if(current==3){
					this.isLeft=!this.isLeft;
				}
				bezier=new Bezier(3, false, vects[current],vects[current+1]);
			}
		}
	}

}
