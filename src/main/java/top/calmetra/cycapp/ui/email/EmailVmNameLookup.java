/*
 * Holds the same EmailVM class name string as EmailVmNameHolder, in a public static field.
 */
package top.calmetra.cycapp.ui.email;

public abstract class EmailVmNameLookup {
    public static String vmClassName = "top.calmetra.cycapp.ui.email.EmailVM";
}
