/*
 * Names three kinds of version: language, compiler and API.
 */
package com.valdenix.hcesdk.util3;

import kotlin.SinceKotlin;

@SinceKotlin(
   version = "1.2"
)
public enum VersionKind {
   LANGUAGE_VERSION,
   COMPILER_VERSION,
   API_VERSION;
}
