/*
 * Lets shared game code show or hide banner and interstitial views.
 */
package com.melnovex.birdshooter;

public interface IContact {
   void setBannerVisibled(boolean visibled);
    void setInterstitialVisibled(boolean visibled);
}
