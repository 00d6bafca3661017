/*
 * Declares the Retrofit endpoints of the open platform as one interface, which Retrofit turns into
 * a proxy through OpenPlatformApiServiceApp.createApi. Each annotated path is relative and is
 * resolved against that client's base URL. Most methods post a caller-built RequestBody, which
 * Retrofit sends unchanged, so the caller must set the JSON content and media type. They return an
 * Observable of BaseResponse wrapping a typed entity, a list or a String, so callers must check
 * the wrapper's return code before using the data. Calls go out only on subscription; downLoadFile
 * uses an absolute @Url and streams the raw ResponseBody, while uploads and OCR build multipart
 * requests.
 */
package com.ralvelor.platform.smartcityapi.http.network.api;

import android.support.annotation.NonNull;

import com.ralvelor.platform.smartcityapi.domain.base.BaseResponse;
import com.ralvelor.platform.smartcityapi.domain.base.BaseResponseEntity;
import com.ralvelor.platform.smartcityapi.domain.responseEntity.certify.FaceCertifyRegCmccResponseEntity;
import com.ralvelor.platform.smartcityapi.domain.responseEntity.certify.IDCardResponseEntity;
import com.ralvelor.platform.smartcityapi.domain.responseEntity.certify.UnionCardResponseEntity;
import com.ralvelor.platform.smartcityapi.domain.responseEntity.comment.AppCommentInfoResponseEntity;
import com.ralvelor.platform.smartcityapi.domain.responseEntity.comment.AppCommentInsertResponseEntity;
import com.ralvelor.platform.smartcityapi.domain.responseEntity.comment.AppCommentListResponseEntity;
import com.ralvelor.platform.smartcityapi.domain.responseEntity.comment.AppReplayListResponseEntity;
import com.ralvelor.platform.smartcityapi.domain.responseEntity.home.AISearchResponseEntity;
import com.ralvelor.platform.smartcityapi.domain.responseEntity.home.AppMenuResponseEntity;
import com.ralvelor.platform.smartcityapi.domain.responseEntity.home.AppSearchResponseEntity;
import com.ralvelor.platform.smartcityapi.domain.responseEntity.home.AppsortResponseEntity;
import com.ralvelor.platform.smartcityapi.domain.responseEntity.home.BottomMenuResponseEntity;
import com.ralvelor.platform.smartcityapi.domain.responseEntity.home.CardCallbackResponseEntity;
import com.ralvelor.platform.smartcityapi.domain.responseEntity.home.CardUrlResponseEntity;
import com.ralvelor.platform.smartcityapi.domain.responseEntity.home.DemandAddResponseEntity;
import com.ralvelor.platform.smartcityapi.domain.responseEntity.home.DemandDetailResponseEntity;
import com.ralvelor.platform.smartcityapi.domain.responseEntity.home.DemandListResponseEntity;
import com.ralvelor.platform.smartcityapi.domain.responseEntity.home.FaceRecognizedResponseEntity;
import com.ralvelor.platform.smartcityapi.domain.responseEntity.home.GovAddressesResponseEntity;
import com.ralvelor.platform.smartcityapi.domain.responseEntity.home.GovFeedbackResponseEntity;
import com.ralvelor.platform.smartcityapi.domain.responseEntity.home.H5AppUrlResponseEntity;
import com.ralvelor.platform.smartcityapi.domain.responseEntity.home.InfoListResponseEntity;
import com.ralvelor.platform.smartcityapi.domain.responseEntity.home.InfoTypeResponseEntity;
import com.ralvelor.platform.smartcityapi.domain.responseEntity.home.MineAppsResponseEntity;
import com.ralvelor.platform.smartcityapi.domain.responseEntity.home.NanJingBankResponseEntity;
import com.ralvelor.platform.smartcityapi.domain.responseEntity.home.NewsInfoResponseEntity;
import com.ralvelor.platform.smartcityapi.domain.responseEntity.home.PropertyOwnersResponseEntity;
import com.ralvelor.platform.smartcityapi.domain.responseEntity.home.SocialfaceValidateResponseEntity;
import com.ralvelor.platform.smartcityapi.domain.responseEntity.home.WeatherResponseEntity;
import com.ralvelor.platform.smartcityapi.domain.responseEntity.login.LoginResponseEntiy;
import com.ralvelor.platform.smartcityapi.domain.responseEntity.register.RegisterCmccInitResponseEntity;
import com.ralvelor.platform.smartcityapi.domain.responseEntity.register.RegisterSocialInitResponseEntity;
import com.ralvelor.platform.smartcityapi.domain.responseEntity.set.AppConfigResponseEntiy;
import com.ralvelor.platform.smartcityapi.domain.responseEntity.set.AppUpdateResponseEntiy;
import com.ralvelor.platform.smartcityapi.domain.responseEntity.set.CardListResponseEntiy;
import com.ralvelor.platform.smartcityapi.domain.responseEntity.set.ChangeCardResponseEntiy;
import com.ralvelor.platform.smartcityapi.domain.responseEntity.set.FileUploadResponseEntiy;
import com.ralvelor.platform.smartcityapi.domain.responseEntity.set.TakePicResponseEntiy;
import com.ralvelor.platform.smartcityapi.domain.responseEntity.user.AddressSearchResponseEntiy;
import com.ralvelor.platform.smartcityapi.domain.responseEntity.user.MessageListResponseEntiy;
import com.ralvelor.platform.smartcityapi.domain.responseEntity.user.MessageTypeListResponseEntiy;
import com.ralvelor.platform.smartcityapi.domain.responseEntity.user.PointsRankBodyResponseEntiy;
import com.ralvelor.platform.smartcityapi.domain.responseEntity.user.PointsRankListResponseEntiy;
import com.ralvelor.platform.smartcityapi.domain.responseEntity.user.PointsRuleResponseEntiy;
import com.ralvelor.platform.smartcityapi.domain.responseEntity.user.SetPointsResponseEntiy;
import com.ralvelor.platform.smartcityapi.domain.responseEntity.user.ShareInfoResponseEntity;
import com.ralvelor.platform.smartcityapi.domain.responseEntity.user.UserDoneResponseEntiy;
import com.ralvelor.platform.smartcityapi.domain.responseEntity.user.UserInfoResponseEntiy;
import com.ralvelor.platform.smartcityapi.domain.responseEntity.user.UserOrderResponseEntiy;
import com.ralvelor.platform.smartcityapi.domain.responseEntity.user.UserPointsResponseEntiy;
import com.ralvelor.platform.smartcityapi.domain.responseEntity.user.UserUndoResponseEntiy;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

import rx.Observable;

/**
 * 开放平台接口，路径都以smartcity/为开头。
 */
public interface OpenPlatformApi {
    // 登录、注册、密码相关接口===================================================================

    /**
     * 密码登录
     *
     * @param params json
     * @return BaseResponse<LoginResponseEntiy>
     */
    @POST("smartcity/auth/getToken/")
    Observable<BaseResponse<LoginResponseEntiy>> pwdLogin(@Body RequestBody params);

    /**
     * 注册
     *
     * @param params json
     * @return BaseResponse<LoginResponseEntiy>
     */
    @POST("smartcity/auth/regist_new/")
    Observable<BaseResponse<LoginResponseEntiy>> regist(@Body RequestBody params);

    /**
     * 获得验证码
     *
     * @param params json
     * @return BaseResponse<BaseResponseEntity>
     */
    @POST("smartcity/sms/sendSMSRegister/")
    Observable<BaseResponse<BaseResponseEntity>> getSmsCode(@Body RequestBody params);

    /**
     * 检验验证码
     *
     * @param params json
     * @return BaseResponse<BaseResponseEntity>
     */
    @POST("smartcity/auth/checkcode/")
    Observable<BaseResponse<BaseResponseEntity>> checkSmsCode(@Body RequestBody params);

    /**
     * 修改密码
     *
     * @param params json
     * @return BaseResponse<BaseResponseEntity>
     */
    @POST("smartcity/auth/changepwd/")
    Observable<BaseResponse<BaseResponseEntity>> changepwd(@Body RequestBody params);

    /**
     * 重置密码
     *
     * @param params json
     * @return BaseResponse<BaseResponseEntity>
     */
    @POST("smartcity/auth/resetpwd/")
    Observable<BaseResponse<BaseResponseEntity>> resetpwd(@Body RequestBody params);

    /**
     * 人像识别服务-人像检测
     */
    @POST("smartcity/face/faceRecognizeValidate/")
    Observable<BaseResponse<SocialfaceValidateResponseEntity>> faceReognizeValidate(@Body RequestBody params);

    /**
     * 人像识别服务-人像检测结果返回
     */
    @POST("smartcity/face/faceRecognizeCertifyResult/")
    Observable<BaseResponse<BaseResponseEntity>> faceRecognizeCertifyResult(@Body RequestBody params);

    /**
     * 移动人脸认证-获取人脸识别的服务、并返回其URL
     */
    @POST("smartcity/regCertify/getFaceRecognizeUrl/")
    Observable<BaseResponse<RegisterSocialInitResponseEntity>> registerSocialInit(@Body RequestBody params);

    /**
     * 移动人脸认证-校验人脸成功后，保存注册信息和认证结果
     */
    @POST("smartcity/regCertify/faceRecognizeCertifyResult/")
    Observable<BaseResponse<BaseResponseEntity>> registerSocialResult(@Body RequestBody params);

    /**
     * 返回人脸识别的URL
     */
    @POST("smartcity/face/getFaceRecognizeUrl/")
    Observable<BaseResponse<FaceRecognizedResponseEntity>> checkFaceReognize(@Body RequestBody params);

    /**
     * 账号注册-移动认证初始化
     */
    @POST("smartcity/regCertify/registerInitCmcc/")
    Observable<BaseResponse<RegisterCmccInitResponseEntity>> registerCmccInit(@Body RequestBody params);

    /**
     * 以GET方式下载指定地址的内容
     *
     * @param downLoadUrl 完整地址
     */
    @GET
    @Streaming
    Observable<ResponseBody> downLoadFile(@Url @NonNull String downLoadUrl);

    /**
     * 账号注册-移动认证结果
     */
    @POST("smartcity/regCertify/certifyCmcc/")
    Observable<BaseResponse<String>> registerCmccResult(@Body RequestBody params);

    /**
     * 账号注册-注册认证、保存注册信息
     */
    @POST("smartcity/regCertify/register/")
    Observable<BaseResponse<BaseResponseEntity>> registerCertify(@Body RequestBody params);

    /**
     * 账号注册-银行卡认证
     */
    @POST("smartcity/regCertify/certifyUnionBank/")
    Observable<BaseResponse<BaseResponseEntity>> registerBankResult(@Body RequestBody params);

    // 主页相关接口===================================================================

    /**
     * 获得APPmenu
     *
     * @return BaseResponse<AppMenuResponseEntity>
     */
    @POST("smartcity/app/getAppMenu/")
    Observable<BaseResponse<AppMenuResponseEntity>> getHomeMenu(@Body RequestBody params);

    /**
     * app搜索
     */
    @POST("smartcity/app/searchApp/")
    Observable<BaseResponse<AppSearchResponseEntity>> appSearch(@Body RequestBody params);

    /**
     * 我的应用排序
     */
    @POST("smartcity/appSort/appsort/")
    Observable<BaseResponse<AppsortResponseEntity>> getAppSort(@Body RequestBody params);

    /**
     * 获取我的应用
     */
    @POST("smartcity/mineApps/")
    Observable<BaseResponse<List<MineAppsResponseEntity>>> getMineApps(@Body RequestBody params);

    /**
     * 获取天气信息
     */
    @POST("smartcity/weathers/weather/")
    Observable<BaseResponse<WeatherResponseEntity>> getWeathers(@Body RequestBody params);

    // 支撑体接口===================================================================

    /**
     * 获取全部资讯
     */
    @POST("smartcity/infor/getInfor/")
    Observable<BaseResponse<List<NewsInfoResponseEntity>>> getInfo(@Body RequestBody params);

    /**
     * 获取资讯分类
     */
    @POST("smartcity/infor/getInfoClassTree/")
    Observable<BaseResponse<List<InfoTypeResponseEntity>>> getInfoType(@Body RequestBody params);

    /**
     * 获取资讯ByClassCode
     */
    @POST("smartcity/infor/getInfoByClassCode/")
    Observable<BaseResponse<InfoListResponseEntity>> getInfoList(@Body RequestBody params);

    /**
     * 获取消息列表，通过类型
     *
     * @return BaseResponse<List<MessageListResponseEntiy>>
     */
    @POST("smartcity/userMessage/getMessageListByType/")
    Observable<BaseResponse<List<MessageListResponseEntiy>>> getMessageList(@Body RequestBody params);

    /**
     * 获取用户未读消息条数
     */
    @POST("smartcity/userMessage/getUnreadMessageCount/")
    Observable<BaseResponse<String>> getUnReadMessage(@Body RequestBody params);

    /**
     * 按消息类型获取消息数量
     *
     * @return BaseResponse<List<MessageTypeListResponseEntiy>>
     */
    @POST("smartcity/userMessage/getMessageCountByType/")
    Observable<BaseResponse<List<MessageTypeListResponseEntiy>>> getMessageTypeList(@Body RequestBody params);

    /**
     * 通过消息类型id消除消息
     */
    @POST("smartcity/userMessage/deleteMessageByType/")
    Observable<BaseResponse<BaseResponseEntity>> deleteByNewsTypeId(@Body RequestBody params);

    /**
     * 通过消息id消除消息
     */
    @POST("smartcity/userMessage/deleteMessageById/")
    Observable<BaseResponse<BaseResponseEntity>> deleteByNewsId(@Body RequestBody params);

    /**
     * 消息已读（消息类型序列，消息id序列）
     */
    @POST("smartcity/userMessage/updateReadStatus/")
    Observable<BaseResponse<BaseResponseEntity>> updateMessageType(@Body RequestBody params);

    /**
     * 查询底部菜单
     */
    @POST("smartcity/menu/getBottomMenu/")
    Observable<BaseResponse<List<BottomMenuResponseEntity>>> getBottomMenu(@Body RequestBody params);

    /**
     * 设置支撑体默认程序
     */
    @POST("smartcity/user/setDefaultAPP/")
    Observable<BaseResponse<BaseResponseEntity>> setDefultApp(@Body RequestBody params);

    /**
     * 获取卡片信息
     *
     * @return BaseResponse<CardListResponseEntiy>
     */
    @POST("smartcity/card/getCardInfo/")
    Observable<BaseResponse<CardListResponseEntiy>> getCardList(@Body RequestBody params);

    /**
     * 获取卡片地址
     *
     * @return BaseResponse<CardUrlResponseEntity>
     */
    @POST("smartcity/card/getCardUrl/")
    Observable<BaseResponse<CardUrlResponseEntity>> getCardUrl(@Body RequestBody params);

    /**
     * 卡片上传回调
     *
     * @return BaseResponse<CardCallbackResponseEntity>
     */
    @POST("smartcity/card/uploadCallback/")
    Observable<BaseResponse<CardCallbackResponseEntity>> updateCardCallback(@Body RequestBody params);

    /**
     * 更新卡片信息状态
     */
    @POST("smartcity/card/updateCardInfoStatus/")
    Observable<BaseResponse<ChangeCardResponseEntiy>> changeCardInfo(@Body RequestBody params);

    /**
     * 获取的连接用于获取用户的信息
     */
    @POST("smartcity/thirdPartyApp/getUrl/")
    Observable<BaseResponse<H5AppUrlResponseEntity>> getH5AppUrl(@Body RequestBody params);

    // 家园社区===================================================================

    /**
     * 获取APP评论信息
     *
     * @return BaseResponse<AppCommentInfoResponseEntity>
     */
    @POST("smartcity/appComment/appDetail/")
    Observable<BaseResponse<AppCommentInfoResponseEntity>> getAppCommentInfo(@Body RequestBody params);

    /**
     * 通过APP_ID 获取评论列表
     *
     * @return BaseResponse<AppCommentListResponseEntity>
     */
    @POST("smartcity/appComment/getCommentList/")
    Observable<BaseResponse<AppCommentListResponseEntity>> getAppCommentList(@Body RequestBody params);

    /**
     * 发表APP评论
     *
     * @return BaseResponse<AppCommentInsertResponseEntity>
     */
    @POST("smartcity/appComment/insertComment/")
    Observable<BaseResponse<AppCommentInsertResponseEntity>> setAppCommentInfo(@Body RequestBody params);

    /**
     * 通过评论ID获取得到回复列表
     *
     * @return BaseResponse<AppReplayListResponseEntity>
     */
    @POST("smartcity/appComment/getReplyList/")
    Observable<BaseResponse<AppReplayListResponseEntity>> getAppReplayList(@Body RequestBody params);

    /**
     * 发布回复
     *
     * @return BaseResponse<BaseResponseEntity>
     */
    @POST("smartcity/appComment/reply/")
    Observable<BaseResponse<BaseResponseEntity>> appReplay(@Body RequestBody params);

    /**
     * 用户点赞
     */
    @POST("smartcity/appComment/like/")
    Observable<BaseResponse<BaseResponseEntity>> doLikeList(@Body RequestBody params);

    // 我的===================================================================

    /**
     * 获得用户信息
     *
     * @return BaseResponse<UserInfoResponseEntiy>
     */
    @POST("smartcity/user/getuser/")
    Observable<BaseResponse<UserInfoResponseEntiy>> getUserInfo(@Body RequestBody params);

    /**
     * 更新用户信息
     *
     * @return BaseResponse<BaseResponseEntity>
     */
    @POST("smartcity/user/updateuser/")
    Observable<BaseResponse<BaseResponseEntity>> updateUserInfo(@Body RequestBody params);

    /**
     * 更新用户头像
     *
     * @return BaseResponse<BaseResponseEntity>
     */
    @POST("smartcity/user/changeHeaderPic/")
    Observable<BaseResponse<BaseResponseEntity>> changeUserHeaderPic(@Body RequestBody params);

    /**
     * 更新用户的昵称
     *
     * @return BaseResponse<BaseResponseEntity>
     */
    @POST("smartcity/user/updateNickname/")
    Observable<BaseResponse<BaseResponseEntity>> changeNickName(@Body RequestBody params);

    /**
     * 上传步数
     *
     * @return BaseResponse<BaseResponseEntity>
     */
    @POST("smartcity/stepNum/stepnum/")
    Observable<BaseResponse<BaseResponseEntity>> updateStepNum(@Body RequestBody params);

    /**
     * 上传用户反馈信息
     *
     * @return BaseResponse<BaseResponseEntity>
     */
    @POST("smartcity/feedBack/feedback/")
    Observable<BaseResponse<BaseResponseEntity>> updateFeedback(@Body RequestBody params);


    /**
     * 地址查询
     */
    @POST("smartcity/commonAddress/getAddress/")
    Observable<BaseResponse<AddressSearchResponseEntiy>> searchAddress(@Body RequestBody params);

    /**
     * 添加地址
     *
     * @return BaseResponse<BaseResponseEntity>
     */
    @POST("smartcity/commonAddress/insert/")
    Observable<BaseResponse<BaseResponseEntity>> addAddress(@Body RequestBody params);

    /**
     * 更新地址
     *
     * @return BaseResponse<BaseResponseEntity>
     */
    @POST("smartcity/commonAddress/update/")
    Observable<BaseResponse<BaseResponseEntity>> updateAddress(@Body RequestBody params);

    /**
     * 删除地址
     *
     * @return BaseResponse<BaseResponseEntity>
     */
    @POST("smartcity/commonAddress/delete/")
    Observable<BaseResponse<BaseResponseEntity>> deleteAddress(@Body RequestBody params);

    /**
     * app版本查询
     *
     * @return BaseResponse<AppUpdateResponseEntiy>
     */
    @POST("smartcity/appVersion/")
    Observable<BaseResponse<AppUpdateResponseEntiy>> getAppVersion(@Body RequestBody params);

    /**
     * app配置
     *
     * @return BaseResponse<AppConfigResponseEntiy>
     */
    @POST("smartcity/appConfig/")
    Observable<BaseResponse<AppConfigResponseEntiy>> appConfig(@Body RequestBody params);

    /**
     * 用户产权列表查询
     */
    @POST("smartcity/sixTreasury/propertyOwners/")
    Observable<BaseResponse<List<PropertyOwnersResponseEntity>>> getPropertyOwners(@Body RequestBody params);

    /**
     * 用户分享信息查询
     */
    @POST("smartcity/userShareInvite/getShareInfo/")
    Observable<BaseResponse<ShareInfoResponseEntity>> getShareInfo(@Body RequestBody params);

    /**
     * 用户积分查询
     */
    @POST("smartcity/userPoint/getUserPoint/")
    Observable<BaseResponse<UserPointsResponseEntiy>> getUserPoints(@Body RequestBody params);

    /**
     * 用户排名查询
     */
    @POST("smartcity/userPoint/getRankingBody/")
    Observable<BaseResponse<PointsRankBodyResponseEntiy>> getUserRankBody(@Body RequestBody params);

    /**
     * 获取用户积分排名列表
     */
    @POST("smartcity/userPoint/getRankingList/")
    Observable<BaseResponse<List<PointsRankListResponseEntiy>>> getUserRankList(@Body RequestBody params);

    /**
     * 设置用户积分
     */
    @POST("smartcity/userPoint/setUserPoint/")
    Observable<BaseResponse<SetPointsResponseEntiy>> setUserPoints(@Body RequestBody params);

    /**
     * 获取积分规则列表
     */
    @POST("smartcity/pointRule/getPointRuleNameList/")
    Observable<BaseResponse<PointsRuleResponseEntiy>> getPointsRule(@Body RequestBody params);

    /**
     * 随手拍信息查询
     */
    @POST("smartcity/takePicAnyway/getRecords/")
    Observable<BaseResponse<TakePicResponseEntiy>> getTakePic(@Body RequestBody params);

    /**
     * 随手拍信息(我的)查询
     */
    @POST("smartcity/takePicAnyway/getMyRecords/")
    Observable<BaseResponse<TakePicResponseEntiy>> getTakePicMine(@Body RequestBody params);

    /**
     * 新增随手拍信息
     */
    @POST("smartcity/takePicAnyway/insertRecord/")
    Observable<BaseResponse<TakePicResponseEntiy>> updateTakePic(@Body RequestBody params);

    /**
     * 第三方应用-我的待办查询
     */
    @POST("smartcity/thirdPartyApp/myUndo/")
    Observable<BaseResponse<UserUndoResponseEntiy>> getUserUndo(@Body RequestBody params);

    /**
     * 第三方应用-我的已办查询
     */
    @POST("smartcity/thirdPartyApp/myDone/")
    Observable<BaseResponse<UserDoneResponseEntiy>> getUserDone(@Body RequestBody params);

    /**
     * 第三方应用-我的订单查询
     */
    @POST("smartcity/thirdPartyApp/myOrder/")
    Observable<BaseResponse<UserOrderResponseEntiy>> getUserOder(@Body RequestBody params);

    /**
     * 地址查询
     */
    @POST("smartcity/govAddress/govAddressList/")
    Observable<BaseResponse<List<GovAddressesResponseEntity>>> getGovAddressList(@Body RequestBody params);

    /**
     * 根据关键词地址查询
     */
    @POST("smartcity/govAddress/govAddressListByKey/")
    Observable<BaseResponse<List<GovAddressesResponseEntity>>> getGovAddressListByKey(@Body RequestBody params);

    /**
     * 查询意见留言
     */
    @POST("smartcity/govFeedback/getGovFeedback/")
    Observable<BaseResponse<GovFeedbackResponseEntity>> getGovFeedback(@Body RequestBody params);

    /**
     * 插入意见留言
     */
    @POST("smartcity/govFeedback/addGovFeedback/")
    Observable<BaseResponse<BaseResponseEntity>> addGovFeedback(@Body RequestBody params);

    /**
     * 修改意见留言
     */
    @POST("smartcity/govFeedback/updateGovFeedback/")
    Observable<BaseResponse<BaseResponseEntity>> updateGovFeedback(@Body RequestBody params);

    /**
     * 删除意见留言
     */
    @POST("smartcity/govFeedback/deleteGovFeedbackById/")
    Observable<BaseResponse<BaseResponseEntity>> deleteGovFeedback(@Body RequestBody params);

    // 用户服务相关===================================================================

    /**
     * 南京银行签约
     */
    @POST("smartcity/njBank/njStr/")
    Observable<BaseResponse<NanJingBankResponseEntity>> getNanjingBankSign(@Body RequestBody params);

    /**
     * 银行h5需要的token
     */
    @POST("smartcity/DFNSHBank/getToken/")
    Observable<BaseResponse<String>> getDFBankToken(@Body RequestBody params);

    /**
     * 留言功能
     */
    @POST("smartcity/mesToGov/insertMessage/")
    Observable<BaseResponse<BaseResponseEntity>> leaveMsg(@Body RequestBody params);

    // 社区开放需求===================================================================
    /**
     * 用户需求添加
     */
    @POST("smartcity/request/add")
    Observable<BaseResponse<DemandAddResponseEntity>> requestAdd(@Body RequestBody params);
    /**
     * 用户需求列表展示
     */
    @POST("smartcity/request/list")
    Observable<BaseResponse<DemandListResponseEntity>> requestList(@Body RequestBody params);
    /**
     * 用户需求详情
     */
    @POST("smartcity/request/detail")
    Observable<BaseResponse<DemandDetailResponseEntity>> requestDetail(@Body RequestBody params);

    // 文件操作===================================================================

    /**
     * 上传文件
     *
     * @param files 文件分段
     */
    @Multipart
    @POST("smartcity/file/fileUpload/")
    Observable<BaseResponse<List<String>>> fileUpload(@Part List<MultipartBody.Part> files);

    /**
     * 上传附件
     */
    @Multipart
    @POST("smartcity/file/attachUpload/")
    Observable<BaseResponse<List<FileUploadResponseEntiy>>> fileAttachUpload(@Part("body") RequestBody params,
                                                                             @Part List<MultipartBody.Part> files);

    // 身份证、银行卡图片识别===================================================================

    /**
     * 身份证识别
     */
    @Multipart
    @POST("smartcity/apiMethod/certIdOCR/")
    Observable<BaseResponse<IDCardResponseEntity>> idenfIDCard(@PartMap Map<String, RequestBody> params);

    /**
     * 银行卡识别
     */
    @Multipart
    @POST("smartcity/apiMethod/creditCardOCR/")
    Observable<BaseResponse<UnionCardResponseEntity>> idenfUnionCard(@PartMap Map<String, RequestBody> params);

    // 支付宝认证、人脸认证接口===================================================================

    @POST("smartcity/certify/certNoCertify/")
    Observable<BaseResponse<BaseResponseEntity>> certifyIDCard(@Body RequestBody params);

    /**
     * Posts to certify/applyCertify. Like the rest of this group, it carries no typed payload
     * back: the result is only the BaseResponse return code and message around an empty
     * BaseResponseEntity, so success must be judged from the wrapper.
     */
    @POST("smartcity/certify/applyCertify/")
    Observable<BaseResponse<BaseResponseEntity>> certifyPhoneNum(@Body RequestBody params);

    /**
     * Posts to certify/unionPayCardCertify. This is a different endpoint from certifyBankCard
     * (certify/certifyUnionBank) despite the similar names, so pick the call by the path the
     * server expects.
     */
    @POST("smartcity/certify/unionPayCardCertify/")
    Observable<BaseResponse<BaseResponseEntity>> certifyUnionPay(@Body RequestBody params);

    /**
     * Posts to certify/alipayCertify with a caller-built JSON body. The outcome is read only from
     * the BaseResponse wrapper, the same as for the other certify/ calls.
     */
    @POST("smartcity/certify/alipayCertify/")
    Observable<BaseResponse<BaseResponseEntity>> certifyAlipay(@Body RequestBody params);

    /**
     * Posts to certify/certifyUnionBank. registerBankResult posts to regCertify/certifyUnionBank,
     * which has the same last segment under a different prefix, so editing one path leaves the
     * other call untouched.
     */
    @POST("smartcity/certify/certifyUnionBank/")
    Observable<BaseResponse<BaseResponseEntity>> certifyBankCard(@Body RequestBody params);

    /**
     * 全应用人脸认证
     */
    @POST("smartcity/face/insertFaceRecognizeResult/")
    Observable<BaseResponse<BaseResponseEntity>> insertFaceReognize(@Body RequestBody params);

    /**
     * 人脸核身图片请求
     *
     * @return BaseResponse<String>
     */
    @POST("smartcity/faceCertify/certifyCmcc/")
    Observable<BaseResponse<String>> faceCertifyCmcc(@Body RequestBody params);

    /**
     * 人脸核身请求信息
     * @return BaseResponse<FaceCertifyRegCmccResponseEntity>
     */
    @POST("smartcity/faceCertify/registerInitCmcc/")
    Observable<BaseResponse<FaceCertifyRegCmccResponseEntity>>  registerCertifyCmcc(@Body RequestBody params);

    /**
     * AI搜索
     */
    @POST("smartcity/ai/dispatch/")
    Observable<BaseResponse<AISearchResponseEntity>> searchAI(@Body RequestBody params);
}
