/*
 * Holds one app-wide set of ticked row positions. Ticking twice keeps a single entry, and
 * unticking an unticked row does nothing. Ticks follow positions, not contents, so they stay after
 * the list changes until clearTiklamaList is called.
 */
package com.fennolia.tech.euromillions;

import java.util.HashSet;
import java.util.Set;

/**
 * Which rows of the lucky picker's statistics list are ticked, by position.
 */
public class SingletonTikladiMiListView {

    private static final SingletonTikladiMiListView INSTANCE = new SingletonTikladiMiListView();

    private final Set<Integer> tiklananlar = new HashSet<>();

    public static SingletonTikladiMiListView getInstance() {
        return INSTANCE;
    }

    public void clearTiklamaList() {
        tiklananlar.clear();
    }

    public void setTikladi(boolean tikladi, int position) {
        if (tikladi) tiklananlar.add(position);
        else tiklananlar.remove(position);
    }

    public boolean getTikladi(int position) {
        return tiklananlar.contains(position);
    }
}
