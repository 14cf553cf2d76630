/*
 * Moves a point along a Bézier curve of any degree over a fixed duration. Each frame it evaluates
 * the Bernstein form from the control points and the elapsed time. bezier advances the time, and
 * getFinish reports when a run without looping has ended.
 */
package com.melnovex.birdshooter;

import com.badlogic.gdx.math.Vector2;

public class Bezier {
    private int length;
    private float time;
    private Vector2 vects[];
    private boolean isLoop;
    private float duration;
    private boolean isFinish;
    private Vector2 position;

    public Bezier(float duration,boolean isLoop,Vector2... vects) {
        this.vects = vects;

        this.position = vects[0];
        this.length = vects.length - 1;
        this.duration = duration;
        this.isLoop = isLoop;

        isFinish = false;
        time = 0;
    }

    public Vector2 bezier(float delta){
        time += delta;
        position = update();
        // Once the duration has passed, the last point is returned instead of the curve value;
        // when looping, the time restarts and the first point is returned.
        if (time >= duration)
            if (!isLoop){
                isFinish = true;
                return vects[vects.length-1];
            } else {
                time = 0;
                position = vects[0];
            }

        return position;
    }

    public boolean getFinish(){
        return isFinish;
    }

    private Vector2 update() {
        float x = 0, y = 0;

        // t runs from 0 to 1. With three points at t = 0.5 the weights are 1·0.25, 2·0.25 and
        // 1·0.25, that is 0.25, 0.5 and 0.25.
        float t=(time)/duration;

        for (int i = 0; i <= length; i++) {
            Vector2 v = vects[i];
            x += tohop(i, length) * Math.pow(1 - t, length - i) * Math.pow(t, i) * v.x;
            y += tohop(i, length) * Math.pow(1 - t, length - i) * Math.pow(t, i) * v.y;
        }

        return new Vector2(x, y);
    }

    private int giaithua(int n){
        int kq = 1;
        for (int i = 0; i < n; i++)
            kq *= (n-i);
        return kq;
    }

    private int tohop(int k,int n){
        // Binomial coefficient built from factorials. An int holds factorials exactly up to 12!,
        // which covers up to 13 control points.
        return giaithua(n)/(giaithua(k)*giaithua(n-k));
    }
}
