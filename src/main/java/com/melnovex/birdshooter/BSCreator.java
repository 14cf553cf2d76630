/*
 * Each static factory wraps the given path in an internal file handle and builds a new libGDX
 * texture, atlas or bitmap font from it, so every call loads the file afresh.
 */
package com.melnovex.birdshooter;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;

/**
 * Loads the named internal files; the caller owns and disposes what it gets.
 */
public class BSCreator {

    public static Texture createTexture(String path) {
        return new Texture(Gdx.files.internal(path));
    }

    public static TextureAtlas createAtlas(String path) {
        return new TextureAtlas(Gdx.files.internal(path));
    }

    public static BitmapFont createFont(String path) {
        return new BitmapFont(Gdx.files.internal(path));
    }
}
