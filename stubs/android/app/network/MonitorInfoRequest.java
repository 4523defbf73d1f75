/*
 * A stand-in for Alicom fusion auth's monitor-info request (Aliyun number authentication SDK),
 * which is not served here: a plain Request. It sends nothing.
 */
package app.network;

import com.alicom.tools.networking.Request;

public class MonitorInfoRequest extends Request {
}
