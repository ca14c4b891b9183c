package com.lorvatia.xmarketing.bean

/**
 * Every field is a non-null String, including coordinates and distance, so numbers arrive as text
 * and must be parsed before use. Each store carries its own list of membership levels in info,
 * which may be empty but is declared non-null.
 */
data class StoreBean(

    val merCstNo: String, //":"商户客户号",
    val institutionNo: String, //":"机构号",
    val merCstName: String, //":"商户客户名称",
    val brandName: String, //":"品牌名称",
    val merEmail: String, //":"邮箱",
    val merPhoneNo: String, //":"手机号",
    val merPostCode: String, //":"邮政编码",
    val merAddress: String, //":"地址",
    val merCertType: String, //":"证件类型",
    val merLegalIdcardFrontImg: String, //":"证件正面图",
    val merLegalIdcardBackImg: String, //":"证件反面图",
    val merCreateTime: String, //":"创建时间",
    val merCreateUser: String, //":"创建人ID",
    val merUpdateTime: String, //":"更新时间",
    val merUpdateUser: String, //":"更新人ID",
    val merStatus: String, //":状态",
    val longitude: String,//":"经度坐标",
    val latitude: String,//":"纬度坐标",
    val distance: String,//":"经纬度计算距离",
    val info: ArrayList<StoreRightsBean>

)
