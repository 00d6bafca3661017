package com.ralvelor.platform.smartcityapi.http.repository.user;

import com.ralvelor.platform.smartcityapi.domain.base.BaseRequestEntity;
import com.ralvelor.platform.smartcityapi.domain.base.BaseResponse;
import com.ralvelor.platform.smartcityapi.domain.base.BaseResponseEntity;
import com.ralvelor.platform.smartcityapi.domain.requestEntity.user.AddressAddRequestEntity;
import com.ralvelor.platform.smartcityapi.domain.requestEntity.user.AddressDeleteRequestEntity;
import com.ralvelor.platform.smartcityapi.domain.requestEntity.user.AddressUpdateRequestEntity;
import com.ralvelor.platform.smartcityapi.domain.requestEntity.user.ChangeNickNameRequestEntity;
import com.ralvelor.platform.smartcityapi.domain.requestEntity.user.ChangeUserHeaderRequestEntity;
import com.ralvelor.platform.smartcityapi.domain.requestEntity.user.MessageListRequestEntity;
import com.ralvelor.platform.smartcityapi.domain.requestEntity.user.MessageUpdateRequestEntity;
import com.ralvelor.platform.smartcityapi.domain.requestEntity.user.PointsRankListRequestEntity;
import com.ralvelor.platform.smartcityapi.domain.requestEntity.user.PointsRuleRequestEntity;
import com.ralvelor.platform.smartcityapi.domain.requestEntity.user.SetPointsRequestEntity;
import com.ralvelor.platform.smartcityapi.domain.requestEntity.user.ShareInfoRequestEntity;
import com.ralvelor.platform.smartcityapi.domain.requestEntity.user.UpdateUserInfoRequestEntity;
import com.ralvelor.platform.smartcityapi.domain.requestEntity.user.UserDoneRequestEntity;
import com.ralvelor.platform.smartcityapi.domain.requestEntity.user.UserInfoRequestEntity;
import com.ralvelor.platform.smartcityapi.domain.requestEntity.user.UserOrderRequestEntity;
import com.ralvelor.platform.smartcityapi.domain.requestEntity.user.UserPointsRequestEntity;
import com.ralvelor.platform.smartcityapi.domain.requestEntity.user.UserUndoRequestEntity;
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

import rx.Observable;

/**
 * <p>
 * 用户
 */
public interface UserRepository {

    /**
     * 我的地址
     * @param requestUserEntity
     * @return
     */
    Observable<BaseResponse<AddressSearchResponseEntiy>> searchAddress(BaseRequestEntity requestUserEntity);

    /**
     * 添加地址
     * @param addressEntity
     * @return
     */
    Observable<BaseResponse<BaseResponseEntity>> addAddress(AddressAddRequestEntity addressEntity);

    /**
     * 编辑地址
     * @param addressEntity
     * @return
     */
    Observable<BaseResponse<BaseResponseEntity>> updateAddress(AddressUpdateRequestEntity addressEntity);

    /**
     * 删除地址
     * @param requestUserEntity
     * @return
     */
    Observable<BaseResponse<BaseResponseEntity>> deleteAddress(AddressDeleteRequestEntity requestUserEntity);

    /**
     * 修改昵称
     * @param nickNameEntity
     * @return
     */
    Observable<BaseResponse<BaseResponseEntity>> changeNickName(ChangeNickNameRequestEntity nickNameEntity);

    /**
     * 修改头像
     * @param requestUserEntity
     * @return
     */
    Observable<BaseResponse<BaseResponseEntity>> changeUserHeaderPic(ChangeUserHeaderRequestEntity requestUserEntity);

    /**
     * 我的个人信息
     * @param requestUserEntity
     * @return
     */
    Observable<BaseResponse<UserInfoResponseEntiy>> getUserInfo(UserInfoRequestEntity requestUserEntity);

    /**
     * 更新个人信息
     * @param nickUserEntity
     * @return
     */
    Observable<BaseResponse<BaseResponseEntity>> updateUserInfo(UpdateUserInfoRequestEntity nickUserEntity);

    /**
     * 获取协议链接
     * @param bodyUserEntity
     * @return
     */
    Observable<BaseResponse<ShareInfoResponseEntity>> getShareInfo(ShareInfoRequestEntity bodyUserEntity);

    /**
     * 获取用户积分信息
     * @param userPointsRequestEntity
     * @return
     */
    Observable<BaseResponse<UserPointsResponseEntiy>> getUserPoints(UserPointsRequestEntity userPointsRequestEntity);

    /**
     * 设置积分
     * @param setPointsRequestEntity
     * @return
     */
    Observable<BaseResponse<SetPointsResponseEntiy>> setUserPoints(SetPointsRequestEntity setPointsRequestEntity);

    /**
     * <获取积分商城规则/>
     * @param rulePointsEntity
     * @return
     */
    Observable<BaseResponse<PointsRuleResponseEntiy>> getPointsRule(PointsRuleRequestEntity rulePointsEntity);

    /**
     * 积分排行榜第一行接口
     * @param bodyRankEntity
     * @return
     */
    Observable<BaseResponse<PointsRankBodyResponseEntiy>> getUserRankBody(BaseRequestEntity bodyRankEntity);

    /**
     * 积分排行榜列表接口
     * @param rankListEntity
     * @return
     */
    Observable<BaseResponse<List<PointsRankListResponseEntiy>>> getUserRankList(PointsRankListRequestEntity rankListEntity);

    /**
     * 获取消息类型基本信息列表接口
     * @param requestEntity
     * @return
     */
    Observable<BaseResponse<List<MessageTypeListResponseEntiy>>> getMessageTypeList(BaseRequestEntity requestEntity);

    /**
     * 专题消息列表接口
     * @param messageListRequestEntity
     * @return
     */
    Observable<BaseResponse<List<MessageListResponseEntiy>>> getMessageList(MessageListRequestEntity messageListRequestEntity);

    /**
     * 根据新闻ID更新已读状态接口
     * @param messageListRequestEntity
     * @return
     */
    Observable<BaseResponse<BaseResponseEntity>> deleteByNewsId(MessageUpdateRequestEntity messageListRequestEntity);

    /**
     * 根据所选类型更新已读状态
     * @param messageListRequestEntity
     * @return
     */
    Observable<BaseResponse<BaseResponseEntity>> deleteByNewsType(MessageUpdateRequestEntity messageListRequestEntity);

    /**
     * 获取全部类型未读消息
     * @param requestEntity
     * @return
     */
    Observable<BaseResponse<String>> getUnReadMessage(BaseRequestEntity requestEntity);

    /**
     * 更新用户消息类型接口
     * @param messageUpdateRequestEntity
     * @return
     */
    Observable<BaseResponse<BaseResponseEntity>> updateMessageType(MessageUpdateRequestEntity messageUpdateRequestEntity);

    /**
     * 历史订单列表接口
     * @param requestEntity
     * @return
     */
    Observable<BaseResponse<UserOrderResponseEntiy>> getUserOrder(UserOrderRequestEntity requestEntity);

    /**
     * 未完成订单列表接口
     * @param requestEntity
     * @return
     */
    Observable<BaseResponse<UserUndoResponseEntiy>> getUserUndo(UserUndoRequestEntity requestEntity);

    /**
     * 评价处理页面处理记录接口
     * @param userDoneRequestEntity
     * @return
     */
    Observable<BaseResponse<UserDoneResponseEntiy>> getUserDone(UserDoneRequestEntity userDoneRequestEntity);

}
