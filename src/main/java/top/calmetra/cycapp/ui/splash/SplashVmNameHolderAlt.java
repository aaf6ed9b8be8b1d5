/*
 * Holds the same SplashViewModel class name string in a separate, reassignable static.
 */
package top.calmetra.cycapp.ui.splash;

public abstract class SplashVmNameHolderAlt {
    public static String vmClassName = "top.calmetra.cycapp.ui.splash.SplashViewModel";
}
