package com.example.examplemod.util;

import java.security.SecureRandom;

public final class CitizenIdGenerator {
    private static final SecureRandom RANDOM = new SecureRandom();

    private CitizenIdGenerator() {
    }

    /**
     * A new random citizen ID of two letters and six digits, such as "KX-482913".
     */
    public static String generate() {
        // 26 × 26 × 1,000,000 = 676,000,000 possible IDs. %06d pads, so 42 becomes 000042.
        return String.format("%c%c-%06d", letter(), letter(), RANDOM.nextInt(1_000_000));
    }

    private static char letter() {
        return (char) ('A' + RANDOM.nextInt(26));
    }
}
