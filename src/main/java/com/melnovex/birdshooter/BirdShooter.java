/*
 * Opens on the splash screen, switches between the level and game screens, and passes ad
 * visibility requests to the platform's IContact.
 */
package com.melnovex.birdshooter;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;

public class BirdShooter extends Game {
	private IContact iContact;

	/**
	 * Without an IContact, the ad methods below do nothing.
	 */
	public BirdShooter() {
		super();
	}

	public BirdShooter(IContact iContact) {
		this.iContact = iContact;
	}
	
	@Override
	public void create () {
        // Lắng nghe sự kiện BACK KEY
        Gdx.input.setCatchBackKey(true);
        setScreen(new SplashScreen(this));
	}

	public void showLevelScreen(){
        setScreen(new LevelScreen(this));
    }

    /**
     * The level is set before setScreen, which calls the screen's show.
     */
    public void showGameScreen(int level){
        GameScreen gameScreen = new GameScreen(this);
        gameScreen.setLevel(level);
        setScreen(gameScreen);
    }

    public void setBannerVisibled(boolean isVisible){
        if (iContact != null)
            iContact.setBannerVisibled(isVisible);
    }

    public void setInterstitialVisibled(boolean isVisible){
        if (iContact != null)
            iContact.setInterstitialVisibled(isVisible);
    }

    @Override
	public void dispose () {
        // Any exception from disposing the current screen, including when no screen is set, is
        // ignored, so super.dispose still runs.
        try {
            getScreen().dispose();
        }catch (Exception e){}
        super.dispose();
	}
}
