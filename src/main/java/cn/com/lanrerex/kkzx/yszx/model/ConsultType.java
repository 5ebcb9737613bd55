package cn.com.lanrerex.kkzx.yszx.model;

/**
 * 描述:
 * 项目包: cn.com.lanrerex.kkzx.yszx.model
 * 类名称: ConsultType
 * 类描述: 咨询类型
 */
public enum ConsultType {
    /**
     * 免费咨询
     */
    FreeChat,
    /**
     * 图文咨询
     */
    ImageTextChat
}
