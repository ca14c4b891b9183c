/*
 * Declares one RPC call that uploads a behavior report and returns its result.
 */
package com.alipay.alipaysecuritysdk.mpaas.rpc.service;

import com.alipay.alipaysecuritysdk.modules.engine.OperationType;
import com.alipay.alipaysecuritysdk.mpaas.rpc.model.BehaviorPbRequestPB;
import com.alipay.alipaysecuritysdk.mpaas.rpc.model.BehaviorPbResultPB;

public interface BehaviorReportPbService {

    /**
     * The annotation names the remote operation this call is bound to.
     */
    @OperationType(value = "alipay.security.edge.behavior.report.pb")
    BehaviorPbResultPB upload(BehaviorPbRequestPB param);

}
