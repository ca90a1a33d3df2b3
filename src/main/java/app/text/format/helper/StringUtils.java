/*
 * Appends an int to a string: concat("a", 3) gives "a3".
 */
package app.text.format.helper;

/** String building. */
public class StringUtils {

    public static String concat(String s, int i) {
        return s + i;
    }
}
