/*
 * Holds the same RankVM class name string as RankVmNameHolder, in a public static field.
 */
package top.calmetra.cycapp.ui.rank;

public abstract class RankVmNameLookup {
    public static String vmClassName = "top.calmetra.cycapp.ui.rank.RankVM";
}
