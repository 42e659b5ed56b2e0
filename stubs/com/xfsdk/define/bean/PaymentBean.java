/*
 * Stand-in for the XF SDK's payment request.
 */
package com.xfsdk.define.bean;

public class PaymentBean {
    private String appname, extn, goodsId, goodsName, serverName, serverId, roleName, roleId, roleLevel, unitPrice;
    private int count;

    public void setAppname(String appname) { this.appname = appname; }
    public void setExtn(String extn) { this.extn = extn; }
    public void setGoodsId(String goodsId) { this.goodsId = goodsId; }
    public void setGoodsName(String goodsName) { this.goodsName = goodsName; }
    public void setServerName(String serverName) { this.serverName = serverName; }
    public void setServerId(String serverId) { this.serverId = serverId; }
    public void setRoleName(String roleName) { this.roleName = roleName; }
    public void setRoleId(String roleId) { this.roleId = roleId; }
    public void setRoleLevel(String roleLevel) { this.roleLevel = roleLevel; }
    public void setUnitPrice(String unitPrice) { this.unitPrice = unitPrice; }
    public void setCount(int count) { this.count = count; }

    public String getUnitPrice() {
        return unitPrice;
    }

    @Override
    public String toString() {
        return "PaymentBean{appname=" + appname + ", extn=" + extn + ", goodsId=" + goodsId + ", goodsName=" + goodsName
                + ", serverName=" + serverName + ", serverId=" + serverId + ", roleName=" + roleName + ", roleId=" + roleId
                + ", roleLevel=" + roleLevel + ", unitPrice=" + unitPrice + ", count=" + count + "}";
    }
}
