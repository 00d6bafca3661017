/*
 * Holds the shared string and number constants of the API layer: relative endpoint paths, two
 * response code strings, keys for stored values and HTTP settings. The class has only static final
 * fields and no behaviour. PersonInfoUtil uses TOKEN and USERINFO as its storage keys, and
 * BaseDataRepository encodes parameters with the same "UTF-8" literal named in HTTP_CHARSET. Most
 * endpoint paths are relative segments that end in "/".
 */
package com.ralvelor.platform.smartcityapi.domain;

/**
 * Every member is a compile-time constant, so Java inlines the value into each class that uses it,
 * and a changed value takes effect only in classes recompiled against it.
 */
public class DomainConstants {
    /**
     * Both codes here are strings, not numbers, so comparisons against them need equals rather
     * than ==, and a numeric code must be turned into a string before it can match "200" or "208".
     */
    public final static String API_RESPONSE_CODE_SUCCESS = "200";
    public final static String API_RESPONSE_CODE_LOGIN = "208";
    /**
     * The three info paths share the "infor/" prefix and differ only in the last segment, so the
     * plain info list, the class tree and the lookup by class code are separate endpoints.
     */
    public final static String API_INFO = "infor/getInfor/";
    public final static String API_INFO_TREE = "infor/getInfoClassTree/";
    public final static String API_INFO_BYID = "infor/getInfoByClassCode/";
    /**
     * The auth/ group runs from token retrieval and registration through code check, password
     * change and reset; new siblings should keep the trailing "/" so the group stays alike.
     */
    public static final String API_LOGIN = "auth/getToken/";
    public static final String API_REGISTER = "auth/regist_new/";
    /**
     * The "regCertify/" prefix matters: API_CERTIFY_BANK further down ends in the same
     * certifyUnionBank segment under "certify/", so the two paths are not interchangeable even
     * though their last segments match.
     */
    public static final String API_REGISTER_CARD = "regCertify/certifyUnionBank/";


    /**
     * Registration entry of the regCertify/ group, which also holds the CMCC and social-security
     * paths near the end of the class.
     */
    public static final String API_REGISTER_INDENTIFY = "regCertify/register/";


    public static final String API_CHECK = "auth/checkcode/";
    public static final String API_CHANGEPWD = "auth/changepwd/";
    public static final String API_RESETPWD = "auth/resetpwd/";
    /**
     * User profile paths; API_USER_UPDATENICKNAME further down belongs to the same user/ prefix.
     */
    public static final String API_GETUSER = "user/getuser/";
    public static final String API_UPDATEUSER = "user/updateuser/";
    public static final String API_CHANGEHEADERPIC = "user/changeHeaderPic/";
    public static final String API_SETDEFAULTAPP = "user/setDefaultAPP/";
    public static final String API_FEEDBACK = "feedBack/feedback/";
    //三方app地址
    public static final String API_H5APPURL = "thirdPartyApp/getUrl/";
    /**
     * Menu listing and search share the app/ prefix, while the sort order lives under its own
     * appSort/ prefix.
     */
    public static final String API_HOME = "app/getAppMenu/";
    public static final String API_SEARCH = "app/searchApp/";
    public static final String API_APPSORT = "appSort/appsort/";
    public static final String API_AIDISPATHCH = "ai/dispatch/";
    public static final String API_WEATHER = "weathers/weather/";
    /**
     * appComment/ group: comment list, insert, detail and reply list here, plus like and reply
     * just below, six paths in all.
     */
    public static final String API_APPCOMMENT_LIST = "appComment/getCommentList/";
    public static final String API_APPCOMMENT_INSERT = "appComment/insertComment/";
    public static final String API_APPCOMMENT_DETAIL = "appComment/appDetail/";
    public static final String API_APPREPLAY_LIST = "appComment/getReplyList/";
    //点赞
    public static final String API_APP_LIKE = "appComment/like/";
    //回复评论
    public static final String API_APP_REPLY = "appComment/reply/";
    /**
     * API_APPVERSION, API_CONFIG and API_MINEAPPS are single-segment paths, each ending in "/".
     */
    public static final String API_APPVERSION = "appVersion/";
    //应用配置
    public static final String API_CONFIG = "appConfig/";
    //获取底部菜单栏
    public static final String API_BOTTOMMENU= "menu/getBottomMenu/";
    /**
     * certify/ paths for phone, union-pay and Alipay checks, with the two OCR calls in between
     * under apiMethod/.
     */
    public static final String API_PHONENUMCERTIFY= "certify/applyCertify/";
    public static final String API_SMSCODECERTIFY= "sms/sendSMSRegister/";
    public static final String API_UNIONPAYCERTIFY= "certify/unionPayCardCertify/";
    public static final String API_CREDITCARDOCR= "apiMethod/creditCardOCR/";
    public static final String API_CERTIDOCR= "apiMethod/certIdOCR/";
    public static final String API_ALIPAYCERTIFY= "certify/alipayCertify/";
    //注册拍证结果提交（人脸识别）
    public static final String API_FACE_RECOGNIZE_RESULT= "face/insertFaceRecognizeResult/";
    /**
     * API_FACE_RECOGNIZE and API_REGISTER_SOCIAL_URL end in the same getFaceRecognizeUrl segment
     * under different prefixes, and the CMCC and certify-result paths pair up the same way, so
     * pick the constant whose prefix the flow needs.
     */
    public static final String API_FACE_RECOGNIZE_VALIDATE = "face/faceRecognizeValidate/";
    public static final String API_FACE_RECOGNIZE = "face/getFaceRecognizeUrl/";  // 获取社保卡url
    public static final String API_FACE_CERTIFY_SOCIAL = "face/faceRecognizeCertifyResult/"; // 社保卡结果核身
    public static final String API_FACE_CERTIFY_CMCC = "faceCertify/certifyCmcc/"; // 运营商认证
    public static final String API_FACE_REGISTER_CERTIFY_CMCC = "faceCertify/registerInitCmcc/"; // 运营商认证（注册时）
    public static final String API_CERTNOCERTIFY = "certify/certNoCertify/"; // 无certify_no时获取链接
    public static final String API_CERTIFY_BANK = "certify/certifyUnionBank/"; // 无certify_no时，发送银行卡信息
    /**
     * Just a slash, the only path here with no named segment.
     */
    public static final String API_END_URL = "/";
    public static final String API_MINEAPPS = "mineApps/";
    /**
     * card/ group: card URL, upload callback, card info list and status update.
     */
    public static final String API_CARD_URL = "card/getCardUrl/";
    public static final String API_CARD_CALLBACK = "card/uploadCallback/";
    public static final String API_CARDLIST = "card/getCardInfo/";
    public static final String API_CHANGECARD_INFO = "card/updateCardInfoStatus/";
    public static final String API_STEPNUM = "stepNum/stepnum/";
    /**
     * takePicAnyway/ holds insertRecord and getRecords here and getMyRecords further down.
     */
    public static final String API_TAKEPICANYWAY = "takePicAnyway/insertRecord/";
    public static final String API_GETRECORDS = "takePicAnyway/getRecords/";
    public static final String API_USER_UPDATENICKNAME = "user/updateNickname/";
    //三方独立应用待办数量
    public static final String API_USER_UNDO = "thirdPartyApp/myUndo/";
    //三方独立应用已办数量
    public static final String API_USER_DONE = "thirdPartyApp/myDone/";
    //三方独立应用申请数量
    public static final String API_USER_ORGER = "thirdPartyApp/myOrder/";
    public static final String API_SHARE_INFO = "userShareInvite/getShareInfo/";

    /**
     * Two upload paths under file/: attachUpload here and fileUpload just below.
     */
    public static final String API_ATTACHUPLOAD = "file/attachUpload/";
    //文件上传
    public static final String API_FILE_UPLOAD = "file/fileUpload/";
    //获取南京银行入参信息
    public static final String API_GET_NANJINGBANK_DATA = "njBank/njStr/";
    //获取获取识别结果
    public static final String API_GET_MYRECORDS = "takePicAnyway/getMyRecords/";
    //获取当前积分
    public static final String API_USER_POINTS = "userPoint/getUserPoint/";
    //获取点赞、分享、注册可获得的积分规则
    public static final String API_RULE_POINTS = "pointRule/getPointRuleNameList/";
    //获取排行榜列表
    public static final String API_RANKLIST = "userPoint/getRankingList/";
    //设置用户积分
    public static final String API_SET_USERPOINTS = "userPoint/setUserPoint/";
    //上传投诉、建议等接口
    public static final String API_MESTOGOV = "mesToGov/insertMessage/";
    //请求创建
    public static final String API_REQUEST_ADD = "request/add";
    //请求列表
    public static final String API_REQUEST_LIST = "request/list";
    //请求详情
    public static final String API_REQUEST_DETAIL = "request/detail";
    //获取运营商扫码url
    public static final String API_REGISTER_CMCC_URL = "regCertify/registerInitCmcc/";
    //获取社保扫码url
    public static final String API_REGISTER_SOCIAL_URL = "regCertify/getFaceRecognizeUrl/";
    //认证结果核查
    public static final String API_REGISTER_SOCIAL_RESULT = "regCertify/faceRecognizeCertifyResult/";
    //认证结果核查
    public static final String API_REGISTER_CMCC_RESULT = "regCertify/certifyCmcc/";

    /**
     * Belongs with the userPoint/ paths above, which get the points, get the ranking list and set
     * the points.
     */
    public static final String API_RANK_BODY = "userPoint/getRankingBody/";
    //产权人
    public static final String API_PROPERTYOWNERS = "sixTreasury/propertyOwners/";

    //意见列表
    public static final String API_GET_GOV_FEEDBACK = "govFeedback/getGovFeedback/";
    //意见删除
    public static final String API_DELETE_GOV_FEEDBACK = "govFeedback/deleteGovFeedbackById/";
    //意见更新
    public static final String API_UPDATE_GOV_FEEDBACK = "govFeedback/updateGovFeedback/";
    //添加意见
    public static final String API_ADD_GOV_FEEDBACK = "govFeedback/addGovFeedback/";
    //添加常用地址
    public static final String API_ADD_ADDRESS = "commonAddress/insert/";
    //获取常用地址
    public static final String API_SEARCH_ADDRESS = "commonAddress/getAddress/";
    //更新常用地址
    public static final String API_UPDATE_ADDRESS = "commonAddress/update/";
    //删除常用地址
    public static final String API_DELETE_ADDRESS = "commonAddress/delete/";
    //常用政务地址
    public static final String API_GOVADDRESSLIST="govAddress/govAddressList/";
    //关键字查询政务地址
    public static final String API_GOVADDRESSLISTBYKEY="govAddress/govAddressListByKey/";
    //消息中心列表
    public static final String API_USER_MESSAGE_LIST="userMessage/getMessageListByType/";
    //消息中心列表--type
    public static final String API_USER_MESSAGE_TYPE_LIST="userMessage/getMessageCountByType/";
    //消息中心--删除
    public static final String API_DELETE_MESSAGE_TYPE="userMessage/deleteMessageByType/";
    //消息中心--删除
    public static final String API_DELETE_MESSAGEID="userMessage/deleteMessageById/";
    //消息中心更新
    public static final String API_USER_UPDATE_MESSAGE="userMessage/updateReadStatus/";
    //未读消息数量
    public static final String API_USER_UNREADMESSAGE="userMessage/getUnreadMessageCount/";
    //获取大丰农商行token
    public static final String API_DFNSH_TOKEN="DFNSHBank/getToken/";

    /**
     * 通用(内部)权限设置
     */
    public static final String GENERAL_AUTHORITY = "normal";

    /**
     * Keys rather than paths: TOKEN and USERINFO are the preference keys PersonInfoUtil writes and
     * removes, and the other keys sit beside them as plain names.
     */
    public static final String TOKEN = "TOKEN";
    public static final String USERINFO = "UserInfo";
    public static final String OSVERSION = "OSVERSION";
    public static final String PLATFORM = "PLATFORM";
    public static final String DEVID = "DEVID";
    public static final String VERSIONCODE = "VERSIONCODE";
    public static final String APPVERSION = "APPVERSION";
    public static final String DEVICEMODEL = "DEVICEMODEL";
    /**
     * Base path segment, also ending in "/"; none of the endpoint paths above repeats it.
     */
    public static final String API_BASE_URL = "smartcity/";
    /**
     * Version tag kept as a string with a leading "v".
     */
    public static final String HTTP_API_VERSION = "v3.91";
    public static final String SIGN_TYPE = "MD5";
    /**
     * All four timeouts are 15, and each is a separate constant, so changing one leaves the others
     * as they are.
     */
    public static final int READ_TIMEOUT_SECONDS = 15; // set read timeout
    public static final int WRITE_TIMEOUT_SECONDS = 15; // set write timeout
    public static final int CONNECT_TIMEOUT_SECONDS = 15; // set connect out
    public static final int RESPONSE_TIMEOUT_SECONDS = 15; // set respone out
    /**
     * Same charset literal that BaseDataRepository.getRequest passes to URLEncoder.encode; that
     * call does not read this constant, so changing it here does not change how parameters are
     * encoded.
     */
    public static final String HTTP_CHARSET = "UTF-8"; // set charset
}
