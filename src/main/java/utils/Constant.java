package utils;

public class Constant {
    //Constant keys
    public static String Pef_ABC = "Pef_ABC";

    /**
     * Stays 0 until assigned.
     */
    public static int TEXTSIZE;
    public static String LANGUAGE = "";
}
