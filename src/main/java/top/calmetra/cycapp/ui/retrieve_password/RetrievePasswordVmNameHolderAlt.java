/*
 * Holds the same RetrievePasswordVM class name string in a separate, reassignable static.
 */
package top.calmetra.cycapp.ui.retrieve_password;

public abstract class RetrievePasswordVmNameHolderAlt {
    public static String vmClassName = "top.calmetra.cycapp.ui.retrieve_password.RetrievePasswordVM";
}
