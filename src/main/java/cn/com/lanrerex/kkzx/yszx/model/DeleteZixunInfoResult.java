/*
 * Serializable result with three public string fields. Values such as 1 or -1 stay strings, so
 * callers compare text rather than numbers, and toString prints all three.
 */
package cn.com.lanrerex.kkzx.yszx.model;

import java.io.Serializable;

/**
 * 描述：删除咨询信息返回
 */
public class DeleteZixunInfoResult  implements Serializable {

    private static final long serialVersionUID = 1L;

    /* 返回成功标识<success>1</success> */
    public String ReturnSuccess;

    /* 返回消息内容<msg>返回消息内容,没有则返回NULL</msg> */
    public String ReturnMsg;

    /* 返回值<returnvalue>-1</returnvalue> */
    public String ReturnValue;

    @Override
    public String toString() {
        return "DeleteZixunInfoResult [ReturnSuccess=" + ReturnSuccess
                + ", ReturnMsg=" + ReturnMsg + ", ReturnValue="
                + ReturnValue + "]";
    }

}
