/*
 * Holds the JSON reply for a list of request records. Gson maps the top-level "total" and "rows"
 * keys onto this object, turns each element of "rows" into a RowsBean, and turns each row's
 * "attachFiles" array into AttachFilesBean items. Every field is a String or a List, so values
 * that look numeric arrive as text. Any key missing from the JSON leaves its field null. The outer
 * class and both nested classes implement Serializable, so a whole result can go through Java
 * serialization, provided the List objects held at runtime are serializable too.
 */
package com.ralvelor.platform.smartcityapi.domain.responseEntity.home;

import com.google.gson.annotations.SerializedName;
import com.ralvelor.platform.smartcityapi.domain.base.BaseResponseEntity;

import java.io.Serializable;
import java.util.List;

public class DemandListResponseEntity extends BaseResponseEntity implements Serializable {

    /**
     * Kept as a String, so a value such as "25" must be parsed by the caller. It is independent of
     * rows.size(), and nothing here checks that the two agree.
     */
    @SerializedName("total")
    private String total;
    /**
     * Null when the key is absent and an empty list when the JSON array is empty, so callers must
     * handle both before iterating.
     */
    @SerializedName("rows")
    private List<RowsBean> rows;

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public List<RowsBean> getRows() {
        return rows;
    }

    public void setRows(List<RowsBean> rows) {
        this.rows = rows;
    }

    /**
     * One element of "rows". It is a static nested class, so Gson can build it without an
     * enclosing DemandListResponseEntity instance. Its fields are filled directly from the
     * matching JSON keys; no setter is involved in parsing.
     */
    public static class RowsBean implements Serializable {
        @SerializedName("rqstTime")
        private String rqstTime;
        @SerializedName("rqstContent")
        private String rqstContent;
        @SerializedName("serialNum")
        private String serialNum;
        @SerializedName("rqstSource")
        private String rqstSource;
        @SerializedName("infoType")
        private String infoType;
        /**
         * Carried as an opaque string; this class neither validates nor parses it.
         */
        @SerializedName("caseGuid")
        private String caseGuid;
        @SerializedName("rqstTitle")
        private String rqstTitle;
        @SerializedName("realName")
        private String realName;
        @SerializedName("headImg")
        private String headImg;
        /**
         * A string rather than an enum, so callers compare text values. Write the constant first
         * ("x".equals(caseStatus)) so that a null status, from a missing key, does not throw.
         */
        @SerializedName("caseStatus")
        private String caseStatus;
        @SerializedName("answerContent")
        private String answerContent;
        @SerializedName("answerOu")
        private String answerOu;
        @SerializedName("labelText")
        private String labelText;
        @SerializedName("linkNumber")
        private String linkNumber;
        @SerializedName("rqstAddress")
        private String rqstAddress;
        /**
         * Stays null when a row has no "attachFiles" key, and is an empty list for an empty array.
         */
        @SerializedName("attachFiles")
        private List<AttachFilesBean> attachFiles;



        public String getRqstTime() {
            return rqstTime;
        }

        public void setRqstTime(String rqstTime) {
            this.rqstTime = rqstTime;
        }


        public String getRqstContent() {
            return rqstContent;
        }

        public void setRqstContent(String rqstContent) {
            this.rqstContent = rqstContent;
        }


        public String getSerialNum() {
            return serialNum;
        }

        public void setSerialNum(String serialNum) {
            this.serialNum = serialNum;
        }


        public String getRqstSource() {
            return rqstSource;
        }

        public void setRqstSource(String rqstSource) {
            this.rqstSource = rqstSource;
        }

        public String getInfoType() {
            return infoType;
        }

        public void setInfoType(String infoType) {
            this.infoType = infoType;
        }


        public String getCaseGuid() {
            return caseGuid;
        }

        public void setCaseGuid(String caseGuid) {
            this.caseGuid = caseGuid;
        }

        public String getRqstTitle() {
            return rqstTitle;
        }

        public void setRqstTitle(String rqstTitle) {
            this.rqstTitle = rqstTitle;
        }

        public String getRealName() {
            return realName;
        }

        public void setRealName(String realName) {
            this.realName = realName;
        }

        public String getHeadImg() {
            return headImg;
        }

        public void setHeadImg(String headImg) {
            this.headImg = headImg;
        }


        public String getCaseStatus() {
            return caseStatus;
        }

        public void setCaseStatus(String caseStatus) {
            this.caseStatus = caseStatus;
        }

        public String getAnswerContent() {
            return answerContent;
        }

        public void setAnswerContent(String answerContent) {
            this.answerContent = answerContent;
        }

        public String getAnswerOu() {
            return answerOu;
        }

        public void setAnswerOu(String answerOu) {
            this.answerOu = answerOu;
        }

        public String getLabelText() {
            return labelText;
        }

        public void setLabelText(String labelText) {
            this.labelText = labelText;
        }

        public String getLinkNumber() {
            return linkNumber;
        }

        public void setLinkNumber(String linkNumber) {
            this.linkNumber = linkNumber;
        }

        public String getRqstAddress() {
            return rqstAddress;
        }

        public void setRqstAddress(String rqstAddress) {
            this.rqstAddress = rqstAddress;
        }

        public List<AttachFilesBean> getAttachFiles() {
            return attachFiles;
        }

        public void setAttachFiles(List<AttachFilesBean> attachFiles) {
            this.attachFiles = attachFiles;
        }

        /**
         * One attachment of a row, pairing a URL with a file name. Either field is null if its key
         * is missing.
         */
        public static class AttachFilesBean implements Serializable {
            @SerializedName("attachUrl")
            private String attachUrl;
            @SerializedName("attachFileName")
            private String attachFileName;

            public String getAttachUrl() {
                return attachUrl;
            }

            public void setAttachUrl(String attachUrl) {
                this.attachUrl = attachUrl;
            }

            public String getAttachFileName() {
                return attachFileName;
            }

            public void setAttachFileName(String attachFileName) {
                this.attachFileName = attachFileName;
            }


        }
    }
}
