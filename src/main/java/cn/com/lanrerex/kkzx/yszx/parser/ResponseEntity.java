/*
 * Holds one parsed server envelope: a status code, a message, a single return value and the typed
 * payload in the public data field.
 */
package cn.com.lanrerex.kkzx.yszx.parser;

public class ResponseEntity<T> {
    public T data; // 返回类容

    /**
     * Starts at -1, so an entity whose body never parsed counts as a failure, because only 0 is
     * treated as success.
     */
    private int returnSuccess = -1; // 返回成功失败

    public int getReturnSuccess() {
        return this.returnSuccess;
    }

    public void setReturnSuccess(int returnSuccess) {
        this.returnSuccess = returnSuccess;
    }

    private String returnMsg; // 返回消息

    private String returnValue; // 返回的单个值

    public String getReturnMsg() {
        return this.returnMsg;
    }

    public void setReturnMsg(String returnMsg) {
        this.returnMsg = returnMsg;
    }

    public String getReturnValue() {
        return this.returnValue;
    }

    public void setReturnValue(String returnValue) {
        this.returnValue = returnValue;
    }

    @Override
    public String toString() {
        return "ResponseEntity [ReturnSuccess=" + this.returnSuccess + ", ReturnMsg=" + this.returnMsg
                + ", ReturnValue=" + this.returnValue + ", data=" + this.data + "]";
    }

}
