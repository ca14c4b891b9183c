package om.rrtx.mobile.rrtxcommon;

/**
 * Shared keys, flags and codes. Their string values are stored or passed between modules, so
 * changing a value stops it matching data already saved or sent.
 */
public class BaseConstants {
    //默认的布局宽度
    public static final int DESIGNWIDTHINPX = 750;

    //手机网络广播
    public static final String ANDROID_NET_CHANGE_ACTION = "android.net.conn.CONNECTIVITY_CHANGE";

    public static final String REFRESHPAGERACTION = "om.rrtx.mobile.functioncommon.refresh.pager.action";

    //权限参数
    public interface SaveParameter {
        //用户id
        String USERID = "userId";
        //用户用token
        String AUTHORIZATION = "Authorization";
        //用户token 过期时间
        String SECURITYTOKEN = "security-token";
        //用户名称
        String USERNAME = "userName";
        //昵称
        String NICKNAME = "nickName";
        //性别
        String GENDER = "gender";
        //身份证号码
        String IDCARD = "idCard";
        //手机号
        String USERMOBILE = "userMobile";
        //手机区号
        String MOBILEAREACODE = "mobileAreaCode";
        //邮箱
        String EMAIL = "email";
        //用户真实姓名
        String REALNAME = "realName";
        //银行卡affId 为nfc场景填充 id
        String USERCARDID = "userCardId";
        //当前语种对应的货币
        String SAVECURRENCY = "saveCurrency";
        //当前设置的收款类型
        String LOCALPAYMENTTYPE = "localPaymentType";
        //发送广播标记
        String ISBROADCAST = "isBroadcast";
        //环信token
        String REGISTRATIONSTR = "registrationStr";
        //环信id
        String REGISTRATIONID = "registrationId";
        //用户头像
        String USERHEARD = "userHeard";
        //联系人数据库json
        String CONTACTLISTJSON = "ContactListJson";
        //指纹管理
        String ISFINGER = "isFinger";//true 开启指纹识别
        //j-push
        String JPUSHDATA = "jpushData";
        //证件号
        String IDENTIFICATIONNUMBER = "identificationNumber";
        //是否已经设置支付密码
        String PAYMENTPASSWORDSETUPFLAG = "paymentPasswordSetupFlag";//true 表示已经设置
    }

    //跳转标记
    public interface JumpFlag {
        //忘记密码 用户名跳转
        String FORGETUSERNAME = "forgetUserName";
        //忘记密码 密码跳转
        String FORGETPASSWORD = "forgetUserPassWord";
        //忘记密码 修改邮箱跳转
        String FORGETUSER = "forgetUser";
        //修改手机号
        String USERINFOEDITMOBILE = "UserInfoEditMobile";
        //注册成功跳转
        String REGISTRATION = "registration";
        //登录验证手机号流程跳转
        String FORGETJUMP = "forgetJump";
        //忘记密码流程跳转
        String PSDLOGINJUMP = "psdLogin";
        //获取到登录信息跳转
        String FORGETPSD = "forgetPsd";
        //登录接口处理成功上传jpush, ps:不在登录接口内，是因为要确保jpush 上传之后更新数据库成功
        String JPUSHJUMP = "jpushJump";
        //登录后 切换别的账号登录跳转协议
        String PSDMANAGERJUMP = "psdManagerJump";
        //登录后 切换别的账号登录跳转参数
        String PSDMANAGER = "psdManager";
        //获取余额 收到余额广播后调用类型的充值标记
        String TOPUPACTIVITY = "TopUpActivity";
        //获取余额 收到余额广播后调用类型的转账标记
        String TRANSFER = "transfer";
        //获取余额 收到余额广播后跳转ContactListActivity
        String HOMEJUMP = "homeJump";
        //获取余额 收到余额广播后跳转(附近和二维码)
        String BESWEPTPAYMENTACTIVITY = "BeSweptPaymentActivity";
        //获取余额 收到余额广播后跳转(开启AA流程)
        String SPILTBILLACTIVITY = "SpiltBillActivity";
        //获取余额 收到余额广播后询问是否还需要操作(AA选择发起 领券发起)
        String HOMEAALAUNCH = "homeAAlaunch";
        //获取余额 收到余额广播后询问是否还需要操作(AA选择收到 领券收到)
        String HOMEAARECEIVED = "homeAAreceived";
        //转账金额标记成功后跳转
        String TRANSFERFIXEDACTIVITY = "TransferFixedActivity";
        //转账跳转更新备注
        String TRANSFERDETAILS = "TransferDetails";

        //扫码跳转BeSweptUnfixedPaymentActivity
        String BESWEPTUNFIXEDPAYMENTACTIVITY = "BeSweptUnfixedPaymentActivity";
        //扫码跳转ScanCashierActivity
        String SCANCASHIERACTIVITY = "ScanCashierActivity";
        //取现成功跳转标记
        String WITHDRAWALACTIVITY = "WithdrawalActivityJump";
        //扫码跳转 标记 条码
        String BARCODEFLAG = "02";
        //扫码跳转 标记 二维码
        String QRCODEFLAG = "03";
        //扫码收钱界面
        String CASHIERACTIVITY = "CashierActivity";
    }

    //跳转标记
    public interface Transmit {
        //跳转标记参数 跳转标记
        String JUMPFLAG = "jumpFlag";
        //跳转标记参数 pin码(密码)
        String PINSTR = "pinStr";
        //跳转标记参数 pin码(旧密码)
        String OLDPINSTR = "oldPinStr";
        //跳转标记参数 收款类型
        String TYPESTR = "typeStr";
        //手机号(根据具体参数判断)
        String MOBILE = "mobile";
        //手机号区号(根据具体参数判断)
        String MOBILEAREACODE = "mobileAreaCode";
        //支付密码设置 是否是从后台返回来的  是 不检测
        String ISPSDBACK = "isPsdBack";
        //支付密码设置 provisionService
        String PINPAYMENT = "pinPayment";
        //支付密码设置 标记跳转到成功页面是为了检查还是设置还是认证
        String PSDSUCCCESSFLAG = "psdSuccessFlag";
        //j-push
        String JPUSHJSON = "jpushJson";
        //以json方式传递cashier接口请求body数据
        String XWALLETPAYBEANJSON = "xWalletPayBeanJson";
        //以json方式传递sendMessage接口请求body数据
        String SENDMESSAGEJSON = "sendMessageJson";
        //扫码二维码参数
        String QRCODE = "qrCode";
        //二维码支付标记 auth distribute(hl) h5 等
        String ORDERTYPE = "orderType";
        //二维码支付标记 外部跳转支付标记
        String OUTJUMPDATEJSON = "outJumpDateJson";
        //订单id
        String ORDERID = "orderId";
        //在二维码付款界面中显示付款的名称
        String TARGET = "target";
    }

    //交易历史类型
    public interface HistoryType {
        //付款方
        String PAYTYPE = "30";
        //取现方
        String WITHDRAWALTYPE = "20";
    }

    //自己设置
    public interface PaymentProduct {
        String APP = "00";//app分享
        String H5 = "01";//h5分享
        String BARCODE = "02";//条码付款
        String QRCODE = "03";//二维码付款
    }

    //自己设置
    public interface Check {
        //验证
        String AUTHENTICATION = "authentication";
        //首次设置
        String SETFIRST = "setFirst";
        //再次确认设置
        String SETSECOND = "setSecond";
    }

    //首页解析 推送J-push
    public interface HomeJumpType {
        //AA跳转标记
        String AASpiltBillJump = "AASpiltBillJump";
        //转账跳转标记
        String TransferJump = "TransferJump";
        //本地账户选择跳转标记(取现和收钱)
        String HomeAccountJump = "HomeAccountJump";
        //收款方(存在)
        String HomePendingJump = "HomePendingJump";
        //首页(不存在)
        String HomeHomeJump = "HomeHomeJump";
        //取现跳转标记
        String WithdrawalJump = "WithdrawalJump";
        //交易类型请求显示List
        String HistoryJump = "HistoryJump";
        //扫码跳转
        String ScanCodeJump = "ScanCodeJump";
        //平台消息
        String NewsJump = "NewsJump";
        //联系人列表跳转标记
        String ContactListJump = "ContactListJump";
        //收款方跳转
        String MakePaymentJump = "MakePaymentJump";
        //收款方跳转充值
        String TopUpJump = "TopUpJump";
        //跳转Cashier界面标记
        String CashierJump = "CashierJump";
        //跳转OutCashier界面标记
        String OutCashierJump = "outCashierJump";
        //收款方收款跳转
        String ReceivePaymentJump = "ReceivePaymentJump";
    }


    //消息模板类型
    public interface MessageTemplateType {
        //注册
        String Registration = "Registration";
        //忘记用户名
        String ForgetUsername = "ForgetUsername";
        //忘记登录密码
        String ForgetPassword = "ForgetPassword";
        //忘记支付密码
        String ForgetPaymentPassword = "ForgetPaymentPassword";
        //修改手机号
        String ModifyMobile = "ModifyMobile";
        //提交账号(无跳转页面功能)
        String SendAuthCode = "SendAuthCode";
        //暂无
        String GetAuthCode = "GetAuthCode";
        //修改主设备
        String ModifyMasterDevice = "ModifyMasterDevice";
    }

    //消息类型
    public interface MessageType {
        //主界面推送到账tab刷新
        String TRANSACTION = "transaction";
        //主界面推送首页刷新
        String HOME = "home";
        //主界面推送交易列表
        String TRANSACTIONLIST = "list";
        //主界面推送交易详情
        String TRANSACTIONDETAIL = "detail";
        //主界面推送AA发起方跳转
        String TRANSACTIONSPILTPAYLIST = "spiltPayList";
        //主界面推送AA接收方跳转
        String TRANSACTIONSPILTRECLIST = "spiltRecList";
    }

     /**
      * Fully qualified class names, compared in BaseApp with
      * activity.getComponentName().getClassName(). They must match the class name exactly, package
      * included.
      */
     public interface AppConfig{
        //登陆页面
        String LoginActivity = "om.rrtx.mobile.loginmodule.activity.LoginActivity";
        //指纹页面
        String LoginFingerLockActivity = "om.rrtx.mobile.securitymodule.activity.LoginFingerLockActivity";
        //切换账号页面
        String LoginPasswordLockActivity = "om.rrtx.mobile.securitymodule.activity.LoginPasswordLockActivity";
        //收钱界面
        String CashierActivity = "om.rrtx.mobile.cashiermodel.activity.CashierActivity";
    }

    //过滤不需要执行的页面
    public static String[] activitys = {
            BaseConstants.AppConfig.LoginActivity,
            BaseConstants.AppConfig.LoginFingerLockActivity,
            BaseConstants.AppConfig.LoginPasswordLockActivity,
            BaseConstants.AppConfig.CashierActivity};
}
