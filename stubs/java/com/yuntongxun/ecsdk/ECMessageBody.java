// Stand-in for the Yuntongxun IM SDK (ECSDK), which no registry serves. The content of a message.
package com.yuntongxun.ecsdk;

public abstract class ECMessageBody {
}
