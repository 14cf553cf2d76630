package com.melnovex.birdshooter;

import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AndroidStartTest {

    @Test
    public void androidStartShowsTheSplashThenTheLevelScreen() {
        Phone phone = new Phone();
        phone.frames(2);
        assertTrue(phone.screen() instanceof SplashScreen);
        phone.frames(100);
        assertTrue(phone.screen() instanceof LevelScreen);
    }
}
