package com.torrino.sjmsdk.utils;

import android.location.Location;

import java.util.Collections;
import java.util.List;

/**
 * Stand-in for the SJM SDK's privacy settings: what the host lets the ad networks read of the
 * device. The host here grants none of it, so each network is told "no" and gets no ids.
 */
public class PermissionInfoHolder {
    private static final PermissionInfoHolder INSTANCE = new PermissionInfoHolder();
    private final DeviceInfo deviceInfo = new DeviceInfo();

    public static PermissionInfoHolder getInstance() {
        return INSTANCE;
    }

    public DeviceInfo getDeviceInfo() {
        return deviceInfo;
    }

    /** The device facts a network may ask for, with the host's leave for each. */
    public static class DeviceInfo {
        public boolean canReadLocation() { return false; }
        public boolean isCanUseLocation() { return canReadLocation(); }
        public Location getLocation() { return null; }
        public boolean canUsePhoneState() { return false; }
        public boolean isCanUsePhoneState() { return canUsePhoneState(); }
        public String getImei() { return ""; }
        public String getDevImei() { return getImei(); }
        public String[] getImeis() { return new String[0]; }
        public boolean canReadInstalledPackages() { return false; }
        public List<String> getInstalledPackages() { return Collections.emptyList(); }
        public boolean canUseMacAddress() { return false; }
        public String getMacAddress() { return ""; }
        public boolean canUseOaid() { return false; }
        public String getOaid() { return ""; }
        public String getDevOaid() { return getOaid(); }
        public boolean canUseNetworkState() { return false; }
        public boolean isCanUseWifiState() { return canUseNetworkState(); }
        public boolean canUseStoragePermission() { return false; }
        public boolean isCanUseWriteExternal() { return canUseStoragePermission(); }
        public String getAndroidId() { return ""; }
        public boolean isCanUseAndroidId() { return false; }
        public boolean canReadDeviceId() { return false; }
        public boolean canReadAppList() { return canReadInstalledPackages(); }
        public boolean canUseLocation() { return canReadLocation(); }
        public boolean canUseStorage() { return canUseStoragePermission(); }
    }
}
