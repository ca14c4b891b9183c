// Stand-in for the Zoloz bio SDK (com.alipay.mobile.security.bio): the fixed description of one recorded event.
package com.alipay.mobile.security.bio.common.record;

public class MetaRecord {
    public final String caseId;
    public final String actionType;
    public final String bizType;
    public final String seedId;
    public final int priority;

    public MetaRecord(String caseId, String actionType, String bizType, String seedId, int priority) {
        this.caseId = caseId;
        this.actionType = actionType;
        this.bizType = bizType;
        this.seedId = seedId;
        this.priority = priority;
    }

    @Override
    public String toString() {
        return caseId + "/" + actionType + "/" + bizType + "/" + seedId + "/" + priority;
    }
}
