/*
 * Immutable role record the game submits: role id, name, level and server name, all fixed at
 * construction.
 */
package com.selvora.game.sdk;

/** The player's role. */
public class YJUserExtraData {
	public final String roleId;
	public final String roleName;
	public final int roleLevel;
	public final String serverName;

	public YJUserExtraData(String roleId, String roleName, int roleLevel, String serverName) {
		this.roleId = roleId;
		this.roleName = roleName;
		this.roleLevel = roleLevel;
		this.serverName = serverName;
	}
}
