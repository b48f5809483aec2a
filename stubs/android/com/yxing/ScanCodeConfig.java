// Stand-in for YXing (com.github.amggg:YXing, not served by the registry): plain stand-in, no camera and no QR encoder.
// createQRCode draws a QR-like 25x25 module picture (finder and timing patterns, data modules from SHA-256 of the text):
// the same text always gives the same picture, different texts differ, but it cannot be scanned.
package com.yxing;

import android.graphics.Bitmap;
import android.graphics.Color;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class ScanCodeConfig {
    private static final int MODULES = 25;
    private static final int QUIET = 4;
    private static final int SCALE = 10;

    private ScanCodeConfig() {
    }

    public static Bitmap createQRCode(String text) {
        boolean[][] m = new boolean[MODULES][MODULES];
        boolean[][] fixed = new boolean[MODULES][MODULES];
        finder(m, fixed, 0, 0);
        finder(m, fixed, MODULES - 7, 0);
        finder(m, fixed, 0, MODULES - 7);
        for (int i = 8; i < MODULES - 8; i++) {
            m[6][i] = m[i][6] = i % 2 == 0;
            fixed[6][i] = fixed[i][6] = true;
        }
        byte[] bits = digestStream(text == null ? "" : text, MODULES * MODULES / 8 + 1);
        int bit = 0;
        for (int y = 0; y < MODULES; y++) {
            for (int x = 0; x < MODULES; x++) {
                if (fixed[y][x]) continue;
                m[y][x] = ((bits[bit >> 3] >> (bit & 7)) & 1) == 1;
                bit++;
            }
        }
        int size = (MODULES + 2 * QUIET) * SCALE;
        int[] pixels = new int[size * size];
        for (int py = 0; py < size; py++) {
            for (int px = 0; px < size; px++) {
                int x = px / SCALE - QUIET, y = py / SCALE - QUIET;
                boolean dark = x >= 0 && y >= 0 && x < MODULES && y < MODULES && m[y][x];
                pixels[py * size + px] = dark ? Color.BLACK : Color.WHITE;
            }
        }
        return Bitmap.createBitmap(pixels, size, size, Bitmap.Config.ARGB_8888);
    }

    /** A 7x7 finder square with its white separator, top-left corner at (x, y). */
    private static void finder(boolean[][] m, boolean[][] fixed, int x, int y) {
        for (int dy = -1; dy <= 7; dy++) {
            for (int dx = -1; dx <= 7; dx++) {
                int cx = x + dx, cy = y + dy;
                if (cx < 0 || cy < 0 || cx >= MODULES || cy >= MODULES) continue;
                int ring = Math.max(Math.abs(dx - 3), Math.abs(dy - 3));
                m[cy][cx] = ring != 2 && ring <= 3;
                fixed[cy][cx] = true;
            }
        }
    }

    private static byte[] digestStream(String text, int length) {
        try {
            MessageDigest sha = MessageDigest.getInstance("SHA-256");
            byte[] out = new byte[length];
            byte[] input = text.getBytes(StandardCharsets.UTF_8);
            for (int off = 0, round = 0; off < length; round++) {
                sha.update(input);
                sha.update((byte) round);
                byte[] block = sha.digest();
                int n = Math.min(block.length, length - off);
                System.arraycopy(block, 0, out, off, n);
                off += n;
            }
            return out;
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
