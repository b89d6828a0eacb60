package backend;

/**
 * Seed data and fixed texts of the backend stand-in (see BackendServer). Plain tables; the server
 * turns them into its in-memory state at start. Paths starting with "/" are made absolute against
 * the host the request came to.
 */
final class Seed {
    private Seed() {
    }

    /** Same placeholder as OkHead.SIGN_KEY (the md5 of the sign string ends with it). */
    static final String SIGN_KEY = "YOUR_SIGN_KEY";

    /** Must equal R.string.use_ling_recharge_first (HomeFragment compares the failure text). */
    static final String MSG_RECHARGE_FIRST = "使用时长不足，请先充值";
    /** Must equal R.string.userinfoend_relogin; sent for a session pushed out by the device limit. */
    static final String MSG_RELOGIN = "用户信息已过期，请重新登录";
    /** ModifyPasswordFragment refreshes the captcha on exactly this text. */
    static final String MSG_BAD_VERIFY = "请输入正确的验证码";

    /** Devices a user without an active package may keep logged in. */
    static final int FREE_TERMINALS = 2;
    /** ucenter/trial_period: hours granted once, only to a user who never paid. */
    static final int TRIAL_HOURS = 0;
    /** VerifiedStatuEntity.constraint ("对客模式"). */
    static final String AUTH_CONSTRAINT = "false";

    // id, type ("2" = senior / PackageListFragment tab 1, "3" = exclusive / tab 2), name, days,
    // price, origin price, terminals, top
    static final Object[][] PACKAGES = {
            {1, "2", "月卡", 30, 30, 45, 3, false},
            {2, "2", "季卡", 90, 78, 135, 3, false},
            {3, "2", "年卡", 365, 268, 540, 3, true},
            {11, "3", "独享月卡", 30, 128, 168, 5, false},
            {12, "3", "独享季卡", 90, 348, 504, 5, false},
            {13, "3", "独享年卡", 365, 1188, 2016, 5, true},
    };

    // province, its cities
    static final String[][] PROVINCES = {
            {"广东", "广州", "深圳", "东莞"},
            {"浙江", "杭州", "宁波"},
            {"江苏", "南京", "苏州"},
            {"山东", "济南", "青岛"},
            {"四川", "成都"},
            {"北京", "北京"},
            {"上海", "上海"},
    };
    // line kind, name suffix, lines per city
    static final Object[][] LINE_KINDS = {
            {"advanced", "线路", 2},
            {"static", "静态", 1},
            {"dynamic", "动态", 1},
            {"exclusive", "独享", 1},
    };

    // coupon given at registration / after the first paid order: money, minimum order, days, name, description
    static final Object[] COUPON_REGISTER = {5, 30, 7, "新人优惠券", "满30元可用，注册后7天内有效"};
    static final Object[] COUPON_FIRST_PAY = {10, 78, 7, "首充返券", "满78元可用，7天内有效"};

    // ads: id, place, status, image name, jump_type, jump_url
    static final Object[][] ADS_INDEX = {
            {"1", 1, 1, "ad_index_1", "2", "package"},
            {"2", 3, 1, "ad_index_3", "1", "/page/help"},
    };
    static final Object[] AD_PAY_TOP = {"10", 1, 1, "ad_pay_top", "2", "package"};
    // places count from 1 in the package list of that type; places beyond it are left out, except
    // 101-199, the recommend grid under the packages
    static final Object[][] ADS_PAY_PACKAGE = {
            {"11", 2, 1, "ad_pay_hot", "2", "package"},
            {"12", 101, 1, "ad_recommend_1", "2", "package"},
            {"13", 102, 1, "ad_recommend_2", "1", "/page/help"},
    };
    // place 3 is the top package, which draws no pendant
    static final Object[][] ADS_PAY_PENDANT = {
            {"21", 1, 1, "ad_pendant_best", "2", "package"},
    };
    static final Object[] AD_USER = {"30", 1, 1, "ad_user", "1", "/page/help"};

    // active popup: "one" for users who never paid, "two" for buyers: label, package id
    static final String[] ACTIVE_ONE = {"新用户首充优惠", "1"};
    static final String[] ACTIVE_TWO = {"续费年卡更划算", "3"};

    // messages to everyone: title, content, minutes before server start
    static final Object[][] MESSAGES = {
            {"系统公告", "线路例行维护将于每周二凌晨进行，期间可能短暂断线。", 60 * 24},
            {"使用提示", "连接失败时可在线路列表中更换线路后重试。", 60},
    };
    static final String[] MSG_WELCOME = {"欢迎使用", "注册成功，购买套餐后即可连接线路。"};
    static final String[] MSG_PAID = {"购买成功", "订单 %s 已支付，套餐“%s”已生效，到期时间 %s。"};

    // service/kefu
    static final String KEFU_QQ = "800000000";
    static final String KEFU_WECHAT = "talreria_kf";
    static final String KEFU_PHONE = "400-000-0000";

    // initialize/getAndroidStartImage
    static final String START_TEXT = "稳定 · 快速 · 安全";
    static final String START_COLOR = "#333333";

    // client/v3_check_update: newest version code, shown version, description, force update
    static final int UPDATE_CODE = 2;
    static final String UPDATE_VERSION = "1.0.1";
    static final String UPDATE_DESC = "1. 修复已知问题\n2. 优化线路连接速度";
    static final String UPDATE_FORCE = "false";

    // web pages under /page/: path, title, body
    static final String[][] PAGES = {
            {"help", "使用帮助", "<p>1. 注册并登录账号。</p><p>2. 在“套餐”页购买套餐。</p><p>3. 回到首页，选择线路后点击开始。</p>"},
            {"feedback", "意见反馈", ""},
            {"agreement/user", "用户服务协议", "<p>使用本服务即表示您同意遵守相关法律法规，不得利用本服务从事违法活动。</p>"},
            {"agreement/privacy", "隐私政策", "<p>我们仅收集提供服务所必需的信息（手机号、设备标识），不会向第三方出售。</p>"},
            {"terms", "服务条款", "<p>套餐自支付成功起生效，到期后需续费方可继续使用。</p>"},
    };
}
