/*
 * Stores the saved level and other integers in libGDX Preferences through static methods. init
 * must run before saveData or getData, because it opens the store and sets level to 1 on the first
 * run.
 */
package com.melnovex.birdshooter;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;

public class Data {
    private static Preferences preferences;

    public static boolean isMusic = true;
    public static String KEY_LEVEL = "level";

    public static void init(){
        preferences = Gdx.app.getPreferences("BirdShooter");
        if (!preferences.contains(KEY_LEVEL)){
            preferences.putInteger(KEY_LEVEL,1);
            preferences.flush();
        }
    }

    public static void saveData(String key,int value){
        preferences.putInteger(key,value);
        preferences.flush();
    }

    public static int getData(String key){
        // Returns 0 for a key that was never saved.
        return preferences.getInteger(key);
    }
}
