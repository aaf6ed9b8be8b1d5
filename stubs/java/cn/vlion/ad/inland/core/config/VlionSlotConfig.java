package cn.vlion.ad.inland.core.config;

/** Stand-in for the Vlion ad SDK (cn.vlion.ad.inland): the slot a load asks for. */
public class VlionSlotConfig {
    public String slotId;
    public int tolerateTime;

    public static class Builder {
        private final VlionSlotConfig c = new VlionSlotConfig();

        public Builder setSlotID(String id) { c.slotId = id; return this; }
        public Builder setTolerateTime(int seconds) { c.tolerateTime = seconds; return this; }
        public VlionSlotConfig build() { return c; }
    }
}
