/*
 * Runs one level of play: show loads the level's timelines from the XML file and builds the atlas
 * regions, layers, player and HUD buttons. Each frame, render draws the scene, resolves bullet
 * hits, derives the score and stars, and ends the level once no birds remain. Touches reach the
 * stage first and then the player adapter, which aims on press and drag and fires a bullet on
 * release. The isRunning flag is passed to the cloud, flower, bird and bullet layers and freezes
 * them while a pause, win or lose overlay is open. Those overlays also route input to the stage
 * alone.
 */
package com.melnovex.birdshooter;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputAdapter;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.SerializationException;
import com.badlogic.gdx.utils.XmlReader;
import com.badlogic.gdx.utils.viewport.StretchViewport;
import com.melnovex.birdshooter.evinroment.CloudLayer;
import com.melnovex.birdshooter.evinroment.FlowerLayer;
import com.melnovex.birdshooter.evinroment.StarLayer;
import com.melnovex.birdshooter.player.Player;

/**
 * Gameplay screen for a single level: background layers, birds, player, bullets, score and stars.
 */
public class GameScreen implements Screen {
    private SpriteBatch spriteBatch;
    private OrthographicCamera camera;
    private Stage stage;
    private TextureAtlas gameAtlas;
    private TextureRegion bgRegion, treeRegion, bushRegion;
    private CloudLayer cloudLayer;
    private FlowerLayer flowerLayer;
    private BirdShooter game;
    private BirdLayer birdLayer;
    private BulletLayer bulletLayer;
    private Player player;
    private TextureRegion starRegion0, starRegion1;
    private StarLayer starLayer;

    /**
     * Stars earned, 0 to 3, drawn as filled icons over the three empty slots.
     */
    private int star;
    /**
     * Score needed for the first star, read from the level's star attribute.
     */
    private int starLimit;
    /**
     * One entry per child element of the level in the XML, handed to BirdLayer.
     */
    private TimeLine timeLines[];
    /**
     * Sum of the birds in all timelines, shown as the denominator of the score text.
     */
    private int totalBirds;
    private int score;
    private BitmapFont scoreFont;
    /**
     * 1-based level number; readXml picks XML child level - 1.
     */
    private int level;

    /**
     * False while an overlay is open; the layers take it to stop moving, and checkFinish runs only
     * while it is true.
     */
    private boolean isRunning;
    /**
     * Obstacle at the lower left, used by the collider only from level 5, where the tree is also
     * drawn.
     */
    private Rectangle treeRect;
    /**
     * Handles aiming and shooting for the player; only the first pointer counts, and other
     * pointers are consumed by returning true.
     */
    private InputAdapter inputAdapter = new InputAdapter(){
        @Override
        public boolean touchDown(int screenX, int screenY, int pointer, int button) {
            if (pointer > 0) {
                return true;
            }
            // screen coordinates to the 800x480 world, y pointing up
            float touchX = screenX * 800 / Gdx.graphics.getWidth();
            // For example, on a 1600x960 display a touch at (400, 240) maps to (200, 360).
            float touchY = 480 - screenY * 480 / Gdx.graphics.getHeight();
            player.checkTouched(touchX, touchY);
            return super.touchDown(screenX, screenY, pointer, button);
        }

        @Override
        public boolean touchDragged(int screenX, int screenY, int pointer) {
            if (pointer > 0) {
                return true;
            }
            float touchX = screenX * 800 / Gdx.graphics.getWidth();
            float touchY = 480 - screenY * 480 / Gdx.graphics.getHeight();
            player.drag(touchX, touchY);
            return super.touchDragged(screenX, screenY, pointer);
        }

        @Override
        public boolean touchUp(int screenX, int screenY, int pointer, int button) {
            if (pointer > 0) {
                return true;
            }
            float touchX = screenX * 800 / Gdx.graphics.getWidth();
            float touchY = 480 - screenY * 480 / Gdx.graphics.getHeight();

            if (player.shot(touchX, touchY)) {
                Vector2 posBow = player.getBowPosition();
                // The bullet heading is 90 minus the bow angle, plus a further 180 when the
                // release is right of the bow: an angle of 30 gives 240 to the right and 60 to the
                // left; the last argument passes the same side test.
                if (touchX > posBow.x) {
                    bulletLayer.addBullet(90 - player.getAngle() + 180, posBow.x, posBow.y, touchX > posBow.x);
                } else {
                    bulletLayer.addBullet(90 - player.getAngle(), posBow.x, posBow.y, touchX > posBow.x);
                }
            }
            return super.touchUp(screenX, screenY, pointer, button);
        }
    };

    public GameScreen(BirdShooter game) {
        this.game = game;
    }

    /**
     * show calls readXml, which reads level, so this has to come first; it also resets the tree
     * rectangle and marks play as running.
     */
    public void setLevel(int level) {
        this.level = level;
        treeRect = new Rectangle(0, 0, 150, 350);
        isRunning = true;
    }

    @Override
    public void render(float dt) {
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        Gdx.gl.glClearColor(0f, 0f, 0f, 1f);
        camera.update();
        spriteBatch.setProjectionMatrix(camera.combined);

        // Drawn back to front, so the bush, player and bullets cover the birds and the HUD sits on
        // top.
        spriteBatch.begin();
        spriteBatch.draw(bgRegion, 0, 0, 800, 480);
        cloudLayer.render(spriteBatch, dt,isRunning);
        flowerLayer.render(spriteBatch, dt,isRunning);
        birdLayer.render(spriteBatch, dt, isRunning);

        // The tree belongs only to levels 5 and up, matching the tree collider below.
        if (level >= 5) {
            spriteBatch.draw(treeRegion, 0, 0);
        }
        spriteBatch.draw(bushRegion, 0, 0);
        player.render(spriteBatch, dt);
        bulletLayer.render(spriteBatch, dt, isRunning);

        // Score text as hits over total, for example 4/10.
        scoreFont.draw(spriteBatch, new StringBuilder().append(score).append("/").append(totalBirds).toString(), 610, 495);

        // Three empty slots at the bottom right, spanning x 650 to 800; the first star slots get a
        // filled star drawn over them.
        for (int i = 0; i < 3; i++) {
            spriteBatch.draw(starRegion0, 650 + i * 50, 0, 50, 50);
            if (i < star) {
                spriteBatch.draw(starRegion1, 650 + i * 50, 0, 50, 50);
            }
        }

        spriteBatch.end();
        // The stage is drawn after the batch ends, so buttons and overlays appear over the scene.
        stage.act(dt);
        stage.draw();

        // Hits are checked after drawing; from level 5 the tree rectangle is also passed to the
        // collider.
        if (level >= 5) {
            bulletLayer.CheckEnterCollider(birdLayer, treeRect);
        } else {
            bulletLayer.CheckEnterCollider(birdLayer);
        }

        // The bullet layer keeps the hit count, so the score is read back from it each frame.
        score = bulletLayer.getScore();

        // Stars follow how far the score is above starLimit: 0 or 1 gives one star, 2 or 3 gives
        // two, 4 gives three, and any other score keeps the last value. With starLimit 5, score 6
        // gives 1 star, 8 gives 2 and 9 gives 3.
        if (score != starLimit && score != starLimit + 1) {
            if (score == starLimit + 2 ||
                    score == starLimit + 3) {
                star = 2;
            } else if (score == starLimit + 3 || score == starLimit + 4) {
                star = 3;
            }
        } else {
            star = 1;
        }

        // checkFinish opens an overlay and clears isRunning, so gating it here keeps the finish
        // from firing again on later frames.
        if(isRunning){
        checkFinish();
        }
        // The flying-star effect gets its own batch pass after the stage, so it shows above the
        // win or lose overlay whenever the bird list is empty.
        if (birdLayer.getBirds().size() == 0) {
            spriteBatch.begin();
            starLayer.render(spriteBatch, dt);
            spriteBatch.end();
        }
    }

    @Override
    public void resize(int width, int height) {
        // The batch uses the same camera as this viewport, so the stretch applies to the batch as
        // well.
        stage.getViewport().update(width, height);
    }

    @Override
    public void show() {
        // A fixed 800x480 world centred at (400, 240), shared by the batch and the stretching
        // stage viewport.
        camera = new OrthographicCamera(800, 480);
        camera.position.set(400, 240, 0);
        spriteBatch = new SpriteBatch();

        StretchViewport stretchViewport = new StretchViewport(800, 480, camera);
        // Escape, back and backspace go to backPressed before the normal stage handling.
        stage = new Stage(stretchViewport){
            public boolean keyDown(int keyCode) {
                if (keyCode == Input.Keys.ESCAPE || keyCode == Input.Keys.BACK || keyCode == Input.Keys.BACKSPACE) {
                    backPressed();
                }

                return super.keyDown(keyCode);
            }
        };

        gameAtlas = new TextureAtlas(Gdx.files.internal("images/gameatlas.atlas"));
        bgRegion = gameAtlas.findRegion("bg");
        treeRegion = gameAtlas.findRegion("tree");
        bushRegion = gameAtlas.findRegion("bush");

        // This has to run before BirdLayer is built, because that layer takes the timelines it
        // fills.
        readXml();
        flowerLayer = new FlowerLayer(gameAtlas.findRegion("flower"));
        birdLayer = new BirdLayer(gameAtlas, timeLines);
        cloudLayer = new CloudLayer(gameAtlas.findRegion("cloud"));
        bulletLayer = new BulletLayer(gameAtlas.findRegion("rock"));
        player = new Player(gameAtlas.findRegion("na_a"), gameAtlas.findRegion("arrow"),
                gameAtlas.findRegion("rope"), gameAtlas.findRegion("bullet"));
        starLayer = new StarLayer(gameAtlas.findRegion("star_fly"));
        scoreFont = BSCreator.createFont("score_font.fnt");

        starRegion0 = gameAtlas.findRegion("star", 0);
        starRegion1 = gameAtlas.findRegion("star", 1);

        createButtons();

        // The stage comes first, so HUD buttons get touches before the player adapter sees them.
        Gdx.input.setInputProcessor(new InputMultiplexer(stage, inputAdapter));
        // During play the banner is shown and the interstitial hidden; overlays reverse this.
        game.setBannerVisibled(true);
        game.setInterstitialVisibled(false);
    }

    /**
     * A level with no birds left counts as won with at least one star, and as lost otherwise.
     */
    private void checkFinish() {
        if (birdLayer.getBirds().size() == 0) {
            if (star > 0) {
                finishGame();
            } else {
                gameOver();
            }
        }
    }

    /**
     * Adds the win overlay, routes input to the stage alone so the player stops reacting, and
     * freezes the layers.
     */
    private void finishGame() {
        game.setBannerVisibled(false);
        game.setInterstitialVisibled(true);
        WinLayer winLayer = new WinLayer(new WinLayer.IWinListener() {
            @Override
            public void close() {
                // Unlocks the next level only when this is the highest unlocked level and below 7:
                // clearing level 3 with 3 stored saves 4, while replaying level 2 saves nothing.
                if (level == Data.getData(Data.KEY_LEVEL) && level < 7) {
                    Data.saveData(Data.KEY_LEVEL, level + 1);
                }
                game.showLevelScreen();
            }
        });
        stage.addActor(winLayer);
        Gdx.input.setInputProcessor(stage);
        isRunning = false;
    }

    /**
     * Same steps as finishGame with the lose overlay, whose close only returns to the level list.
     */
    private void gameOver() {
        game.setBannerVisibled(false);
        game.setInterstitialVisibled(true);
        LoseLayer loseLayer = new LoseLayer(new LoseLayer.ILoseListener() {
            @Override
            public void close() {
                game.showLevelScreen();
            }
        });
        stage.addActor(loseLayer);

        Gdx.input.setInputProcessor(stage);
        isRunning = false;
    }

    /**
     * The top actor decides the action; createButtons adds two actors in show, so peek always
     * finds one. A pause overlay resumes play as its continue button does. A win or lose overlay
     * is removed and freed together with this screen before the level list opens, and anything
     * else opens the pause overlay.
     */
    private void backPressed() {
        Actor actor = stage.getActors().peek();
        if (actor instanceof PauseLayer) {
            game.setBannerVisibled(true);
            game.setInterstitialVisibled(false);
            Gdx.input.setInputProcessor(new InputMultiplexer(stage, inputAdapter));
            isRunning = true;
            actor.remove();
            ((PauseLayer) actor).dispose();
        } else if (actor instanceof WinLayer) {
            actor.remove();
            ((WinLayer) actor).dispose();
            dispose();
            game.showLevelScreen();
        } else if (actor instanceof LoseLayer) {
            actor.remove();
            ((LoseLayer) actor).dispose();
            dispose();
            game.showLevelScreen();
        } else {
            pauseGame();
        }
    }

    /**
     * Adds the pause button at the top right and the music toggle at the top left, whose picture
     * follows Data.isMusic.
     */
    private void createButtons() {
        String regionNames[] = new String[2];
        float px[] = {740, 10};
        float py[] = {420, 420};
        regionNames[0] = "bt_pause";
        regionNames[1] = Data.isMusic ? "bt_music_on" : "bt_music_off";

        for (int i = 0; i < 2; ++i) {
            final int index = i;
            final Image btImage = new Image(gameAtlas.findRegion(regionNames[index]));
            btImage.setPosition(px[i], py[i]);
            stage.addActor(btImage);

            btImage.addListener(new ClickListener() {
                public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                    if (pointer > 0) {
                        return true;
                    }
                    // Darkened while pressed and restored on release.
                    btImage.setColor(0.5f, 0.5f, 0.5f, 1f);
                    return super.touchDown(event, x, y, pointer, button);
                }

                @Override
                public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                    if (pointer > 0) {
                        return;
                    }
                    btImage.setColor(1, 1, 1, 1);
                    // Acts only when the release is still over the button, so dragging off cancels
                    // the press.
                    if (isOver(btImage, x, y)) {
                        if (index == 0) {
                            pauseGame();
                        } else {
                            // Flips the global music flag and swaps the drawable to match it.
                            Data.isMusic = !Data.isMusic;
                            if (Data.isMusic) {
                                btImage.setDrawable(new TextureRegionDrawable(gameAtlas.findRegion("bt_music_on")));
                            } else {
                                btImage.setDrawable(new TextureRegionDrawable(gameAtlas.findRegion("bt_music_off")));
                            }
                        }
                    }
                    super.touchUp(event, x, y, pointer, button);
                }
            });
        }
    }

    /**
     * Opens the pause overlay and stops play. Continue (index 0) restores the multiplexer and
     * isRunning, and menu (index 1) opens the level list; the overlay removes and frees itself
     * after the callback.
     */
    private void pauseGame() {
        game.setBannerVisibled(false);
        game.setInterstitialVisibled(true);
        PauseLayer pauseLayer = new PauseLayer(new PauseLayer.IPauseListener() {
            @Override
            public void buttonClicked(int index) {
                if (index == 0) {
                    game.setBannerVisibled(true);
                    game.setInterstitialVisibled(false);
                    Gdx.input.setInputProcessor(new InputMultiplexer(stage, inputAdapter));
                    isRunning = true;
                } else {
                    game.showLevelScreen();
                }
            }
        });
        stage.addActor(pauseLayer);
        Gdx.input.setInputProcessor(stage);
        isRunning = false;
    }

    /**
     * Each child of the root element is a level, picked by index level - 1. Its star attribute
     * gives starLimit, and each of its children becomes a timeline built from its time and value
     * attributes, whose bird counts add up to totalBirds. Parse errors are printed and not
     * rethrown.
     */
    private void readXml() {
        try {
            System.err.println("Level " + level);
            XmlReader reader = new XmlReader();
            XmlReader.Element xmlLevels = reader.parse(Gdx.files.internal("birdshooter.xml"));
            XmlReader.Element xmlLevel = xmlLevels.getChild(level - 1);

            starLimit = Integer.parseInt(xmlLevel.getAttribute("star"));


            timeLines = new TimeLine[xmlLevel.getChildCount()];
            totalBirds = 0;
            for (int i = 0; i < xmlLevel.getChildCount(); ++i) {
                XmlReader.Element xmlTimeLine = xmlLevel.getChild(i);
                timeLines[i] = new TimeLine(xmlTimeLine.getAttribute("time"), xmlTimeLine.getAttribute("value"));
                totalBirds += timeLines[i].getTotalBirds();
            }

        } catch (SerializationException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void hide() {

    }

    @Override
    public void pause() {

        // A system pause opens the pause overlay only when no overlay is already on top, so
        // overlays never stack.
        if (!(stage.getActors().peek() instanceof PauseLayer)
                && !(stage.getActors().peek() instanceof WinLayer)
                && !(stage.getActors().peek() instanceof LoseLayer)) {
            pauseGame();
        }
    }

    @Override
    public void resume() {

    }


    @Override
    public void dispose() {
        // Frees the batch, stage, atlas and font; the overlays free their own textures.
        spriteBatch.dispose();
        stage.dispose();
        gameAtlas.dispose();
        scoreFont.dispose();
    }
}
