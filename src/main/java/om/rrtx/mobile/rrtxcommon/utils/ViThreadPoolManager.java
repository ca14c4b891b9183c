/*
 * Lazily creates one shared ViThreadPoolManager, overriding ThreadPoolManager's settings with 10
 * core threads, 20 maximum threads and a fixed pool name.
 */
package om.rrtx.mobile.rrtxcommon.utils;

public class ViThreadPoolManager extends ThreadPoolManager {

    private static ThreadPoolManager threadPool;

    /**
     * Synchronizing on the class keeps concurrent first calls from creating two instances.
     */
    public static synchronized ThreadPoolManager getInstance() {
        if(threadPool == null) {
            threadPool = new ViThreadPoolManager();
        }
        return threadPool;
    }

    @Override
    public int corePoolSize() {
        return 10;
    }

    @Override
    public int maximumPoolSize() {
        return 20;
    }

    @Override
    public String getThreadPoolName() {
        return "com.tool.me.vi";
    }
}
