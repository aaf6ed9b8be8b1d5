/*
 * Holds the fully qualified LoginVm class name in a mutable public static field.
 */
package top.calmetra.cycapp.ui.login;

public abstract class LoginVmNameHolder {
    public static String vmClassName = "top.calmetra.cycapp.ui.login.LoginVm";
}
