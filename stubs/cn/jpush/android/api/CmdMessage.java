// Stand-in for JPush (cn.jpush.android): result of a push-service command; the stand-in issues none.
package cn.jpush.android.api;

public class CmdMessage {
}
