/*
 * Owns the bullets in flight. render draws and moves them and deletes those flagged removed.
 * CheckEnterCollider marks bullets that hit a bird or the tree, calls die on the bird and adds
 * each kill to score. A collision only sets a flag, so the hit bullet is dropped on the next
 * render.
 */
package com.melnovex.birdshooter;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;
import com.melnovex.birdshooter.birds.Bird;

import java.util.ArrayList;
import java.util.Iterator;

public class BulletLayer {
    private ArrayList<Bullet> bullets;
    private TextureRegion bulletRegion;
    private int score;

    public BulletLayer(TextureRegion bulletRegion){
        bullets = new ArrayList<Bullet>();
        this.bulletRegion = bulletRegion;

        score = 0;
    }

    public void addBullet(float angle, float bX, float bY,boolean isLeft){
        bullets.add(new Bullet(bulletRegion,angle,bX,bY,isLeft));
    }

    public void  render(SpriteBatch spriteBatch,float delta,boolean isRunning){
        Iterator<Bullet> iters = bullets.iterator();
        while (iters.hasNext()) {
            Bullet bullet = iters.next();
            bullet.render(spriteBatch,delta,isRunning);
            if (bullet.getRemoved())
                iters.remove();
        }
    }

    public void CheckEnterCollider(BirdLayer birdLayer,Rectangle treeRect){
        ArrayList<Bird> birds = birdLayer.getBirds();
        for (int i = 0; i < bullets.size(); i++){
            Bullet bullet = bullets.get(i);
            // A bullet that touches the tree is spent, and no birds are checked for it.
            if (!bullet.getRemoved()) {
                if (bullet.checkCollideWithBounds(treeRect)) {
                    bullet.setRemoved(true);
                } else
                    for (int j = 0; j < birds.size(); j++) {
                        Bird bird = birds.get(j);
                        // Checking the removed flag inside the loop means one bullet kills at most
                        // one bird, and the dead check keeps a bird from being scored twice.
                        if (!bullet.getRemoved() && !bird.getDead() && bullet.checkCollideWithBounds(bird.getBounds())) {
                            bullet.setRemoved(true);
                            bird.die();
                            score++;
                        }
                    }
            }
        }
    }

    public int getScore(){
        return score;
    }

    /**
     * Same as the tree version but without the tree check, so a bullet flies on until it hits a
     * bird.
     */
    public void CheckEnterCollider(BirdLayer birdLayer){
        ArrayList<Bird> birds = birdLayer.getBirds();
        for (int i = 0; i < bullets.size(); i++){
            Bullet bullet = bullets.get(i);
            for (int j = 0; j < birds.size(); j++){
                Bird bird = birds.get(j);

                if (!bullet.getRemoved() && !bird.getDead() && bullet.checkCollideWithBounds(bird.getBounds())){
                    bullet.setRemoved(true);
                    bird.die();
                    score++;
                }
            }
        }
    }
}
