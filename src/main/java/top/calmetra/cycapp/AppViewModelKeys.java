/*
 * Holds a mutable static string that names the app view model's class.
 */
package top.calmetra.cycapp;

public abstract class AppViewModelKeys {
    public static String APP_VIEW_MODEL_CLASS = "top.calmetra.cycapp.AppViewModel";
}
