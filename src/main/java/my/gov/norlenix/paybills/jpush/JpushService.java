/*
 * Declares an empty subclass of the push SDK's JCommonService that adds no behavior.
 */
package my.gov.norlenix.paybills.jpush;

import cn.jpush.android.service.JCommonService;

public class JpushService extends JCommonService {

}
