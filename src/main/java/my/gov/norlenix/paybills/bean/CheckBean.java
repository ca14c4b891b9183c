/*
 * Holds a response made of six string fields plus a nested ResDataBean that carries accNo and
 * code. The fields start with capital letters, so each setter qualifies the assignment with this,
 * which makes it write the field rather than its same-named parameter.
 */
package my.gov.norlenix.paybills.bean;

public class CheckBean {

    private String BsnCode;
    private String FlowNo;
    private String ResCode;
    /**
     * ResData stays null until setResData is called, so callers must check it before reading accNo
     * or code.
     */
    private ResDataBean ResData;
    private String ResMsg;
    private String ResStatus;
    private String ResTime;

    public String getBsnCode() {
        return BsnCode;
    }

    public String getFlowNo() {
        return FlowNo;
    }

    public String getResCode() {
        return ResCode;
    }

    public ResDataBean getResData() {
        return ResData;
    }

    public String getResMsg() {
        return ResMsg;
    }

    public String getResStatus() {
        return ResStatus;
    }

    public String getResTime() {
        return ResTime;
    }

    public void setBsnCode(String BsnCode) {
        this.BsnCode = BsnCode;
    }

    public void setFlowNo(String FlowNo) {
        this.FlowNo = FlowNo;
    }

    public void setResCode(String ResCode) {
        this.ResCode = ResCode;
    }

    public void setResData(ResDataBean ResData) {
        this.ResData = ResData;
    }

    public void setResMsg(String ResMsg) {
        this.ResMsg = ResMsg;
    }

    public void setResStatus(String ResStatus) {
        this.ResStatus = ResStatus;
    }

    public void setResTime(String ResTime) {
        this.ResTime = ResTime;
    }

    /**
     * Because this class is declared static, a ResDataBean can be created on its own and attached
     * later with setResData.
     */
    public static class ResDataBean {

        private String accNo;
        private String code;

        public String getAccNo() {
            return accNo;
        }

        public String getCode() {
            return code;
        }

        public void setAccNo(String accNo) {
            this.accNo = accNo;
        }

        public void setCode(String code) {
            this.code = code;
        }
    }
}
