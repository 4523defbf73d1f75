/*
 * Empty subclass of JsonType that adds no fields or methods of its own.
 */
package app.monitor;

import com.nirvana.tools.jsoner.JsonType;

public final class MonitorRecordJson extends JsonType
{
}
