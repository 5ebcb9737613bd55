/*
 * Describes a device: image, QR code and its tips, title, content, the gysid, gysmc, cpid and sn
 * strings, bind mode, measure type, a timestamp string and a bind count. Each instance also owns
 * two mutable lists, one of nested DeviceModel entries and one of users, so a model can act as a
 * group holding other device models. The fields are package-private, so code in this package may
 * read or write them without going through the accessors.
 */
package cn.com.lanrerex.kkzx.devices.models;

import cn.com.lanrerex.kkzx.devices.enums.BindMode;
import cn.com.lanrerex.kkzx.devices.enums.MeasureType;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class DeviceModel implements Serializable 
{

    /**
     * Declared explicitly so Java serialization checks this value rather than one computed from
     * the class's shape.
     */
    private static final long    serialVersionUID = 7147700533522880285L;


    /**
     * Both lists are created empty at declaration and no constructor touches them, so every
     * instance starts with two empty lists; the getters return these live lists, so callers can
     * change them directly as well as through the add and remove methods.
     */
    List<DeviceModel> deviceList = new ArrayList<DeviceModel>();
    List<User> userList = new ArrayList<User>();
    String image; //设备图片
    String qrcode;//设备二维码
    String qrcode_tips;//设备二维码内容描述
    String title;//设备标题
    String content;//设备内容
    String gysid;
    String gysmc;
    String cpid;
    String sn;
    BindMode deviceBondType;
    MeasureType deviceType;//设备类型
    String lastModifiedTime;
    
    int bindnumber;

    /**
     * Leaves bindnumber at its default 0; use the thirteen-argument form or setBindnumber when a
     * count is known. The parameter order puts lastModifiedTime before the two enums, unlike the
     * field order.
     */
    public DeviceModel(String image, String qrcode,String qrcode_tips ,String title, String content,String gysid,String gysmc,String cpid,String sn,String lastModifiedTime,
            BindMode deviceBondType ,MeasureType deviceType) {
        super();
        this.image = image;
        this.qrcode = qrcode;
        this.qrcode_tips = qrcode_tips;
        this.title = title;
        this.content = content;
        this.gysid=gysid;
        this.gysmc=gysmc;
        this.cpid=cpid;
        this.sn=sn;
        this.deviceBondType = deviceBondType;
        this.deviceType=deviceType;
        this.lastModifiedTime = lastModifiedTime;
    }
    
    public DeviceModel(String image, String qrcode,String qrcode_tips ,String title, String content,String gysid,String gysmc,String cpid,String sn,String lastModifiedTime,
            BindMode deviceBondType ,MeasureType deviceType ,int bindnumber) {
        super();
        this.image = image;
        this.qrcode = qrcode;
        this.qrcode_tips = qrcode_tips;
        this.title = title;
        this.content = content;
        this.gysid=gysid;
        this.gysmc=gysmc;
        this.cpid=cpid;
        this.sn=sn;
        this.deviceBondType = deviceBondType;
        this.deviceType=deviceType;
        this.lastModifiedTime = lastModifiedTime;
        this.bindnumber = bindnumber;
    }


    /**
     * Delegates with ten empty strings, BindMode.ADD and MeasureType.BLOOD_SUGAR, so a fresh model
     * has non-null text fields, a bind count of 0 and empty lists.
     */
    public DeviceModel() {
        this("", "", "","", "","","","","","",BindMode.ADD,MeasureType.BLOOD_SUGAR);
    }

    public String getQrcode_tips() {
        return qrcode_tips;
    }

    public void setQrcode_tips(String qrcode_tips) {
        this.qrcode_tips = qrcode_tips;
    }

    public List<DeviceModel> getDeviceList() {
        return deviceList;
    }

    public List<User> getUserList() {
        return userList;
    }

    public String getLastModifiedTime() {
        return lastModifiedTime;
    }

    public void setLastModifiedTime(String lastModifiedTime) {
        this.lastModifiedTime = lastModifiedTime;
    }

    /**
     * ArrayList accepts duplicates and null, so adding the same model twice stores it twice.
     */
    public void addDevice(DeviceModel deviceModel) {
        deviceList.add(deviceModel);
    }

    /**
     * List.remove drops only the first matching entry; since DeviceModel does not override equals,
     * a match means the very same instance, and a model not in the list leaves it unchanged.
     */
    public void removeDevice(DeviceModel deviceModel) {
        deviceList.remove(deviceModel);
    }

    public void addUser(User user) {
        userList.add(user);
    }

    public void removeUser(User user) {
        userList.remove(user);
    }


    public String getSn() {
        return sn;
    }


    public void setSn(String sn) {
        this.sn = sn;
    }


    public String getCpid() {
        return cpid;
    }


    public void setCpid(String cpid) {
        this.cpid = cpid;
    }


    public String getGysmc() {
        return gysmc;
    }


    public void setGysmc(String gysmc) {
        this.gysmc = gysmc;
    }


    public String getGysid() {
        return gysid;
    }


    public void setGysid(String gysid) {
        this.gysid = gysid;
    }


    public MeasureType getDeviceType() {
        return deviceType;
    }


    public void setDeviceType(MeasureType deviceType) {
        this.deviceType = deviceType;
    }


    public String getQrcode() {
        return qrcode;
    }

    public void setQrcode(String qrcode) {
        this.qrcode = qrcode;
    }

    public BindMode getDeviceBondType() {
        return deviceBondType;
    }

    public void setDeviceBondType(BindMode deviceBondType) {
        this.deviceBondType = deviceBondType;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getBindnumber() {
        return bindnumber;
    }

    public void setBindnumber(int bindnumber) {
        this.bindnumber = bindnumber;
    }
}
