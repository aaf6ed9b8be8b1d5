package cn.vlion.ad.inland.base.util.init;

/** Stand-in for the Vlion ad SDK (cn.vlion.ad.inland): what the host lets the SDK read of the device (nothing asked here). */
public abstract class VlionPrivateController {
}
