/*
 * Each default here denies the permission and returns an empty string, an empty array or null.
 */
package com.kwad.sdk.api;

import android.location.Location;

import java.util.List;

/**
 * Stand-in for Kuaishou's ad SDK (com.kwad.sdk.api): what the host lets the SDK read of the
 * device.
 */
public abstract class KsCustomController {
    public boolean canReadLocation() { return false; }
    public Location getLocation() { return null; }
    public boolean canUsePhoneState() { return false; }
    public String getImei() { return ""; }
    public String[] getImeis() { return new String[0]; }
    public boolean canReadInstalledPackages() { return false; }
    public List<String> getInstalledPackages() { return null; }
    public boolean canUseMacAddress() { return false; }
    public String getMacAddress() { return ""; }
    public boolean canUseOaid() { return false; }
    public String getOaid() { return ""; }
    public boolean canUseNetworkState() { return false; }
    public boolean canUseStoragePermission() { return false; }
    public String getAndroidId() { return ""; }
}
