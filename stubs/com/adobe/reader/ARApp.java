// Stand-in for the PDF library's application class, which cannot be had here: the app only names
// it in ApplicationModule's staticInjections, so it is empty.
package com.adobe.reader;

public class ARApp { }
