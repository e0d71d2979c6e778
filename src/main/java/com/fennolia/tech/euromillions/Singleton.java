package com.fennolia.tech.euromillions;

/**
 * Remembers for the app's lifetime whether the statistics interstitial was shown.
 */
public class Singleton {

    private static final Singleton INSTANCE = new Singleton();

    public boolean gordum = false;

    public static Singleton getInstance() {
        return INSTANCE;
    }

    public void setGordum(boolean gordum) {
        this.gordum = gordum;
    }
}
