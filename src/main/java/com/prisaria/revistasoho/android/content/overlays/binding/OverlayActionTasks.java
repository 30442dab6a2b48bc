/*
 * Declares a class holding two empty nested static classes, with no behaviour.
 */
package com.prisaria.revistasoho.android.content.overlays.binding;

public class OverlayActionTasks {
    public static class OpenLinkActionTask { }

    public static class ParallelActionTask { }
}
