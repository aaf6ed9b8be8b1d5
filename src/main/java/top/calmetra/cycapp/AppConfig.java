/*
 * Holds a retry limit and one static enabled flag that starts false; every instance's getter and
 * setter read and write that single shared field.
 */
package top.calmetra.cycapp;

/**
 * 应用全局配置。
 */
public final class AppConfig {
    public static final AppConfig INSTANCE = new AppConfig();

    public static final int MAX_RETRY = 8;

    public static boolean enabled = false;

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean value) {
        enabled = value;
    }
}
