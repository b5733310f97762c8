/*
 * Holds the fixed endpoint strings the app uses to reach its backend. Nearly every entry appends a
 * path segment to GOLD_WASHING_URL, which itself extends BASE_URL, so changing the host or port in
 * BASE_URL moves all of those endpoints together. The chart and WebSocket entries write out their
 * own scheme, host and port and do not follow BASE_URL. All of these are compile-time constant
 * strings, so Java inlines them into the classes that use them, and those classes must be
 * recompiled after a value changes.
 */
package net.lannevio.gold.rusher.app.util;

public class ApiUrls {

    /**
     * The trailing slash is part of the contract: segments appended below are bare names without a
     * leading slash, so the joined result has exactly one separator, e.g. BASE_URL +
     * "gold-washing/" + "login".
     */
    public static final String BASE_URL = "http://api.backend.example:8080/";
    /**
     * Also ends in a slash so each endpoint below can append a plain name such as "signalList"
     * directly.
     */
    public static final String GOLD_WASHING_URL = BASE_URL + "gold-washing/";
    //最新讯号列表
    public static final String SIGNAL_LIST_URL = GOLD_WASHING_URL + "signalList";
    //绩效数据
    public static final String SIGNAL_PERFORMANCE_URL = GOLD_WASHING_URL + "signalPerformance";
    //完成分享
    public static final String SHARE_SUCCESS_URL = GOLD_WASHING_URL + "shareSuccess";
    //消息中心列表
    public static final String MSG_LIST_URL = GOLD_WASHING_URL + "msgList";
    //消息中心推送设置
    public static final String MSG_SETTING_URL = GOLD_WASHING_URL + "msgSetting";
    //最新讯号
    public static final String LATEST_SIGNAL_URL = GOLD_WASHING_URL + "latestSignal";
    //优惠券请求
    public static final String COUPON_REQUEST_URL = GOLD_WASHING_URL + "couponRequest";
    //PAYPAL 返回接口
    public static final String PAYPAL_RETURN_URL = GOLD_WASHING_URL + "payPalReturn";
    //获取用户优惠券列表
    public static final String RECEIVED_COUPON_URL = GOLD_WASHING_URL + "receivedCoupon";
    //输入兑换码
    public static final String INPUT_COUPON_URL = GOLD_WASHING_URL + "inputCoupon";
    //图表
    public static final String CHART_URL = "http://graph.backend.example:8083/"
            + "AlgoChart_HTML5/mfchart.jsp?ukey=YOUR_CHART_UKEY&time=";



    //WebSocket
    public static final String WEBSOCKET_URL = "ws://api.backend.example:8080/"
            + "gold-washing/webSocketServer?token=";

    /**
     * 手机登录验证
     */
    public static final String LOGIN_URL = GOLD_WASHING_URL + "login";

    /**
     * 登出
     */
    public static final String LOGOUT_URL = GOLD_WASHING_URL + "logout";


    /**
     * 下载链接
     */
    public static final String DOWNLOAD_URL = GOLD_WASHING_URL + "download";

    /**
     * 用户资料
     */
    public static final String USERS_URL = GOLD_WASHING_URL + "users";

    /**
     * 头像上传
     */
    public static final String UPLOAD_IMG_URL = GOLD_WASHING_URL + "uploadImg";

    /**
     * 验证码申请
     */
    public static final String VERI_PASSCODE_URL = GOLD_WASHING_URL
            + "veriPasscode";

    /**
     * 短信验证码回传
     */
    public static final String PASSCODE_URL = GOLD_WASHING_URL + "passcode";

    /**
     * 重设密码
     */
    public static final String RESET_PASSWORD_URL = GOLD_WASHING_URL
            + "resetPassword";

    /**
     * 修改密码
     */
    public static final String PASSWORD_URL = GOLD_WASHING_URL + "password";

    /**
     * APP版本更新
     */
    public static final String VERSION_URL = GOLD_WASHING_URL + "version";

    /**
     * 激活任务点
     */
    public static final String REWARD_TASK_URL = GOLD_WASHING_URL + "rewardTask";

    /**
     * 购买VIP服务
     */
    public static final String BUY_VIP_SERVICE_URL = GOLD_WASHING_URL + "buyVipService";

    /**
     * The Chinese comments after these entries name each endpoint's action. The segment strings go
     * to the server exactly as written, including mixed casing such as "alipayReturnURL", so
     * renaming a constant is harmless but editing its string changes the request path.
     */
    public static final String CONVERT_URL = GOLD_WASHING_URL + "convert";//兑换码
    public static final String ALI_PAY_REQUEST_URL = GOLD_WASHING_URL + "aliPayRequest";//支付宝请求
    public static final String SOCIAL_LOGIN_URL = GOLD_WASHING_URL + "socialLogin";//社交媒体登陆
    public static final String BIND_PHONE_URL = GOLD_WASHING_URL + "bindPhone";//绑定手机
    public static final String CANCEL_BIND_URL = GOLD_WASHING_URL + "cancelBind";//解绑
    public static final String BIND_USER_INFO_URL = GOLD_WASHING_URL + "bindUserInfo";//绑定用户信息
    /**
     * This Alipay return endpoint and PAYPAL_RETURN_URL above are separate paths with different
     * naming forms ("alipayReturnURL" vs "payPalReturn"); each must match its own server route.
     */
    public static final String ALIPAY_RETURN_URL = GOLD_WASHING_URL + "alipayReturnURL";//支付宝
    /**
     * SIGN_URL and SIGN_INFO_URL share the "sign" prefix but are distinct routes; the first
     * performs the check-in and the second returns check-in information.
     */
    public static final String SIGN_URL = GOLD_WASHING_URL + "sign";//签到
    public static final String SIGN_INFO_URL = GOLD_WASHING_URL + "signInfo";//签到返信息
    public static final String COMMENT_URL = GOLD_WASHING_URL + "comment";//评论
    public static final String PRAISE_URL = GOLD_WASHING_URL + "praise";//点赞
    public static final String SHARE_INFO_URL = GOLD_WASHING_URL + "shareInfo";//分享信息

}
