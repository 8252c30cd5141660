/*
 * Treats path as a four-bit mask and reports whether the bit worth 2^(userId % 4) is set,
 * subtracting 8, 4, 2 and 1 greedily; for example, userId 5 needs 2, and path 5 splits into 4 and
 * 1, so the result is false.
 */
package com.bralanor.platform.libgdxlibrary.utils;

public class MathUtils {

    public static boolean isIDFallsInPath(long userId, int path) {
        int resultVal = 0;
        int idPath = (int) Math.pow(2, userId % 4);

        for (int i = 3; i >= 0; i--) {
            int currPath = (int) Math.pow(2, i);

            if (currPath <= path) {
                path -= currPath;
                if (currPath == idPath) {
                    resultVal = currPath;
                    break;
                }
            }
        }

        return (resultVal > 0);
    }

}
