/*
 * Public, non-final static holding the fully qualified ResetPasswordVM class name, so any code can
 * reassign it.
 */
package top.calmetra.cycapp.ui.reset_pass;

public abstract class ResetPassVmNameHolder {
    public static String vmClassName = "top.calmetra.cycapp.ui.reset_pass.ResetPasswordVM";
}
