/*
 * Rebuilds the saved ticket list from the private file of the given name, reading each line as the
 * five comma-separated fields KuponKaydet writes, in the same order. A missing file gives an empty
 * list.
 */
package com.fennolia.tech.euromillions;

import android.content.Context;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * Reads the tickets that KuponKaydet wrote under a name in the app's private files.
 */
public class ReadCSV {

    public List<OyunTurleri> readFromFile(Context context, String name) {
        List<OyunTurleri> kuponlar = new ArrayList<>();
        // UTF-8 on both sides matches the writer in KuponKaydet.
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(context.openFileInput(name), StandardCharsets.UTF_8))) {
            String line;
            while ((line = reader.readLine()) != null) {
                // name,date,kazanc,numaralar,okundu
                String[] fields = line.split(KuponKaydet.AYIRAC, -1);
                // Lines with fewer than five fields, such as a blank line, are skipped rather than
                // turned into tickets.
                if (fields.length < 5) continue;
                OyunTurleri kupon = new OyunTurleri();
                kupon.setName(fields[0]);
                kupon.setDate(fields[1]);
                kupon.setKazanc(Double.parseDouble(fields[2]));
                kupon.setNumaralar(fields[3]);
                kupon.setOkundu(fields[4]);
                kuponlar.add(kupon);
            }
        } catch (FileNotFoundException e) {
            // nothing saved yet
        } catch (IOException e) {
            // After any other read error, the tickets parsed before it are still returned.
            e.printStackTrace();
        }
        return kuponlar;
    }
}
