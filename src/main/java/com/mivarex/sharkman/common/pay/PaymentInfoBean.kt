package com.mivarex.sharkman.common.pay

/**
 * @param SignType 签名类型
 * @param: AppId  appid
 * @param: PartnerId  商户号Id
 * @param: PkgName  包名
 * @param: PrepayId  预支付id
 * @param: NonceStr  随机字符串
 * @param: SyncUrl  返回的同步地址
 * @param: H5WebUrl  h5微信支付跳转页面
 * @param: CodeUrl  微信二维码扫码支付二维码url
 * @param: TimeStamp 签名时间戳
 * @param: PayUrl 支付宝支付的alidata 非sign
 */
data class PaymentInfoBean(var PaySign: String? = null, var SignType: String? = null,
                           var AppId: String? = null, var PartnerId: String? = null,
                           var PkgName: String? = null, var PrepayId: String? = null,
                           var NonceStr: String? = null, var SyncUrl: String? = null,
                           var H5WebUrl: String? = null, var CodeUrl: String? = null,
                           var TimeStamp: String? = null,var PayUrl: String? = null)
