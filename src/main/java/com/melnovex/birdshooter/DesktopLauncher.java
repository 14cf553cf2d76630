/*
 * Configures an LWJGL3 window titled Bird Shooter at 800 by 480 and runs the game built with
 * BirdShooter's no-argument constructor inside it.
 */
package com.melnovex.birdshooter;

import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;

/**
 * Desktop start: the game in an 800x480 window, with no ads.
 */
public class DesktopLauncher {
    public static void main(String[] args) {
        Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
        config.setTitle("Bird Shooter");
        config.setWindowedMode(800, 480);
        new Lwjgl3Application(new BirdShooter(), config);
    }
}
