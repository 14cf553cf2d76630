/*
 * Draws one image over an 800x480 view until about one and a half seconds of frame time have
 * passed, then frees its batch and texture and asks the game for the level screen. show must come
 * before render, since it creates everything render uses and runs Data.init before the first
 * frame.
 */
package com.melnovex.birdshooter;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

/**
 * Shown once at start: loads the saved progress, then hands over to the level screen.
 */
public class SplashScreen implements Screen {
    private SpriteBatch spriteBatch;
    private OrthographicCamera camera;
    private BirdShooter game;
    private Texture splashTexture;
    /**
     * Seconds summed from each render's delta; at 60 frames a second the 1.5 s mark falls near the
     * 90th frame.
     */
    private float stateTime;

    public SplashScreen(BirdShooter game) {
        this.game = game;
    }

    @Override
    public void render(float dt) {
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        camera.update();
        spriteBatch.setProjectionMatrix(camera.combined);

        spriteBatch.begin();
        spriteBatch.draw(splashTexture, 0, 0, 800, 480);
        spriteBatch.end();

        stateTime += dt;
        if (stateTime >= 1.5f) {
            // Freed here, before the switch, so no later render may use the batch or texture.
            dispose();
            game.showLevelScreen();
        }
    }

    @Override
    public void resize(int width, int height) {

    }

    @Override
    public void show() {
        camera = new OrthographicCamera(800, 480);
        camera.position.set(400, 240, 0);
        spriteBatch = new SpriteBatch();
        splashTexture = BSCreator.createTexture("images/splash.png");
        Data.init();
    }

    @Override
    public void hide() {

    }

    @Override
    public void pause() {

    }

    @Override
    public void resume() {

    }

    @Override
    public void dispose() {
        spriteBatch.dispose();
        splashTexture.dispose();
    }
}
