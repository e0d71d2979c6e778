/*
 * Models a saved ticket as a mutable bean whose string fields start empty rather than null, so
 * equals, hashCode and the date key also work on a fresh instance. Instances sort by saved date,
 * newest first, and are equal only when all five fields match.
 */
package com.fennolia.tech.euromillions;

import java.util.Objects;

/**
 * One saved ticket: its game name, the day it was saved (dd.MM.yyyy), its winnings, the ticket
 * text and its read flag.
 */
public class OyunTurleri implements Comparable<OyunTurleri> {

    private String name = "";
    private String date = "";
    private double kazanc;
    private String numaralar = "";
    private String okundu = "";

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public double getKazanc() {
        return kazanc;
    }

    public void setKazanc(double kazanc) {
        this.kazanc = kazanc;
    }

    public String getNumaralar() {
        return numaralar;
    }

    public void setNumaralar(String numaralar) {
        this.numaralar = numaralar;
    }

    public String getOkundu() {
        return okundu;
    }

    public void setOkundu(String okundu) {
        this.okundu = okundu;
    }

    /**
     * dd.MM.yyyy read as yyyyMMdd, so the later saved date sorts first.
     */
    @Override
    public int compareTo(OyunTurleri o) {
        // The argument's key is compared against this one's, which reverses string order, so the
        // larger yyyyMMdd key (the later date) comes first; this is chronological only because dd
        // and MM always have two digits.
        return sortKey(o.date).compareTo(sortKey(date));
    }

    private static String sortKey(String date) {
        String[] parts = date.split("\\.");
        // A date that does not split into exactly three parts is used as it stands, so it sorts by
        // its raw text among the others.
        return parts.length == 3 ? parts[2] + parts[1] + parts[0] : date;
    }

    @Override
    public boolean equals(Object o) {
        // instanceof is false for null, so equals(null) returns false without a separate check.
        if (!(o instanceof OyunTurleri)) return false;
        OyunTurleri other = (OyunTurleri) o;
        return name.equals(other.name) && date.equals(other.date) && kazanc == other.kazanc
                && numaralar.equals(other.numaralar) && okundu.equals(other.okundu);
    }

    @Override
    public int hashCode() {
        return Objects.hash(name, date, kazanc, numaralar, okundu);
    }
}
