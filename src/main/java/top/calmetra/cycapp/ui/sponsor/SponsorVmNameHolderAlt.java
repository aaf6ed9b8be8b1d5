/*
 * Holds the same SponsorVM class name string in a separate, reassignable static.
 */
package top.calmetra.cycapp.ui.sponsor;

public abstract class SponsorVmNameHolderAlt {
    public static String vmClassName = "top.calmetra.cycapp.ui.sponsor.SponsorVM";
}
