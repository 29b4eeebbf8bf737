/*
 * Integer codes naming each server call the app makes. HttpUtil turns a code into a URL, and it
 * also checks the code to decide whether to take a new token from the response. Each of the 39
 * codes has a case in exactly one of HttpUtil.getUrl or HttpUtil.getUrls. A code must therefore go
 * through the method that maps it: getUrl, through doPost, or getUrls, through doPosts and
 * uploadHeadOrBack. The values skip ranges; for example, nothing lies between 9 and 16.
 */
package com.ralterix.thermometer.AnewActivity.api;

/**
 * Interface fields are implicitly public static final, so these are compile-time constants that
 * can serve as case labels in HttpUtil's switches. A new code needs a case there and a path in
 * UrlConstants, or its URL is BASE_URL alone.
 */
public interface ACTION {

    /**
     * getUrl maps this to UrlConstants.LOGINPHONECODE, the only path there without the api/
     * prefix.
     */
    int LOGINPHONECODE = 1;

    /**
     * 一键登录
     */
    int LOGINBYONLICK = 2;

    /**
     * 手机快速登录
     */
    int LOGINBYPHONE = 3;

    /**
     * 退出当前登录
     */
    int LOGINOUTPHONE = 4;

    /**
     * 测血压数据上传
     */
    int JIANCEXUEYADATA = 5;

    /**
     * 注销当前登录账户接口
     */
    int ZHUXIAOZHANGHAO = 6;

    /**
     * 获取当前个人信息接口
     */
    int CHECKUSERINFODATA = 7;

    /**
     * 上传头像或背后照片接口
     */
    int UPLOADHEADFILEDATA = 8;

    /**
     * 登录发送短信验证码接口
     */
    int LOGINSENDCODEDATA = 9;

    /**
     * 修改个人信息接口
     */
    int CHANGEUSERINFODATA =16;

    /**
     * 注销发送手机验证码接口
     */
    int DELETESMSCODEDATA = 17;

    /**
     * 注销账号确认提交接口
     */
    int DELETEACCOUNTSUBMIT = 18;

    /**
     * 微信登录跳转接口
     */
    int WECHATLOGINBYCODE = 19;

    /**
     * 绑定手机发送短信验证码接口
     */
    int BINDPHONEDATACODESMS = 20;

    /**
     * 绑定手机号码确认提交接口
     */
    int BINGPHONENUMBERDATA = 21;

    /**
     * 知识手册-列表接口
     */
    int CHECKKNOWLEDGELIST =22;

    /**
     * 获取检测过的血压数据列表
     */
    int GETPAGERECORDLISTDATA = 23;

    /**
     * 知识手册-自测指南列表接口
     */
    int CHECKZHINANDATALIST = 24;

    /**
     * 绑定微信接口
     */
    int BINGBANDWECHATDATA = 25;

    /**
     * 查看家庭列表
     */
    int GETFAMILYLISTDATA = 32;

    /**
     * 查找家庭成员信息
     */
    int SEARCHFAMILYMEMBER = 33;

    /**
     * 添加到家庭对应的接口
     */
    int ADDFAMILYSEARCHDATA =34;

    /**
     * 家人主动添加成员并确认时调用接口
     */
    int GETRECORDFAMILYDATA = 35;

    /**
     * 被邀请人接受添加时调用接口
     */
    int JIESHOUJIARENLINKDATA = 36;

    /**
     * 被邀请人拒绝添加时调用接口
     */
    int REFUSEFAMILYLINKDATA = 37;

    /**
     * 修改家庭成员称谓接口接口
     */
    int CHANGEFAMILYNOTICE = 38;

    /**
     * 提醒家庭成员上传血压数据
     */
    int NOTICEFAMILYUPLOADDATA = 39;

    /**
     * 获取家人血压数据列表接口
     */
    int GETFAMILYBLOODLISTDATA = 40;

    /**
     * 获取家人血压数据总数接口
     */
    int GETFAMILYBLOODTOTAL = 41;

    /**
     * 解除家庭成员关联关系接口
     */
    int DELETEFAMILYDATALINK = 48;

    /**
     * 查询是否有族人发送邀请给自己或申请自己
     */
    int CHECKHAVENOTICEDATA = 49;

    /**
     * 家人主动添加成员，获取申请列表接口
     */
    int GETAPPLYGETLISTDATA =50;
    /**
     *  操作家人未读数据
     */
    int OPERATEFAMILYREADDATA =51;

    /**
     * 通过日期获取历史数据
     */
    int GETHISTORYBYMONTHDATA =52;

    /**
     * 删除某天数据中的某一条记录
     */
    int DELETESINGLERECORDDATA = 53;

    /**
     * 清空全部数据
     */
    int CLEARALLLISTDATDABLOOD = 54;

    /**
     * 获取最新版本号
     */
    int GETVISITONBANBENNUMBER = 55;

    /**
     * 推送-极光推送绑定客户端id
     */
    int TUISONGREGISERIDDATA = 56;

    /**
     * 邮箱注册账号
     */
    int REGISTERUSERDATA = 57;

}
