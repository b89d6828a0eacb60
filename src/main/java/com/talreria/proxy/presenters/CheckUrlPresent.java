/*
 * Checks a server by posting to index.php/api/index/check under the root of a randomly chosen base
 * URL. The view's onSuccess is called only when the JSON reply has ret equal to "0". Only the
 * success callback is handled, and a parse error is just logged.
 */
package com.talreria.proxy.presenters;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.orhanobut.logger.Logger;
import com.talreria.proxy.AppContext;
import com.talreria.proxy.common.OkHead;
import com.talreria.proxy.common.URLManager;
import com.talreria.proxy.presenters.view.CheckUrlInterface;

import org.json.JSONObject;

public class CheckUrlPresent  {

    private CheckUrlInterface mCheckUrlInterface;
    public CheckUrlPresent(CheckUrlInterface mCheckUrlInterface) {
        this.mCheckUrlInterface = mCheckUrlInterface;
    }
    public void check(){
        String url = URLManager.getBaseUrlRandom();
        // Keeps everything before the first "api/", so a base such as host/v/api/ gives host/v/.
        // If a URL has no "api/", indexOf returns -1 and substring throws.
        String baseUrl = url.substring(0,url.indexOf("api/"));
        OkGo.getInstance().addCommonHeaders(OkHead.getCommonHead(AppContext.getInstance()));
        OkGo.<String>post(baseUrl + "index.php/api/index/check" )//
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            JSONObject object = new JSONObject(response.body());
                            String ret = object.getString("ret");
                            // Any other ret value is ignored with no callback.
                            if(ret.equals("0")){
                               mCheckUrlInterface.onSuccess();
                            }
                        } catch (Exception e) {
                            Logger.e(e.getMessage());
                        }
                    }
                });
    }
}
