/*
 * Response for a page of comments on a third-party app. It holds a total count, the regular list
 * in data and a second list in hots, both made of DataBean. Each DataBean is one comment with
 * author details, counters and attachments, and it nests AttachListBean for each attached file.
 * All three levels implement Serializable, so the whole response can go through Java serialization
 * as one object graph.
 */
package com.ralvelor.platform.smartcityapi.domain.responseEntity.comment;

import com.google.gson.annotations.SerializedName;
import com.ralvelor.platform.smartcityapi.domain.base.BaseResponseEntity;

import java.io.Serializable;
import java.util.List;

/**
 * 第三方app评论列表响应
 */
public class AppCommentListResponseEntity extends BaseResponseEntity implements Serializable {

    /**
     * total is a double even though it counts comments. JSON such as "total": 25 becomes 25.0, so
     * it must be cast before it is used as an int count or index.
     */
    @SerializedName("total")
    private double total;
    /**
     * data holds the regular page of comments. If the key is absent from the JSON, Gson leaves the
     * list null, so check it before iterating.
     */
    @SerializedName("data")
    private List<DataBean> data;
    /**
     * hots uses the same DataBean type as data, so any code that reads one comment works for both
     * lists.
     */
    @SerializedName("hots")
    private List<DataBean> hots;

    public double getTotal() {
        return total;
    }

    public void setTotal(double total) {
        this.total = total;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public List<DataBean> getHots() {
        return hots;
    }

    public void setHots(List<DataBean> hots) {
        this.hots = hots;
    }

    /**
     * One comment. Unlike total, the counters likeNo and replyNo and the score userScore are
     * Strings, so they must be parsed before any arithmetic. For example, likeNo "7" plus one like
     * has to be written back as "8".
     */
    public static class DataBean implements Serializable{

        @SerializedName("commentId")
        private String commentId;
        @SerializedName("commentTime")
        private String commentTime;
        @SerializedName("content")
        private String content;
        @SerializedName("headImg")
        private String headImg;
        @SerializedName("nickname")
        private String nickname;
        @SerializedName("userScore")
        private String userScore;
        /**
         * Attachments arrive in two forms: attachList holds objects with URLs, and attachIds holds
         * a single String of ids. Nothing in this class keeps the two in step.
         */
        @SerializedName("attachList")
        private List<AttachListBean> attachList;
        @SerializedName("attachIds")
        private String attachIds;
        /**
         * isLike is a String flag exactly as received. This class defines no values for it, so
         * compare it against the codes the server uses.
         */
        @SerializedName("isLike")
        private String isLike;
        @SerializedName("likeNo")
        private String likeNo;
        @SerializedName("replyNo")
        private String replyNo;

        public String getCommentId() {
            return commentId;
        }

        public void setCommentId(String commentId) {
            this.commentId = commentId;
        }

        public String getCommentTime() {
            return commentTime;
        }

        public void setCommentTime(String commentTime) {
            this.commentTime = commentTime;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getHeadImg() {
            return headImg;
        }

        public void setHeadImg(String headImg) {
            this.headImg = headImg;
        }

        public String getIsLike() {
            return isLike;
        }

        public void setIsLike(String isLike) {
            this.isLike = isLike;
        }

        public String getLikeNo() {
            return likeNo;
        }

        public void setLikeNo(String likeNo) {
            this.likeNo = likeNo;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getReplyNo() {
            return replyNo;
        }

        public void setReplyNo(String replyNo) {
            this.replyNo = replyNo;
        }

        public String getUserScore() {
            return userScore;
        }

        public void setUserScore(String userScore) {
            this.userScore = userScore;
        }

        public String getAttachIds() {
            return attachIds;
        }

        public void setAttachIds(String attachIds) {
            this.attachIds = attachIds;
        }

        public List<AttachListBean> getAttachList() {
            return attachList;
        }

        public void setAttachList(List<AttachListBean> attachList) {
            this.attachList = attachList;
        }

        /**
         * One attachment: a small URL and a big URL, its realPath and its attachId. It must stay
         * Serializable, because a Serializable list of comments serializes only if every nested
         * element does; adding a non-Serializable field would make Java serialization throw
         * NotSerializableException.
         */
        public static class AttachListBean implements Serializable{
            @SerializedName("smallAttachUrl")
            private String smallAttachUrl;
            @SerializedName("bigAttachUrl")
            private String bigAttachUrl;
            @SerializedName("realPath")
            private String realPath;
            @SerializedName("attachId")
            private String attachId;

            public String getSmallAttachUrl() {
                return smallAttachUrl;
            }

            public void setSmallAttachUrl(String smallAttachUrl) {
                this.smallAttachUrl = smallAttachUrl;
            }

            public String getBigAttachUrl() {
                return bigAttachUrl;
            }

            public void setBigAttachUrl(String bigAttachUrl) {
                this.bigAttachUrl = bigAttachUrl;
            }

            public String getRealPath() {
                return realPath;
            }

            public void setRealPath(String realPath) {
                this.realPath = realPath;
            }

            public String getAttachId() {
                return attachId;
            }

            public void setAttachId(String attachId) {
                this.attachId = attachId;
            }
        }
    }
}
