/*
 * Holds the same LoginVm class name string as LoginVmNameHolder, in a public static field.
 */
package top.calmetra.cycapp.ui.login;

public abstract class LoginVmNameLookup {
    public static String vmClassName = "top.calmetra.cycapp.ui.login.LoginVm";
}
