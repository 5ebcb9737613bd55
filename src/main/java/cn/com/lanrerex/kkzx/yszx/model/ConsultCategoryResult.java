/*
 * Serializable response in which List holds ConsultCategory entries. RecordCount is a separate int
 * and does not follow the list's size. The field name List does not clash with the type
 * java.util.List, because Java resolves each from context.
 */
package cn.com.lanrerex.kkzx.yszx.model;

import java.io.Serializable;
import java.util.List;

/**
 * 描述：咨询信息列表返回
 */
public class ConsultCategoryResult implements Serializable {

    private static final long serialVersionUID = 1L;

    //列表<List></List>
    public List<ConsultCategory> List;
    public int RecordCount;
    //单据编号<DDBH>201408120855031658</DDBH>
    public String DDBH;
    //医生编号<YSBH>37</YSBH>
    public String YSBH;
    //是否显示图文咨询
    public String SFTGTWZXFW;
    //是否显示图文回复时间
    public String SFTWZXFWSJ;
    //图文咨询服务时间
    public String TWZXFWSJ;

}
