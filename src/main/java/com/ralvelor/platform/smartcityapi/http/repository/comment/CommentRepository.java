/*
 * Declares the data-source contract for the comment feature: liking, listing comments and replies,
 * reading one comment's details, posting a comment and replying. Each operation takes a single
 * request entity and returns an RxJava Observable that emits a BaseResponse wrapping a typed
 * payload. The interface holds no state and imposes no call order, so each method can be used on
 * its own. Liking and replying carry only a BaseResponseEntity payload, while the list, detail and
 * posting calls each have their own response entity type.
 */
package com.ralvelor.platform.smartcityapi.http.repository.comment;

import com.ralvelor.platform.smartcityapi.domain.base.BaseResponse;
import com.ralvelor.platform.smartcityapi.domain.base.BaseResponseEntity;
import com.ralvelor.platform.smartcityapi.domain.requestEntity.comment.AppCommentInfoRequestEntity;
import com.ralvelor.platform.smartcityapi.domain.requestEntity.comment.AppCommentInsertRequestEntity;
import com.ralvelor.platform.smartcityapi.domain.requestEntity.comment.AppCommentListRequestEntity;
import com.ralvelor.platform.smartcityapi.domain.requestEntity.comment.AppLikeRequestEntity;
import com.ralvelor.platform.smartcityapi.domain.requestEntity.comment.AppReplayListRequestEntity;
import com.ralvelor.platform.smartcityapi.domain.requestEntity.comment.AppReplayRequestEntity;
import com.ralvelor.platform.smartcityapi.domain.responseEntity.comment.AppCommentInfoResponseEntity;
import com.ralvelor.platform.smartcityapi.domain.responseEntity.comment.AppCommentInsertResponseEntity;
import com.ralvelor.platform.smartcityapi.domain.responseEntity.comment.AppCommentListResponseEntity;
import com.ralvelor.platform.smartcityapi.domain.responseEntity.comment.AppReplayListResponseEntity;

import rx.Observable;

/**
 * No checked exceptions are declared, so a result or failure can reach the caller only through the
 * returned Observable and the BaseResponse envelope it emits. A caller that needs the outcome must
 * subscribe to that Observable, and must read the envelope as well as the payload.
 */
public interface CommentRepository {
    /**
     * 点赞
     */
    Observable<BaseResponse<BaseResponseEntity>> doLikeList(AppLikeRequestEntity entity);

    /**
     * 评论新闻列表
     */
    Observable<BaseResponse<AppCommentListResponseEntity>> getAppCommentList(AppCommentListRequestEntity entity);

    /**
     * 回复列表
     */
    Observable<BaseResponse<AppReplayListResponseEntity>> getAppReplayList(AppReplayListRequestEntity entity);

    /**
     * 评论详情
     */
    Observable<BaseResponse<AppCommentInfoResponseEntity>> getAppCommentInfo(AppCommentInfoRequestEntity entity);

    /**
     * 发布评论
     */
    Observable<BaseResponse<AppCommentInsertResponseEntity>> setCommentInfo(AppCommentInsertRequestEntity entity);

    /**
     * 回复
     */
    Observable<BaseResponse<BaseResponseEntity>> appReplay(AppReplayRequestEntity entity);
}
