/*
 * Shared state and drawing for a bird: a two-frame flight animation while it is alive, then a
 * falling, spinning death frame over a smoke puff. Subclasses supply only update, which moves bX
 * and bY. render calls update only while the bird is alive and running, then decides when
 * getRemoved becomes true. The owner calls die to kill a bird and uses getBounds for hit tests.
 */
package com.melnovex.birdshooter.birds;

import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.utils.Array;

/** 
 *  鸟的大类
 **/
public abstract class Bird {
	public enum BirdType {Blue,Purple,Black,Black_White,Brown}
	
	/** 移动动画 */
	protected Animation<TextureRegion> birdAnimation;
	/** 死亡图片 */
	protected TextureRegion dieRegion;
	/** 死亡爆炸图片 */
	private TextureRegion smokeRegion;
	/** 死亡是否需要移除 */
	protected boolean isRemoved;
	/** 是否死亡 */
	protected boolean isDead;
	/** x坐标 */
	protected float bX;
	/** y坐标 */
	protected float bY;
	/** 动画宽 */
	private float width;
	/** 动画高 */
	private float height;
	/** 旋转rate */
	private float originX;
	/** 旋转rate */
	private float originY;
	/** 死亡动画宽 */
	private float d_width;
	/** 死亡动画高 */
	private float d_height;
	/** 死亡旋转rate */
	private float d_originX;
	/** 死亡旋转rate */
	private float d_originY;
	/** 动画时间 */
	private float stateTime;
	/** 方向对称 */
	protected boolean isLeft;
	/** 比例 */
	private float scale;
	/** 死亡下落速度 */
	private float fallSpeed;
	/** 死亡旋转的角度 */
	private float deadRotation;
	/** 飞出区域后是否移除(否则坐标改变重新出现) */
	protected boolean removeByDirection;
	
	public Bird(float bX,float bY,TextureRegion smokeRegion,Array<TextureAtlas.AtlasRegion> regions){
		// regions must hold at least three entries: two flight frames swapped every 0.2 s, and the
		// death frame at index 2.
		this.birdAnimation=new Animation<TextureRegion>(0.2f, regions.get(0),regions.get(1));
		this.dieRegion=regions.get(2);
		this.smokeRegion=smokeRegion;
		this.bX=bX;
		this.bY=bY;
		width=regions.get(0).getRegionWidth();
		height=regions.get(0).getRegionHeight();
		originX=width/2;
		originY=height/2;
		d_width=regions.get(2).getRegionWidth();
		d_height=regions.get(2).getRegionHeight();
		d_originX=d_width/2;
		d_originY=d_height/2;
		fallSpeed=120;
		// Birds spawned right of x 400 fly left and are mirrored by a negative x scale when drawn.
		isLeft=(bX>400)?true:false;
		scale=0.7f;
	}
	
	
	public abstract void update(float delta);
	
	/** 渲染 */
	public void render(SpriteBatch spriteBatch, float delta,boolean isRunning){
		if(!isDead){	//没有死
			if(isRunning){
				stateTime+=delta;
				// After 10 s of running time removeByDirection is set. This stops subclasses from
				// wrapping and lets the check below remove the bird once it is off screen.
				if(stateTime>=10){	//飞过10s 方向判定
					removeByDirection=true;
				}
				update(delta);
			}
			spriteBatch.draw(birdAnimation.getKeyFrame(stateTime, true),bX, bY, originX, originY, width, 
					height, (isLeft?-scale : scale), scale, 0);
		}else{	//死亡
			// Centers the 150x150 smoke on the middle of the death frame.
			spriteBatch.draw(smokeRegion,
					bX + d_width / 2 - 75,
					bY + d_height / 2 - 75,
					75,75,150, 150, (isLeft?-scale : scale), scale, deadRotation);
			spriteBatch.draw(dieRegion,bX, bY, d_originX, d_originY, d_width, d_height, (isLeft?-scale : scale), scale, deadRotation);
			if(isRunning){
				bY-=fallSpeed*delta;
				// Fall speed grows by 13 every running frame, so a dead bird keeps speeding up
				// until bY reaches -100, when it is marked removed.
				fallSpeed+=13;
				if(bY<=-100&&removeByDirection){
					isRemoved=true;
				}else if(bY<=-100&&isDead){
					isRemoved=true;
				}
				deadRotation+=(isLeft?60:-60)*delta;
			}
		}
		if(removeByDirection&&isRunning){		//飞出屏幕后移除
			if(isLeft){
				if(bX<=-100||bY>=480){
					isRemoved=true;
				}
			}else{
				if(bX>=800||bY>=480){
					isRemoved=true;
				}
			}
		}
	}
	
	/** 是否需要移除 */
	public boolean getRemoved(){
		return isRemoved;
	}
	
	/** 死亡 */
	public void die(){
		this.isDead=true;
	}
	/** 死亡 */
	public boolean getDead(){
		return isDead;
	}
	/** 返回矩形区域  */
	public Rectangle getBounds(){
		// Shrinks the box about its center: with width 100 and scale 0.7, the box starts 15 in and
		// is 70 wide.
		return new Rectangle(bX+originX*(1-scale),bY+originY*(1-scale),width*scale,height*scale);
	}
	

}
