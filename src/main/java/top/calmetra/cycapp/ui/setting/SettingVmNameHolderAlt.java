/*
 * Holds the same SettingVM class name string in a separate, reassignable static.
 */
package top.calmetra.cycapp.ui.setting;

public abstract class SettingVmNameHolderAlt {
    public static String vmClassName = "top.calmetra.cycapp.ui.setting.SettingVM";
}
