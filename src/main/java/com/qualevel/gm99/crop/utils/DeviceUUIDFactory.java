/*
 * Gives the install one UUID that stays the same across launches. The first constructor call loads
 * it from Constant.SETTINGS_FILE, or creates a random one and stores it. Every instance then
 * returns that same static value.
 */
package com.qualevel.gm99.crop.utils;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public class DeviceUUIDFactory {
   protected static final String PREFS_DEVICE_ID = "customUserId";
   /**
    * Shared by all instances; it is set once under the class lock and never reset.
    */
   protected static UUID uuid;
   
   public DeviceUUIDFactory(Context context) {
       synchronized (DeviceUUIDFactory.class) {
           if (uuid == null) {
        	   // 判断本地文件中是否已经有该UUID
               final SharedPreferences prefs = context.getSharedPreferences(Constant.SETTINGS_FILE, Context.MODE_PRIVATE);
               final String id = prefs.getString(PREFS_DEVICE_ID, null );
               if (id != null) {
                   // UUID.fromString throws IllegalArgumentException if the stored text is not a
                   // valid UUID.
                   uuid = UUID.fromString(id);
               } else {
            	   // 随机生成uuid
                   uuid = UUID.randomUUID();
                   prefs.edit().putString(PREFS_DEVICE_ID, uuid.toString() ).commit();
               }
           }
       }
   }
   
   // 获取UUID
   public UUID getDeviceUUID(){
       return uuid;
   }
 
}
