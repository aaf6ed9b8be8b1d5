/*
 * Public, non-final static holding the fully qualified RetrievePasswordVM class name, so any code
 * can reassign it.
 */
package top.calmetra.cycapp.ui.retrieve_password;

public abstract class RetrievePasswordVmNameHolder {
    public static String vmClassName = "top.calmetra.cycapp.ui.retrieve_password.RetrievePasswordVM";
}
