package cn.vlion.ad.inland.core.config;

/** Stand-in for the Vlion ad SDK (cn.vlion.ad.inland): the slot a load asks for. */
public class VlionSlotConfig {
    public String slotId;
    public int tolerateTime;
    public int width, height;

    public static class Builder {
        private final VlionSlotConfig c = new VlionSlotConfig();

        public Builder setSlotID(String id) { c.slotId = id; return this; }
        public Builder setTolerateTime(int seconds) { c.tolerateTime = seconds; return this; }
        public Builder setSize(int w, int h) { c.width = w; c.height = h; return this; }
        public VlionSlotConfig build() { return c; }
    }
}
