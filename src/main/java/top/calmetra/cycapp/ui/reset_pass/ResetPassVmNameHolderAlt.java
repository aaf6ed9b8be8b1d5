/*
 * Holds the same ResetPasswordVM class name string in a separate, reassignable static.
 */
package top.calmetra.cycapp.ui.reset_pass;

public abstract class ResetPassVmNameHolderAlt {
    public static String vmClassName = "top.calmetra.cycapp.ui.reset_pass.ResetPasswordVM";
}
