/*
 * Decides whether a native algorithm command may run, based on the remote stee_control_config
 * switch. A command is allowed only when its open field is non-zero and the disable_list array
 * does not contain the command's number. An absent or unreadable config, or any exception while
 * reading it, disables the command.
 */
package com.alipay.alipaysecuritysdk.modules.engine;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alipay.alipaysecuritysdk.common.config.GlobalConfig;

public final class SteeControl {
    public enum SteeCommand{

        STEE_INIT(1),
        STEE_GET_CRYPTO_COMM(2),
        STEE_AES_128(3),
        STEE_AES_192(4),
        STEE_AES_256(5),
        STEE_SM4(6),
        STEE_RC4(7),
        STEE_STATIC_ENCRYPT(8),
        STEE_UNCOPY(9),
        STEE_SFAE_ENCRYPT(10),
        STEE_AI_PROTECT(11),
        STEE_WB_CRYPTO(12),
        STEE_EXTRA_DATA(13),
        STEE_AI_DTX_PROTECT(14),
        STEE_AI_DTX_PROTECT_API(15),
        STEE_TTM_INIT(20),
        STEE_TTM_TRUST_SIGN(21),
        STEE_TTM_DYNAMIC_CRYPTO(22),
        STEE_TTM_SAFE_OTP(23),
        STEE_TTM_EVELOPE_CRYPTO(24),
        STEE_VM_OTP(25);

        /**
         * The number compared against disable_list entries, for example 9 for STEE_UNCOPY.
         */
        private int value = 0;
        SteeCommand(int value) {
            this.value = value;
        }
    }


    /**
     * 当前SDK算法是否可用
     * 如果某个SDK算法接口发现问题，可通过下发配置，关闭对应的SDK算法
     */
    public static boolean isEnabled(SteeCommand steeCommand) {
        try {
            // Defaults to 0 when the field is absent, and 0 disables every command.
            int steeOpen = GlobalConfig.getGlobalSwitch("stee_control_config", "open", Integer.valueOf(0));
            boolean contains = false;
            if (steeOpen != 0) {
                String configValue = GlobalConfig.getGlobalSwitch("stee_control_config");
                JSONObject msgJsonObject = JSON.parseObject(configValue);
                // Matched by integer value, so disable_list [9, 21] turns off STEE_UNCOPY and
                // STEE_TTM_TRUST_SIGN.
                contains = msgJsonObject.getJSONArray("disable_list").contains(steeCommand.value);
            }

            if (steeOpen == 0 || contains) {
                return false;
            }
            return true;
        } catch(Throwable throwable){
            // A missing config or missing disable_list fails here and yields false.
            return false;
        }
    }

}
