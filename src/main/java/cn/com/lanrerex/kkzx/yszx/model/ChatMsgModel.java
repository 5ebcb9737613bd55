/*
 * Carries one chat bubble's data and can be passed between Android components as a Parcelable.
 * writeToParcel and CREATOR handle the fields in the same order: seven values go through the
 * constructor, then two one-element boolean arrays, then processing, TPXZLJ, JLXH and GLBH. Which
 * side the message belongs to is kept in isComMeg, which is read and written through getMsgFrom
 * and setMsgFrom.
 */
package cn.com.lanrerex.kkzx.yszx.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 描述：聊天实体类
 */
public class ChatMsgModel implements Parcelable{

    /**
     * Values for msgType; nothing in this class checks that a stored value is one of these four.
     */
    public static final int MSG_TEXT = 0;
    public static final int MSG_MEDIA = 1;
    public static final int MSG_IMAGE = 2;
    public static final int MSG_TIPS = 3; //提示性消息
    private String HYBH;
    private String headImage;
    private int msgType;
    private long recordTime;
    // 消息的产生时间戳
    private long time;
    private boolean shouldShowTime;
    // 名称
    private String name;
    // 消息文本
    private String text;
    // 如果true是对方的，false是自己的
    private boolean isComMeg = true;
    private int processing = 0;// 0:未处理；1：已处理
    private String TPXZLJ;
    private String JLXH;
    private String GLBH;//关联单据编号
    public String getGLBH() {
        return GLBH;
    }

    public void setGLBH(String GLBH) {
        this.GLBH = GLBH;
    }

    public int getProcessing() {
        return processing;
    }

    public void setProcessing(int processing) {
        this.processing = processing;
    }

    public String getTPXZLJ() {
        return TPXZLJ;
    }

    public void setTPXZLJ(String TPLJ) {
        this.TPXZLJ = TPLJ;
    }

    public String getJLXH() {
        return JLXH;
    }

    public void setJLXH(String TPJLXHXH) {
        this.JLXH = TPJLXHXH;
    }

    public String getHYBH() {
        return HYBH;
    }

    public void setHYBH(String hYBH) {
        HYBH = hYBH;
    }

    public boolean isShouldShowTime() {
        return shouldShowTime;
    }

    public void setShouldShowTime(boolean shouldShowTime) {
        this.shouldShowTime = shouldShowTime;
    }

    public String getHeadImage() {
        return headImage;
    }

    public void setHeadImage(String headImage) {
        this.headImage = headImage;
    }

    public int getMsgType() {
        return msgType;
    }

    public void setMsgType(int msgType) {
        this.msgType = msgType;
    }

    public long getRecordTime() {
        return recordTime;
    }

    public void setRecordTime(long recordTime) {
        this.recordTime = recordTime;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    /**
     * Returns isComMeg; an instance made with the no-argument constructor starts with true.
     */
    public boolean getMsgFrom() {
        return isComMeg;
    }

    public void setMsgFrom(boolean isComMeg) {
        this.isComMeg = isComMeg;
    }

    /**
     * Leaves strings null, numbers 0, shouldShowTime false and isComMeg true.
     */
    public ChatMsgModel() {
    }

    /**
     * Does not set processing, TPXZLJ, JLXH or GLBH; CREATOR fills those afterwards through
     * setters.
     */
    public ChatMsgModel(String hYBH, String headImage, String name,
                        String text, long time, long recordTime, int msgType, boolean shouldShowTime,
                        boolean isComMeg) {
        super();
        this.HYBH = hYBH;
        this.headImage = headImage;
        this.name = name;
        this.text = text;
        this.time = time;
        this.recordTime = recordTime;
        this.msgType = msgType;
        this.shouldShowTime = shouldShowTime;
        this.isComMeg = isComMeg;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel p, int flags) {
        // The write order here is the read order in CREATOR; adding or moving a field means
        // changing both, or every later value is read into the wrong field.
        p.writeString(HYBH);
        p.writeString(headImage);
        p.writeString(name);
        p.writeString(text);
        p.writeLong(time);
        p.writeLong(recordTime);
        p.writeInt(msgType);
        // Each boolean goes out as a one-element array, which writes a length and then the value;
        // the reader must pass an array of length 1, or readBooleanArray throws.
        p.writeBooleanArray(new boolean[]{shouldShowTime});
        p.writeBooleanArray(new boolean[]{isComMeg});
        p.writeInt(processing);
        p.writeString(TPXZLJ);
        p.writeString(JLXH);
        p.writeString(GLBH);
    }

    public static final Creator<ChatMsgModel> CREATOR =
            new Creator<ChatMsgModel>() {
                @Override
                public ChatMsgModel createFromParcel(Parcel p) {
                    // Java evaluates arguments left to right, so these calls consume HYBH,
                    // headImage, name, text, time, recordTime and msgType in write order; the two
                    // false values are overwritten below.
                    ChatMsgModel csm = new ChatMsgModel(p.readString(), p.readString(), p.readString(), p.readString(),
                            p.readLong(), p.readLong(), p.readInt(), false, false);

                    // Both arrays have length 1 to match the arrays written by writeToParcel.
                    boolean booleanArray[] = new boolean[1];
                    boolean booleanArray2[] = new boolean[1];

                    p.readBooleanArray(booleanArray);
                    p.readBooleanArray(booleanArray2);

                    csm.setShouldShowTime(booleanArray[0]);
                    csm.setMsgFrom(booleanArray2[0]);
                    // The remaining fields are read after both booleans, as they were written.
                    csm.setProcessing(p.readInt());
                    csm.setTPXZLJ(p.readString());
                    csm.setJLXH(p.readString());
                    csm.setGLBH(p.readString());
                    return csm;
                }

                @Override
                public ChatMsgModel[] newArray(int size) {
                    return new ChatMsgModel[size];
                }
            };
}
