/*
 * Holds two amounts as long fen with getters, and formats fen as yuan text.
 */
package com.lorrorix.travel.data.model;

import java.util.Locale;

/**
 * The driver's account: the balance and the amount blocked by withdrawals under way, in fen.
 */
public class Account {
    private long balance;
    private long blockedWithdraw;

    public long getBalance() {
        return balance;
    }

    public long getBlockedWithdraw() {
        return blockedWithdraw;
    }

    /** Fen as yuan with two decimals. */
    public static String formatAmount(long fen) {
        // Example: 12345 gives "123.45", -5 gives "-0.05"; Locale.US fixes the point as decimal
        // mark.
        return String.format(Locale.US, "%.2f", fen / 100.0);
    }
}
