package cn.hzjizhun.admin.api.bean;

import org.json.JSONObject;

/** Stand-in for the Jizhun ad SDK (cn.hzjizhun.admin): the init config the service answers (its "data"). */
public class InitConfigBean {
    public final JSONObject data;

    public InitConfigBean(JSONObject data) {
        this.data = data;
    }
}
