/*
 * Empty type listed by a module registry; it carries no data.
 */
package com.valdenix.hcesdk.modules;

public class ModuleInfo {}
