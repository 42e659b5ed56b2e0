/*
 * Stand-in for the XF SDK's role report.
 */
package com.xfsdk.define.bean;

public class UserInfoBean {
    private ReportType type;
    private String roleId, roleName, roleLevel, createTime, serverId, serverName;
    private int power;

    public void setType(ReportType type) { this.type = type; }
    public void setRoleId(String roleId) { this.roleId = roleId; }
    public void setRoleName(String roleName) { this.roleName = roleName; }
    public void setRoleLevel(String roleLevel) { this.roleLevel = roleLevel; }
    public void setCreateTime(String createTime) { this.createTime = createTime; }
    public void setServerId(String serverId) { this.serverId = serverId; }
    public void setServerName(String serverName) { this.serverName = serverName; }
    public void setPower(int power) { this.power = power; }

    @Override
    public String toString() {
        return "UserInfoBean{type=" + type + ", roleId=" + roleId + ", roleName=" + roleName + ", roleLevel=" + roleLevel
                + ", createTime=" + createTime + ", serverId=" + serverId + ", serverName=" + serverName + ", power=" + power + "}";
    }
}
