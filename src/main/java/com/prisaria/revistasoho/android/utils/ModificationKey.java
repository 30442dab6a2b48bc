package com.prisaria.revistasoho.android.utils;

/**
 * An identity token: only the very object handed out validates.
 */
public class ModificationKey { }
