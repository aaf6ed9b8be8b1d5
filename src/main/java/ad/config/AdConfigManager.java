package ad.config;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The ad service's slot config, as the dispatchers read it. A config (onAdConfigChanged) may carry
 * "platforms" (the networks' init entries, each with "platform") and "slots" (position id to
 * slot); a slot is {"type": "SplashAD" | "InterstitialAd" | "rewardVideo" | ..., "ads": [item,
 * ...], "bidding": [item, ...]}; an item is {"platform", "adId", "params", "init_switch",
 * "need_up", "show_count", "click_switch", "click_delay", "click_duration", "click_style",
 * "click_opportunity", "confirm_dialog", "interface_type"}. The items of a slot are tried in
 * their order.
 */
public class AdConfigManager {
    private static AdConfigManager instance;

    public String appId;
    private JSONArray platforms;
    private final Map<String, JSONObject> slots = new HashMap<>();
    /** Position id to the limit codes its networks reported ("code:sub"). */
    private final Map<String, Set<String>> limits = new HashMap<>();

    public static synchronized AdConfigManager getInstance() {
        if (instance == null) {
            instance = new AdConfigManager();
        }
        return instance;
    }

    /**
     * Takes a config for key: the SDK's config (platforms and slots) or one slot's config.
     */
    public synchronized void onAdConfigChanged(String key, JSONObject config) {
        if (config == null) return;
        JSONArray p = config.optJSONArray("platforms");
        JSONObject s = config.optJSONObject("slots");
        if (p != null) platforms = p;
        if (s != null) {
            Iterator<String> it = s.keys();
            while (it.hasNext()) {
                String pos = it.next();
                JSONObject slot = s.optJSONObject(pos);
                if (slot != null) slots.put(pos, slot);
            }
        }
        if (p == null && s == null && key != null) {
            slots.put(key, config);
        }
    }

    public synchronized JSONArray getPlatforms() {
        return platforms;
    }

    private List<AdItem> items(String posId, String type, String list) {
        List<AdItem> out = new ArrayList<>();
        JSONObject slot = posId == null ? null : slots.get(posId);
        if (slot == null) return out;
        String slotType = slot.optString("type", "");
        if (!slotType.isEmpty() && type != null && !slotType.equals(type)) return out;
        JSONArray ads = slot.optJSONArray(list);
        if (ads == null) return out;
        for (int i = 0; i < ads.length(); i++) {
            JSONObject o = ads.optJSONObject(i);
            if (o != null) out.add(new AdItem(o));
        }
        return out;
    }

    /** The slot's first valid item, or null when the slot is unknown. */
    public synchronized AdItem pickAd(String posId, String type) {
        for (AdItem item : items(posId, type, "ads")) {
            if (item.isValid()) return item;
        }
        return null;
    }

    /** The slot's first valid item whose ad id was not tried yet. */
    public synchronized AdItem getAvailableAd(String posId, String type, Set tried, String traceId) {
        for (AdItem item : items(posId, type, "ads")) {
            if (item.isValid() && (tried == null || !tried.contains(item.adId))) return item;
        }
        return null;
    }

    /** The slot's bidding items, or null when it has none. */
    public synchronized List getBiddingAds(String posId, String type) {
        List<AdItem> list = items(posId, type, "bidding");
        return list.isEmpty() ? null : list;
    }

    public synchronized void markLimited(String posId, int code, int subCode) {
        Set<String> set = limits.get(posId);
        if (set == null) {
            set = new java.util.HashSet<>();
            limits.put(posId, set);
        }
        set.add(code + ":" + subCode);
    }

    /** The ad id of the first item of the slot named type (an H5 page asks by slot name). */
    public synchronized String getAdIdForType(String type) {
        for (Map.Entry<String, JSONObject> e : slots.entrySet()) {
            if (type != null && type.equals(e.getValue().optString("type"))) return e.getKey();
        }
        return "";
    }

    /** What an H5 page is told of the SDK: app id and the slots by type. */
    public synchronized Map buildRequestParams() {
        Map<String, Object> map = new HashMap<>();
        map.put("appId", appId == null ? "" : appId);
        for (Map.Entry<String, JSONObject> e : slots.entrySet()) {
            map.put(e.getKey(), e.getValue().optString("type"));
        }
        return map;
    }

    /** One network's ad of a slot. */
    public static class AdItem {
        public String platform;
        public String adId;
        public JSONObject params;
        public int initSwitch;
        public int needUp;
        public int showCount;
        public int clickSwitch;
        public int clickDelay;
        public int clickDuration;
        public int clickStyle;
        public int clickOpportunity;
        public int confirmDialog;
        public int interfaceType;

        public AdItem(JSONObject o) {
            platform = o.optString("platform", null);
            adId = o.optString("adId", null);
            params = o.optJSONObject("params");
            initSwitch = o.optInt("init_switch");
            needUp = o.optInt("need_up", 1);
            showCount = o.optInt("show_count");
            clickSwitch = o.optInt("click_switch");
            clickDelay = o.optInt("click_delay");
            clickDuration = o.optInt("click_duration");
            clickStyle = o.optInt("click_style");
            clickOpportunity = o.optInt("click_opportunity");
            confirmDialog = o.optInt("confirm_dialog");
            interfaceType = o.optInt("interface_type");
        }

        public boolean isValid() {
            return platform != null && !platform.isEmpty() && adId != null && !adId.isEmpty();
        }
    }
}
