/*
 * Adds nothing to JCommonService and inherits all of the push SDK's service behaviour.
 */
package com.ralterix.thermometer.AnewActivity.util.jpush;

import cn.jpush.android.service.JCommonService;

public class JPushService  extends JCommonService {

}
