package om.rrtx.mobile.rrtxcommon.net;

/**
 * Connection kinds reported to a NetWorkListener; NONE is the state before any broadcast arrives.
 */
public enum NetType {
    /**
     * 自动切换
     */
    AUTO,
    /**
     * wifi网络
     */
    WIFI,
    /**
     * 4G网络
     */
    NET_4G,
    /**
     * 3G网络
     */
    NET_3G,
    /**
     * 2G网络
     */
    NET_2G,
    /**
     * 没有网络
     */
    NONE
}
