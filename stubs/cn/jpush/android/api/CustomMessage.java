// Stand-in for JPush (cn.jpush.android): a custom (in-app) message as handed to JPushMessageReceiver.
package cn.jpush.android.api;

public class CustomMessage {
    public String message;
    public String extra;
}
