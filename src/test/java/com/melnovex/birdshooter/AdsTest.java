/*
 * Checks how the ad views follow the game on an Android host. The banner shows on ordinary
 * screens, while pause, win and lose hide it and show an interstitial. A failed banner load is
 * retried when the banner next shows, and a late interstitial is dropped. The activity lifecycle
 * reaches the banner, and both ad views are read from the activity's private fields through
 * Phone.field.
 */
package com.melnovex.birdshooter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {

    private static AdView banner(Phone phone) {
        return Phone.field(phone.activity, "adView");
    }

    private static InterstitialAd interstitial(Phone phone) {
        return Phone.field(phone.activity, "interstitialAd");
    }

    private static void assertInterstitialInsteadOfBanner(Phone phone) {
        assertEquals(View.INVISIBLE, banner(phone).getVisibility());
        assertTrue(interstitial(phone).isShown());
    }

    @Test
    public void screensShowTheBannerAndPauseWinAndLoseShowAnInterstitial() {
        Phone phone = Phone.onLevelScreen();
        assertEquals(View.VISIBLE, banner(phone).getVisibility());
        // The level-1 button starts play, and the game screen keeps the banner.
        phone.tap(265, 335);
        assertEquals(View.VISIBLE, banner(phone).getVisibility());
        // The pause button; 470, 280 below is the pause layer's continue button.
        phone.tap(768, 445);
        assertInterstitialInsteadOfBanner(phone);
        phone.tap(470, 280);
        assertEquals(View.VISIBLE, banner(phone).getVisibility());
        phone.playToEnd(7);
        assertInterstitialInsteadOfBanner(phone);
        // Zero hits on level 1 ends in a loss.
        phone = Phone.playing(1);
        phone.playToEnd(0);
        assertInterstitialInsteadOfBanner(phone);
    }

    @Test
    public void aBannerWithNoAdIsLoadedAgainWhenShown() {
        Phone phone = Phone.onLevelScreen();
        AdView banner = banner(phone);
        int loads = banner.getLoadCount();
        // Reports a failed load to the banner's own listener so that its next showing must load
        // again.
        banner.getAdListener().onAdFailedToLoad(3);
        phone.tap(265, 335);
        assertEquals(loads + 1, banner.getLoadCount());
        phone.tap(768, 445);
        phone.tap(470, 280);
        // No failure came since that load, so the second showing loads nothing.
        assertEquals(loads + 1, banner.getLoadCount());
    }

    @Test
    public void anInterstitialLoadedAfterTheBannerReturnsIsNotShownAndThenDropped() {
        Phone phone = Phone.onLevelScreen();
        phone.game().setInterstitialVisibled(true);
        phone.game().setBannerVisibled(true);
        // Running posted tasks lets the interstitial finish loading after the banner was already
        // asked back.
        phone.idle();
        assertTrue(interstitial(phone).isLoaded());
        assertFalse(interstitial(phone).isShown());
        phone.game().setBannerVisibled(true);
        assertNull(interstitial(phone));
    }

    @Test
    public void theActivityPauseResumeAndDestroyReachTheBanner() {
        Phone phone = Phone.onLevelScreen();
        AdView banner = banner(phone);
        phone.background();
        assertTrue(banner.isPaused());
        phone.controller.resume();
        assertFalse(banner.isPaused());
        phone.background();
        phone.controller.stop().destroy();
        assertTrue(banner.isDestroyed());
    }
}
