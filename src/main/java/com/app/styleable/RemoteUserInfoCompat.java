/*
 * Wraps the platform MediaSessionManager.RemoteUserInfo, which needs API 28. The package name, pid
 * and uid are also passed to the base class.
 */
package com.app.styleable;

import android.media.session.MediaSessionManager;

import androidx.annotation.RequiresApi;

@RequiresApi(28)
public final class RemoteUserInfoCompat extends RemoteUserInfoBase {
   public final MediaSessionManager.RemoteUserInfo remoteUserInfo;

   public RemoteUserInfoCompat(String packageName, int pid, int uid) {
      super(packageName, pid, uid);
      this.remoteUserInfo = new MediaSessionManager.RemoteUserInfo(packageName, pid, uid);
   }

   /**
    * Reuses the given platform object and copies its package name, pid and uid into the base
    * class.
    */
   public RemoteUserInfoCompat(MediaSessionManager.RemoteUserInfo remoteUserInfo) {
      super(packageNameOf(remoteUserInfo), remoteUserInfo.getPid(), remoteUserInfo.getUid());
      this.remoteUserInfo = remoteUserInfo;
   }

   public static String packageNameOf(MediaSessionManager.RemoteUserInfo remoteUserInfo) {
      return remoteUserInfo.getPackageName();
   }
}
