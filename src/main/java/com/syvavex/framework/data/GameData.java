/*
 * Holds the player's session details as reported by the game: server, account, role, VIP level,
 * party, balance, login data and extra info, all kept as strings. Each field starts as "" and has
 * a plain getter and setter. toString joins all thirteen fields into one line of space-separated
 * "name:value" pairs.
 */
package com.syvavex.framework.data;

/**
 * Numeric values such as role level, VIP level and balance are stored as strings, so callers must
 * format and parse them themselves.
 */
public class GameData extends DataTemplate
{
    /**
     * 服务器ID
     */
    private String serverId = "";
    /**
     * 服务器名字
     */
    private String serverName = "";
    /**
     * 账号ID       通过登录接口返回
     */
    private String accountId = "";
    /**
     * 游戏角色ID
     */
    private String roleId = "";
    /**
     * 游戏角色名字
     */
    private String roleName = "";
    /**
     * 游戏角色等级
     */
    private String roleLevel = "";
    /**
     * 游戏登录返回数据
     */
    private String loginData = "";
    /**
     * IS_NEW_ROLE   是否新角色
     */
    private String IsNewRole = "";
    /**
     * 扩展信息
     */
    private String Extends = "";
    /**
     * 游戏名字
     */
    private String GameName = "";
    /**
     * VIP等级
     */
    private String VipLevel = "";
    /**
     * 帮派信息
     */
    private String UserParty = "";
    /**
     * 余额
     */
    private String UserBalance = "";

    public String getLoginData()
    {
        return loginData;
    }

    /**
     * Setters store the argument as given; passing null makes the getter return null and makes
     * toString print "null" for that field.
     */
    public void setLoginData(String loginData)
    {
        this.loginData = loginData;
    }

    public String getServerId()
    {
        return serverId;
    }

    public void setServerId(String serverId)
    {
        this.serverId = serverId;
    }

    public String getServerName()
    {
        return serverName;
    }

    public void setServerName(String serverName)
    {
        this.serverName = serverName;
    }

    public String getAccountId()
    {
        return accountId;
    }

    public void setAccountId(String accountId)
    {
        this.accountId = accountId;
    }

    public String getRoleId()
    {
        return roleId;
    }

    public void setRoleId(String roleId)
    {
        this.roleId = roleId;
    }

    public String getRoleName()
    {
        return roleName;
    }

    public void setRoleName(String roleName)
    {
        this.roleName = roleName;
    }

    public String getRoleLevel()
    {
        return roleLevel;
    }

    public void setRoleLevel(String roleLevel)
    {
        this.roleLevel = roleLevel;
    }

    /**
     * The new-role flag is kept as a String rather than a boolean, so whatever value the caller
     * set is returned unchanged.
     */
    public String getIsNewRole()
    {
        return IsNewRole;
    }

    public void setIsNewRole(String isNewRole)
    {
        IsNewRole = isNewRole;
    }

    public String getExtends()
    {
        return Extends;
    }

    /**
     * Writes to the Extends field; the parameter has a different name because extends is a Java
     * keyword.
     */
    public void setExtends(String anExtends)
    {
        Extends = anExtends;
    }

    public String getGameName()
    {
        return GameName;
    }

    public void setGameName(String gameName)
    {
        GameName = gameName;
    }

    public String getVipLevel()
    {
        return VipLevel;
    }

    public void setVipLevel(String vipLevel)
    {
        VipLevel = vipLevel;
    }

    public String getUserParty()
    {
        return UserParty;
    }

    public void setUserParty(String userParty)
    {
        UserParty = userParty;
    }

    @Override
    public String toString()
    {

        // Example: with only serverId "1" and roleName "Hero" set, the result begins " serverId:1
        // serverName: accountId: roleId: roleName:Hero" and keeps its leading space.
        String Info = " serverId:" + this.serverId + " serverName:" + this.serverName +
                " accountId:" + this.accountId + " roleId:" + this.roleId +
                " roleName:" + this.roleName + " roleLevel:" + this.roleLevel +
                " loginData:" + this.loginData + " IsNewRole:" + this.IsNewRole +
                " Extends:" + this.Extends + " GameName:" + this.GameName +
                " VipLevel:" + this.VipLevel + " UserParty:" + this.UserParty + " UserBalance:" + this.UserBalance;
        return Info;
    }

    /**
     * The balance accessors come after toString, but UserBalance is still the last value that
     * toString prints.
     */
    public String getUserBalance()
    {
        return UserBalance;
    }

    public void setUserBalance(String userBalance)
    {
        UserBalance = userBalance;
    }
}
