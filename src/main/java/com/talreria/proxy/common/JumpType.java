package com.talreria.proxy.common;

/**
 * Constants such as LOOGIN and REGIST are kept as spelled. Renaming one changes what name() and
 * valueOf() see.
 */
public enum  JumpType {


   /**跳转登录
    */
    LOOGIN,

    /**注册界面
     */
    REGIST,

    /**绑定跳转
     */
    BINDPHONE,
    /**忘记密码
     */
    FORGET,

    /**跳转个人界面
     */
    ACCOUNT,

    /**在线支付
     */
    ONLINE,

    /**购买记录
     */
    BUYRECORD,

    /**使用记录
     */
    USERECORD,

    /**优惠码
     */
    DISCOUNT,

    /**优惠套餐
     */
    DISCOUNTPACKAGE,

    /**设置
     */
    SET,

    /**关于我们
     */
    ABOUT,

    /**消息
     */
    MESSAGE,

    /**套餐切换
     */
    SWITCH,

    /**
     * 掉线解决方案
     */
    DROPPED,

    /**
     * 隧道套餐
     */
    PACKAGE,

    /**
     * 隧道状态
     */
    PACKAGESTATUS,

    /**
     * 认证
     */
    VERIFIED



}
