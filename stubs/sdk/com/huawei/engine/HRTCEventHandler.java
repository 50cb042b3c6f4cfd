// Stands in for the Huawei RTC SDK's event handler type (com.huawei.engine), which an app extends
// to receive room events; the app names it only as a type.
package com.huawei.engine;

public abstract class HRTCEventHandler {
}
