/*
 * Names the string keys for role, account, server, level and event details in statistics maps; the
 * fields are public static but not final, so they can be reassigned.
 */
package com.syvavex.framework.statistics;

/*
统计使用的参数名
*/

public class StatName {

    /*角色名*/
    public static String STAT_ROLE_NAME = "role_name";

    /*用户账号唯一标识*/
    public static String STAT_ACCOUNT = "account";

    /*角色所属服名称*/
    public static String STAT_SERVER_NAME = "server_name";

    /*角色所属游戏服*/
    public static String STAT_SERVER_ID = "server_id";

    /*角色等级*/
    public static String STAT_LEVEL = "level";

    /*角色id*/
    public static String STAT_ROLE_ID = "role_id";

    public static String STAT_EVENT_DESC = "event_desc";

    public static String STAT_EVENT_DETAIL = "event_detail";
}
