// Stand-in for the viewer SDK's service, which cannot be had here: the app only names it and its
// binder in ApplicationModule's injects, so both are empty.
package com.adobe.dps.sdk;

public class ViewerSdkService {
    public static class SdkBinder { }
}
