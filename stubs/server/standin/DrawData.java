// Part of the results-site and statistics-server stand-ins (the real servers can't be reached
// here): one draw of the draws data file that both serve from.
package standin;

import java.io.IOException;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class DrawData {

    /** dd-MM-yyyy, as in the results URL. */
    final String date;
    final int[] balls;
    final int[] stars;
    /** Prize per winner and winners of the 13 categories, 5+2 first, 2+0 last. */
    final BigDecimal[] prizes;
    final long[] winners;

    private DrawData(String line) {
        String[] fields = line.split(";");
        if (fields.length != 5) throw new IllegalArgumentException("draw needs 5 fields: " + line);
        date = fields[0].trim();
        balls = numbers(fields[1], 5);
        stars = numbers(fields[2], 2);
        String[] prizeTexts = words(fields[3], 13);
        prizes = new BigDecimal[13];
        for (int i = 0; i < 13; i++) prizes[i] = new BigDecimal(prizeTexts[i]);
        String[] winnerTexts = words(fields[4], 13);
        winners = new long[13];
        for (int i = 0; i < 13; i++) winners[i] = Long.parseLong(winnerTexts[i]);
    }

    private static String[] words(String field, int count) {
        String[] words = field.trim().split("\\s+");
        if (words.length != count) throw new IllegalArgumentException("expected " + count + " values: " + field);
        return words;
    }

    private static int[] numbers(String field, int count) {
        String[] words = words(field, count);
        int[] numbers = new int[count];
        for (int i = 0; i < count; i++) numbers[i] = Integer.parseInt(words[i]);
        Arrays.sort(numbers);
        return numbers;
    }

    /** The draws of the file; blank lines and lines starting with # are skipped. */
    static List<DrawData> read(Path file) throws IOException {
        List<DrawData> draws = new ArrayList<>();
        for (String line : Files.readAllLines(file, StandardCharsets.UTF_8)) {
            if (!line.isBlank() && !line.startsWith("#")) draws.add(new DrawData(line));
        }
        return draws;
    }
}
