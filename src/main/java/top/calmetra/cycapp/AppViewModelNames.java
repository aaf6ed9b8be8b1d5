/*
 * Holds a second mutable static string with the same class name.
 */
package top.calmetra.cycapp;

public abstract class AppViewModelNames {
    public static String APP_VIEW_MODEL_NAME = "top.calmetra.cycapp.AppViewModel";

}
