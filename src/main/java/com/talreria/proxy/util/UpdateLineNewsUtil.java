/*
 * Keeps a queue of line-usage records in shared preferences under "line_new" and uploads them to
 * the server one at a time, oldest first. init must run before any other call, because every
 * method reads the static context and setLineNews stamps each record with the stored localIp.
 * setLineNews appends a record, setCloseTime updates the newest one, and lineUse posts the oldest.
 * On success clearLine removes that record and, if more remain, calls lineUse again, so the queue
 * drains as a chain of requests.
 */
package com.talreria.proxy.util;

import android.content.Context;

import com.google.gson.Gson;
import com.proxy.ivan.IvanVpn;
import com.talreria.proxy.api.BaseResponse;
import com.talreria.proxy.api.callback.BaseCallback;
import com.talreria.proxy.api.exception.ApiException;
import com.talreria.proxy.api.remote.AccountApi;
import com.talreria.proxy.model.entity.LineEntity;
import com.talreria.proxy.model.entity.LineUpEnetity;
import com.talreria.proxy.util.language.CommSharedUtil;

import java.util.HashMap;
import java.util.Map;

public class UpdateLineNewsUtil {
    /**
     * Shared by every lineUse call, retries included, so it counts consecutive failures across the
     * whole chain. It goes back to 0 on any success or after the third failure.
     */
    private static int errorNum = 0;//失败次数
    private static Gson gson = new Gson();
    private static Context context;
    private static String localIp;

    public static void init(Context context, String localIp) {
        UpdateLineNewsUtil.context = context;
        UpdateLineNewsUtil.localIp = localIp;
    }

    /**
     * Starts an empty queue when nothing parses from storage. Start and close time both begin as
     * timeStamp, and setCloseTime overwrites the close time later. Id and name are copied only
     * when non-null.
     */
    public static void setLineNews(LineEntity lineEntity, String ip, String timeStamp) {
        String lineNew = CommSharedUtil.getInstance(context).getString("line_new");
        LineUpEnetity lineUpEnetity = gson.fromJson(lineNew, LineUpEnetity.class);
        LineUpEnetity.LineBean lineBean = new LineUpEnetity.LineBean();
        if (lineUpEnetity == null) {
            lineUpEnetity = new LineUpEnetity();
        }
        if (null != lineEntity.getId()) {
            lineBean.setId(lineEntity.getId());
        }
        if (null != lineEntity.getName()) {
            lineBean.setName(lineEntity.getName());
        }
        lineBean.setLocalIp(localIp);
        lineBean.setStarTime(timeStamp);
        lineBean.setIp(ip);
        lineBean.setCloseTime(timeStamp);
        lineUpEnetity.getLineBeans().add(lineBean);
        CommSharedUtil.getInstance(context).putString("line_new", lineUpEnetity.toString());
    }

    public static void setCloseTime() {
        String lineNew = CommSharedUtil.getInstance(context).getString("line_new");
        LineUpEnetity lineUpEnetity = gson.fromJson(lineNew, LineUpEnetity.class);
        if (lineUpEnetity != null) {
            // Close time is stored as epoch seconds in a string, so 1700000000123 ms becomes
            // "1700000000". Only the last record, the most recently added, is changed.
            lineUpEnetity.getLineBeans().get(lineUpEnetity.getLineBeans().size() - 1).setCloseTime(System.currentTimeMillis() / 1000 + "");
            CommSharedUtil.getInstance(context).putString("line_new", lineUpEnetity.toString());
        }
    }

    public static LineUpEnetity getLineNews() {
        String lineNew = CommSharedUtil.getInstance(context).getString("line_new");
        return gson.fromJson(lineNew, LineUpEnetity.class);
    }

    public static void clearLine() {
        LineUpEnetity lineUpEnetity = getLineNews();
        if (null != lineUpEnetity && null != lineUpEnetity.getLineBeans()) {
            if (lineUpEnetity.getLineBeans().size() == 1) {
                CommSharedUtil.getInstance(context).putString("line_new", null);
            } else if (lineUpEnetity.getLineBeans().size() > 0) {
                lineUpEnetity.getLineBeans().remove(0);//移除之前的线路信息
                CommSharedUtil.getInstance(context).putString("line_new", lineUpEnetity.toString());
                // && binds tighter than ||, so the next upload starts when two or more records
                // remain, or when exactly one remains and the VPN is not running. For example, 3
                // records become 2 and are sent on, while 2 records become 1 and that one is held
                // while the VPN runs.
                if (lineUpEnetity.getLineBeans().size() == 1 && !IvanVpn.getInstance().isRunning() || lineUpEnetity.getLineBeans().size() > 1) {//最后一条了，VPN已经断开了
                    lineUse(null, null);
                }
            }
        }
    }

    public static void checkNews() {
        LineUpEnetity lineNews = getLineNews();
        if (lineNews != null) {
            LogUtil.e("POST", lineNews.toString());
            if (lineNews.getLineBeans().size() > 0) {
                lineUse(null, null);
            }
        }
    }

    //上报最早的一条线路使用记录，失败时最多重试三次
    public static void lineUse(LineNewsListener listener, LineEntity lineEntity) {
        LineUpEnetity lineUpEnetity = getLineNews();
        if (null != lineUpEnetity && null != lineUpEnetity.getLineBeans() && lineUpEnetity.getLineBeans().size() > 0) {
            // The head record is removed only after the server accepts it, so a failed upload
            // leaves it in place for the retry.
            final LineUpEnetity.LineBean lineBean = lineUpEnetity.getLineBeans().get(0);
            Map<String, String> map = new HashMap<>();
            // The passed LineEntity is used only when the stored id or name is null.
            map.put("line_id", lineBean.getId() == null && lineEntity != null ? lineEntity.getId() : lineBean.getId());
            map.put("line_name", lineBean.getName() == null && lineEntity != null ? lineEntity.getName() : lineBean.getName());
            map.put("protocol", lineBean.getProtocol());
            map.put("disconnect_time", lineBean.getCloseTime());
            map.put("connect_time", lineBean.getStarTime());
            map.put("line_ip", lineBean.getIp());
            map.put("client_ip", lineBean.getLocalIp());
            AccountApi.lineUse(map, new BaseCallback<BaseResponse<Void>>() {
                @Override
                public void onSucc(BaseResponse<Void> voidBaseResponse) {
                    clearLine();
                    errorNum = 0;
                    if (null != listener)
                        listener.success();

                }

                @Override
                public void onFail(ApiException e) {
                    errorNum += 1;
                    LogUtil.e("line_use_record", e.getErrMsg() + "   " + errorNum);
                    // Failures 1 and 2 each start a new thread with an immediate new attempt, and
                    // the third resets the counter and stops, so a record gets at most three
                    // attempts in a row. Retries pass no listener and no fallback entity.
                    if (errorNum < 3) {
                        new Thread(() -> {
                            lineUse(null, null);
                        }).start();
                    } else {
                        errorNum = 0;
                    }
                }
            }, context);
        }
    }


    public interface LineNewsListener {
        void success();
    }

}
