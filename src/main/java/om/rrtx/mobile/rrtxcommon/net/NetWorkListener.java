package om.rrtx.mobile.rrtxcommon.net;

/**
 * Callbacks fired from NetWorkStateReceiver on each connectivity broadcast, not only on change.
 */
public interface NetWorkListener {
    /**
     * 网络连接成功回调
     *
     * @param type {@link NetType}不同的网络类型
     */
    void onConnect(NetType type);

    /**
     * 网络连接断开回调
     */
    void onDisConnect();
}
