/*
 * Fills a table with one slot per ResultType.Kind constant, giving each position a case number
 * from 1 to 7; any slot left unset stays 0.
 */
package app.data.provider;

// Maps ResultType.Kind constants to switch case indices.
public final class ResultTypeIndexMap {
    public static final int[] indexMap = new int[ResultType.Kind.values().length];

    static {
        // Each assignment has its own guard, so a failure skips only that slot. For example,
        // position 3 gets case 1, and position 0 gets case 6.
        try {
            indexMap[3] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            indexMap[4] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            indexMap[2] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            indexMap[5] = 4;
        } catch (NoSuchFieldError e) {
        }
        try {
            indexMap[6] = 5;
        } catch (NoSuchFieldError e) {
        }
        try {
            indexMap[0] = 6;
        } catch (NoSuchFieldError e) {
        }
        try {
            indexMap[1] = 7;
        } catch (NoSuchFieldError e) {
        }
    }
}
