/*
 * Holds the same WebVM class name string in a separate, reassignable static.
 */
package top.calmetra.cycapp.ui.webview;

public abstract class WebVmNameHolderAlt {
    public static String vmClassName = "top.calmetra.cycapp.ui.webview.WebVM";
}
