/*
 * Builds a person-info request with the snake_case keys game_id, server_id and account, and no
 * sign or timestamp.
 */
package com.qualevel.gm99.crop.data;

/**
 * 请求数据
*<p>类描述：个人信息对象</p>
 */
public class PersonData  extends HttpRequestEntity {

	public PersonData(String gameId,String serverId,String account) {
		super(createJson("game_id",gameId,"server_id",serverId,"account",account));
	}
	
}
