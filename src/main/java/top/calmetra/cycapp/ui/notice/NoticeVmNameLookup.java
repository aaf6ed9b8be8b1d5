/*
 * Holds the same NoticeVM class name string as NoticeVmNameHolder, in a public static field.
 */
package top.calmetra.cycapp.ui.notice;

public abstract class NoticeVmNameLookup {
    public static String vmClassName = "top.calmetra.cycapp.ui.notice.NoticeVM";
}
