/*
 * Holds the string constants shared across the app: keys for a payment result's fields, the result
 * codes, the method name and key for closing the cash register, JSON parameter keys and the
 * cash-register tag.
 */
package com.lorvatia.xmarketing.config;

public class AppConfig {

    public interface PayResultParameter {
        String ErrorMessage = "message";
        String IsCancel = "isCancel";
        String ServerStatus = "serverStatus";
        String Status = "status";
    }
    /**
     * Result codes are strings, so compare them with equals: "1" success, "0" fail, "2" cancel.
     */
    public interface PayResult {
        String Success = "1";
        String Fail = "0";
        String Cancel = "2";

    }

    public interface MethodName {
        //收银台方法
        String Method = "method";
        String closeCashRegister = "closeCashRegister"; //关闭收银台
    }
    public interface  Parameter{
        String JsonData = "jsonData";
        String ORDERSTATUS= "orderStatus";

    }

    //收银台
    public static String CASHREGISTER = "cashRegister";
}
