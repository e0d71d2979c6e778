package com.fennolia.tech.euromillions;

import android.content.Context;

import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.util.List;

/**
 * Rewrites the file of a name with the whole list, one ticket a line. Ticket text holds only
 * digits and ^ : - +, so a comma can separate the fields.
 */
public class KuponKaydet {

    static final String AYIRAC = ",";

    public void writeToFile(List<OyunTurleri> kuponlar, Context context, String name) {
        try (Writer writer = new OutputStreamWriter(context.openFileOutput(name, Context.MODE_PRIVATE), StandardCharsets.UTF_8)) {
            for (OyunTurleri kupon : kuponlar) {
                writer.write(kupon.getName() + AYIRAC + kupon.getDate() + AYIRAC + kupon.getKazanc() + AYIRAC
                        + kupon.getNumaralar() + AYIRAC + kupon.getOkundu() + "\n");
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
