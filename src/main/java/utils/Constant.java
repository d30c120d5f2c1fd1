/*
 * Holds shared static settings: preference name, text size and language.
 */
package utils;

public class Constant {
    //Constant keys
    public static String PREF_NAME = "Pef_ABC";

    public static int TEXTSIZE;
    public static String LANGUAGE = "";
}
