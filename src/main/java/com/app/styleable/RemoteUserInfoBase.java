/*
 * Holds the remote app's package name, process id and user id, set once and never changed.
 */
package com.app.styleable;

/** The app on the other end of a media session: its package, pid and uid. */
public class RemoteUserInfoBase {
    public final String packageName;
    public final int pid;
    public final int uid;

    public RemoteUserInfoBase(String packageName, int pid, int uid) {
        this.packageName = packageName;
        this.pid = pid;
        this.uid = uid;
    }
}
