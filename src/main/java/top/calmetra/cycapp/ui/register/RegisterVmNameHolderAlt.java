/*
 * Holds the same RegisterVm class name string in a separate, reassignable static.
 */
package top.calmetra.cycapp.ui.register;

public abstract class RegisterVmNameHolderAlt {
    public static String vmClassName = "top.calmetra.cycapp.ui.register.RegisterVm";
}
