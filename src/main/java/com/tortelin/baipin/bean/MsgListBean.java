/*
 * Wraps a list of message entries, each a mutable record of the message text, an int type code, a
 * seen flag, two ids, an extra string and a long record time.
 */
package com.tortelin.baipin.bean;

import java.util.List;

public class MsgListBean {

    /**
     * Has no initializer, so it stays null until setMessageCenterList is called, and callers must
     * check for null before iterating.
     */
    private List<MessageCenterListBean> MessageCenterList;

    public List<MessageCenterListBean> getMessageCenterList() {
        return MessageCenterList;
    }

    public void setMessageCenterList(List<MessageCenterListBean> messageCenterList) {
        MessageCenterList = messageCenterList;
    }

    public static class MessageCenterListBean {

        private boolean UserSee;
        private String Oid;
        private String OrderId;
        /**
         * Kept as a raw int with no constants or range check; no meaning is given to its values in
         * this class.
         */
        private int MessageType;
        private String Message;
        private String Extra;
        /**
         * Stored as a long, unlike the string time fields in other beans of this package; this
         * class fixes no unit for it.
         */
        private long RecordTime;

        public String getExtra() {
            return Extra;
        }

        public void setExtra(String extra) {
            Extra = extra;
        }

        public boolean isUserSee() {
            return UserSee;
        }

        public void setUserSee(boolean userSee) {
            UserSee = userSee;
        }

        public String getOid() {
            return Oid;
        }

        public void setOid(String oid) {
            Oid = oid;
        }

        public String getOrderId() {
            return OrderId;
        }

        public void setOrderId(String orderId) {
            OrderId = orderId;
        }

        public int getMessageType() {
            return MessageType;
        }

        public void setMessageType(int messageType) {
            MessageType = messageType;
        }

        public String getMessage() {
            return Message;
        }

        public void setMessage(String message) {
            Message = message;
        }

        public long getRecordTime() {
            return RecordTime;
        }

        public void setRecordTime(long recordTime) {
            RecordTime = recordTime;
        }
    }
}
