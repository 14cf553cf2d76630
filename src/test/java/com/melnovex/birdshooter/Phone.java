/*
 * Drives an Android host of the game frame by frame under Robolectric. Construction seeds libGDX's
 * random, builds the activity and calls the renderer's surface callbacks by hand. Frames then call
 * onDrawFrame with a fixed 1/60 s step, and each touch or key is followed by one frame so the game
 * handles it. Screen state is read through the reflective field helper.
 */
package com.melnovex.birdshooter;

import static org.robolectric.Shadows.shadowOf;

import android.opengl.GLSurfaceView;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.badlogic.gdx.Screen;
import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidGraphics;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.melnovex.birdshooter.birds.Bird;
import com.melnovex.stubs.ShadowGLES20StandIn;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import javax.microedition.khronos.opengles.GL10;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/**
 * AndroidLauncher (or another host of the game) under Robolectric, driven as a phone would: the renderer's surface callbacks,
 * frames of a fixed length, touches and keys on the game view. Touches take 800x480 world points.
 */
class Phone {
    /**
     * The time step of every frame, so 60 frames make one second of game time.
     */
    static final float FRAME = 1 / 60f;
    final ActivityController<? extends AndroidApplication> controller;
    final AndroidApplication activity;
    final AndroidGraphics graphics;
    final GL10 gl = ShadowGLES20StandIn.gl10();

    Phone() {
        this(AndroidLauncher.class);
    }

    Phone(Class<? extends AndroidApplication> host) {
        // A fixed seed makes random choices, such as the side a single bird spawns on, repeat from
        // run to run.
        MathUtils.random.setSeed(7);
        // setup takes the activity through create, start and resume before the surface callbacks.
        controller = Robolectric.buildActivity(host).setup();
        activity = controller.get();
        graphics = (AndroidGraphics) activity.getGraphics();
        graphics.onSurfaceCreated(gl, null);
        // A size of 800x480 matches the world, so screen and world points are the same numbers.
        graphics.onSurfaceChanged(gl, 800, 480);
        idle();
    }

    /** A phone past the splash, on the level screen. */
    static Phone onLevelScreen() {
        Phone phone = new Phone();
        phone.frames(100);
        return phone;
    }

    /** A phone playing the given level, already unlocked, from its first frame. */
    static Phone playing(int level) {
        Phone phone = onLevelScreen();
        // The max keeps any higher saved progress: playing(1) with 3 saved leaves 3.
        Data.saveData(Data.KEY_LEVEL, Math.max(level, Data.getData(Data.KEY_LEVEL)));
        phone.game().showGameScreen(level);
        // One frame so the new game screen has rendered once before the caller checks it.
        phone.frames(1);
        return phone;
    }

    BirdShooter game() {
        return (BirdShooter) activity.getApplicationListener();
    }

    Screen screen() {
        return game().getScreen();
    }

    void frames(int count) {
        for (int i = 0; i < count; i++) {
            frame();
        }
        idle();
    }

    private void frame() {
        try {
            Field lastFrameTime = AndroidGraphics.class.getDeclaredField("lastFrameTime");
            lastFrameTime.setAccessible(true);
            // Setting the last frame time one FRAME in the past makes the next draw compute a 1/60
            // s delta, whatever real time passed.
            lastFrameTime.setLong(graphics, System.nanoTime() - (long) (FRAME * 1e9));
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        graphics.onDrawFrame(gl);
    }

    void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    void touch(int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        // Android's y runs down from the top and the world's up from the bottom, so world y 445
        // becomes 35.
        MotionEvent event = MotionEvent.obtain(now, now, action, x, 480 - y, 0);
        graphics.getView().dispatchTouchEvent(event);
        event.recycle();
        frames(1);
    }

    void tap(float x, float y) {
        touch(MotionEvent.ACTION_DOWN, x, y);
        touch(MotionEvent.ACTION_UP, x, y);
    }

    void pull(float fromX, float fromY, float toX, float toY) {
        touch(MotionEvent.ACTION_DOWN, fromX, fromY);
        touch(MotionEvent.ACTION_MOVE, toX, toY);
        touch(MotionEvent.ACTION_UP, toX, toY);
    }

    void key(int keyCode) {
        graphics.getView().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
        graphics.getView().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, keyCode));
        frames(1);
    }

    /**
     * Sends the app to the background, then waits for the GL thread's queued work: the pause
     * reaches the game there, as an event that the activity's pause queued on the game view.
     */
    void background() {
        controller.pause();
        CountDownLatch drained = new CountDownLatch(1);
        ((GLSurfaceView) graphics.getView()).queueEvent(drained::countDown);
        try {
            if (!drained.await(10, TimeUnit.SECONDS)) {
                throw new AssertionError("the GL thread ran no queued event");
            }
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        frames(1);
    }

    <T> T game(String name) {
        return field(screen(), name);
    }

    Actor top() {
        // The last actor added, such as a pause or result layer, is the top one.
        return this.<Stage>game("stage").getActors().peek();
    }

    ArrayList<Bird> birds() {
        return this.<BirdLayer>game("birdLayer").getBirds();
    }

    boolean allWavesOut() {
        for (TimeLine timeLine : this.<TimeLine[]>game("timeLines")) {
            if (!timeLine.getBoot()) {
                return false;
            }
        }
        return true;
    }

    /**
     * Puts a rock on one live bird in view and clear of the tree, as if it were hit from below;
     * null if none is there.
     */
    Bird hitOne() {
        for (Bird bird : birds()) {
            Rectangle bounds = bird.getBounds();
            if (!bird.getDead() && bounds.x >= 160 && bounds.x <= 760 && bounds.y <= 440) {
                // Placed at the middle of the bird's bottom edge; the next frame finds the hit.
                this.<BulletLayer>game("bulletLayer").addBullet(90, bounds.x + bounds.width / 2, bounds.y, false);
                return bird;
            }
        }
        return null;
    }

    /** Plays until every wave is out, then hits that many birds, one a frame, until the level ends. */
    void playToEnd(int hits) {
        // 3600 frames, one minute of game time, bound a play that never ends.
        for (int i = 0; i < 60 * 60 && !(top() instanceof WinLayer || top() instanceof LoseLayer); i++) {
            // A hit counts only once every wave is out and a rock was placed, so playToEnd(7)
            // lands exactly seven if the level lasts that long.
            if (hits > 0 && allWavesOut() && hitOne() != null) {
                hits--;
            }
            frames(1);
        }
    }

    @SuppressWarnings("unchecked")
    static <T> T field(Object owner, String name) {
        // Walks up the superclasses until one declares the name; going past Object fails the test.
        for (Class<?> type = owner.getClass(); type != null; type = type.getSuperclass()) {
            try {
                Field field = type.getDeclaredField(name);
                field.setAccessible(true);
                return (T) field.get(owner);
            } catch (NoSuchFieldException e) {
                // declared further up, as a bird's position is
            } catch (ReflectiveOperationException e) {
                throw new AssertionError(e);
            }
        }
        throw new AssertionError("no field " + name);
    }
}
