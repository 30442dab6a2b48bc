// Stand-in beside ARApp: the PDF library class has no static fields to inject here.
package com.adobe.reader;

import com.prisaria.revistasoho.android.NoStaticInjection;

public final class ARApp$$StaticInjection extends NoStaticInjection { }
