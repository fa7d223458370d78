/*
 * Creates one WeChat API handle per page, and on pay registers the order's appid and sends a
 * PayReq whose seven fields are copied unchanged from WeChatPayInfo.
 */
package com.obrador.xinyulib.business.pay.wxPay;

import android.app.Activity;

import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 微信支付：把下单返回的参数做成 PayReq 交给微信。
 * 支付结果由微信回到 wxapi.WXPayEntryActivity，再经 "payresult" 偏好交给 CreateOrderAty；这里不判定成功。
 */
public class WeChatPay {
    private final IWXAPI api;

    public WeChatPay(Activity activity) {
        api = WXAPIFactory.createWXAPI(activity, null);
    }

    /**
     * 请求没能交给微信（参数不全、未安装微信等）时结束下单页，调用方收到的是未支付。
     */
    public void pay(WeChatPayInfo info, Activity activity) {
        // The appid comes from each order rather than from the constructor, so registration runs
        // right before every send.
        api.registerApp(info.getAppid());
        PayReq req = new PayReq();
        req.appId = info.getAppid();
        req.partnerId = info.getPartnerid();
        req.prepayId = info.getPrepayid();
        req.nonceStr = info.getNoncestr();
        req.timeStamp = info.getTimestamp();
        req.packageValue = info.getPackageValue();
        req.sign = info.getSign();
        if (!api.sendReq(req)) {
            activity.finish();
        }
    }
}
