package shivam.gujaratibhajanavali;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
