/*
 * A shot that flies in a straight line from where it was fired, spinning and shrinking as it goes.
 * It flags itself removed once it passes the right or top edge, and BulletLayer then drops it.
 */
package com.melnovex.birdshooter;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;

public class Bullet {
    private TextureRegion bulletRegion;
    private float originX,originY,scale,rotation,cosAngle,sinAngle,bX,bY,width,height,speed;
    private boolean isRemoved;

    public Bullet(TextureRegion bulletRegion,float angle,float bX, float bY, boolean isLeft){
        this.bulletRegion = bulletRegion;

        // The angle is in degrees, and isLeft negates both parts so the bullet flies the opposite
        // way. Example: 30 degrees, not left, at speed 800 gives about 693 pixels per second in x
        // and 400 in y.
        cosAngle = (isLeft ? -1 : 1) * (float) Math.cos(angle*Math.PI/180);
        sinAngle =  (isLeft ? -1 : 1) *(float) Math.sin(angle*Math.PI/180);

        width = bulletRegion.getRegionWidth();
        height = bulletRegion.getRegionHeight();
        originX = width*0.5f;
        originY = height*0.5f;

        scale = 1;
        // Only x is shifted by half the width, which centers the bullet horizontally on the fire
        // point.
        this.bX = bX-originX;
        this.bY = bY;
        speed = 800;
        scale = 0.8f;
    }

    public void render(SpriteBatch spriteBatch,float delta,boolean isRunning){
        spriteBatch.draw(bulletRegion,bX,bY,originX,originY,width,height,scale,scale,rotation);
        if (isRunning){
            rotation += 180*delta;
            bX +=speed*cosAngle*delta;
            bY +=speed*sinAngle*delta;

            // Shrinks by 0.5 per second from 0.8 down to the floor of 0.5, which it reaches after
            // 0.6 seconds.
            scale -= delta*0.5f;
            if (scale <= 0.5f)
                scale = 0.5f;

            if (bX >= 800 || bY >= 480)
                isRemoved = true;
        }
    }

    public boolean getRemoved(){
        return isRemoved;
    }

    public void setRemoved(boolean isRemoved){
        this.isRemoved = isRemoved;
    }

    public boolean checkCollideWithBounds(Rectangle rect){
        // The hit box uses the unscaled region size at the draw position and ignores scale and
        // rotation.
        Rectangle bulletRect = new Rectangle(bX,bY,width,height);
        return bulletRect.overlaps(rect);
    }
}
