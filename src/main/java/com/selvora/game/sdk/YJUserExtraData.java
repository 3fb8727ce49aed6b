package com.selvora.game.sdk;

/**
 * The player's role in the game.
 */
public class YJUserExtraData {
    private final String roleId;
    private final String roleName;
    private final int roleLevel;
    private final String serverName;

    public YJUserExtraData(String roleId, String roleName, int roleLevel, String serverName) {
        this.roleId = roleId;
        this.roleName = roleName;
        this.roleLevel = roleLevel;
        this.serverName = serverName;
    }

    public String getRoleId() {
        return roleId;
    }

    public String getRoleName() {
        return roleName;
    }

    public int getRoleLevel() {
        return roleLevel;
    }

    public String getServerName() {
        return serverName;
    }
}
