package com.fennolia.tech.euromillions.dummy;

/**
 * Holds the rows of the statistics lists.
 */
public class DummyContent {

    /**
     * One row: up to three numbers (unused ones empty) and how often they were drawn.
     */
    public static class DummyItem {
        public final String number1;
        public final String number2;
        public final String number3;
        public final String count;
        public final String details;

        public DummyItem(String number1, String number2, String number3, String count, String details) {
            this.number1 = number1;
            this.number2 = number2;
            this.number3 = number3;
            this.count = count;
            this.details = details;
        }
    }
}
