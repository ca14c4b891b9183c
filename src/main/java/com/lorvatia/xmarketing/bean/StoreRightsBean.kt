/*
 * Describes one membership level held in a store's info list, with its rule, upgrade conditions
 * and rights.
 */
package com.lorvatia.xmarketing.bean

/**
 * Only rights is nullable, so readers must handle a missing list.
 */
data class StoreRightsBean(
    val rule: String, //":"规则",
    val levelBackground: String, //":"等级背景图",
    val levelType: String, //":"会员等级类型",
    val levelUpgradeConditions: String, //":"等级升级条件",
    val memberLevel: String, //":"会员等级",
    val memberLevelName: String, //":"会员等级名称",
    val rights: ArrayList<MembershipLevelInfoRightsBean>? //":"权益"
)
