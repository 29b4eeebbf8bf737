/*
 * Relative endpoint paths that HttpUtil appends to BASE_URL, one for each ACTION code. The 14
 * paths ending in "/" are exactly the ones getUrls uses; each expects a caller-given putString
 * right after the slash. The remaining paths are complete as written and are reached through
 * getUrl.
 */
package com.ralterix.thermometer.AnewActivity.api;

public interface UrlConstants {


    /**
     * Read once, when the interface is first initialized, so setting the property afterwards
     * changes nothing. The paths below have no leading slash, so any value given here must end
     * with "/".
     */
    String BASE_URL = System.getProperty("api.base.url", "https://api.example/");  // 正式服地址，可由设置 api.base.url 指向其他服务器

    /**
     * The only path here outside the api/ prefix.
     */
    String LOGINPHONECODE = "ShopPage/ShopPage/Login";
    String LOGINBYONLICK = "api/user/curPhoneLogin";                      //一键登录
    String LOGINBYPHONE = "api/user/phoneLogin";                //手机号+验证码登录
    String LOGINOUTPHONE = "api/user/logout";                 //退出登录
    String JIANCEXUEYADATA = "api/bpRecord/upload";               //测血压数据上传
    /**
     * Identical to DELETEACCOUNTSUBMIT, so ZHUXIAOZHANGHAO and DELETEACCOUNTSUBMIT reach the same
     * endpoint.
     */
    String ZHUXIAOZHANGHAO = "api/user/deleteAccount";                  //注销账户
    String CHECKUSERINFODATA = "api/user/getUserInformation";             //获取当前个人信息
    /**
     * The trailing slash is where getUrls appends putString; for example, "1" gives
     * api/user/uploadUserAvatar/1.
     */
    String UPLOADHEADFILEDATA = "api/user/uploadUserAvatar/";               //上传头像或背后照片
    String LOGINSENDCODEDATA = "api/user/phoneLoginSendCode";                //登录发送短信验证码
    String CHANGEUSERINFODATA = "api/user/editUserInformation";              //修改个人信息
    String DELETESMSCODEDATA = "api/user/sendSmsForDelete";               // 注销发送手机验证码
    String DELETEACCOUNTSUBMIT = "api/user/deleteAccount";                 //注销账户确认提交
    String WECHATLOGINBYCODE = "api/user/weChatLogin";                 //微信登录
    String BINDPHONEDATACODESMS = "api/user/bindPhoneSendCode";               //绑定手机发送短信验证码
    String BINGPHONENUMBERDATA = "api/user/bindPhoneNumber";               //绑定手机号码确认提交
    String CHECKKNOWLEDGELIST = "api/knowledge/getKnowledgeList";            //知识手册-列表接口
    String GETPAGERECORDLISTDATA = "api/bpRecord/getDataByPage/";              //获取检测过的血压数据列表
    String CHECKZHINANDATALIST = "api/util/getGuideList";                //知识手册-自测指南列表接口
    String BINGBANDWECHATDATA = "api/user/bindWeChat";                                //绑定微信接口


    //家庭列表接口
    String GETFAMILYLISTDATA = "api/share/familyList/";                               //查看家庭成员列表
    String SEARCHFAMILYMEMBER = "api/share/searchFamily";                               //查看资料
    String ADDFAMILYSEARCHDATA = "api/share/addFamily";                               //添加到成员
    String GETRECORDFAMILYDATA = "api/share/addHistory/";                               //家人主动添加成员并填写称谓端口接口
    String JIESHOUJIARENLINKDATA = "api/share/acceptInvitation/";                               //被邀请人接受添加时调用接口
    String REFUSEFAMILYLINKDATA = "api/share/refuseInvitation/";                               //被邀请人拒绝端口操作
    String CHANGEFAMILYNOTICE = "api/share/editFamilyNote";                               //修改家庭成员称谓端口接口
    String NOTICEFAMILYUPLOADDATA = "api/share/remindFamilyUpload/";                               //提醒家人上传血压接口
    String GETFAMILYBLOODLISTDATA = "api/share/getBpDataByPage/";                               //获取家庭成员血压数据接口
    /**
     * A suffix path, reached through getUrls for GETFAMILYBLOODTOTAL with the caller's putString
     * appended.
     */
    String GETFAMILYBLOODTOTAL = "api/share/getBpTotalCount/";
    String DELETEFAMILYDATALINK = "api/share/stopShare/";                               //解除家庭成员关联关系
    String CHECKHAVENOTICEDATA = "api/share/queryMark";                               //查询是否有族人发送邀请给自己或申请自己
    String GETAPPLYGETLISTDATA = "api/share/getApplyList/";                               //家人主动添加成员，获取申请列表接口
    String OPERATEFAMILYREADDATA = "api/share/readBpRecords";                               //操作家人未读数据
    String GETHISTORYBYMONTHDATA = "api/bpRecord/getDataByTime/";                               //通过日期获取历史数据
    String DELETESINGLERECORDDATA = "api/bpRecord/delete/";                               //删除某天数据中的某一条记录
    String CLEARALLLISTDATDABLOOD = "api/bpRecord/clear/";                               //清空全部数据
    String GETVISITONBANBENNUMBER = "api/util/getNewestVersion";                               //获取最新版本
    String TUISONGREGISERIDDATA = "api/user/jPushBind";                               //极光推送
    String REGISTERUSERDATA = "api/user/register";                               //邮箱注册账号
}
