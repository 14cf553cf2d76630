/*
 * Keeps the live birds, spawns new ones when their timeline entries come due, and draws them each
 * frame. render draws every bird and drops those flagged removed. While the game runs, update
 * advances the clock and fires the first unfired TimeLine whose time has passed. addBirds turns
 * each TimeLine's count per bird type into birds at fixed left or right start positions. getBirds
 * exposes the same list that BulletLayer checks for hits.
 */
package com.melnovex.birdshooter;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.MathUtils;
import com.melnovex.birdshooter.birds.Bird;
import com.melnovex.birdshooter.birds.BirdBlack;
import com.melnovex.birdshooter.birds.BirdBlackWhite;
import com.melnovex.birdshooter.birds.BirdBlue;
import com.melnovex.birdshooter.birds.BirdBrown;
import com.melnovex.birdshooter.birds.BirdPurple;

import java.util.ArrayList;
import java.util.Iterator;

public class BirdLayer {
    private ArrayList<Bird> birds;
    private TextureAtlas gameAtlas;
    private TimeLine[] timeLines;
    private float[] btXs,btYs;
    private float stateTime;

    public BirdLayer(TextureAtlas gameAtlas, TimeLine[] timeLines){
        birds = new ArrayList<Bird>();
        this.timeLines = timeLines;
        this.gameAtlas = gameAtlas;

        // For bird type i, btXs[i] is the left start x and btXs[i + 5] the matching right start x;
        // btYs[i] is the height for that type.
        btXs = new float[]{-100, -100, -100,-100, -100, 800, 800, 800,800, 800};
        btYs = new float[]{240, 140, 140, 140,240};
    }

    public void addBird(float bX, float bY, Bird.BirdType birdType){
        switch (birdType){
            case Blue:
                birds.add(new BirdBlue(bX,bY,gameAtlas.findRegion("smoke"),gameAtlas.findRegions("bird1")));
                break;
            case Purple:
                birds.add(new BirdPurple(bX,bY,gameAtlas.findRegion("smoke"),gameAtlas.findRegions("bird2")));
                break;
            case Black:
                birds.add(new BirdBlack(bX,bY,gameAtlas.findRegion("smoke"),gameAtlas.findRegions("bird3")));
                break;
            case Black_White:
                birds.add(new BirdBlackWhite(bX,bY,gameAtlas.findRegion("smoke"),gameAtlas.findRegions("bird4")));
                break;
            case Brown:
                birds.add(new BirdBrown(bX,bY,gameAtlas.findRegion("smoke"),gameAtlas.findRegions("bird5")));
                break;
        }
    }

    public void render(SpriteBatch spriteBatch, float delta, boolean isRunning){
        Iterator<Bird> iters = birds.iterator();
        while (iters.hasNext()) {
            Bird bird = iters.next();
            bird.render(spriteBatch,delta,isRunning);
            if (bird.getRemoved())
                iters.remove();
        }

        // The spawn clock only advances while running, so a pause delays spawns.
        if (isRunning)
            update(delta);
    }

    private void update(float delta){
        stateTime += delta;
        for (int i = 0; i < timeLines.length; i++)
            if (!timeLines[i].getBoot() && timeLines[i].getTime() <= stateTime){
                addBirds(timeLines[i].getBirds());
                timeLines[i].setBoot(true);
                // At most one timeline fires per frame; another entry that is already due fires on
                // the next frame.
                break;
            }
    }

    private void addBirds(int[] birdCounts){
        for (int i = 0; i < birdCounts.length; i++){
            // A count of 1 spawns one bird on a random side, a count of 2 spawns one on each side,
            // and other counts spawn nothing. Example: counts {0, 2, ...} place two birds of type
            // index 1 at x -100 and 800, y 140.
            if (birdCounts[i] == 1){
                int ran = MathUtils.random(0,1);
                // The bird type is picked by position in BirdType.values(), so birdCounts follows
                // the order in which the enum is declared.
                addBird (ran == 0 ? btXs[i] : btXs[i + 5],btYs[i], Bird.BirdType.values()[i]);
            } else if (birdCounts[i] ==2){
                addBird (btXs[i],btYs[i], Bird.BirdType.values()[i]);
                addBird (btXs[i + 5],btYs[i], Bird.BirdType.values()[i]);
            }
        }
    }

    public ArrayList<Bird> getBirds(){
        return birds;
    }
}
