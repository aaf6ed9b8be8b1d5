/*
 * Adapts a raw RequestCallback to init results. Transport failures become AdError 102, and null,
 * empty, unparsable or not-ok responses become AdError 101. An ok response hands the parsed
 * InitConfigBean and the raw text to onInitSuccess, and subclasses supply only the two abstract
 * handlers.
 */
package ad.config2;

import cn.hzjizhun.admin.api.bean.BaseBean;
import cn.hzjizhun.admin.api.bean.InitConfigBean;
import cn.hzjizhun.admin.exception.AdError;
import cn.hzjizhun.admin.http.RequestCallback;

public abstract class InitCallback implements RequestCallback {

    public abstract void onInitSuccess(InitConfigBean initConfigBean,String responseText);
    public abstract void onInitFailure(AdError adError);
    @Override
    public void onFail(Throwable exception) {
        onInitFailure(new AdError(102,exception.getMessage()));
    }

    @Override
    public void onSuccess(String responseText) {
        if (responseText != null && responseText.length() > 0) {
            // Parse errors are reported as failure code 101; a Throwable thrown from
            // onInitSuccess itself is only logged.
            boolean successDelivered = false;
            try {
                // Any Throwable from parsing, isOk or getInitConfig lands in the catch while
                // successDelivered is still false, so it is reported as code 101.
                BaseBean resultBean = BaseBean.toBean(responseText);
                if (resultBean.isOk()) {
                    InitConfigBean initConfig = resultBean.getInitConfig();
                    successDelivered = true;
                    onInitSuccess(initConfig,responseText);

                } else {
                    onInitFailure(new AdError(101, "response data not ok"));
                }
            } catch (Throwable e) {
                e.printStackTrace();
                if (!successDelivered) {
                    onInitFailure(new AdError(101, "response data error"));
                }
            }
        } else {
            onInitFailure(new AdError(101, "response data null"));
        }
    }
}
