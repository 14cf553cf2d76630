/*
 * Shows the level picker: a background with seven level buttons. Levels up to the stored unlock
 * count open the game screen, and the rest show a lock. Pressing an open level frees this screen's
 * resources before passing the chosen 1-based level to the game, and the back keys free them and
 * quit the app.
 */
package com.melnovex.birdshooter;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.viewport.StretchViewport;

public class LevelScreen implements Screen {
    private SpriteBatch spriteBatch;
    private OrthographicCamera camera;
    private Stage stage;
    private BirdShooter game;
    private Texture bgTexture;
    private TextureAtlas buttonAtlas;

    public LevelScreen(BirdShooter game) {
        this.game = game;
    }

    @Override
    public void render(float dt) {
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        Gdx.gl.glClearColor(0f, 0f, 0f, 1f);
        camera.update();
        spriteBatch.setProjectionMatrix(camera.combined);

        spriteBatch.begin();
        spriteBatch.draw(bgTexture, 0, 0, 800, 480);
        spriteBatch.end();

        stage.act(dt);
        stage.draw();
    }

    @Override
    public void resize(int width, int height) {
        stage.getViewport().update(width, height);
    }

    @Override
    public void show() {
        // Same 800x480 world as the game screen, centred at (400, 240).
        camera = new OrthographicCamera(800, 480);
        camera.position.set(400, 240, 0);
        spriteBatch = new SpriteBatch();
        stage = new Stage(new StretchViewport(800, 480, camera)) {
            // Escape, back and backspace free this screen and exit the whole app.
            public boolean keyDown(int keyCode) {
                if (keyCode == Input.Keys.ESCAPE || keyCode == Input.Keys.BACK || keyCode == Input.Keys.BACKSPACE) {
                    dispose();
                    Gdx.app.exit();
                }

                return super.keyDown(keyCode);
            }
        };


        bgTexture = BSCreator.createTexture("images/level_bg.jpg");
        buttonAtlas = BSCreator.createAtlas("images/buttonlevels.atlas");
        // Three rows: levels 1 to 3 at y 295, levels 4 to 6 at y 195, and level 7 alone in the
        // middle column at y 95.
        float px[] = {210, 340, 470, 210, 340, 470, 340};
        float py[] = {295, 295, 295, 195, 195, 195, 95};

        // The stored value is how many levels are unlocked.
        int level = Data.getData(Data.KEY_LEVEL);
        for (int i = 0; i < 7; ++i) {
            Image btImage;
            // With 3 stored, buttons 1 to 3 use regions named "1" to "3" and get listeners, while
            // buttons 4 to 7 show the lock region and get none.
            if (i < level) {
                btImage = new Image(buttonAtlas.findRegion(i+1 + ""));
            } else {
                btImage = new Image(buttonAtlas.findRegion("lock"));
            }
            stage.addActor(btImage);
            btImage.setPosition(px[i], py[i]);

            if (i < level) {

                final int lv_index = i;
                final Image buttonLevel = btImage;
                btImage.addListener(new ClickListener() {
                    @Override
                    public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                        // Only the first pointer presses a button; other pointers are consumed.
                        if (pointer > 0) {
                            return true;
                        }
                        buttonLevel.setColor(0.5f, 0.5f, 0.5f, 1);
                        return super.touchDown(event, x, y, pointer, button);
                    }

                    @Override
                    public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                        if (pointer > 0) {
                         return;
                        }
                        buttonLevel.setColor(1, 1, 1, 1);
                        // A release over the button frees this screen first and then opens the
                        // game at the 1-based level.
                        if (isOver(buttonLevel, x, y)) {
                            dispose();
                            game.showGameScreen(lv_index + 1);
                        }
                        super.touchUp(event, x, y, pointer, button);
                    }
                });
            }
        }

        // The stage is the only input processor on this screen.
        Gdx.input.setInputProcessor(stage);
        game.setBannerVisibled(true);
        game.setInterstitialVisibled(false);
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
        // Frees the GPU resources and clears the references; show rebuilds all of them, so the
        // screen can be shown again afterwards.
        spriteBatch.dispose();
        bgTexture.dispose();
        buttonAtlas.dispose();
        stage.dispose();
        camera = null;
        stage = null;
        bgTexture = null;
        buttonAtlas = null;
    }
}
