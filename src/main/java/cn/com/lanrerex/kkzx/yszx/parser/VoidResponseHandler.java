/*
 * Handler for responses with no typed payload, built with a null result key and a null class.
 */
package cn.com.lanrerex.kkzx.yszx.parser;

public abstract class VoidResponseHandler extends BaseResponseHandler<Void> {

    public VoidResponseHandler() {
        this(null, null);
    }

    private VoidResponseHandler(String resultKey, Class<Void> clazz) {
        super(resultKey, clazz);
    }

}
