/*
 * Builds parameter maps for three server calls: adding goods to a cart, placing an order, and
 * paying for an order. Each map goes to Task.execute together with a success callback and an error
 * callback. Each success callback parses the response body as JSON, reads its "datalist" member
 * into a bean, and passes that bean to one of the three listeners supplied to the constructor.
 * Those listeners are the only state the methods share, and a null bean produces no callback at
 * all.
 */
package com.valrilor.ss.interactor.impl;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.valrilor.ss.bean.Alipay;
import com.valrilor.ss.bean.ErrorBean;
import com.valrilor.ss.bean.Order;
import com.valrilor.ss.bean.OrderParam;
import com.valrilor.ss.bean.Pay;
import com.valrilor.ss.http.BusinessError;
import com.valrilor.ss.http.Task;
import com.valrilor.ss.interactor.SubmitOrderInteractor;
import com.valrilor.ss.listeners.BaseMultiLoadedListener;
import com.valrilor.ss.listeners.CommonLoadListener;
import com.valrilor.ss.listeners.PayValidateListener;
import com.valrilor.ss.utils.BASE64;
import com.valrilor.ss.utils.CommonUtils;
import com.valrilor.ss.utils.log.LogUtils;

import java.util.HashMap;

/**
 * @ClassName: SubmitOrderInteractorImpl
 * @Description: 提交订单业务类
 */
public class SubmitOrderInteractorImpl implements SubmitOrderInteractor {

    /**
     * Passed to the order listener's onSuccess together with the parsed Order.
     */
    public static final int EVENT_TAG_ORDER_INFO = 11; // 获取订单抽象信息eventTag

    public static final int EVENT_TAG_PAY = 22; // 订单支付eventTag

    private BaseMultiLoadedListener<Order> mLoadedListener; // 订单信息获取监听器

    private CommonLoadListener<Pay> mPayListener; // 支付宝订单签名获取监听器

    private PayValidateListener<Alipay> mPayValidateListener; // 支付宝校验监听器

    public SubmitOrderInteractorImpl(BaseMultiLoadedListener<Order> loadedListener, CommonLoadListener<Pay> payListener,
                                     PayValidateListener<Alipay> payValidateListener) {
        mLoadedListener = loadedListener;
        mPayListener = payListener;
        mPayValidateListener = payValidateListener;
    }

    @Override
    public void getOrderInfo(String requestTag, String good_id, final String count, String phone, String cno) {
        // 获取订单详情
        HashMap<String, String> params = new HashMap<>();
        params.put("method", "save");
        params.put("app_com", "com_shopcart");
        params.put("task", "app_addCart");
        params.put("auto_id", good_id);
        params.put("num", count);
        params.put("tel", phone);
        // cno is added only when CommonUtils reports it non-empty, so the request otherwise
        // carries no cno key at all.
        if (!CommonUtils.isEmpty(cno)) {
            params.put("cno", cno);
        }

        Task.execute(requestTag, params, new Response.Listener<String>() {

            @Override
            public void onResponse(String orderInfoJsonObject) {

                // The body must parse as a JSON object; only its "datalist" member is then parsed
                // again, as an Order.
                JSONObject json = JSON.parseObject(orderInfoJsonObject);

                // 解析返回结果
                Order order = JSON.parseObject(json.getString("datalist"), Order.class);

                // When "datalist" is missing or parses to null, neither success nor error is
                // reported to the listener.
                if (order != null) {
                    mLoadedListener.onSuccess(EVENT_TAG_ORDER_INFO, order);
                }
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {

                // A BusinessError's message is parsed as JSON into an ErrorBean, while any other
                // Volley error reaches onException as plain message text.
                if (error instanceof BusinessError) {
                    mLoadedListener.onBusinessError(JSON.parseObject(error.getMessage(), ErrorBean.class));
                } else {
                    mLoadedListener.onException(error.getMessage());
                }

            }
        });

    }

    @Override
    public void pay(String requestTag, final String good_id, final String count, String phoneNum, final String cno) {

        HashMap<String, String> params = new HashMap<>();
        params.put("method", "save");
        params.put("app_com", "com_shoporder");
        params.put("task", "app_addOrder");
        params.put("auto_id", good_id);
        // appid is the current time in whole seconds, e.g. 1234567 ms becomes "1234".
        long id = System.currentTimeMillis() / 1000;
        params.put("appid", String.valueOf(id));

        // OrderParam
        OrderParam op = new OrderParam();
        op.setAuto_id(good_id);
        op.setNum(count);
        op.setTel(phoneNum);
        op.setType(1);
        op.setCno(cno);

        // do base64 encode
        String jsonParam = JSON.toJSONString(op, true);
        LogUtils.d(jsonParam);
        // getBytes uses the platform default charset, so any non-ASCII phone or cno text is
        // encoded with that charset before Base64.
        params.put("datum", BASE64.encode(jsonParam.getBytes()));

        Task.execute(requestTag, params, new Response.Listener<String>() {

            @Override
            public void onResponse(String payInfoJsonObject) {

                JSONObject json = JSON.parseObject(payInfoJsonObject);

                // 解析返回结果
                Pay pay = JSON.parseObject(json.getString("datalist"), Pay.class);

                // As in getOrderInfo, a null Pay from "datalist" means no listener method is
                // called.
                if (pay != null) {

                    mPayListener.onCommonSuccess(8, pay);
                }

            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {

                // Unlike getOrderInfo, every error here, BusinessError or not, reaches the
                // listener only as its message text.
                mPayListener.onCommonError(error.getMessage());
            }
        });

    }

    @Override
    public void validate(String requestTag, String sn, int type) {
        HashMap<String, String> params = new HashMap<>();
        params.put("method", "save");
        params.put("app_com", "com_pay");
        params.put("task", "app_orderpay");
        params.put("sn", sn);
        // type is sent as decimal text, e.g. 2 becomes "2".
        params.put("type", type + "");

        Task.execute(requestTag, params, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                JSONObject jsonResponse = JSON.parseObject(response);

                Alipay entity = JSON.parseObject(jsonResponse.getString("datalist"), Alipay.class);
                // A null Alipay from "datalist" means neither onValidateSuccess nor
                // onValidateError is called.
                if (entity!=null){
                    mPayValidateListener.onValidateSuccess(entity);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                mPayValidateListener.onValidateError(error.getMessage());
            }
        });
    }
}
