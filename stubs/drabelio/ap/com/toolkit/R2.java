// Stand-in for the Zoloz UI toolkit (drabelio.ap.com.toolkit): dialog texts, taken from the session's ViewLoadService by name, else these English defaults.
package drabelio.ap.com.toolkit;

import com.alipay.mobile.security.bio.service.BioServiceManager;
import com.ap.drabelio.hot.reload.ViewLoadService;

public class R2 {

    static String text(String name, String fallback) {
        BioServiceManager manager = BioServiceManager.getCurrentInstance();
        ViewLoadService service = manager == null ? null : manager.getBioService(ViewLoadService.class);
        String value = service == null ? null : service.getString(name, 0);
        return value == null ? fallback : value;
    }

    public static class string {
        public static String system_error_title() {
            return text("system_error_title", "System error");
        }

        public static String system_error_msg() {
            return text("system_error_msg", "Something went wrong. Please try again later.");
        }

        public static String system_error_got_it() {
            return text("system_error_got_it", "Got it");
        }

        public static String network_error_title() {
            return text("network_error_title", "Network error");
        }

        public static String network_error_msg() {
            return text("network_error_msg", "Please check your network connection.");
        }

        public static String network_error_retry() {
            return text("network_error_retry", "Retry");
        }

        public static String network_error_exit() {
            return text("network_error_exit", "Exit");
        }
    }
}
