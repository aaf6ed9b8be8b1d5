package cn.hzjizhun.admin.api.bean;

import org.json.JSONException;
import org.json.JSONObject;

/** Stand-in for the Jizhun ad SDK (cn.hzjizhun.admin): a service answer, {"code":0,"data":{...}} when it is ok. */
public class BaseBean {
    private final JSONObject json;

    private BaseBean(JSONObject json) {
        this.json = json;
    }

    public static BaseBean toBean(String text) throws JSONException {
        return new BaseBean(new JSONObject(text));
    }

    public boolean isOk() {
        return json.optInt("code", -1) == 0;
    }

    public InitConfigBean getInitConfig() {
        return new InitConfigBean(json.optJSONObject("data"));
    }
}
